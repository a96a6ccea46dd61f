/*
 * Event for a received party dissolve that carries nothing beyond its source object.
 */
package com.cytevia.hiking.userinterface.event.png;

import java.util.EventObject;

public class PartyGetDissolveEvent extends EventObject {
	public PartyGetDissolveEvent (Object source) {
		super (source);
	}
}
