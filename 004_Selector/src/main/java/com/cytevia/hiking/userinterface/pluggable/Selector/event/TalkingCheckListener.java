/*
 * Callback that returns the boolean result of a talking check.
 */
package com.cytevia.hiking.userinterface.pluggable.Selector.event;

import java.util.EventListener;

public interface TalkingCheckListener extends EventListener {
	boolean talkingCheck();
}
