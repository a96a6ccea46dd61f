package com.cytevia.hiking.userinterface.event;

import java.util.EventListener;

/**
 * このクラスはメール受信を通知するイベントリスナです。
 */
public interface SingleMessageListener extends EventListener {

    /**
     * このメソッドは受信メールを登録します。
     * @param event イベント
     */
    public void push(SingleMessageEvent event);
}
