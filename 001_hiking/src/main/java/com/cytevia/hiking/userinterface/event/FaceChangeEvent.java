/*
 * Event with no data beyond its source, received by FaceChangeListener.changeUi.
 */
package com.cytevia.hiking.userinterface.event;

/**
 * 顔表示の変更を指示するイベント
 */

public class FaceChangeEvent extends java.util.EventObject{
  /**
   * コンストラクタ
   */
  public FaceChangeEvent(Object source) {
    super(source);
  }
}
