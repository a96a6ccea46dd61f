/*
 * Callback that receives an int font size value to apply.
 */
package com.cytevia.hiking.userinterface.pluggable.Selector.event;

import java.util.EventListener;

public interface ChangeFontSizeListener extends EventListener {
	void changeFontSize(int font_size);
}
