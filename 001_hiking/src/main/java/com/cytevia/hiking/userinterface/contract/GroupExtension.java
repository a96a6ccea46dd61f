package com.cytevia.hiking.userinterface.contract;

import com.cytevia.hiking.userinterface.event.png.GroupMenuRequestListener;

import java.util.Vector;

/**
 * Interface used to access to group extension
 */

public abstract interface GroupExtension {

  /** Return Vector of GroupModifierListeners */
  public abstract Vector getGroupModifierListener();

  /** Returns the component on which GroupMenu will be shown */
  public abstract java.awt.Component getGroupMenuParent();
  /** Set a GroupMenuRequestListener */
  public abstract void setGroupMenuRequestListener(GroupMenuRequestListener a_listener);
}
