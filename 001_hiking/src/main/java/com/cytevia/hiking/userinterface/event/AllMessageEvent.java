/*
 * Event with no data beyond its source, received by AllMessageListener.send.
 */
package com.cytevia.hiking.userinterface.event;

public class AllMessageEvent extends java.util.EventObject{
  /**
   * コンストラクタ
   */
  public AllMessageEvent(Object source){
    super(source);
  }
}
