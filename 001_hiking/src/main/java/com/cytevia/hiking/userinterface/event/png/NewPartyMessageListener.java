/*
 * Listeners implement display to receive NewPartyMessageEvent, whose nickname may be null.
 */
package com.cytevia.hiking.userinterface.event.png;

import java.util.EventListener;

public interface NewPartyMessageListener extends EventListener {
	public void display (NewPartyMessageEvent e);
}
