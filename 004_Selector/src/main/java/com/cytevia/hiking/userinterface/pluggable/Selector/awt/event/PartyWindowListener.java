package com.cytevia.hiking.userinterface.pluggable.Selector.awt.event;

import java.util.EventListener;
import java.util.Vector;

/**
 * パーティーウインドウに関するリスナ
 */
public interface PartyWindowListener extends EventListener{

        /**
         * パーティーウインドウを表示しメンバーを設定する<br>
         *
         * @param Vector newMember 新しく表示するメンバー<br>
         */
        public void refresh(Vector newMember);

        /**
         * パーティーウインドウを表示する
         */
        public void show();

        /**
         * パーティーウインドウを隠すよ。
         */
        public void hide();

        /**
         * パーティーウインドウの表示状況を返すよ<br>
         *
         * @return boolean 表示状況
         */
        public boolean isShowing();

        /**
         * パーティーウインドウのログ表示状態を設定するよ<br>
         *
         * @param boolean log_mode<br>
         * false(default)〜test mode<br>
         * true〜operation mode<br>
         */
        public void setDisplayLog(boolean mode);

        /**
         * パーティーウインドウのログ表示状況を返すよ<br>
         *
         * @return boolean
         * false(default)〜test mode<br>
         * true〜operation mode<br>
         */
        public boolean getDisplayLog();

        /**
         * パーティーウインドウのパーティ名を取得する<br>
         *
         * @return String
         */
        public String getPartyname();

        /**
         * パーティーウインドウのボタンが押した時の指定を取得する<br>
         */
        public int getChoice();
}
