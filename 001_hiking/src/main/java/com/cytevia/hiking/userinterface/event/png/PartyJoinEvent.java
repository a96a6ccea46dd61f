/*
 * Event for a party join that carries nothing beyond its source object.
 */
package com.cytevia.hiking.userinterface.event.png;

import java.util.EventObject;

public class PartyJoinEvent extends EventObject {
	public PartyJoinEvent (Object source) {
		super (source);
	}
}
