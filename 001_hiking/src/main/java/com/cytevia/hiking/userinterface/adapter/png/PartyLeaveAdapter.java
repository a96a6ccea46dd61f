package com.cytevia.hiking.userinterface.adapter.png;

import com.cytevia.hiking.userinterface.event.png.PartyLeaveEvent;
import com.cytevia.hiking.userinterface.event.png.PartyLeaveListener;

import java.util.Vector;

//
// PartyLeaveAdapter
//

public class PartyLeaveAdapter implements PartyLeaveListener {

  // Vector of PartyLeaveListeners
  private Vector listeners = new Vector();

  // Forward the leave event to every registered listener
  public void tellBye(PartyLeaveEvent e) {
    // Each listener gets the same event object, in the order registered; an exception from one
    // skips the later ones.
    for (int i = 0; i < listeners.size(); i++) {
      PartyLeaveListener a_listener = (PartyLeaveListener)listeners.elementAt(i);      
      a_listener.tellBye(e);
    }  
  }

  // Add a PartyLeaveListener to listeners
  public void addPartyLeaveListener(PartyLeaveListener a_listener) {
    // Guard keeps the Vector free of duplicates, so tellBye reaches each listener only once.
    if (!(listeners.contains(a_listener))) {
      listeners.addElement(a_listener);
    }
  }

  // Remove a PartyLeaveListener from listeners
  public void removePartyLeaveListener(PartyLeaveListener a_listener) {
    // Unregistered listeners are ignored.
    if(listeners.contains(a_listener)) {
      listeners.removeElement(a_listener);
    }
  }
          
}
