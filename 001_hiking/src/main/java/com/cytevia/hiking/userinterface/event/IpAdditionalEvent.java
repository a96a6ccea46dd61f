/*
 * Event that carries a byte array of attributes. The constructor copies the array element by
 * element, so later writes to the caller's array do not reach the event, and a null array throws
 * NullPointerException.
 */
package com.cytevia.hiking.userinterface.event;

public class IpAdditionalEvent extends java.util.EventObject {

  public static final byte IP_BAD = -1;
  public static final byte IP_STRING = 1;
  public static final byte IP_4NUM =2;
  public static final byte IP_4NUM_REGION = 3;
  public static final byte IP_STRING_IPGUIDE = 4;
  public static final byte IP_4NUM_IPGUIDE = 5;
  public static final byte IP_4NUM_REGION_IPGUIDE = 6;


  private byte[] attribute;

  public IpAdditionalEvent( Object source, byte[] arg) {
    super(source);
    attribute = new byte[arg.length];
    for(int i=0; i < arg.length; i++)
      attribute[i] = arg[i];
  }

  /**
   * Returns the internal array itself, so writes to the result change this event.
   */
  public byte[]  getAttributes() {
    return attribute;
  }

}
