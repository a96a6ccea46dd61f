/*
 * Event carrying a source and a boolean mode; getMode is package-private, so only code in this
 * package can read the flag.
 */
package com.cytevia.hiking.userinterface.pluggable.Grove;

import java.util.EventObject;

/**
 *  GroveMouseListener について次に発生するイベント
 * 
 */
public class ErmineVisibleEvent extends EventObject {

	boolean mode;

	public ErmineVisibleEvent(Object source, boolean mode) {
		super(source);
		this.mode = mode;
	}
	boolean getMode() {
		return mode;
	}
}
