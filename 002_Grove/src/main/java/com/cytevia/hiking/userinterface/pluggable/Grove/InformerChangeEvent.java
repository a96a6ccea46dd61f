/*
 * Event carrying its source object plus a byte kind code, for change listeners.
 */
package com.cytevia.hiking.userinterface.pluggable.Grove;

import java.util.EventObject;

public class InformerChangeEvent extends EventObject {

	byte kind;

	public InformerChangeEvent(Object source, byte kind) {
		super(source);
		this.kind = kind;
	}

	public byte getKind() {
		return kind;
	}
}
