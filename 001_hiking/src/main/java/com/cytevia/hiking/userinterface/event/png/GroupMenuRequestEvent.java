/*
 * Event that carries a group name and a screen Point to GroupMenuRequestListener.show; both are
 * set at construction and read back through the getters.
 */
package com.cytevia.hiking.userinterface.event.png;

import java.awt.Point;
import java.util.EventObject;

public class GroupMenuRequestEvent extends EventObject {
	String groupname;
	Point point;
	public GroupMenuRequestEvent (final Object source,
	                              final String groupname, final Point point) {
		super (source);
		// The String copy throws NullPointerException when groupname is null, so callers must
		// always pass a name.
		this.groupname = new String (groupname);
		// The Point is kept by reference, so later changes the caller makes to it show through
		// getPoint.
		this.point = point;
	}

	public String getGroupname () {
		return groupname;
	}

	public Point getPoint () {
		return point;
	}
}
