/*
 * Callback that returns the current display mode as an int.
 */
package com.cytevia.hiking.userinterface.pluggable.Selector.event;

import java.util.EventListener;

public interface ModeListener extends EventListener {
	int getMode();
}
