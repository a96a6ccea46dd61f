/*
 * Callback interface whose show method receives each MyMenuRequestEvent.
 */
package com.cytevia.hiking.userinterface.event;

public interface MyMenuRequestListener extends java.util.EventListener {
  public void show(MyMenuRequestEvent e);
}
