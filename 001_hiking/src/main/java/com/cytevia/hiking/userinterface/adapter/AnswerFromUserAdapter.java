/*
 * Handles an answer event by passing it to the listener that is the event's own source.
 */
package com.cytevia.hiking.userinterface.adapter;

import com.cytevia.hiking.userinterface.event.AnswerFromUserEvent;
import com.cytevia.hiking.userinterface.event.AnswerFromUserListener;

import java.util.Vector;

/**
 * このクラスはユーザの次の問いへの答えを受けるクラスです．
 */
public class AnswerFromUserAdapter implements AnswerFromUserListener {
	private Vector queue = new Vector();
	/**
	 * The source must implement AnswerFromUserListener, or the cast throws ClassCastException.
	 */
	public void hear(AnswerFromUserEvent e){
		((AnswerFromUserListener)e.getSource()).hear(e);
	}
}
