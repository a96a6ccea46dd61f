package com.cytevia.hiking.userinterface.event;

/**
 * MenuMessageChangeEventを受け取って、それぞれに対応したメッセージに
 * 変更する。
 */
public interface MenuMessageChangeListener extends java.util.EventListener {
  /** 自分宛のメッセージに変更する */
  public void changeMyMessage(MenuMessageChangeEvent e);
  /** 相手宛のメッセージに変更する */
  public void changeHikerMessage(MenuMessageChangeEvent e);
}
