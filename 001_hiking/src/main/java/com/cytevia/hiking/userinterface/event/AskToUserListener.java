/*
 * Callback interface whose ask method receives each AskToUserEvent.
 */
package com.cytevia.hiking.userinterface.event;

public interface AskToUserListener extends java.util.EventListener {
  public void ask(AskToUserEvent e);
}
