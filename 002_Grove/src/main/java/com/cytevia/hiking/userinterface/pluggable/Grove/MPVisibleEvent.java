/*
 * Carries two boolean flags with its event source; both are fixed at construction, and the getters
 * are package-private.
 */
package com.cytevia.hiking.userinterface.pluggable.Grove;

import java.util.EventObject;

public class MPVisibleEvent extends EventObject
{
  boolean status;
  boolean me;

  public MPVisibleEvent(Object source, boolean status, boolean me)
  {
    super(source);
    this.status = status;
    this.me = me;
  }

  boolean getStatus() {
    return this.status;
  }
  boolean isMe() {
    return this.me;
  }
}
