package com.cytevia.hiking.userinterface.adapter.png;

import com.cytevia.hiking.userinterface.event.png.PartyDropoutEvent;
import com.cytevia.hiking.userinterface.event.png.PartyDropoutListener;

import java.util.Vector;

/**PartyDropoutEvent is delivered to the listener each. After that, it is delivered synchronously in addition to the listener process.
*PartyDropoutListener is implemented.
*/
public class PartyDropoutAdapter implements PartyDropoutListener{
    private Vector listeners = new Vector();

    public PartyDropoutAdapter(){
    }

    /**
     * The list is copied under this object's lock and listeners are called outside it. A listener
     * may add or remove listeners during delivery, and the change applies from the next event.
     * Delivery runs on the caller's thread.
     */
    public void clean(PartyDropoutEvent evt){
        Vector tmpListeners;
        synchronized(this){
            tmpListeners = (Vector)listeners.clone();
        }
        for(int i = 0; i <tmpListeners.size(); i++){
            PartyDropoutListener apl = (PartyDropoutListener)tmpListeners.elementAt(i);
            apl.clean(evt);
        }
    }

    /**It allows adding the listener to listen to this events.
    */
    public synchronized void addPartyDropoutListener(PartyDropoutListener pdl){
        if ( listeners.contains(pdl) == false){
            listeners.addElement(pdl);
        }
    }

    public synchronized void removePartyDropoutListener(PartyDropoutListener pdl){
        if ( listeners.contains(pdl) == true){
            listeners.removeElement(pdl);
        }
    }
}
