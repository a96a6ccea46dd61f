package com.cytevia.hiking.userinterface.event;

/**
 * HikeFinishRequestEventを受け取って、HIKING終了処理を実行する。
 */
public interface HikeFinishRequestListener extends java.util.EventListener {
  /** 実行 */
  public void finish(HikeFinishRequestEvent e);
}
