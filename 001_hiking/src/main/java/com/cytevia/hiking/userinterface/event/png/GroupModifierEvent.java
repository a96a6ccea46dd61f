/*
 * Event for a group modification that carries nothing beyond its source object.
 */
package com.cytevia.hiking.userinterface.event.png;

import java.util.EventObject;

public class GroupModifierEvent extends EventObject {
	public GroupModifierEvent (Object source) {
		super (source);
	}
}
