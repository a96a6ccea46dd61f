/*
 * Relays each AllMessageEvent to at most one registered listener; adding a listener replaces the
 * previous one, and sending with none registered does nothing.
 */
package com.cytevia.hiking.userinterface.adapter;

import com.cytevia.hiking.userinterface.event.AllMessageEvent;
import com.cytevia.hiking.userinterface.event.AllMessageListener;

/**
 * 登録されたAllMessageListenerへメッセージを中継するアダプター．
 */
public class AllMessageAdapter implements AllMessageListener{
	private AllMessageListener aml;
	
	public void send(AllMessageEvent m) {
		if(aml != null) {
			aml.send(m);
		}
	}
	
	public void addAllMessageListener(AllMessageListener l) {
		aml = l;
	}

	public void removeAllMessageListener() {
		aml = null;
	}
}
