/*
 * Reports a status byte and an optional version string to listeners; both are fixed at
 * construction and read back through getters.
 */
package com.cytevia.hiking.userinterface.event;

import java.util.EventObject;

/**
 * このクラスは自身のノードの状態が変化したことを通知するイベント種別です。
 */
public class StatusChangeEvent extends EventObject {

    /**
     * Status codes run from 0 to 5; the constructor does not check that the given status is one of
     * them.
     */
    public static final byte KEY_HAVE = 0;
    public static final byte KNOW = 1;
    public static final byte CERT = 2;
    public static final byte INTERCOM = 3;
    public static final byte NON_CONNECT = 4;
    public static final byte ADDR_REGISTRY = 5;
    byte status; //状態
    String uiversion; //UIのバージョン

    /**
     * このコンストラクタは、オブジェクトの生成を行います。
     * @param source イベント発生元のオブジェクト
     * @param status ノードの状態
     * @param uiversion エクステンションのバージョン
     */
    public StatusChangeEvent(Object source, byte status, String uiversion) {
        super(source);
        this.status = status;
        // A null version stays null rather than failing, since copying a null string would throw
        // NullPointerException.
        if (uiversion == null) {
            this.uiversion = null;
        } else {
            this.uiversion = new String(uiversion);
        }
    }

    /**
     * この関数はノードの状態を得ます。
     * @return ノードの状態
     */
    public byte getStatus() {
        return status;
    }

    /**
     * この関数はエクステンションのバージョンを得ます。
     * @return バージョン
     */
    public String getUiVersion() {
        return uiversion;
    }
}
