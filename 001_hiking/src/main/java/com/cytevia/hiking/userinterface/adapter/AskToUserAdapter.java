/*
 * Passes each ask event to the one listener set through setAskToUserListener, which must be called
 * before ask, or ask throws NullPointerException.
 */
package com.cytevia.hiking.userinterface.adapter;

import com.cytevia.hiking.userinterface.event.AskToUserEvent;
import com.cytevia.hiking.userinterface.event.AskToUserListener;

public class AskToUserAdapter implements AskToUserListener {
	private AskToUserListener atul;
	
	public void ask(AskToUserEvent e) {
		atul.ask(e);
	}
	
	public void setAskToUserListener(AskToUserListener atul) {
		this.atul = atul;
	}
}
