/*
 * Event for a received join request that carries nothing beyond its source object.
 */
package com.cytevia.hiking.userinterface.event.png;

import java.util.EventObject;

public class PartyGetJoinRequestEvent extends EventObject {
	public PartyGetJoinRequestEvent (Object source) {
		super (source);
	}
}
