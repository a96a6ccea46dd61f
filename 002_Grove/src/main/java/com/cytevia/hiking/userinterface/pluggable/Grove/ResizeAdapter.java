/*
 * Relays each resetSize call to every registered ResizeListener, and registration ignores
 * duplicates. Dispatch works on a copy taken under the lock, so listeners added or removed during
 * a round only take effect on the next call.
 */
package com.cytevia.hiking.userinterface.pluggable.Grove;

import java.util.Vector;

/**
 * ResizeListenerを管理するアダプター<br>
 *
 */
public class ResizeAdapter implements ResizeListener
{
  private Vector rls;

  public ResizeAdapter()
  {
    rls = new Vector();
  }

  public synchronized void addResizeListener(ResizeListener rl)
  {
    if(!rls.contains(rl))
    {
      rls.addElement(rl);
    }
  }

  public synchronized void removeResizeListener(ResizeListener rl)
  {
    if(rls.contains(rl))
    {
      rls.removeElement(rl);
    }
  }

  public void resetSize(ResizeEvent re)
  {
    Vector rldata;
    synchronized( this )
    {
      rldata = (Vector)rls.clone();
    }
    for( int i=0;i<rldata.size();i++ )
    {
      ((ResizeListener)rldata.elementAt(i)).resetSize(re);
    }
  }
}
