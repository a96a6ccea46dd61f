/*
 * Event for a party dropout that carries nothing beyond its source object.
 */
package com.cytevia.hiking.userinterface.event.png;

import java.util.EventObject;

public class PartyDropoutEvent extends EventObject {
	public PartyDropoutEvent (Object source) {
		super (source);
	}
}
