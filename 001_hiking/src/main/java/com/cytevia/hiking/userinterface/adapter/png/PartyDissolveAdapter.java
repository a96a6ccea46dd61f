package com.cytevia.hiking.userinterface.adapter.png;

import com.cytevia.hiking.userinterface.event.png.PartyDissolveEvent;
import com.cytevia.hiking.userinterface.event.png.PartyDissolveListener;

import java.util.Vector;

/**PartyDissolveEvent is delivered to the listener each. After that, it is delivered synchronously in addition to the listener process.
*PartyDissolveListener is implemented.
*/
public class PartyDissolveAdapter implements PartyDissolveListener{
    private Vector listeners;

    public PartyDissolveAdapter(){
        listeners = new Vector();
    }

    /**
     * Listeners are called on the caller's thread in registration order, straight over the live
     * list with no lock. Adding or removing a listener from inside dissolve changes which
     * listeners this same call reaches.
     */
    public void dissolve(PartyDissolveEvent evt){
        for(int i = 0; i <listeners.size(); i++){
            PartyDissolveListener apl = (PartyDissolveListener)listeners.elementAt(i);
            apl.dissolve(evt);
        }
    }

    public void addPartyDissolveListener(PartyDissolveListener pdl){
        if ( listeners.contains(pdl) == false){
            listeners.addElement(pdl);
        }
    }

    public void removePartyDissolveListener(PartyDissolveListener pdl){
        if ( listeners.contains(pdl) == true){
            listeners.removeElement(pdl);
        }
    }
}
