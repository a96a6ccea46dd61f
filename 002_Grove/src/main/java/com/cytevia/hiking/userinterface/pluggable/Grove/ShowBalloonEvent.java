package com.cytevia.hiking.userinterface.pluggable.Grove;

import java.util.EventObject;

/**
 * フキダシの表示を設定するためのイベントクラス<br>
 *
 */
public class ShowBalloonEvent extends EventObject
{
  boolean mode; //　モード(true:フキダシを表示、false:フキダシを消す)
  String msg; //　フキダシに表示させるメッセージ

  /**
   * インスタンスを生成する<br>
   *
   * @param source イベントが発生したオブジェクト
   * @param mode フキダシの表示を設定する変数
   * @param msg 表示メッセージ
   */
  public ShowBalloonEvent(Object source,boolean mode,String msg)
  {
    // source must not be null; EventObject rejects null with IllegalArgumentException.
    super(source);
    this.mode = mode;
    this.msg  = msg;
  }

  /**
   * フキダシに表示するメッセージを返す<br>
   *
   * @return msg メッセージ
   */
  public String getMessage()
  {
    return msg;
  }

  /**
   * フキダシの表示・非表示を判定する変数を返す<br>
   *
   * @return 表示の設定(true:表示する　false:表示しない)
   */
  public boolean getMode()
  {
    return mode;
  }
}
