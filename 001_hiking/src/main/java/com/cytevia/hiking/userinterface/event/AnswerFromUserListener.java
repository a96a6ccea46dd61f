package com.cytevia.hiking.userinterface.event;

/**
 * hear gets the answer as one byte from getResponse.
 */
public interface AnswerFromUserListener extends java.util.EventListener {
  // hears the user's answer
  public void hear(AnswerFromUserEvent e);
}
