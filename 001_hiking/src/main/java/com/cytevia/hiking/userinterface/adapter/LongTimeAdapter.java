/*
 * Broadcasts a LongTimeEvent to each registered listener, in registration order, on the caller's
 * thread. The list is copied under the adapter's lock before delivery, so adding or removing
 * listeners during a broadcast does not affect the one in progress.
 */
package com.cytevia.hiking.userinterface.adapter;

import com.cytevia.hiking.userinterface.event.LongTimeEvent;
import com.cytevia.hiking.userinterface.event.LongTimeListener;

import java.util.Vector;

public class LongTimeAdapter implements LongTimeListener{
	private Vector listeners = new Vector();
	public void change(LongTimeEvent lte){
		Vector nls;
		synchronized(this){
			nls = (Vector)listeners.clone();
		}
		for(int i = 0; i < nls.size(); i++){
			((LongTimeListener)nls.elementAt(i)).change(lte);
		}
	}
	/**
	 * Adding a listener twice has no effect, and removing one that is absent does nothing.
	 */
	public synchronized void addLongTimeListener(LongTimeListener nl){
		if(!listeners.contains(nl)){
			listeners.addElement(nl);
		}
	}
	public synchronized void removeLongTimeListener(LongTimeListener nl){
		if(listeners.contains(nl)){
			listeners.removeElement(nl);
		}
	}
}
