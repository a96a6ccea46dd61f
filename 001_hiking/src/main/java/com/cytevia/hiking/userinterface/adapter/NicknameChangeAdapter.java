/*
 * Relays each nickname change event to every listener in its list, in the order they were added;
 * adding and removing are synchronized on the adapter.
 */
package com.cytevia.hiking.userinterface.adapter;

import com.cytevia.hiking.userinterface.event.NicknameChangeEvent;
import com.cytevia.hiking.userinterface.event.NicknameChangeListener;

import java.util.Vector;

public class NicknameChangeAdapter implements com.cytevia.hiking.userinterface.event.NicknameChangeListener{

    private Vector nls = new Vector();

    public void change(NicknameChangeEvent nce){

        Vector t;
        synchronized(this){

            t = (Vector)nls.clone();

        }

        for(int i=0; i<t.size(); i++){

            ((NicknameChangeListener)t.elementAt(i)).change(nce);

        }

    }

    public synchronized void addNicknameChangeListener(NicknameChangeListener nl){

        // contains uses equals, so a listener equal to one already present is not added again and
        // gets each event once.
        if(!nls.contains(nl)){nls.addElement(nl);}

    }

    public synchronized void removeNicknameChangeListener(NicknameChangeListener nl){

        if(nls.contains(nl)){nls.removeElement(nl);}

    }
}
