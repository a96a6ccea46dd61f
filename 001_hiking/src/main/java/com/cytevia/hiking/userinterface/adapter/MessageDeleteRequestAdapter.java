/*
 * Broadcasts each delete request to every registered listener on the caller's thread, iterating
 * over a copy of the list taken under the adapter's monitor. Listeners are added with
 * addMessageDeleteRequestListener and taken off with removeChangeRequestNicknameListener, and both
 * methods use that same monitor.
 */
package com.cytevia.hiking.userinterface.adapter;

import com.cytevia.hiking.userinterface.event.MessageDeleteRequestEvent;
import com.cytevia.hiking.userinterface.event.MessageDeleteRequestListener;

import java.util.Vector;

public class MessageDeleteRequestAdapter implements MessageDeleteRequestListener {
	private Vector nls = new Vector();
	public void delete(MessageDeleteRequestEvent mcr){
		Vector neq = null;
		synchronized(this){
			neq = (Vector)nls.clone();
		}
		for(int i = 0; i < neq.size(); i++){
			((MessageDeleteRequestListener)neq.elementAt(i)).delete(mcr);
		}
	}
	/**
	 * Adding a listener twice has no effect, and removing one that is absent does nothing.
	 */
	public synchronized void addMessageDeleteRequestListener(MessageDeleteRequestListener tml){
		if(!nls.contains(tml)){
			nls.addElement(tml);
		}
	}
	public synchronized void removeChangeRequestNicknameListener(MessageDeleteRequestListener tml){
		if(nls.contains(tml)){
			nls.removeElement(tml);
		}
	}
}
