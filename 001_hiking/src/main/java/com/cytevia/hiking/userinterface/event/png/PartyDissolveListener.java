/*
 * Listeners implement dissolve to receive PartyDissolveEvent notices from their source.
 */
package com.cytevia.hiking.userinterface.event.png;

import java.util.EventListener;

public interface PartyDissolveListener extends EventListener {
	public void dissolve (PartyDissolveEvent e);
}
