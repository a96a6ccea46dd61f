package com.cytevia.hiking.userinterface.pluggable.Selector.awt.event;

import java.util.EventListener;

/**
 * 全てパックのアクションを受け取るリスナーです。
 */

public interface AllpackListener extends EventListener{
    /**
     * 全てパックさせる　 <BR>
     */
    public void allpack();

    /**
     * 全てパック自分だけさせる。 <BR>
     */
    public void allpack_Myname();
}
