/*
 * Event that bundles two Hashtables and a callname for PartyGetJoinListener.follow. All three are
 * stored as given, with no copying or null checks, so the listener works on the very tables the
 * sender holds and sees any later changes made to them.
 */
package com.cytevia.hiking.userinterface.event.png;

import java.util.EventObject;
import java.util.Hashtable;

public class PartyGetJoinEvent extends EventObject {
	/**
	 * The Hashtables are raw types, so the compiler checks no key or value types and listeners
	 * must cast what they read from them.
	 */
	Hashtable changes;
	Hashtable members;
	String upper_callname;
	public PartyGetJoinEvent (final Object source,
	                          final Hashtable changes,
	                          final Hashtable members,
	                          final String upper_callname) {
		super (source);
		this.changes = changes;
		this.members = members;
		this.upper_callname = upper_callname;
	}

	public Hashtable getChanges () {
		return changes;
	}

	public Hashtable getMembers () {
		return members;
	}

	public String getUpperCallname () {
		return upper_callname;
	}
}
