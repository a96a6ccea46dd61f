/*
 * Broadcasts a name-change event to each registered listener on the caller's thread. It delivers
 * from a copy of the list taken under the adapter's monitor, and the synchronized add and remove
 * methods lock that same monitor.
 */
package com.cytevia.hiking.userinterface.adapter;

import com.cytevia.hiking.userinterface.event.MynameChangeEvent;
import com.cytevia.hiking.userinterface.event.MynameChangeListener;

import java.util.Vector;

public class MynameChangeAdapter implements MynameChangeListener {
	private Vector mcl = new Vector();
	public void change(MynameChangeEvent mce){
		Vector nls = null;
		synchronized(this){
			nls = (Vector)mcl.clone();
		}
		for(int i = 0; i < nls.size(); i++){
			((MynameChangeListener)nls.elementAt(i)).change(mce);
		}
		
	}
	/**
	 * Adding a listener twice has no effect, and removing one that is absent does nothing. The
	 * parameter shares the field's name, so the field is reached through `this`.
	 */
	public synchronized void addMynameChangeListener(MynameChangeListener mcl){
		if(!this.mcl.contains(mcl)){
			this.mcl.addElement(mcl);
		}
	}
	public synchronized void removeMynameChangeListener(MynameChangeListener mcl){
		if(this.mcl.contains(mcl)){
			this.mcl.removeElement(mcl);
		}
	}
}
