package com.cytevia.hiking.userinterface.event;

import java.util.EventListener;

/**
 * このクラスは新しいメッセージを通知するイベントリスナです。
 */
public interface NewMessageListener extends EventListener {

    /**
     * このメソッドは新しいメッセージを通知します。
     * @param event イベント
     */
    public void listen(NewMessageEvent event);
}
