package com.cytevia.hiking.userinterface.event;

/**
 * My nameの変更を受け取るリスナー。
 */

public interface MynameChangeListener extends java.util.EventListener {
  /** 変更を通知 */
  public void change(MynameChangeEvent e);
}
