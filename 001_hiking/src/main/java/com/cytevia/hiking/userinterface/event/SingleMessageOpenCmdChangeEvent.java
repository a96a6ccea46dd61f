/*
 * A payload-free event whose receivers get only the source object from getSource.
 */
package com.cytevia.hiking.userinterface.event;

import java.util.EventObject;

/**
 * このクラスは合流コマンドが変更されたことを通知するイベント種別です。
 */
public class SingleMessageOpenCmdChangeEvent extends EventObject {

    /**
     * このコンストラクタは、オブジェクトの生成を行います。
     * @param source イベント発生元のオブジェクト
     */
    public SingleMessageOpenCmdChangeEvent(Object source) {
        // A null source is rejected by EventObject.
        super(source);
    }
}
