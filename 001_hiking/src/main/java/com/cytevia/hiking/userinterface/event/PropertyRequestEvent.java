package com.cytevia.hiking.userinterface.event;

import java.util.EventObject;

/**
 * このクラスは引数リストの要求を通知するイベント種別です。
 */
public class PropertyRequestEvent extends EventObject {

    /**
     * These are the category values, but the constructor stores any byte as given.
     */
    public static final byte MY_CATEGORY = 0;
    public static final byte HIKER_CATEGORY = 1;
    String nickname; //ニックネーム
    byte category; //カテゴリ

    /**
     * このコンストラクタは、オブジェクトの生成を行います。
     * @param source イベント発生元のオブジェクト
     * @param nickname ニックネーム
     * @param category カテゴリ
     */
    public PropertyRequestEvent(Object source, String nickname, byte category) {
        super(source);
        // A null nickname throws NullPointerException when it is copied.
        this.nickname = new String(nickname);
        this.category = category;
    }

    /**
     * この関数はニックネームを取得します。
     * @return ニックネーム
     */
    public String getNickname() {
        return nickname;
    }

    /**
     * この関数はカテゴリを取得します。
     * @return カテゴリ
     */
    public byte getCategory() {
        return category;
    }
}
