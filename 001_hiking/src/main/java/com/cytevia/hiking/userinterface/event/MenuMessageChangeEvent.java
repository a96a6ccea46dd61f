/*
 * Event with no data beyond its source, handled by changeMyMessage or changeHikerMessage.
 */
package com.cytevia.hiking.userinterface.event;

/**
 * 表示メッセージの変更をさせるイベント。
 */

public class MenuMessageChangeEvent extends java.util.EventObject {
  /** コンストラクタ */
  public MenuMessageChangeEvent(Object source) {
    super(source);
  }
}
