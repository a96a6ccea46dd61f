package com.cytevia.hiking.userinterface.pluggable.Selector.awt.event;

import java.util.EventListener;

/**
 * 会話ハイカーが変わることを伝えるリスナーです。
 */

public interface ChangeTalkHikerListener extends EventListener{
    /**
     * 会話ハイカーが変わることを伝える <BR>
     */
    public void changeTalkHiker();
}
