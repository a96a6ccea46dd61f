package com.cytevia.hiking.userinterface.event;

import java.util.EventListener;

/**
 * このクラスは受信の許可/禁止を通知するイベントリスナです。
 */
public interface SingleMessageSwitchListener extends EventListener {

    /**
     * このメソッドは受信の許可/禁止を通知します。
     * @param event イベント
     */
    public void turn(SingleMessageSwitchEvent event);
}
