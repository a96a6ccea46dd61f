/*
 * Listeners implement enter to receive PartyEnterEvent with its copied callname.
 */
package com.cytevia.hiking.userinterface.event.png;

import java.util.EventListener;

public interface PartyEnterListener extends EventListener {
	public void enter (PartyEnterEvent e);
}
