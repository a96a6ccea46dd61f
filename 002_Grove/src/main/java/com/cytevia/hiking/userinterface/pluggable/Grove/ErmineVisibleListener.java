/*
 * Listener contract: an implementer receives each ErmineVisibleEvent through change.
 */
package com.cytevia.hiking.userinterface.pluggable.Grove;

import java.util.EventListener;

/**
 *  GroveMouseListener について次に発生するイベント
 * 
 */
public interface ErmineVisibleListener extends EventListener {
	void change(ErmineVisibleEvent e);   
}
