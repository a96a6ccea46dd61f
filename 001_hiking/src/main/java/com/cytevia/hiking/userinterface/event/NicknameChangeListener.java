package com.cytevia.hiking.userinterface.event;

import java.util.EventListener;

/**
 * このクラスは自身のノードのニックネームが変化したことを通知するイベントリスナです。
 */
public interface NicknameChangeListener extends EventListener {

    /**
     * このメソッドはニックネーム変更を受け付けます。
     * @param event イベント
     */
    public void change(NicknameChangeEvent event);
}
