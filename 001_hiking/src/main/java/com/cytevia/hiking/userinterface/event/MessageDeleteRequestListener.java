package com.cytevia.hiking.userinterface.event;

/**
 * MessageDeleteRequestEventを受け取って、メッセージの削除を行う。
 */

public interface MessageDeleteRequestListener extends java.util.EventListener {
  /** 削除アクションを実行 */
  public void delete(MessageDeleteRequestEvent e);
}
