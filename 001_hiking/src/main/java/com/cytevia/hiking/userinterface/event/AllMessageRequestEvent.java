/*
 * Event with no data beyond its source, received by AllMessageRequestListener.request.
 */
package com.cytevia.hiking.userinterface.event;

public class AllMessageRequestEvent extends java.util.EventObject{
  /**
   * コンストラクタ
   */
  public AllMessageRequestEvent(Object source){
    super(source);
  }
}
