/*
 * Event with no data beyond its source, received by KeyCreateRequestListener.createKey.
 */
package com.cytevia.hiking.userinterface.event;

public class KeyCreateRequestEvent extends java.util.EventObject{
  public KeyCreateRequestEvent(Object a) {
    super(a);
  }
}
