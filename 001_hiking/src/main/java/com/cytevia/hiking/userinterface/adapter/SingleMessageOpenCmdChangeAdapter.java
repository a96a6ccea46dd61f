/*
 * Broadcasts each open-command change event to every registered listener; registration is
 * synchronized on the adapter and ignores duplicates, while dispatch works on a copy.
 */
package com.cytevia.hiking.userinterface.adapter;

import com.cytevia.hiking.userinterface.event.SingleMessageOpenCmdChangeEvent;
import com.cytevia.hiking.userinterface.event.SingleMessageOpenCmdChangeListener;

import java.util.Vector;

public class SingleMessageOpenCmdChangeAdapter implements com.cytevia.hiking.userinterface.event.SingleMessageOpenCmdChangeListener{

    private Vector listeners = new Vector();

    public void change(SingleMessageOpenCmdChangeEvent smocce){

        Vector t;
        synchronized(this){

            // Cloning under the lock keeps add and remove from changing the list mid-loop;
            // listeners are then called without the lock, so one may register or remove itself.
            t = (Vector)listeners.clone();

        }

        for(int i=0; i<t.size(); i++){

            ((SingleMessageOpenCmdChangeListener)t.elementAt(i)).change(smocce);

        }

    }

    public synchronized void addSingleMessageOpenCmdChangeListener(SingleMessageOpenCmdChangeListener l){

        if(!listeners.contains(l)){listeners.addElement(l);}

    }

    public synchronized void removeSingleMessageOpenCmdChangeListener(SingleMessageOpenCmdChangeListener l){

        if(listeners.contains(l)){listeners.removeElement(l);}

    }
}
