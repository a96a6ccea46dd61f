/*
 * Listeners implement changeGroupMessage to receive GroupMenuMessageChangeEvent notices.
 */
package com.cytevia.hiking.userinterface.event.png;

import java.util.EventListener;

public interface GroupMenuMessageChangeListener extends EventListener {
	public void changeGroupMessage (GroupMenuMessageChangeEvent e);
}
