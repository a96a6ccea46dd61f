/*
 * Listeners implement reflect to receive GroupModifierEvent notices from their source.
 */
package com.cytevia.hiking.userinterface.event.png;

import java.util.EventListener;

public interface GroupModifierListener extends EventListener {
	public void reflect (GroupModifierEvent e);
}
