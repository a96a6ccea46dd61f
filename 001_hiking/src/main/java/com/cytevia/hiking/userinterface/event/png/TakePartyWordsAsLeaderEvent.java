/*
 * Event that holds a nickname, copied at construction, for TakePartyWordsAsLeaderListener.take; a
 * null nickname makes the copy throw NullPointerException.
 */
package com.cytevia.hiking.userinterface.event.png;

import java.util.EventObject;

public class TakePartyWordsAsLeaderEvent extends EventObject {
	private String nickname;
	public TakePartyWordsAsLeaderEvent (final Object source, final String nickname) {
		super (source);
		this.nickname = new String (nickname);
	}

	public String getNickname () {
		return nickname;
	}
}
