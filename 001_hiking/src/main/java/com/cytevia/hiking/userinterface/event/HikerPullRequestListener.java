package com.cytevia.hiking.userinterface.event;

/**
 * HikerPullRequestEventを受け取って、HIKER整列の処理を実行する。
 */

public interface HikerPullRequestListener extends java.util.EventListener{
  /** 実行 */
  public void pull(HikerPullRequestEvent e);
}
