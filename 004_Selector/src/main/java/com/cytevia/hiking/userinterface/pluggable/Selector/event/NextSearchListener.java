/*
 * Callback that asks for the next match of a search.
 */
package com.cytevia.hiking.userinterface.pluggable.Selector.event;

import java.util.EventListener;

public interface NextSearchListener extends EventListener {
	void nextFind();
}
