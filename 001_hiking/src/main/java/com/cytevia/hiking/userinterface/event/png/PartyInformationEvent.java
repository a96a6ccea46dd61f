/*
 * Event that holds a nickname for PartyInformationListener.show; unlike the copying events here,
 * it stores the reference as given, so a null nickname is accepted.
 */
package com.cytevia.hiking.userinterface.event.png;

import java.util.EventObject;

public class PartyInformationEvent extends EventObject {
	String nickname;
	public PartyInformationEvent (final Object source,
	                              final String nickname) {
		super (source);
		this.nickname = nickname;
	}

	public String getNickname () {
		return nickname;
	}
}
