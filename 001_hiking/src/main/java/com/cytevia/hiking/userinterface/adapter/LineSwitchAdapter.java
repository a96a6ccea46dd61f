/*
 * Broadcasts a line-switch event to each registered listener, one after another on the caller's
 * thread. Delivery works on a copy of the list taken under the adapter's monitor, so changes to
 * registration during delivery apply only to later events.
 */
package com.cytevia.hiking.userinterface.adapter;

import com.cytevia.hiking.userinterface.event.LineSwitchEvent;
import com.cytevia.hiking.userinterface.event.LineSwitchListener;

import java.util.Vector;

public class LineSwitchAdapter implements LineSwitchListener {
	private Vector listeners = new Vector();
	public void turn(LineSwitchEvent lse){
		Vector els = null;
		synchronized(this){
			els = (Vector)listeners.clone();
		}
		for(int i = 0; i < els.size(); i++){
			((LineSwitchListener)els.elementAt(i)).turn(lse);
		}
	}
	/**
	 * Adding a listener twice has no effect, and removing one that is absent does nothing.
	 */
	public synchronized void addLineSwitchListener(LineSwitchListener lsl){
		if(!listeners.contains(lsl)){
			listeners.addElement(lsl);
		}
	}
	public synchronized void removeLineSwitchListener(LineSwitchListener lsl){
		if(listeners.contains(lsl)){
			listeners.removeElement(lsl);
		}
	}
}
