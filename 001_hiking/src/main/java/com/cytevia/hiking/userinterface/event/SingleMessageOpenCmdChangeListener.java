package com.cytevia.hiking.userinterface.event;

import java.util.EventListener;

/**
 * このクラスは合流コマンドが変更されたことを通知するイベントリスナです。
 */
public interface SingleMessageOpenCmdChangeListener extends EventListener {

    /**
     * このメソッドは変更されたことを通知します。
     * @param event イベント
     */
    public void change(SingleMessageOpenCmdChangeEvent event);
}
