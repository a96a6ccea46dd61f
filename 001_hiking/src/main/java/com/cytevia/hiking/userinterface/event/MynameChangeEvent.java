/*
 * Event with no data beyond its source, delivered to MynameChangeListener.change.
 */
package com.cytevia.hiking.userinterface.event;

/**
 * My nameが変更されたことを通知するイベント。
 */
public class MynameChangeEvent extends java.util.EventObject {
  /** コンストラクタ */
  public MynameChangeEvent(Object source) {
    super(source);
  }
}
