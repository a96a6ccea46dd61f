/*
 * Event holding a copy of a message string and a byte type. A null message throws
 * NullPointerException in the constructor.
 */
package com.cytevia.hiking.userinterface.event;

public class AskToUserEvent extends java.util.EventObject {
  private String msg;
  private byte type;
  public AskToUserEvent(Object a, String m, byte t) {
    super(a);
    msg = new String(m);
    type = t ;
  }

  public String getMSG(){ return msg; }
  public byte getType() { return type; }
}
