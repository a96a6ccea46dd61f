/*
 * Event that holds a group name, copied at construction, for TalkToGroupListener.divide; a null
 * name throws NullPointerException.
 */
package com.cytevia.hiking.userinterface.event.png;

import java.util.EventObject;

public class TalkToGroupEvent extends EventObject {
	private String groupname;
	public TalkToGroupEvent (final Object source, final String groupname) {
		super (source);
		this.groupname = new String (groupname);
	}

	public String getGroupname () {
		return groupname;
	}
}
