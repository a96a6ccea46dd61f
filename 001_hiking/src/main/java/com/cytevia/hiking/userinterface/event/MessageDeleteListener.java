package com.cytevia.hiking.userinterface.event;

/**
 * メッセージの削除を指示するイベントを受け取ってメッセージの
 * 削除アクションを行う。
 */

public interface MessageDeleteListener extends java.util.EventListener {
  /** 削除アクションを実行 */
  public void delete(MessageDeleteEvent e);
}
