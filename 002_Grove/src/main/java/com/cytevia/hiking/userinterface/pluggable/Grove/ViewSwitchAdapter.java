/*
 * Forwards each change call to every registered ViewSwitchListener in registration order and
 * ignores duplicate registrations. It takes no lock and walks the live list rather than a copy.
 */
package com.cytevia.hiking.userinterface.pluggable.Grove;

import java.util.Vector;

/**
 * ViewSwitchListenerを管理するアダプター<br>
 *
 */
public class ViewSwitchAdapter implements ViewSwitchListener
{
  private Vector listeners;

  public ViewSwitchAdapter()
  {
    listeners = new Vector();
  }

  public void addViewSwitchListener(ViewSwitchListener vsl)
  {
    if(!listeners.contains(vsl))
    {
      listeners.addElement(vsl);
    }
  }

  public void change(ViewSwitchEvent vse)
  {
    for(int i=0;i<listeners.size();i++)
    {
      ((ViewSwitchListener)listeners.elementAt(i)).change(vse);
    }
  }

  public void removeViewSwitchListener(ViewSwitchListener vsl)
  {
    if(listeners.contains(vsl))
    {
      listeners.removeElement(vsl);
    }
  }

}
