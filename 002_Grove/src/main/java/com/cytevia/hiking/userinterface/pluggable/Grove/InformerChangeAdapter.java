/*
 * Fans each change event out to every registered listener in the order they were added; the same
 * listener is never stored twice.
 */
package com.cytevia.hiking.userinterface.pluggable.Grove;

import java.util.Vector;

public class InformerChangeAdapter implements InformerChangeListener {
  private Vector listeners =  new Vector();

  public void addInformerChangeListener(InformerChangeListener l) {
     if (!listeners.contains(l))listeners.addElement(l);
  }

  public void change(InformerChangeEvent e) {
    for(int i=0; i < listeners.size(); i++)
      ((InformerChangeListener)listeners.elementAt(i)).change(e);
  }

  public void removeInformerChangeListener(InformerChangeListener l) {
    if(listeners.contains(l)) listeners.removeElement(l);
  }
}
