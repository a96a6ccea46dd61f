/*
 * Callback that supplies the user's own name string through getMyname.
 */
package com.cytevia.hiking.userinterface.pluggable.Selector.event;

import java.util.EventListener;

public interface getMynameListener extends EventListener {
	String getMyname();
}
