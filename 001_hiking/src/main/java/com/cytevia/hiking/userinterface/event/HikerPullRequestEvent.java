/*
 * Event with no data beyond its source, received by HikerPullRequestListener.pull.
 */
package com.cytevia.hiking.userinterface.event;

/**
 * HIKER整列を要求するイベント
 */
public class HikerPullRequestEvent extends java.util.EventObject {
  public HikerPullRequestEvent(Object source) {
    super(source);
  }
}
