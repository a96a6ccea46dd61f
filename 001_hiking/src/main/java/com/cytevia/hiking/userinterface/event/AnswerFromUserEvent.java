/*
 * Event that holds its source and a single byte response, which getResponse reads back.
 */
package com.cytevia.hiking.userinterface.event;

public class AnswerFromUserEvent extends java.util.EventObject {
  byte response;
  public AnswerFromUserEvent(Object source, byte c){
    super(source);
    response = c;
  }

  public byte getResponse() { return response; }
}
