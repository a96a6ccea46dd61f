/*
 * Passes each property display event as is to the one listener given at construction; a null
 * listener there only fails when the first event arrives.
 */
package com.cytevia.hiking.userinterface.adapter;

import com.cytevia.hiking.userinterface.event.PropertyDisplayEvent;
import com.cytevia.hiking.userinterface.event.PropertyDisplayListener;

public class PropertyDisplayAdapter implements com.cytevia.hiking.userinterface.event.PropertyDisplayListener{

    protected PropertyDisplayListener pdl;

    public PropertyDisplayAdapter(PropertyDisplayListener pdl){

        this.pdl = pdl;

    }

    public void show(PropertyDisplayEvent pde){pdl.show(pde);}
}
