/*
 * Locks and unlocks the Selector UI with a key string. inputLock stores the key, switches every
 * registered LockListener into lock mode and hides the LockWindow. inputUnlock compares a pass
 * with that key and either shows the failure view, or hides the window and switches the listeners
 * back. Constructing an instance also registers it in Listeners.
 */
package com.cytevia.hiking.userinterface.pluggable.Selector.util;

import com.cytevia.hiking.userinterface.pluggable.Selector.awt.LockWindow;
import com.cytevia.hiking.userinterface.pluggable.Selector.event.LockListener;
import com.cytevia.hiking.userinterface.pluggable.Selector.event.LockManagerListener;

import java.util.Vector;

public class LockManager implements LockManagerListener {

	private LockWindow lw;	// ロック画面

	private Vector vec_lock;	// ロック画面入力リスナー　ベクトル
	private String key;		// ロックキー

	public LockManager()
	{

		Listeners.set_LockManagerListener(this);

		key = new String();

		lw = new LockWindow();

		vec_lock = new Vector();

	}

	public void dispose() {
		lw.dispose();
	}

	public void inputLock(String key) {

		this.key = key;

		LockListener l;
		for(int i=0; i<vec_lock.size(); i++) {
			l = (LockListener)vec_lock.elementAt(i);
			l.lockMode(true);
		}

		lw.hide();
	}

	public void inputUnlock(String pass)
	{
		// The comparison is exact and case-sensitive, and a null pass fails it and shows the
		// failure view.
		if(!this.key.equals(pass))
		{
			// key not match
			lw.falseShow();
		}
		else
		{
			lw.hide();

			LockListener l;
			for(int i=0; i<vec_lock.size(); i++) {
				l = (LockListener)vec_lock.elementAt(i);
				l.lockMode(false);
			}
		}
	}

	public void lockShow() {
		lw.lockShow();
	}

	public void set_LockListener(LockListener l) {
		vec_lock.addElement(l);
	}

	public void unlockShow() {
		lw.unlockShow();
	}

	/**
	 * Only the first entry that is the same object as lis is removed, so a listener added twice
	 * needs two calls; an unknown listener is ignored.
	 */
	public void unset_LockListener(LockListener lis) {
		LockListener l;
		for(int i=0; i<vec_lock.size(); i++) {
			l = (LockListener)vec_lock.elementAt(i);
			if(l == lis) {
				vec_lock.removeElementAt(i);
				return;
			}
		}
	}

}
