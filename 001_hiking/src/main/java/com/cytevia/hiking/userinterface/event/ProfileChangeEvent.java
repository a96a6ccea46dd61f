/*
 * A marker event holding only its source, with no payload.
 */
package com.cytevia.hiking.userinterface.event;

import java.util.EventObject;

/**
 * このクラスはプロフィールの変更を通知するイベント種別です。
 */
public class ProfileChangeEvent extends EventObject {

    /**
     * このコンストラクタは、オブジェクトの生成を行います。
     * @param source イベント発生元のオブジェクト
     */
    public ProfileChangeEvent(Object source) {
        // A null source makes EventObject throw.
        super(source);
    }
}
