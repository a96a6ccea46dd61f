/*
 * Callback with two calls, resHide and resShow, that hide or show the res display.
 */
package com.cytevia.hiking.userinterface.pluggable.Selector.event;

import java.util.EventListener;

public interface ResModeListener extends EventListener {
	void resHide();
	void resShow();
}
