/*
 * Fans out each PartyGetReleaseEvent given to remove to every registered PartyGetReleaseListener.
 * Delivery happens inside the remove call, one listener after another in the order they were
 * added, so remove returns only after every listener has returned.
 */
package com.cytevia.hiking.userinterface.adapter.png;

import com.cytevia.hiking.userinterface.event.png.PartyGetReleaseEvent;
import com.cytevia.hiking.userinterface.event.png.PartyGetReleaseListener;

import java.util.Vector;

/**PartyGetReleaseEvent is delivered to the listener each. After that, it is delivered synchronously.
*PartyGetReleaseListener is implemented.
*/
public class PartyGetReleaseAdapter implements PartyGetReleaseListener{
    private Vector listeners;

    public PartyGetReleaseAdapter(){
        listeners = new Vector();
    }

    /**
     * Here remove is the listener callback, not unregistration; removePartyGetReleaseListener is
     * what takes a listener off the list.
     */
    public void remove(PartyGetReleaseEvent evt){
        for(int i = 0; i <listeners.size(); i++){
            PartyGetReleaseListener apl = (PartyGetReleaseListener)listeners.elementAt(i);
            apl.remove(evt);
        }
    }

    public void addPartyGetReleaseListener(PartyGetReleaseListener  pgrl){
        if ( listeners.contains(pgrl) == false){
            listeners.addElement(pgrl);
        }
    }

    public void removePartyGetReleaseListener(PartyGetReleaseListener  pgrl){
        if ( listeners.contains(pgrl) == true){
            listeners.removeElement(pgrl);
        }
    }
}
