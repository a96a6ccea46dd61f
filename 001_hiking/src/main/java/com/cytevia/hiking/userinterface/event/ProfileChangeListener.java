package com.cytevia.hiking.userinterface.event;

import java.util.EventListener;

/**
 * このクラスはプロフィールの変更を通知するイベントリスナです。
 */
public interface ProfileChangeListener extends EventListener {

    /**
     * このメソッドはプロフィール変更を通知します。
     * @param event イベント
     */
    public void change(ProfileChangeEvent event);
}
