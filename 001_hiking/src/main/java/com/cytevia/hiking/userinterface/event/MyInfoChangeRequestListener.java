package com.cytevia.hiking.userinterface.event;

/**
 * MyInfoChangeRequestEventを受け取って、MyInfoを変更させる。
 */

public interface MyInfoChangeRequestListener extends java.util.EventListener {
  /** 変更実行 */
  public void change(MyInfoChangeRequestEvent e);
}
