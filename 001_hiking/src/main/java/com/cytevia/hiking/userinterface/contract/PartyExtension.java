package com.cytevia.hiking.userinterface.contract;

import com.cytevia.hiking.userinterface.event.png.PartyTalkListener;

import java.util.Vector;

/**
 * Interface used to access to party extension
 */

public abstract interface PartyExtension {

  /** Returns Vector of NewPartyMessageListeners */
  public abstract Vector getNewPartyMessageListener();
  /** Set PartyTalkListener */
  public abstract void setPartyTalkListener(PartyTalkListener a_listener);

  /** Returns Vector of PartyInformationlisteners */
  public abstract Vector getPartyInformationListener();
}
