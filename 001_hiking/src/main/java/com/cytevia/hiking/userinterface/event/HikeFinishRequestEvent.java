/*
 * Event with no data beyond its source, handed to HikeFinishRequestListener.finish.
 */
package com.cytevia.hiking.userinterface.event;

/**
 * HIKING終了を要求するイベント
 */

public class HikeFinishRequestEvent extends java.util.EventObject {
  /** コンストラクタ */
  public HikeFinishRequestEvent(Object source) {
    super(source);
  }
}
