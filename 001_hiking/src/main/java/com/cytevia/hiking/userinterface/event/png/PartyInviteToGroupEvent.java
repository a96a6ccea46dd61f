/*
 * Event that carries one byte kind for PartyInviteToGroupListener.invite; it is fixed at
 * construction, never checked here, and read back by getKind.
 */
package com.cytevia.hiking.userinterface.event.png;

import java.util.EventObject;

public class PartyInviteToGroupEvent extends EventObject {
	private byte kind;
	public PartyInviteToGroupEvent (final Object source,
	                                final byte    kind) {
		super (source);
		this.kind = kind;
	}

	public byte getKind () {
		return kind;
	}
}
