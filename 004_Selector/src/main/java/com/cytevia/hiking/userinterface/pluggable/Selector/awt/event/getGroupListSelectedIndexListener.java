/*
 * Callback that returns the currently selected index of a group list.
 */
package com.cytevia.hiking.userinterface.pluggable.Selector.awt.event;

import java.util.EventListener;

public interface getGroupListSelectedIndexListener extends EventListener {
	int getGroupListSelectedIndex();
}
