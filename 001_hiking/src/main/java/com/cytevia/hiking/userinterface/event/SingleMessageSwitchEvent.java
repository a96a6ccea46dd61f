/*
 * Holds only its source; the four byte codes are public constants not stored in any field, so no
 * instance reports which one applies.
 */
package com.cytevia.hiking.userinterface.event;

import java.util.EventObject;

/**
 * このクラスは受信の許可/禁止を通知するイベント種別です。
 */
public class SingleMessageSwitchEvent extends EventObject {

    public final static byte SINGLE_MSG_PERMIT = 0;
    public final static byte SINGLE_MSG_REFUSE = 1;
    public final static byte SINGLE_MSG_NO_COVER = 2;
    public final static byte SINGLE_MSG_COVER = 3;

    /**
     * このコンストラクタは、オブジェクトの生成を行います。
     * @param source イベント発生元のオブジェクト
     */
    public SingleMessageSwitchEvent(Object source) {
        super(source);
    }
}
