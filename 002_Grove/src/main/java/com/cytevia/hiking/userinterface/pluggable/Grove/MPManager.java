/*
 * Creates one MPBundler and one MyPad and registers both as visibility listeners on the shared
 * MPVisibleAdapter. It also creates a pad for every nickname in the lineup. Later hiker events
 * either rename an existing pad or add a new one.
 */
package com.cytevia.hiking.userinterface.pluggable.Grove;

import com.cytevia.hiking.userinterface.event.NewHikerComesEvent;
import com.cytevia.hiking.userinterface.event.NewHikerComesListener;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * このクラスについて
 *
 * これはNewHikerComesEventを受けるクラスです
 */
class MPManager implements NewHikerComesListener {
  MPBundler mpb;
  MyPad mypad;
  MPVisibleAdapter mpva;
  /**
   * Cycle value for pads added by addHiker; it starts at 0 and grows by one per new hiker.
   */
  int num;

  MPManager(Hashtable lineup, MPVisibleAdapter mpva) {
    this.mpva = mpva;

    mpb = new MPBundler();
    this.mpva.addMPVisibleListener(mpb);

    Enumeration en = lineup.elements();
    while(en.hasMoreElements()) {
      final Vector v = (Vector)en.nextElement();
      for(int i = 0; i < v.size(); i++) {
	final String nick = (String)v.elementAt(i);
	// i+1 restarts for each Vector, so the first nickname of every group gets cycle 1.
	mpb.addMessagePad(nick, this.mpva, i+1);
      }
    }
    
    mypad = new MyPad(this.mpva);
    this.mpva.addMPVisibleListener(mypad);
    mypad.setLocation(1);

  }
  
  /**
   * MessagePad登録
   */ 
  public void addHiker(NewHikerComesEvent nhce) {
    // In an update event, getOldname is the old key and the source is the new name.
    if(nhce.isUpdate())
      mpb.change(nhce.getOldname(), (String)nhce.getSource());
    else
      mpb.addMessagePad((String)nhce.getSource(), mpva, num++);
  }

  void dispose() {
    mpb.dispose();
    mpb = null;
    mypad.dispose();
    mypad = null;
  }
  
  MPBundler getMPBundler() {
    return mpb;
  }

  MyPad getMyPad() {
    return mypad;
  }
}
