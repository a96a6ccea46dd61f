/*
 * Forwards each show call to every registered ShowBalloonListener in registration order and
 * ignores duplicate registrations. Dispatch iterates a copy taken under the lock, so listeners
 * added or removed during a round only count from the next call.
 */
package com.cytevia.hiking.userinterface.pluggable.Grove;

import java.util.Vector;

/**
 * ShowBalloonListenerを管理するアダプター<br>
 *
 */
public class ShowBalloonAdapter implements ShowBalloonListener {

  private Vector lls;

  public ShowBalloonAdapter() {
    lls = new Vector();
  }

  public synchronized void addShowBalloonListener(ShowBalloonListener ll) {
    if (!lls.contains(ll)) {
      lls.addElement(ll);
    }
  }

  public synchronized void removeShowBalloonListener(ShowBalloonListener ll) {
    if (lls.contains(ll)) {
      lls.removeElement(ll);
    }
  }

  public void show(ShowBalloonEvent sbe) {
    Vector lldata;
    synchronized (this) {
      lldata = (Vector)lls.clone();
    }
    for (int i = 0; i < lldata.size(); i++) {
      ( (ShowBalloonListener)lldata.elementAt(i)).show(sbe);
    }
  }

}
