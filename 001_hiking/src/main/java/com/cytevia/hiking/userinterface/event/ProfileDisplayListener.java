package com.cytevia.hiking.userinterface.event;

import java.util.EventListener;

/**
 * このクラスはプロフィールの表示を通知するイベントリスナです。
 */
public interface ProfileDisplayListener extends EventListener {

    /**
     * このメソッドはプロフィールの表示を通知します。
     * @param event イベント
     */
    public void show(ProfileDisplayEvent event);
}
