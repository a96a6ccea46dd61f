/*
 * Event for a new party message that may name a nickname; getNickname returns null when the
 * source-only constructor built it.
 */
package com.cytevia.hiking.userinterface.event.png;

import java.util.EventObject;

public class NewPartyMessageEvent extends EventObject {
	String nickname;
	public NewPartyMessageEvent (final Object source, final String nickname) {
		super (source);
		// The String copy throws NullPointerException on a null nickname; use the one-argument
		// constructor for the no-nickname case.
		this.nickname = new String (nickname);
	}

	public NewPartyMessageEvent (final Object source) {
		super (source);
		this.nickname = null;
	}

	public String getNickname () {
		return nickname;
	}
}
