package com.cytevia.hiking.userinterface.event;

/**
 * 指定Hikerからのメッセージの削除を指示するイベント。
 */

public class MessageDeleteRequestEvent extends java.util.EventObject {
  /** 保存分の削除モード */
  public static final byte STORED_DEL = 1;
  /** 半分削除モード */
  public static final byte HALF_DEL = 2;
  /** 全メッセージの削除モード */
  public static final byte ALL_DEL = 3;

  /** 削除対象hikerのニックネーム */
  String nickname;

  /**
   * コンストラクタ。
   * @param source イベントのソース
   * @param name 削除対象hikerのニックネーム
   */
  public MessageDeleteRequestEvent(Object source, String name) {
    super(source);
    // A null name throws NullPointerException; the delete mode constants are not stored in this
    // event.
    nickname = new String(name);
  }

  /**
   * 削除対象のニックネームを聞く。
   * @return 対象hikerのニックネーム
   */
  public String getNickname() {
    return nickname;
  }
}
