package com.cytevia.hiking.userinterface.event;

import java.util.EventListener;

/**
 * このクラスは自身のノードの状態が変化したことを通知するイベントリスナです。
 */
public interface StatusChangeListener extends EventListener {

    /**
     * このメソッドはノードの状態を変更します。
     * @param event イベント
     */
    public void change(StatusChangeEvent event);
}
