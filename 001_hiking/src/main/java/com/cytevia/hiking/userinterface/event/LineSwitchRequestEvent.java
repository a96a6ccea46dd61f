/*
 * Event with no data beyond its source, received by LineSwitchRequestListener.turn.
 */
package com.cytevia.hiking.userinterface.event;

public class LineSwitchRequestEvent extends java.util.EventObject {
  public LineSwitchRequestEvent(Object a) {
    super(a);
  }
}
