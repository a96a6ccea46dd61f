/*
 * Listeners implement take to receive TakePartyWordsAsLeaderEvent with its copied nickname.
 */
package com.cytevia.hiking.userinterface.event.png;

import java.util.EventListener;

public interface TakePartyWordsAsLeaderListener extends EventListener {
	public void take (TakePartyWordsAsLeaderEvent e);
}
