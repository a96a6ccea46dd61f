/*
 * Counts the events posted to its own EventQueue on a background thread that the constructor
 * starts. Callers post to getQueue, read the tally with getCount and set it back to zero with
 * setEventReset. The count is a byte.
 */
package com.cytevia.hiking.toolkit.outside;

import java.awt.EventQueue;
import java.awt.event.MouseEvent;

public class MouseEventCounter implements Runnable {

	EventQueue eq;
	Thread th;

	byte evtcount;
	volatile boolean alive=true;

	public MouseEventCounter() {
		eq = new EventQueue();
		th = new Thread(this);

		th.start();
	}

	public EventQueue getQueue(){
		return eq;
	}

	public synchronized byte getCount(){
		return evtcount;
	}

	public synchronized void setEventReset(){
		evtcount=0;
	}

	public void run() {
		
		while(alive){
			try {
				MouseEvent me=(MouseEvent)eq.getNextEvent();
				synchronized(this){
					evtcount++;
				}
			} catch (InterruptedException e) {
				// An interrupt from dispose lands here, and the loop then checks alive again and
				// ends.
				continue;
			}
		}
	}
	
	public void dispose(){
		alive=false;
		th.interrupt();
		eq=null;
	}
}
