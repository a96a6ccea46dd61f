package com.cytevia.hiking.userinterface.event;

/**
 * IDFire事項
 */

public interface IdFireListener extends java.util.EventListener {
  /** 実行 */
  public void fire(IdFireEvent e);
}
