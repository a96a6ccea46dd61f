/*
 * Event for leaving a party that carries nothing beyond its source object.
 */
package com.cytevia.hiking.userinterface.event.png;

import java.util.EventObject;

public class PartyLeaveEvent extends EventObject {
	public PartyLeaveEvent (Object source) {
		super (source);
	}
}
