package com.cytevia.hiking.userinterface.event;

import java.util.EventListener;

/**
 * このクラスはトークの開始を通知するイベントリスナです。
 */
public interface TalkListener extends EventListener {

    /**
     * このメソッドはトークの開始を通知します。
     * @param event イベント
     */
    public void talk(TalkEvent event);
}
