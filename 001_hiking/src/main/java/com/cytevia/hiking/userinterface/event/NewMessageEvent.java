package com.cytevia.hiking.userinterface.event;

import java.util.EventObject;

/**
 * このクラスは新しいメッセージを通知するイベント種別です。
 */
public class NewMessageEvent extends EventObject {

    String nickname; //あて先となる登山者のニックネーム

    /**
     * このコンストラクタは、オブジェクトの生成を行います。
     * @param source イベント発生元のオブジェクト
     * @param nickname あて先となる登山者のニックネーム
     */
    public NewMessageEvent(Object source, String nickname) {
        super(source);
        // The nickname is copied into a new String, so a null nickname throws NullPointerException
        // here.
        this.nickname = new String(nickname);
    }

    /**
     * この関数は、ニックネームを得ます。
     * @return ニックネーム
     */
    public String getNickname() {
        return nickname;
    }
}
