/*
 * Event that carries a group name and a covered flag to SingleMessageToGroupListener.divide; both
 * are fixed at construction and read through the getters.
 */
package com.cytevia.hiking.userinterface.event.png;

import java.util.EventObject;

public class SingleMessageToGroupEvent extends EventObject {
	String groupname;
	boolean covered;
	public SingleMessageToGroupEvent (final Object source,
	                                  final String groupname,
	                                  final boolean covered) {
		super (source);
		// The String copy throws NullPointerException when groupname is null, so a name is
		// required even when only the flag matters.
		this.groupname = new String (groupname);
		this.covered = covered;
	}

	public String getGroupname () {
		return groupname;
	}

	public boolean isCovered () {
		return covered;
	}
}
