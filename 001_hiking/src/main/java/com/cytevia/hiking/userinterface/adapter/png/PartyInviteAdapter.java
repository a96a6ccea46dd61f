package com.cytevia.hiking.userinterface.adapter.png;

import com.cytevia.hiking.userinterface.event.png.PartyInviteEvent;
import com.cytevia.hiking.userinterface.event.png.PartyInviteListener;

/**
*PartyInviteEvent is delivered to the listener each. After that, it is delivered synchronously 
*neither a listener is added, nor there is time to delete.
*PartyInviteListener is implemented.
*/
public class PartyInviteAdapter implements PartyInviteListener{
    private PartyInviteListener pil;

    /**
     * Holds exactly one listener and forwards each invitation on the caller's thread. A null
     * listener makes invite throw NullPointerException.
     */
    public PartyInviteAdapter(PartyInviteListener pil){
        this.pil = pil;
    }

    public void invite(PartyInviteEvent evt){
        pil.invite(evt);
    }
}
