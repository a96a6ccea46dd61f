package com.cytevia.hiking.userinterface.pluggable.Selector.awt.event;

import com.cytevia.hiking.userinterface.pluggable.Selector.table.Data;

import java.util.EventListener;

/**
 * 会話フレームの表示を関わるリスナーです。
 */

public interface DataFrameListener extends EventListener{
    /**
     * 会話ウインドウの表示を行う。 <BR>
     */
    public void dataFrameOpen();

    /**
     * 会話ウインドウを消す。 <BR>
     */
    public void dataFrameClose(Data data);
}
