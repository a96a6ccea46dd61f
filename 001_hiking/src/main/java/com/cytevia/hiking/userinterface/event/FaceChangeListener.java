package com.cytevia.hiking.userinterface.event;

/**
 * FaceChangeEventを受け取って、グラフィックコンポーネントに表示の変更を指示する。
 */

public interface FaceChangeListener extends java.util.EventListener{
  /** 変更指示 */
  public void changeUi(FaceChangeEvent e);
}
