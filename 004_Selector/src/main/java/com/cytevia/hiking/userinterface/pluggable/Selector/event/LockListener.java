/*
 * Callback that is told whether lock mode is being switched on or off.
 */
package com.cytevia.hiking.userinterface.pluggable.Selector.event;

import java.util.EventListener;

public interface LockListener extends EventListener {
	void lockMode(boolean flag);
}
