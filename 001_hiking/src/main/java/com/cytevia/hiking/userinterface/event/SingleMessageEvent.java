package com.cytevia.hiking.userinterface.event;

import java.util.EventObject;

/**
 * このクラスはメール受信を通知するイベント種別です。
 */
public class SingleMessageEvent extends EventObject {

    String nickname; //差出人
    boolean covered; //カバー
    boolean usual; //常用文
    boolean response; //返事が必要か
    boolean res_usual; //返事の文が常用文
    String res_msg; // 返事

    /**
     * このコンストラクタは、オブジェクトの生成を行います。
     * @param source イベント発生元のオブジェクト
     * @param nickname 差出人
     * @param covered カバー
     * @param usual 常用文
     * @param response 返事が必要か
     * @param res_usual 返事の文が常用文
     * @param res_msg 返事
     */
    public SingleMessageEvent(String source, String nickname, boolean covered, boolean usual, boolean response, boolean res_usual, String res_msg) {
        super(source);
        // A null sender is accepted here, and getNickname then returns null.
        if (nickname != null) {
            this.nickname = new String(nickname);
        }
        this.response = response;
        // The reply text is kept only when a response is requested. Otherwise it is dropped and
        // getResponse returns null. When response is true, res_msg must not be null or the copy
        // throws NullPointerException.
        if (this.response == true) {
            this.res_msg = new String(res_msg);
        } else {
            this.res_msg = null;
        }
        this.covered = covered;
        this.usual = usual;
        this.res_usual = res_usual;
    }

    /**
     * この関数は差出人の登山者を取得します。
     * @return ニックネーム
     */
    public String getNickname() {
        return nickname;
    }

    /**
     * この関数はカバーがあるかどうか取得します。
     * @return カバーあり→true カバーなし→false
     */
    public boolean isCovered() {
        return covered;
    }

    /**
     * この関数は常用文かどうか取得します。
     * @return 常用文→true 常用文でない→false
     */
    public boolean isUsualWord() {
        return usual;
    }

    /**
     * この関数は返事が必要かどうか取得します。
     * @return 返事必要→true 返事不要→false
     */
    public boolean isResponse() {
        return response;
    }

    /**
     * この関数は返事が常用文かどうか取得します。
     * @return 常用文→true 常用文でない→false
     */
    public boolean isUsualWordResponse() {
        return res_usual;
    }

    /**
     * この関数は返事を取得します。
     * @return 返事
     */
    public String getResponse() {
        return res_msg;
    }
}
