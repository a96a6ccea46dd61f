/*
 * Listeners implement follow to receive PartyGetJoinEvent with its shared tables and callname.
 */
package com.cytevia.hiking.userinterface.event.png;

import java.util.EventListener;

public interface PartyGetJoinListener extends EventListener {
	public void follow (PartyGetJoinEvent e);
}
