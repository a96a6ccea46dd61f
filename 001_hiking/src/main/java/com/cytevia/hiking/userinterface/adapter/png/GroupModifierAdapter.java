package com.cytevia.hiking.userinterface.adapter.png;

import com.cytevia.hiking.userinterface.event.png.GroupModifierEvent;
import com.cytevia.hiking.userinterface.event.png.GroupModifierListener;

import java.util.Vector;

public class GroupModifierAdapter implements com.cytevia.hiking.userinterface.event.png.GroupModifierListener{

    private Vector listeners = new Vector();

    public void reflect(GroupModifierEvent gme){

        // Walks a copy of the vector taken at the start, so a listener added
        // during dispatch is called from the next event on.
        Object[] snapshot = listeners.toArray();
        for(int i=0; i<snapshot.length; i++){

            ((GroupModifierListener)snapshot[i]).reflect(gme);

        }

    }

    public void addGroupModifierListener(GroupModifierListener gml){

        // Duplicates by equals are skipped.
        synchronized(listeners){if(!listeners.contains(gml)){listeners.addElement(gml);}}

    }

    public void removeGroupModifierListener(GroupModifierListener gml){

        if(listeners.contains(gml)){listeners.removeElement(gml);}

    }
}
