/*
 * Listeners implement say to receive PartyTalkEvent, whose nickname may be null.
 */
package com.cytevia.hiking.userinterface.event.png;

import java.util.EventListener;

public interface PartyTalkListener extends EventListener {
	public void say (PartyTalkEvent e);
}
