/*
 * Acts as a PartyJoinListener that passes each PartyJoinEvent it gets on to a list of other
 * PartyJoinListeners. It calls them one at a time, in the order they were added.
 */
package com.cytevia.hiking.userinterface.adapter.png;

import com.cytevia.hiking.userinterface.event.png.PartyJoinEvent;
import com.cytevia.hiking.userinterface.event.png.PartyJoinListener;

import java.util.Vector;

//
// PartyJoinAdapter
//

public class PartyJoinAdapter implements PartyJoinListener {

  //Vector of PartyJoinListeners
  private Vector listeners = new Vector();
      
  // Forward the event to every registered listener
  public void accept(PartyJoinEvent e) {
    for (int i = 0; i < listeners.size(); i++) {
      PartyJoinListener a_listener = (PartyJoinListener)listeners.elementAt(i);
      a_listener.accept(e);
    }
  }

  public void addPartyJoinListener(PartyJoinListener a_listener) {
    // contains compares with equals, so a listener equal to one already held is not added again
    // and so is not called twice for one event.
    if (!(listeners.contains(a_listener))) {
      listeners.addElement(a_listener);
    }
  }
  
  public void removePartyJoinListener(PartyJoinListener a_listener) {
    if(listeners.contains(a_listener)) {
      listeners.removeElement(a_listener);
    }
  }
          
}
