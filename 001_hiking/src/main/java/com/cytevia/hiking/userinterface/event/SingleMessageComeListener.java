package com.cytevia.hiking.userinterface.event;

import java.util.EventListener;

/**
 * このクラスはメール着信を通知するイベントリスナです。
 */
public interface SingleMessageComeListener extends EventListener {

    /**
     * このメソッドは着信を通知します。
     * @param event イベント
     */
    public void pop(SingleMessageComeEvent event);
}
