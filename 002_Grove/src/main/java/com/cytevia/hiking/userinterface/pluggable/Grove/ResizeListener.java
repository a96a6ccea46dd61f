/*
 * Listener contract: implementers receive a ResizeEvent through resetSize.
 */
package com.cytevia.hiking.userinterface.pluggable.Grove;

import java.util.EventListener;

public interface ResizeListener extends EventListener {
    public void resetSize(ResizeEvent e);
}
