/*
 * Relays each PartyInformationEvent passed to show to every PartyInformationListener registered
 * through addPartyInformationListener, calling them in turn on the caller's thread in registration
 * order. Adding a listener already present, or removing one not present, leaves the list
 * unchanged.
 */
package com.cytevia.hiking.userinterface.adapter.png;

import com.cytevia.hiking.userinterface.event.png.PartyInformationEvent;
import com.cytevia.hiking.userinterface.event.png.PartyInformationListener;

import java.util.Vector;

/**
*PartyInformationEvent is delivered to the listener each. After that, it is delivered synchronously.
*PartyInformationListener is implemented.
*/
public class PartyInformationAdapter implements PartyInformationListener{
    private Vector listeners;

    public PartyInformationAdapter(){
        listeners = new Vector();
    }

    public void show(PartyInformationEvent evt){
        for(int i = 0; i <listeners.size(); i++){
            PartyInformationListener apl = (PartyInformationListener)listeners.elementAt(i);
            apl.show(evt);
        }
    }

    /**
     * Presence is tested with Vector.contains, so equal listeners count as one and each receives
     * an event once.
     */
    public void addPartyInformationListener(PartyInformationListener pil){
        if ( listeners.contains(pil) == false){
            listeners.addElement(pil);
        }
    }

    public void removePartyInformationListener(PartyInformationListener pil){
        if ( listeners.contains(pil) == true){
            listeners.removeElement(pil);
        }
    }
}
