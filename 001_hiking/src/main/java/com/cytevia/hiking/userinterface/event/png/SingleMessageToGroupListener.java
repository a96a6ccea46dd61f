/*
 * Listeners implement divide to receive SingleMessageToGroupEvent with its group name and covered
 * flag.
 */
package com.cytevia.hiking.userinterface.event.png;

import java.util.EventListener;

public interface SingleMessageToGroupListener extends EventListener {
	public void divide (SingleMessageToGroupEvent e);
}
