/*
 * Listener contract: implementers receive a ShowBalloonEvent through their show method.
 */
package com.cytevia.hiking.userinterface.pluggable.Grove;

import java.util.EventListener;

public interface ShowBalloonListener extends EventListener {
    public void show (ShowBalloonEvent e);
}
