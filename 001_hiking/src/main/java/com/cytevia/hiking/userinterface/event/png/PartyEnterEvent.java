/*
 * Event that holds a callname, copied at construction, for PartyEnterListener.enter; a null
 * callname makes the String copy throw NullPointerException.
 */
package com.cytevia.hiking.userinterface.event.png;

import java.util.EventObject;

public class PartyEnterEvent extends EventObject {
	String callname;
	public PartyEnterEvent (final Object source,
	                        final String callname) {
		super (source);
		this.callname = new String (callname);
	}

	public String getCallname () {
		return callname;
	}
}
