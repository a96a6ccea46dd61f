/*
 * Fans each new-hiker event out to every registered NewHikerComesListener; being such a listener
 * itself, it can be registered in another adapter.
 */
package com.cytevia.hiking.userinterface.adapter;

import com.cytevia.hiking.userinterface.event.NewHikerComesEvent;
import com.cytevia.hiking.userinterface.event.NewHikerComesListener;

import java.util.Vector;

public class NewHikerComesAdapter implements com.cytevia.hiking.userinterface.event.NewHikerComesListener{

    private Vector listeners = new Vector();

    public void addHiker(NewHikerComesEvent hce){

        Vector t;
        synchronized(this){

            // The copy lets dispatch run without holding the lock, so a listener added or removed
            // during an event only takes effect from the next event.
            t = (Vector)listeners.clone();

        }

        for(int i=0; i<t.size(); i++){

            ((NewHikerComesListener)t.elementAt(i)).addHiker(hce);

        }

    }

    public synchronized void addNewHikerComesListener(NewHikerComesListener l){

        if(!listeners.contains(l)){listeners.addElement(l);}

    }

    public synchronized void removeNewHikerComesListener(NewHikerComesListener l){

        if(listeners.contains(l)){listeners.removeElement(l);}

    }
}
