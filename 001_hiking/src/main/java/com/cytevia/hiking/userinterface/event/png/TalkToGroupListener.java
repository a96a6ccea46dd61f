/*
 * Listeners implement divide to receive TalkToGroupEvent with its copied group name.
 */
package com.cytevia.hiking.userinterface.event.png;

import java.util.EventListener;

public interface TalkToGroupListener extends EventListener {
	public void divide (TalkToGroupEvent e);
}
