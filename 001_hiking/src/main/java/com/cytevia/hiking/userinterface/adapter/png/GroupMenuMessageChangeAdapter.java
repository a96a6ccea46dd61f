/*
 * Delivers each group menu message change event to all listeners in the list, in the order they
 * registered; changes to the list are synchronized on the adapter.
 */
package com.cytevia.hiking.userinterface.adapter.png;

import com.cytevia.hiking.userinterface.event.png.GroupMenuMessageChangeEvent;
import com.cytevia.hiking.userinterface.event.png.GroupMenuMessageChangeListener;

import java.util.Vector;

public class GroupMenuMessageChangeAdapter implements com.cytevia.hiking.userinterface.event.png.GroupMenuMessageChangeListener{

    private Vector ls = new Vector();

    public void changeGroupMessage(GroupMenuMessageChangeEvent gmdmce){

        Vector t;
        synchronized(this){

            // The clone is a snapshot: calls run outside the lock, and a listener registered
            // during delivery first hears the next event.
            t = (Vector)ls.clone();

        }

        for(int i=0; i<t.size(); i++){

            ((GroupMenuMessageChangeListener)t.elementAt(i)).changeGroupMessage(gmdmce);

        }

    }

    public synchronized void addGroupMenuMessageChangeListener(GroupMenuMessageChangeListener l){

        if(!ls.contains(l)){ls.addElement(l);}

    }

    public synchronized void removeGroupMenuMessageChangeListener(GroupMenuMessageChangeListener l){

        if(ls.contains(l)){ls.removeElement(l);}

    }
}
