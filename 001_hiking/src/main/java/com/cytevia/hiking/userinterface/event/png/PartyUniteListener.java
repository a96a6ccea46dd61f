/*
 * Listeners implement invert to receive PartyUniteEvent and must allow for a null callname and
 * title.
 */
package com.cytevia.hiking.userinterface.event.png;

import java.util.EventListener;

public interface PartyUniteListener extends EventListener {
	public void invert (PartyUniteEvent e);
}
