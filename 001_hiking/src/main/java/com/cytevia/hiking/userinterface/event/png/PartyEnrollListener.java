/*
 * Listeners implement regist to receive PartyEnrollEvent notices from their source.
 */
package com.cytevia.hiking.userinterface.event.png;

import java.util.EventListener;

public interface PartyEnrollListener extends EventListener {
	public void regist (PartyEnrollEvent e);
}
