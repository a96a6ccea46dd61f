/*
 * Event object holding only its source, passed to ResizeListener.resetSize.
 */
package com.cytevia.hiking.userinterface.pluggable.Grove;

import java.util.EventObject;

public class ResizeEvent extends EventObject{
    
    public ResizeEvent(Object source){
	super(source);
    }
    
}
