/*
 * Fans each MPVisibleEvent out to every registered listener, in registration order. Being a
 * listener itself, it can be passed wherever an MPVisibleListener is expected. Adding a listener
 * that is already present is ignored.
 */
package com.cytevia.hiking.userinterface.pluggable.Grove;

import java.util.Vector;

/**
 * このクラスについて
 *
 * これはMPVisibleListenerを送出する
 * MessagePadBundlerを生成するクラスの
 * サービスクラスです
 */ 
public class MPVisibleAdapter implements MPVisibleListener {
  private Vector listeners;
  
  public MPVisibleAdapter() {
    listeners = new Vector();
  }

  /**
   * MPVisibleListenerを登録する
   */ 
  public void addMPVisibleListener(MPVisibleListener mpvl) {
    // Matching uses equals, so a listener already present is not added again and gets each event
    // once.
    if(!listeners.contains(mpvl))
      listeners.addElement(mpvl);
  }

  /**
   * 対象オブジェクトに一律にMPVisibleListener.change()を当てる
   */ 
  public void change(MPVisibleEvent mpve) {
    // The size is read on every pass, so the loop sees changes made during dispatch.
    for(int i = 0; i < listeners.size(); i++) {
      MPVisibleListener mpvl = (MPVisibleListener)listeners.elementAt(i);
      mpvl.change(mpve);
    }
  }

  /**
   * イベントリスナー削除用メソッド
   */ 
  public void removeMPVisibleListener(MPVisibleListener mpvl) {
    if(listeners.contains(mpvl))
      listeners.removeElement(mpvl);
  }
}
