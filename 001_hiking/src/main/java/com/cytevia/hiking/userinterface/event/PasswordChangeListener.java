package com.cytevia.hiking.userinterface.event;

import java.util.EventListener;

/**
 * このクラスは秘密鍵が変更されたことを通知するイベントリスナです。
 */
public interface PasswordChangeListener extends EventListener {

    /**
     * このメソッドは秘密鍵変更を通知します。
     * @param event イベント
     */
    public void change(PasswordChangeEvent event);
}
