/*
 * Event with an optional callname and title for PartyUniteListener.invert. The source-only
 * constructor leaves both fields null. The three-argument constructor copies both and throws
 * NullPointerException if either one is null.
 */
package com.cytevia.hiking.userinterface.event.png;

import java.util.EventObject;

public class PartyUniteEvent extends EventObject {
	String callname;
	String title;

	public PartyUniteEvent (final Object source) {
		super (source);
	}

	public PartyUniteEvent (final Object source,
							final String callname,
							final String title) {
		super (source);
		this.callname = new String (callname);
		this.title    = new String (title);
	}

	public String getCallname () {
		return callname;
	}

	public String getTitle () {
		return title;
	}
}
