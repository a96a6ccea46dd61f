package com.cytevia.hiking.userinterface.event;

import java.util.EventListener;

/**
 * このクラスは新しい登山者の登録を通知するイベントリスナです。
 */
public interface NewHikerComesListener extends EventListener {

    /**
     * このメソッドは登山者を登録します。
     * @param event イベント
     */
    public void addHiker(NewHikerComesEvent event);
}
