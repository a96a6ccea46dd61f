/*
 * Event for a received party release that carries nothing beyond its source object.
 */
package com.cytevia.hiking.userinterface.event.png;

import java.util.EventObject;

public class PartyGetReleaseEvent extends EventObject {
	public PartyGetReleaseEvent (Object source) {
		super (source);
	}
}
