package com.cytevia.hiking.userinterface.event;

/**
 * LongTimeEventを受け取って、処理中/未処理時の用意をする。
 */

public interface LongTimeListener extends java.util.EventListener {

  /**
   * 処理中状態の開始/終了を教える。
   * @param e LongTimeEvent
   */
  public void change(LongTimeEvent e);

}
