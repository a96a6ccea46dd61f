/*
 * Event for a group-menu message change that carries nothing beyond its source object.
 */
package com.cytevia.hiking.userinterface.event.png;

import java.util.EventObject;

public class GroupMenuMessageChangeEvent extends EventObject {
	public GroupMenuMessageChangeEvent (Object source) {
		super (source);
	}
}
