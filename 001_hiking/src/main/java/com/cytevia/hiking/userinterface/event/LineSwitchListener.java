/*
 * Callback interface whose turn method receives each LineSwitchEvent.
 */
package com.cytevia.hiking.userinterface.event;

public interface LineSwitchListener extends java.util.EventListener {
  public void turn(LineSwitchEvent e);
}
