package com.cytevia.hiking.userinterface.pluggable.Selector.awt.event;

import java.util.EventListener;

/**
 * ハイカーデータを表示するリスナーです。
 */

public interface GroupListDisplayListener extends EventListener{
    /**
     * ハイカーデータを表示します。 <BR>
     * ついでにタイトルの設定をします。<BR>
     *
     * @param boolean パーティ動画リスト選択の確認動作（true)が必要かどうかを指定します。
     *                true = 確認動作が必要です。
     *                false = 確認動作は必要ありません。
     *                
     */
    public void display(boolean request);

    /**
     * 指定されたハイカー名のハイカーデータを選択します <BR>
     *
     * @param String ハイカー名。
     *        null だと、自分のデータ選択します。
     */
    public void display(String hikername);
}
