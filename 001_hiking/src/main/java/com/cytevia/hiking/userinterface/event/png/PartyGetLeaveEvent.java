/*
 * Event for a received party leave that carries nothing beyond its source object.
 */
package com.cytevia.hiking.userinterface.event.png;

import java.util.EventObject;

public class PartyGetLeaveEvent extends EventObject {
	public PartyGetLeaveEvent (Object source) {
		super (source);
	}
}
