/*
 * Listener interface whose implementers receive InformerChangeEvent objects through change.
 */
package com.cytevia.hiking.userinterface.pluggable.Grove;

import java.util.EventListener;

public interface InformerChangeListener extends EventListener {
	public void change(InformerChangeEvent e);
}
