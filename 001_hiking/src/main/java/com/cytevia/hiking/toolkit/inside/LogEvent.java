/*
 * Event used for log notices, holding its source and, optionally, a nickname. The two-argument
 * constructor copies the nickname and so rejects null. The one-argument constructor leaves the
 * nickname null, which getNickname then returns.
 */
package com.cytevia.hiking.toolkit.inside;

import java.util.EventObject;

/**
 * ログとして状況変化を知らせたいイベントとして用います。<br>
 * パーティーバスとクライアントのやりとりのイベントとして用いられます。
 *
 */
public class LogEvent extends EventObject {
	protected String nickname = null;

	public LogEvent(Object source, String nickname){
		super(source);
		this.nickname = new String(nickname);
	}
	public LogEvent(Object source){	super(source);	nickname= null; }
	/**
	 * nicknameを返します。
	 * ChatServerとHikerの通信上の識別目的に使います。
	 * <li>ここでのハイカー名は他人を参照する場合のみに使います。
	 * @return Hiker's nickname to be nicknamed.
	 */
	public String getNickname(){
		return nickname;
	}
}
