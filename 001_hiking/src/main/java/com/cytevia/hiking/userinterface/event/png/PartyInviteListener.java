/*
 * Listeners implement invite to receive PartyInviteEvent and branch on its kind byte.
 */
package com.cytevia.hiking.userinterface.event.png;

import java.util.EventListener;

public interface PartyInviteListener extends EventListener {
	public void invite (PartyInviteEvent e);
}
