/*
 * Acts as a PartyJoinRequestListener that passes each join request on, unchanged, to every
 * PartyJoinRequestListener registered with it. It calls them in the order they were added.
 */
package com.cytevia.hiking.userinterface.adapter.png;

import com.cytevia.hiking.userinterface.event.png.PartyJoinRequestEvent;
import com.cytevia.hiking.userinterface.event.png.PartyJoinRequestListener;

import java.util.Vector;

//
// PartyJoinRequestAdapter
//

public class PartyJoinRequestAdapter implements PartyJoinRequestListener {

  //Vector of PartyJoinRequestListeners
  private Vector listeners = new Vector();
  
  // Forward the join request to every registered listener
  public void join(PartyJoinRequestEvent e) {
    for (int i = 0; i < listeners.size(); i++) {
      PartyJoinRequestListener a_listener = (PartyJoinRequestListener)listeners.elementAt(i);      
      a_listener.join(e);
    }  
  }

  public void addPartyJoinRequestListener(PartyJoinRequestListener a_listener) {
    // The equals-based check keeps at most one copy of each listener, so each listener gets a
    // request only once.
    if (!(listeners.contains(a_listener))) {
      listeners.addElement(a_listener);
    }
  }
  
  public void removePartyJoinRequestListener(PartyJoinRequestListener a_listener) {
    // Removing a listener that is not held does nothing, and because add allows no duplicates,
    // removeElement leaves no equal copy behind.
    if(listeners.contains(a_listener)) {
      listeners.removeElement(a_listener);
    }
  }
          
}
