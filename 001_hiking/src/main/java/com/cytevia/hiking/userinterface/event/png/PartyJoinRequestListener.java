/*
 * Listeners implement join to receive PartyJoinRequestEvent notices from their source.
 */
package com.cytevia.hiking.userinterface.event.png;

import java.util.EventListener;

public interface PartyJoinRequestListener extends EventListener {
	public void join (PartyJoinRequestEvent e);
}
