/*
 * Carries just the originating object and no extra data for listeners.
 */
package com.cytevia.hiking.userinterface.event;

import java.util.EventObject;

/**
 * このクラスは引数リストの表示を通知するイベント種別です。
 */
public class PropertyDisplayEvent extends EventObject {

    /**
     * このコンストラクタは、オブジェクトの生成を行います。
     * @param source イベント発生元のオブジェクト
     */
    public PropertyDisplayEvent(Object source) {
        // A null source throws IllegalArgumentException.
        super(source);
    }
}
