package com.cytevia.hiking.userinterface.adapter.png;

import com.cytevia.hiking.core.group.Group;
import com.cytevia.hiking.userinterface.event.png.PartyInviteEvent;
import com.cytevia.hiking.userinterface.event.png.PartyInviteToGroupEvent;
import com.cytevia.hiking.userinterface.event.png.PartyInviteToGroupListener;

import java.util.Vector;

/**PartyInviteToGroupEvent is delivered to the listener each. After that, it is delivered synchronously in addition to the listener process.
*PartyInviteToGroupListener is implemented.
*/
public class PartyInviteToGroupAdapter implements PartyInviteToGroupListener{
    private PartyInviteAdapter pia;
    private Group group;

    public PartyInviteToGroupAdapter(Group sender, PartyInviteAdapter pia){
        this.pia = pia;
    group = sender;
    }

    public void invite(PartyInviteToGroupEvent evt){
        // The event source must be a String, or the cast throws ClassCastException.
        String name = (String)evt.getSource();
        byte kind = evt.getKind();

    // Sends one PartyInviteEvent per nickname, each carrying the same kind, in the vector's order.
    // An empty vector sends nothing. For example, three nicknames give three calls to invite.
    Vector nicknames = group.getNicknames(name);
    for(int i = 0; i < nicknames.size(); i++){
        PartyInviteEvent pie = new PartyInviteEvent((String)nicknames.elementAt(i), kind);
        pia.invite(pie);
    }

    }
}
