/*
 * Callback that clears text, given an x value, a y value and a mode.
 */
package com.cytevia.hiking.userinterface.pluggable.Selector.event;

import java.util.EventListener;

public interface ClearTextListener extends EventListener {
	void clearText(int x, int y, int mode);
}
