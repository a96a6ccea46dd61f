/*
 * Event for a party dissolve that carries nothing beyond its source object.
 */
package com.cytevia.hiking.userinterface.event.png;

import java.util.EventObject;

public class PartyDissolveEvent extends EventObject {
	public PartyDissolveEvent (Object source) {
		super (source);
	}
}
