/*
 * Event with no data beyond its source, received by InterCommOnlySwitchListener.turn.
 */
package com.cytevia.hiking.userinterface.event;

public class InterCommOnlySwitchEvent extends java.util.EventObject {
  public InterCommOnlySwitchEvent(Object a) {
    super(a);
  }
}
