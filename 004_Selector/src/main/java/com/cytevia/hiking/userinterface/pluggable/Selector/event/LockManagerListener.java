/*
 * Contract for a lock manager: lock or unlock with a password, register or unregister
 * LockListeners, and show the lock or unlock view.
 */
package com.cytevia.hiking.userinterface.pluggable.Selector.event;

import java.util.EventListener;

public interface LockManagerListener extends EventListener {
	void inputLock(String password);
	void inputUnlock(String password);
	void set_LockListener(LockListener listener);
	void unset_LockListener(LockListener listener);
	void lockShow();
	void unlockShow();
}
