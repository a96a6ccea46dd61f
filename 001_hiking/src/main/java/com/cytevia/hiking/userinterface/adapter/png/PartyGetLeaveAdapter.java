/*
 * Forwards each PartyGetLeaveEvent passed to getOut to every registered PartyGetLeaveListener, on
 * the caller's thread and in registration order. The add and remove methods keep the list free of
 * duplicates, as judged by equals.
 */
package com.cytevia.hiking.userinterface.adapter.png;

import com.cytevia.hiking.userinterface.event.png.PartyGetLeaveEvent;
import com.cytevia.hiking.userinterface.event.png.PartyGetLeaveListener;

import java.util.Vector;

public class PartyGetLeaveAdapter implements PartyGetLeaveListener{
    private Vector listeners;

    public PartyGetLeaveAdapter(){
        listeners = new Vector();
    }

    /**
     * With no listeners registered, the event is dropped.
     */
    public void getOut(PartyGetLeaveEvent evt){
        for(int i = 0; i <listeners.size(); i++){
            PartyGetLeaveListener apl = (PartyGetLeaveListener)listeners.elementAt(i);
            apl.getOut(evt);
        }
    }

    public void addPartyGetLeaveListener(PartyGetLeaveListener  pgll){
        if ( listeners.contains(pgll) == false){
            listeners.addElement(pgll);
        }
    }

    public void removePartyGetLeaveListener(PartyGetLeaveListener  pgll){
        if ( listeners.contains(pgll) == true){
            listeners.removeElement(pgll);
        }
    }
}
