/*
 * Event holding its own copy of a reply message. Passing a null message throws
 * NullPointerException.
 */
package com.cytevia.hiking.userinterface.event;

public class AutoReplyEvent extends java.util.EventObject {
  String message;

  public AutoReplyEvent(Object source, String msg) {
    super(source);
    message = new String(msg);
  }

  public String getMessage() { return message; }
}
