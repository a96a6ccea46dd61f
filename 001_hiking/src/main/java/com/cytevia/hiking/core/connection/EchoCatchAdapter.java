package com.cytevia.hiking.core.connection;

import java.util.Vector;

/**
 * Passes echo events to the wrapped listener on its own thread, so disposeOfEcho() returns without
 * waiting for the listener.
 */
public class EchoCatchAdapter implements EchoCatchListener, Runnable {
	protected Vector queue = new Vector();
	protected Thread th;
	protected EchoCatchListener listener;

	/**
	 * Constractor makes and run thread.
	 */
	public EchoCatchAdapter(EchoCatchListener ecl) {
		listener = ecl;
		th = new Thread(this);
		th.start();
	}
	/**
	 * Notice! This method only put the arg, and notify listener through thread.
	 */
	public void disposeOfEcho(EchoCatchEvent ece) {
		synchronized(queue) {
			queue.addElement(ece);
		}
		synchronized(th) {
			th.notify();
		}
	}
	
	public void run() {
		Vector tv = null;
		while (true) {
			// Waits only when the queue is empty, so events queued during delivery are handled on
			// the next pass without needing a notify. The check is made under th, which
			// disposeOfEcho() notifies on, so no notify falls between the check and the wait.
			try {
				synchronized (th) {
					if (queue.isEmpty()) {
						th.wait();
					}
				}
			} catch (InterruptedException ie) {}
			synchronized(queue) {
				// Snapshot under the lock; the listener runs outside it, so callers can keep
				// queuing.
				tv = (Vector) queue.clone();
				queue.removeAllElements();
			}
			while(!tv.isEmpty()) {
				EchoCatchEvent ece = (EchoCatchEvent) tv.elementAt(0);
				tv.removeElementAt(0);
				listener.disposeOfEcho(ece);
			}
		}
	}
}
