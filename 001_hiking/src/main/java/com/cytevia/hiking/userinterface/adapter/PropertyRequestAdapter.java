/*
 * Forwards each property request event unchanged to a single private listener set at construction,
 * so one request reaches exactly one handler and nothing is queued.
 */
package com.cytevia.hiking.userinterface.adapter;

import com.cytevia.hiking.userinterface.event.PropertyRequestEvent;
import com.cytevia.hiking.userinterface.event.PropertyRequestListener;

public class PropertyRequestAdapter implements com.cytevia.hiking.userinterface.event.PropertyRequestListener{

    private PropertyRequestListener prl;

    public PropertyRequestAdapter(PropertyRequestListener prl){

        this.prl = prl;

    }

    public void request(PropertyRequestEvent pre){

        prl.request(pre);

    }
}
