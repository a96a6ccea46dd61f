/*
 * Callback interface whose request method receives each AllMessageRequestEvent.
 */
package com.cytevia.hiking.userinterface.event;

public interface AllMessageRequestListener extends java.util.EventListener{
  /**
   * 呼びかけリスナー
   */
  public void request(AllMessageRequestEvent e);
}
