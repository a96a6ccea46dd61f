/*
 * Listeners implement cut to receive PartyGetDissolveEvent notices from their source.
 */
package com.cytevia.hiking.userinterface.event.png;

import java.util.EventListener;

public interface PartyGetDissolveListener extends EventListener {
	public void cut (PartyGetDissolveEvent e);
}
