/*
 * Carries a boolean lock mode alongside the event source, for delivery to LockListener callbacks.
 */
package com.cytevia.hiking.userinterface.pluggable.Grove;

import java.util.EventObject;

public class LockEvent extends EventObject{
    boolean mode;
    public LockEvent(Object source, boolean mode){
        super(source);
        this.mode = mode;
    }
    public boolean getMode(){
        return mode;
    }
}
