/*
 * Forwards each AttentionEvent synchronously, in registration order, to every registered
 * AttentionListener; being a listener itself, it can be nested inside another adapter.
 */
package com.cytevia.hiking.userinterface.pluggable.Grove;

import java.util.Vector;

/**
 * アテンションに関するアダプタのクラス
 *
 */
public class AttentionAdapter implements AttentionListener {
  /** イベント・リスナ */
  private Vector listeners = new Vector();

  /**
   * アテンションのイベントリスナを登録する
   * 
   * @param al 登録するイベントリスナ
   */
  public void addAttentionListener(AttentionListener al) {
    // The contains check stops a listener from being registered, and so called, twice.
    if (!listeners.contains(al))
      listeners.addElement(al);
  }

  /**
   * イベントを登録されたリスナに知らせる
   * 
   * @param aevt アテンションのイベント
   */
  public void change(AttentionEvent aevt) {
    for (int i = 0; i < listeners.size(); i++)
      ((AttentionListener) listeners.elementAt(i)).change(aevt);
  }

  /**
   * アテンションのイベントリスナを削除する
   * 
   * @param al 削除するイベントリスナ
   */
  public void removeAttentionListener(AttentionListener al) {
    // Removing a listener that was never added does nothing.
    if (listeners.contains(al))
      listeners.removeElement(al);
  }
}
