package com.cytevia.hiking.userinterface.event;

import java.util.EventListener;

/**
 * このクラスはニックネームの変更要求を通知するイベントリスナです。
 */
public interface NicknameChangeRequestListener extends EventListener {

    /**
     * このメソッドはニックネーム変更を受け付けます。
     * @param event イベント
     */
    public void change(NicknameChangeRequestEvent event);
}
