/*
 * Listeners implement inform to receive PartyGetInviteEvent and read its kind byte.
 */
package com.cytevia.hiking.userinterface.event.png;

import java.util.EventListener;

public interface PartyGetInviteListener extends EventListener {
	public void inform (PartyGetInviteEvent e);
}
