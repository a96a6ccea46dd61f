/*
 * Listeners implement invite to receive PartyInviteToGroupEvent and read its kind byte.
 */
package com.cytevia.hiking.userinterface.event.png;

import java.util.EventListener;

public interface PartyInviteToGroupListener extends EventListener {
	public void invite (PartyInviteToGroupEvent e);
}
