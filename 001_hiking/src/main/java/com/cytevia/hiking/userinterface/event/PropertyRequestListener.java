package com.cytevia.hiking.userinterface.event;

import java.util.EventListener;

/**
 * このクラスは引数リストの要求を通知するイベントリスナです。
 */
public interface PropertyRequestListener extends EventListener {

    /**
     * このメソッドは引数リストの送信を通知します。
     * @param event イベント
     */
    public void request(PropertyRequestEvent event);
}
