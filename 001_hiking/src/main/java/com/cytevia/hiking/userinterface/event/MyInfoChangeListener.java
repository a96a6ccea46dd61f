package com.cytevia.hiking.userinterface.event;

/**
 * 自分に関する情報が変更されたことを通知するリスナー
 */

public interface MyInfoChangeListener extends java.util.EventListener {
  /** 変更を通知。 */
  public void change(MyInfoChangeEvent e);
}
