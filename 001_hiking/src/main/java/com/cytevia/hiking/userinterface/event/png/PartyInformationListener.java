/*
 * Listeners implement show to receive PartyInformationEvent, whose nickname may be null.
 */
package com.cytevia.hiking.userinterface.event.png;

import java.util.EventListener;

public interface PartyInformationListener extends EventListener {
	public void show (PartyInformationEvent e);
}
