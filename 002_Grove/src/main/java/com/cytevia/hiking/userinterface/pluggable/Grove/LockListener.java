/*
 * Callback receiving a LockEvent whose getMode gives the boolean lock mode.
 */
package com.cytevia.hiking.userinterface.pluggable.Grove;

import java.util.EventListener;

public interface LockListener extends EventListener{
    
    public void modeChanged(LockEvent l);
}
