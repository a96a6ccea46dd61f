/*
 * Relays a MyInfoChangeEvent to every registered listener, in registration order, on the caller's
 * thread. It delivers from a copy of the list taken under the adapter's lock, so registration
 * changes made during delivery apply only to the next event.
 */
package com.cytevia.hiking.userinterface.adapter;

import com.cytevia.hiking.userinterface.event.MyInfoChangeEvent;
import com.cytevia.hiking.userinterface.event.MyInfoChangeListener;

import java.util.Vector;

public class MyInfoChangeAdapter implements MyInfoChangeListener {
	private Vector listeners = new Vector();
	public void change(MyInfoChangeEvent mce){
		Vector nls = null;
		synchronized(this){
			nls = (Vector)listeners.clone();
		}
		for(int i = 0; i < nls.size(); i++){
			((MyInfoChangeListener)nls.elementAt(i)).change(mce);
		}
	}
	/**
	 * Adding a listener twice has no effect, and removing one that is absent does nothing.
	 */
	public synchronized void addMyInfoChangeListener(MyInfoChangeListener mcl){
		if(!listeners.contains(mcl)){
			listeners.addElement(mcl);
		}
	}
	public synchronized void removeMyInfoChangeListener(MyInfoChangeListener mcl){
		if(listeners.contains(mcl)){
			listeners.removeElement(mcl);
		}
	}
}
