/*
 * Carries a nickname copied at construction; a null nickname leaves the field null, so getNickname
 * may return null.
 */
package com.cytevia.hiking.userinterface.event;

import java.util.EventObject;

/**
 * このクラスはトークの開始を通知するイベント種別です。
 */
public class TalkEvent extends EventObject {

    private String nickname;

    public TalkEvent(Object src, String nickname) {
        super(src);
        if (nickname != null) {
            this.nickname = new String(nickname);
        }
    }

    public String getNickname() {
        return nickname;
    }
}
