package com.cytevia.hiking.userinterface.event;

/**
 * 処理中状態の開始/終了を知らせるイベント。
 */
public class LongTimeEvent extends java.util.EventObject{
  /** 処理終了時はtrue、 開始時はfalse */
  protected boolean end;

  /**
   * コンストラクタ。
   * @param source イベントのソース
   * @param a_end 処理終了時はtrue、 開始時はfalse
   */
  public LongTimeEvent(Object source, boolean a_end) {
    super(source);
    // end is protected, so subclasses may change it; isEnd returns the current value.
    end = a_end;
  }

  /**
   * 処理終了か開始か聞く。
   * @return 終了時はtrue、 開始時はfalse
   */
  public boolean isEnd() {
    return end;
  }
}
