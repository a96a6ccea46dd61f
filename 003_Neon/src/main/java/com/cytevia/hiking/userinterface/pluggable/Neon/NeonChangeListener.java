/*
 * Callback for receivers of NeonChangeEvent.
 */
package com.cytevia.hiking.userinterface.pluggable.Neon;

import java.util.EventListener;

public interface NeonChangeListener extends EventListener {
	public void change(NeonChangeEvent ev);
}
