package com.cytevia.hiking.userinterface.event;

import java.util.EventObject;

/**
 * このクラスは自身のノードのニックネームが変化したことを通知するイベント種別です。
 */
public class NicknameChangeEvent extends EventObject {

    String newname; //新しいニックネーム

    /**
     * このコンストラクタは、オブジェクトの生成を行います。
     * @param source イベント発生元のオブジェクト
     * @param newname 新しいニックネーム
     */
    public NicknameChangeEvent(Object source, String newname) {
        super(source);
        // The new nickname is copied into a new String, so a null value throws
        // NullPointerException here.
        this.newname = new String(newname);
    }

    /**
     * この関数は、新しいニックネームを得ます。
     * @return 新しいニックネーム
     */
    public String getNewname() {
        return newname;
    }
}
