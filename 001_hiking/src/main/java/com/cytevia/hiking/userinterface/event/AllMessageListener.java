/*
 * Callback interface whose send method receives each AllMessageEvent.
 */
package com.cytevia.hiking.userinterface.event;

public interface AllMessageListener extends java.util.EventListener{
  /**
   * 呼びかけ
   */
  public void send(AllMessageEvent e);
}
