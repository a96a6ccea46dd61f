package com.cytevia.hiking.userinterface.pluggable.Selector.awt.event;

import java.util.EventListener;

/**
 * 会話エリアの開閉を受け取るリスナーです。
 */

public interface TalkAreaListener extends EventListener{
    /**
     * 会話フレームを開く <BR>
     */
    public void talkareaOpen();

    /**
     * 会話フレームを閉じる <BR>
     */
    public void talkareaClose();

}
