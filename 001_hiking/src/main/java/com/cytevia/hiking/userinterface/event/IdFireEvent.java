/*
 * Event with no data beyond its source, received by IdFireListener.fire.
 */
package com.cytevia.hiking.userinterface.event;

/**
 * IDFireを指示するイベント
 */

public class IdFireEvent extends java.util.EventObject {
  /** コンストラクタ */
  public IdFireEvent(Object source) {
    super(source);
  }
}
