/*
 * Event carrying a party member's nickname with its source; the nickname is copied, so null throws
 * NullPointerException.
 */
package com.cytevia.hiking.core.party;

import java.util.EventObject;

public class PartyBusInformationEvent extends EventObject{
	protected String nickname = null;

	public PartyBusInformationEvent(Object source, String nickname){
		super(source);
		this.nickname = new String(nickname);
	}
	public String getNickname(){
		return nickname;
	}
}
