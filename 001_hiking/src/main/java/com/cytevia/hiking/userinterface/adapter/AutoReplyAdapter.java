/*
 * Broadcasts each auto-reply event to every registered listener in registration order; a listener
 * already in the list is not added twice, and removing one that is not present does nothing.
 */
package com.cytevia.hiking.userinterface.adapter;

import com.cytevia.hiking.userinterface.event.AutoReplyEvent;
import com.cytevia.hiking.userinterface.event.AutoReplyListener;

import java.util.Vector;

/**
 * UI間の自動返信に関するアダプター．
 */
public class AutoReplyAdapter implements AutoReplyListener {
	private Vector listeners = new Vector();
	public void set(AutoReplyEvent e) {
		for(int i=0; i<listeners.size(); i++) {
			((AutoReplyListener)listeners.elementAt(i)).set(e);
		}
	}
	
	public void addAutoReplyListener(AutoReplyListener l) {
		if(!listeners.contains(l)) listeners.addElement(l);
	}

	public void removeAutoReplyListener(AutoReplyListener l) {
		if(listeners.contains(l)) listeners.removeElement(l);
	}

}
