package com.cytevia.hiking.userinterface.adapter.png;

import com.cytevia.hiking.userinterface.event.png.PartyEnrollEvent;
import com.cytevia.hiking.userinterface.event.png.PartyEnrollListener;

import java.util.Vector;

/**PartyEnrollEvent is delivered to the listener each. After that, it is delivered synchronously in addition to the listener process.
*PartyEnrollListener is implemented.
*/
public class PartyEnrollAdapter implements PartyEnrollListener{
    private Vector listeners;

    public PartyEnrollAdapter(){
        listeners = new Vector();
    }

    /**
     * Delivery runs on the caller's thread in registration order over the live list with no lock.
     * Registering or removing listeners from inside regist changes which listeners this same call
     * reaches.
     */
    public void regist(PartyEnrollEvent evt){
        for(int i = 0; i <listeners.size(); i++){
            PartyEnrollListener apl = (PartyEnrollListener)listeners.elementAt(i);
            apl.regist(evt);
        }
    }

    public void addPartyEnrollListener(PartyEnrollListener pel){
        if ( listeners.contains(pel) == false){
            listeners.addElement(pel);
        }
    }

    public void removePartyEnrollListener(PartyEnrollListener pel){
        if ( listeners.contains(pel) == true){
            listeners.removeElement(pel);
        }
    }
}
