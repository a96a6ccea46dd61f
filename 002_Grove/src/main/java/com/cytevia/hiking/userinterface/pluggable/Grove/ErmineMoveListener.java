/*
 * Listener contract: an implementer receives each ErmineMoveEvent through move.
 */
package com.cytevia.hiking.userinterface.pluggable.Grove;

import java.util.EventListener;

/**
 *  GroveMouseAdapterからの添付パネル移動リスナ
 * 
 */
public interface ErmineMoveListener extends EventListener {
	void move(ErmineMoveEvent e);
}
