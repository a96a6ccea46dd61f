package com.cytevia.hiking.userinterface.event;

import java.util.EventListener;

/**
 * このクラスは引数リストの表示を通知するイベントリスナです。
 */
public interface PropertyDisplayListener extends EventListener {

    /**
     * このメソッドは引数リストの表示を通知します。
     * @param event イベント
     */
    public void show(PropertyDisplayEvent event);
}
