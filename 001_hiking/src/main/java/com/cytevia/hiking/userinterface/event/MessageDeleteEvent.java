package com.cytevia.hiking.userinterface.event;

/**
 * 指定Hikerからのメッセージの削除を指示するイベント。
 */

public class MessageDeleteEvent extends java.util.EventObject {
  /** withdraw messages */
  public static final byte WITHDRAW = 01;
  /** delete my messages */
  public static final byte MY_DEL = 02;
  /** delete your messages */
  public static final byte YOU_DEL = 04;

  /** Delete target's nickname */
  private String nickname;
  /** message number to withdraw */
  private int[] wd_num = new int[2];
  /** my message number to delete */
  private int[] my_num = new int[2];
  /** your messgae number to delete */
  private int[] you_num = new int[2];

  /**
   * コンストラクタ
   * @param source イベントのSource
   * @param name 宛先ニックネーム
   * @param withdraw 復活させるメッセージの範囲
   * @param myDelete 自分のメッセージの削除範囲
   * @param youDelete 相手のメッセージの削除範囲
   */
  public MessageDeleteEvent(Object source,
                         String name,
                         int[] withdraw,
                         int[] myDelete,
                         int[] youDelete) {
    super(source);
    nickname = new String(name);
    // Each array needs at least two elements or ArrayIndexOutOfBoundsException is thrown; extra
    // elements are ignored. Values are copied, so later changes to the caller's arrays do not
    // reach the event. A null name throws NullPointerException.
    wd_num[0] = withdraw[0];
    wd_num[1] = withdraw[1];
    my_num[0] = myDelete[0];
    my_num[1] = myDelete[1];
    you_num[0] = youDelete[0];
    you_num[1] = youDelete[1];
  }

  /**
   * 宛先のnicknameを聞く。
   * @return 宛先
   */
  public String getNickname() {
    return nickname;
  }

  /**
   * 復活させるメッセージ番号の範囲を聞く。
   * @return 復活させるメッセージ番号の下限と上限
   */
  public int[] getWithdrawNo() {
    // These getters return the internal arrays, so caller writes change the event.
    return wd_num;
  }

  /**
   * 自分のメッセージの削除範囲を聞く。
   * @return 自分のメッセージのうちの削除範囲の下限と上限
   */
  public int[] getMyDeleteNo() {
    return my_num;
  }

  /**
   * 相手のメッセージの削除範囲を聞く。
   * @return 相手のメッセージのうちの削除範囲の下限と上限
   */
  public int[] getYouDeleteNo() {
    return you_num;
  }
}
