/*
 * Callback interface whose turn method receives each InterCommOnlySwitchEvent.
 */
package com.cytevia.hiking.userinterface.event;

public interface InterCommOnlySwitchListener extends java.util.EventListener {
  public void turn(InterCommOnlySwitchEvent e);
}
