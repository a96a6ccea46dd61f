/*
 * Event that holds a nickname, copied at construction, for TakePartyWordsAsMemberListener.take; a
 * null nickname makes the copy throw NullPointerException.
 */
package com.cytevia.hiking.userinterface.event.png;

import java.util.EventObject;

public class TakePartyWordsAsMemberEvent extends EventObject {
	private String nickname;
	public TakePartyWordsAsMemberEvent (final Object source, final String nickname) {
		super (source);
		this.nickname = new String (nickname);
	}

	public String getNickname () {
		return nickname;
	}
}
