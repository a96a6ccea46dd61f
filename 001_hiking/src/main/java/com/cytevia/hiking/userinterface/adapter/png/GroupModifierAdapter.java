package com.cytevia.hiking.userinterface.adapter.png;

import com.cytevia.hiking.userinterface.event.png.GroupModifierEvent;
import com.cytevia.hiking.userinterface.event.png.GroupModifierListener;

import java.util.Vector;

public class GroupModifierAdapter implements com.cytevia.hiking.userinterface.event.png.GroupModifierListener{

    private Vector listeners = new Vector();

    public void reflect(GroupModifierEvent gme){

        // Walks the live vector, not a copy; size is rechecked each step, so a listener added
        // during dispatch is also called.
        for(int i=0; i<listeners.size(); i++){

            ((GroupModifierListener)listeners.elementAt(i)).reflect(gme);

        }

    }

    public void addGroupModifierListener(GroupModifierListener gml){

        // Duplicates by equals are skipped.
        if(!listeners.contains(gml)){listeners.addElement(gml);}

    }

    public void removeGroupModifierListener(GroupModifierListener gml){

        if(listeners.contains(gml)){listeners.removeElement(gml);}

    }
}
