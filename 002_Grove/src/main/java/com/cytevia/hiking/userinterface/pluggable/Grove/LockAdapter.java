/*
 * Sends each LockEvent on to a list of LockListeners that holds each listener once. The list is
 * copied under the lock, so listeners run outside it and may add or remove listeners while being
 * notified.
 */
package com.cytevia.hiking.userinterface.pluggable.Grove;

import java.util.Vector;

public class LockAdapter implements LockListener {

  private Vector listeners = new Vector();

  synchronized public void addLockListener(LockListener l)
  {
    if ( ! listeners.contains(l))
      listeners.addElement(l);
  }

  synchronized public void removeLockListener(LockListener l)
  {
    if ( listeners.contains(l))
      listeners.removeElement(l);
  }

  public void modeChanged(LockEvent l)
  {
    Vector targets;
    synchronized(this) {
      targets = (Vector)listeners.clone();
    }
    for ( int j = 0 ; j < targets.size() ; j++ )
    {
      LockListener target = (LockListener)targets.elementAt(j);
      target.modeChanged(l);
    }
  }

}
