/*
 * Event carrying its source object and a one-byte mode, which the listener's change callback
 * receives.
 */
package com.cytevia.hiking.userinterface.pluggable.Grove;

import java.util.EventObject;

public class ViewSwitchEvent extends EventObject {

	
	byte mode;
	
	public ViewSwitchEvent(Object src, byte mode) {
		super(src);
		this.mode = mode;
	}
	
	public byte getMode() { return mode; }
	
}
