/*
 * Event object carrying its source and one boolean mode flag, which any caller reads back through
 * the public getMode.
 */
package com.cytevia.hiking.userinterface.pluggable.Grove;

import java.util.EventObject;

/**
 *  GroveMouseAdapterからの添付パネル移動イベント
 * 
 */
public class ErmineMoveEvent extends EventObject {

	boolean mode;

	public ErmineMoveEvent(Object source, boolean mode) {
		super(source);
		this.mode = mode;
	}
	public boolean getMode() {
		return mode;
	}
}
