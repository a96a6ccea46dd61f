/*
 * Event for a party join request that carries nothing beyond its source object.
 */
package com.cytevia.hiking.userinterface.event.png;

import java.util.EventObject;

public class PartyJoinRequestEvent extends EventObject {
	public PartyJoinRequestEvent (Object source) {
		super (source);
	}
}
