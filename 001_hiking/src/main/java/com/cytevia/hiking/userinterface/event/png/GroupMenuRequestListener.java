/*
 * Listeners implement show to receive a GroupMenuRequestEvent with its group name and point.
 */
package com.cytevia.hiking.userinterface.event.png;

import java.util.EventListener;

public interface GroupMenuRequestListener extends EventListener {
	public void show (GroupMenuRequestEvent e);
}
