/*
 * Acts as a PartyUniteListener whose invert call passes the same PartyUniteEvent to every
 * registered PartyUniteListener. It calls them in the order they were added, and the list holds no
 * equal duplicates.
 */
package com.cytevia.hiking.userinterface.adapter.png;

import com.cytevia.hiking.userinterface.event.png.PartyUniteEvent;
import com.cytevia.hiking.userinterface.event.png.PartyUniteListener;

import java.util.Vector;

//
// PartyUniteAdapter
//

public class PartyUniteAdapter implements PartyUniteListener {

  //Vector of PartyUniteListeners
  private Vector listeners = new Vector();
      
  // Tell the result
  public void invert(PartyUniteEvent e) {
    for (int i = 0; i < listeners.size(); i++) {
      PartyUniteListener a_listener = (PartyUniteListener)listeners.elementAt(i);
      a_listener.invert(e);
    }
  }

  public void addPartyUniteListener(PartyUniteListener a_listener) {
    // Adding a listener that is already held, judged by equals, changes nothing.
    if (!(listeners.contains(a_listener))) {
      listeners.addElement(a_listener);
    }
  }
  
  public void removePartyUniteListener(PartyUniteListener a_listener) {
    if(listeners.contains(a_listener)) {
      listeners.removeElement(a_listener);
    }
  }
          
}
