/*
 * On a click whose count is exactly 2, it calls talkareaOpen on the shared TalkAreaListener; any
 * other count returns at once.
 */
package com.cytevia.hiking.userinterface.pluggable.Selector.awt.event;

import com.cytevia.hiking.userinterface.pluggable.Selector.util.Listeners;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * ハイカーリストのダブルクリックで、その行の会話を開く MouseAdapter <BR>
 * Enter キー(ControlCommand) と同じく TalkAreaListener に頼む。
 */
public class MemberListDClickAdapter extends MouseAdapter {

    public void mouseClicked(MouseEvent e) {
        if (e.getClickCount() != 2) {
            return;
        }
        Listeners.get_TalkAreaListener().talkareaOpen();
    }
}
