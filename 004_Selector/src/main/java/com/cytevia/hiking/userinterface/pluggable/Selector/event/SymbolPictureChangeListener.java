/*
 * Callback that switches a symbol picture by number, or turns off its new state.
 */
package com.cytevia.hiking.userinterface.pluggable.Selector.event;

import java.util.EventListener;

public interface SymbolPictureChangeListener extends EventListener {
	void pictureChangeNewOff();
	void pictureChange(int number);
}
