package com.cytevia.hiking.userinterface.pluggable.Selector.awt.event;

import java.util.EventListener;

/**
 * ハイカーデータを表示するリスナーです。
 */

public interface MemberListDisplayListener extends EventListener{
    /**
     * ハイカーデータを表示します。 <BR>
     * ※ 現在のグループの現在の繋がっているハイカーを選択します。 <BR>
     */
    public void display();

    /**
     * ハイカーデータを表示します。 <BR>
     * @param String ハイカー名
     */
    public void display(String hikername);

    /**
     * ハイカーデータを表示します。<BR>
     *
     * @param   index ( ハイカーの並び順序 )
     */
    public void displayFind(int num);
}
