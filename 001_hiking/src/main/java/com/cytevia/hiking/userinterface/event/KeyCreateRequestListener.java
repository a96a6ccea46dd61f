/*
 * Callback interface whose createKey method receives each KeyCreateRequestEvent.
 */
package com.cytevia.hiking.userinterface.event;

public interface KeyCreateRequestListener extends java.util.EventListener {
  public void createKey(KeyCreateRequestEvent e);
}
