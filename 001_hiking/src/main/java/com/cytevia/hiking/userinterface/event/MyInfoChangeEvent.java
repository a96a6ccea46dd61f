/*
 * Event with no data beyond its source, delivered to MyInfoChangeListener.change.
 */
package com.cytevia.hiking.userinterface.event;

/**
 * 自分のHIKER情報の変更を通知するイベントのクラス。
 */

public class MyInfoChangeEvent extends java.util.EventObject {
  /** コンストラクタ。 */
  public MyInfoChangeEvent(Object source) {
    super(source);
  }
}
