/*
 * Relays each ErmineVisibleEvent synchronously, on the caller's thread, to every registered
 * ErmineVisibleListener in registration order; registering the same listener twice has no effect.
 */
package com.cytevia.hiking.userinterface.pluggable.Grove;

import java.util.Vector;

/**
 * 可視状態変換に関するアダプタのクラス
 * 
 */
public class ErmineVisibleAdapter implements ErmineVisibleListener {
	/** イベント・リスナ */
	private Vector listeners = new Vector();

  /**
   * 可視状態変換のイベントリスナを登録する
   * 
   * @param vl 　登録するイベントリスナ
   */
	public void addErmineVisibleListener(ErmineVisibleListener vl) {
		if (!listeners.contains(vl))
			listeners.addElement(vl);
	}

  /**
   * 可視状態の変化を登録されたリスナに知らせる
   * 
   * @param evt 　可視状態のイベント
   */
	public void change(ErmineVisibleEvent evt) {
		// A listener that throws stops delivery to those after it, since nothing here catches the
		// exception.
		for (int i = 0; i < listeners.size(); i++)
			((ErmineVisibleListener) listeners.elementAt(i)).change(evt);
	}

  /**
   * 可視状態変換のイベントリスナを削除する
   * 
   * @param vl 削除するイベントリスナ
   */
	public void removeErmineVisibleListener(ErmineVisibleListener vl) {
		// Removing a listener that was never added does nothing.
		if (listeners.contains(vl))
			listeners.removeElement(vl);
	}
}
