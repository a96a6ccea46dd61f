package com.cytevia.hiking.userinterface.event;

import java.util.EventListener;

/**
 * このクラスはプロフィールの要求を通知するイベントリスナです。
 */
public interface ProfileRequestListener extends EventListener {

    /**
     * このメソッドはプロフィールの送信を通知します。
     * @param event イベント
     */
    public void sendProfile(ProfileRequestEvent event);
}
