/*
 * Callback that supplies the name of the hiker being talked to.
 */
package com.cytevia.hiking.userinterface.pluggable.Selector.event;

import java.util.EventListener;

public interface getTalkHikerListener extends EventListener {
	String getTalkHiker();
}
