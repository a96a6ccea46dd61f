/*
 * Callback interface whose turn method receives each LineSwitchRequestEvent.
 */
package com.cytevia.hiking.userinterface.event;

public interface LineSwitchRequestListener extends java.util.EventListener {
  public void turn(LineSwitchRequestEvent e);
}
