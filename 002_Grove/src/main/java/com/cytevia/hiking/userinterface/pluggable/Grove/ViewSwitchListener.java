/*
 * Listener contract with one callback, change, that is passed a ViewSwitchEvent.
 */
package com.cytevia.hiking.userinterface.pluggable.Grove;

import java.util.EventListener;

public interface ViewSwitchListener extends EventListener {

	public void change(ViewSwitchEvent vse);
	
}
