/*
 * Event with no data beyond its source, delivered to MyInfoChangeRequestListener.change.
 */
package com.cytevia.hiking.userinterface.event;

/**
 * Myinfoの変更を要求するイベント。
 */
public class MyInfoChangeRequestEvent extends java.util.EventObject {
  /** コンストラクタ */
  public MyInfoChangeRequestEvent(Object a) {
    super(a);
  }
}
