/*
 * Tells double clicks on an Informer apart from other clicks. Presses and releases go to a
 * MouseEventCounter queue, and a worker thread counts them once an interval has passed. The first
 * press inside an Informer opens a transaction and wakes the thread, and later events count only
 * when they come from the same Informer. When the count equals DOUBLECLICK, the nickname goes out
 * as a move event and as a kind 6 change event. Then the counter and the transaction are reset.
 */
package com.cytevia.hiking.userinterface.pluggable.Grove;

import com.cytevia.hiking.toolkit.outside.MouseEventCounter;
import com.cytevia.hiking.toolkit.outside.Timer;

import java.awt.EventQueue;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

class InformerMouseAdapter implements MouseListener, Runnable {
  ErmineMoveListener   eml;
  InformerChangeListener icl;
  MouseEventCounter feq;
  EventQueue        eq;
  MouseEvent        target;
  /**
   * True while a transaction is open. It is read and written under the thread's lock in
   * mousePressed and run.
   */
  boolean           trans = false;
  Thread            th;
  boolean           alive = true;

  private static final byte IGNORE      = 0x00;
  private static final byte PRESS       = 0x01;
  private static final byte CLICK       = 0x02;
  private static final byte DOUBLECLICK = 0x04;

  private static final long INTERVAL    = 300;

  InformerMouseAdapter(ErmineMoveListener eml, InformerChangeListener ica) {
      super();
      this.eml = eml;
      this.icl = ica;
      feq = new MouseEventCounter();
      eq = feq.getQueue();
      // The worker starts at once and waits in run until a press opens a transaction.
      th = new Thread(this);
      th.start();
  }

  public void dispose() {
      try {
	// Clearing alive and interrupting the thread ends run at its next check.
	alive = false;
	th.interrupt();
      } catch(SecurityException e) { }
      feq.dispose();
  }

  public void  mouseClicked(MouseEvent me) {
  }

  public void  mouseEntered(MouseEvent me) { }

  public void  mouseExited(MouseEvent me) {
      // Leaving the component drops the transaction and the counter, so a double click has to stay
      // on one Informer.
      trans = false;
      feq.setEventReset();
  }

  public void  mousePressed(MouseEvent me) {
      Informer target0 = (Informer)me.getSource();
      // contains uses component coordinates, so presses outside the drawn area are ignored.
      if(!target0.contains(me.getX(), me.getY())) {
	return;             //  Not in Informer
      }
      synchronized(th) {
      if(!trans) {
	trans = true;
	target = me;
	eq.postEvent(me);
	synchronized(th) { th.notify(); }
      } else if(target.getSource().equals(me.getSource())) {
	eq.postEvent(me);
	synchronized(th) { th.notify(); }
      }
      }
  }

  public void  mouseReleased(MouseEvent me) {
      // A release counts only within an open transaction and only on the Informer that started it.
      if(trans) {
	if(target.getSource().equals(me.getSource())) {
	    eq.postEvent(me);
	}
      }
  }

  public void run() {
    while(alive) {
      try {
	synchronized(th) { while(!trans) th.wait(); }
      } catch(InterruptedException e) { }
      // After waking, alive is checked again so that dispose can end the loop.
      if(!alive) break;
      // let the click interval pass before counting the collected events
      Thread timer = new Timer(INTERVAL);
      try {
	timer.join();
      } catch(Exception e) { }
      if(!alive) break;
      Object o = null;
      byte cnt = feq.getCount();
      Informer target0 = (Informer)target.getSource();
      switch(cnt) {
	  // Only an exact DOUBLECLICK count acts, and any other count falls through to the reset.
	  case DOUBLECLICK:
        ErmineMoveEvent eme = new ErmineMoveEvent(target0.getNickname(), true);
        eml.move(eme);
        InformerChangeEvent ice
			= new InformerChangeEvent(target0.getNickname(), (byte)6);
	icl.change(ice);
	default:
      }
      // The reset happens under the lock, so the next press always opens a new transaction.
      synchronized(th) {
	feq.setEventReset();
	trans = false;
      }
    }
  }
}
