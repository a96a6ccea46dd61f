/*
 * Event that carries a byte kind to PartyInviteListener.invite and names five kinds as the
 * constants 1 to 5.
 */
package com.cytevia.hiking.userinterface.event.png;

import java.util.EventObject;

public class PartyInviteEvent extends EventObject {
	public static final byte PLEASE      = 1;
	public static final byte MUST_RENAME = 2;
	public static final byte WELCOME     = 3;
	public static final byte ALREADY     = 4;
	public static final byte REFUSE      = 5;

	/**
	 * The constructor does not check kind against the constants, so any byte value, for example 0
	 * or 9, reaches getKind unchanged.
	 */
	private byte kind;
	public PartyInviteEvent (final Object source,
	                         final byte kind) {
		super (source);
		this.kind = kind;
	}

	public byte getKind () {
		return kind;
	}
}
