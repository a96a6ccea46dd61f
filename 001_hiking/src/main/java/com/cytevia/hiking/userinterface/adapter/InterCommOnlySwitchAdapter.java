/*
 * Broadcasts an on/off switch event to every registered listener, synchronously on the caller's
 * thread. The listener list is copied under the adapter's lock, so listeners can register or
 * unregister while a broadcast is running.
 */
package com.cytevia.hiking.userinterface.adapter;

import com.cytevia.hiking.userinterface.event.InterCommOnlySwitchEvent;
import com.cytevia.hiking.userinterface.event.InterCommOnlySwitchListener;

import java.util.Vector;

public class InterCommOnlySwitchAdapter implements InterCommOnlySwitchListener {
	private Vector listeners = new Vector();
	public void turn(InterCommOnlySwitchEvent lre){
		Vector els = null;
		synchronized(this){
			els = (Vector)listeners.clone();
		}
		for(int i = 0; i < els.size(); i++){
			((InterCommOnlySwitchListener)els.elementAt(i)).turn(lre);
		}
	}
	/**
	 * Adding a listener twice has no effect, and removing one that is absent does nothing.
	 */
	public synchronized void addInterCommOnlySwitchListener(InterCommOnlySwitchListener lrl){
		if(!listeners.contains(lrl)){
			listeners.addElement(lrl);
		}
	}
	public synchronized void removeInterCommOnlySwitchListener(InterCommOnlySwitchListener lrl){
		if(listeners.contains(lrl)){
			listeners.removeElement(lrl);
		}
	}
}
