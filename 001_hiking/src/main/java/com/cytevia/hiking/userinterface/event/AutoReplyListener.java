package com.cytevia.hiking.userinterface.event;

/**
 * set receives an event carrying only the reply message string.
 */
public interface AutoReplyListener extends java.util.EventListener {
  // sets the message when hiker is not a receipt
  public void set(AutoReplyEvent e);
}
