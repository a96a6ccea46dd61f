/*
 * Callback that reports the size of a list as a Dimension.
 */
package com.cytevia.hiking.userinterface.pluggable.Selector.awt.event;

import java.awt.Dimension;
import java.util.EventListener;

public interface getListSizeListener extends EventListener {
	Dimension getListSize();
}
