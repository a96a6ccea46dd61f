/*
 * Event with only its source. It declares the byte codes LINE_ON 0, LINE_OFF 1 and LINE_REFRESH 2
 * but stores none of them.
 */
package com.cytevia.hiking.userinterface.event;

public class LineSwitchEvent extends java.util.EventObject {
  public static final byte LINE_ON = 0;
  public static final byte LINE_OFF = 1;
  public static final byte LINE_REFRESH = 2;

  public LineSwitchEvent(Object a) {
    super(a);
  }
}
