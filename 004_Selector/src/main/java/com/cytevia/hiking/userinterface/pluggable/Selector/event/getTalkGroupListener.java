/*
 * Callback that supplies the name of the current talk group.
 */
package com.cytevia.hiking.userinterface.pluggable.Selector.event;

import java.util.EventListener;

public interface getTalkGroupListener extends EventListener {
	String getTalkGroup();
}
