package com.cytevia.hiking.userinterface.pluggable.Grove;

import java.util.Vector;

/**
 * 移動に関するアダプタのクラス
 * 
 */
public class ErmineMoveAdapter implements ErmineMoveListener, Runnable {
  /** イベント処理のキュー */
  private Vector queue = new Vector();
  /** イベント・リスナ */
  private Vector listeners = new Vector();
  /** スレッド実態 */
  Thread th = new Thread(this);

  /**
   * 移動管理クラス
   */
  public ErmineMoveAdapter() {
    // run() never returns, so each adapter keeps one thread running for its whole life.
    th.start();
  }

  /**
   * エルミンの移動イベントのリスナを登録する
   * 
   * @param mal 登録するイベントリスナ
   */
  public void addErmineMoveListener(ErmineMoveListener mal) {
    if (!listeners.contains(mal))
      listeners.addElement(mal);
  }

  /**
   * 移動イベントをキューに入れ、処理スレッドに知らせる
   * 
   * @param mevt 移動のイベント
   */
  public void move(ErmineMoveEvent mevt) {
    synchronized (queue) {
      queue.addElement(mevt);
    }
    // notify() needs the monitor of th, because run() waits on th.
    synchronized (th) {
      th.notify();
    }
  }

  /**
   * エルミンの移動イベントのリスナを削除する
   * 
   * @param mal 削除するイベントリスナ
   */
  public void removeErmineMoveListener(ErmineMoveListener mal) {
    if (listeners.contains(mal))
      listeners.removeElement(mal);
  }

  /**
   * イベントを処理する
   */
  public void run() {
    ErmineMoveEvent mevt;
    int i;
    Vector mq;
    Vector ml;
    while (true) {
      // After any wake-up the loop drains whatever is queued, and an empty copy is simply skipped.
      // The check is made under th, which move() notifies on, so no notify is lost before the wait.
      try {
        synchronized (th) {
          if (queue.isEmpty())
            th.wait();
        }
      } catch (InterruptedException e) {
      }
      synchronized (queue) {
        // Copy and clear under the lock, so move() is not blocked while listeners run. Events are
        // delivered in arrival order.
        mq = (Vector) queue.clone();
        queue.removeAllElements();
      }
      synchronized (this) {
        // Deliver from a copy, so adding or removing a listener during delivery does not affect
        // this batch.
        ml = (Vector) listeners.clone();
      }
      while (!mq.isEmpty()) {
        mevt = (ErmineMoveEvent) mq.elementAt(0);
        mq.removeElementAt(0);
        for (i = 0; i < ml.size(); i++)
          ((ErmineMoveListener) ml.elementAt(i)).move(mevt);
      }
    }
  }
}
