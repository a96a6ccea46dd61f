/*
 * Callback that changes member information at an index, or refreshes the list on demand or
 * automatically.
 */
package com.cytevia.hiking.userinterface.pluggable.Selector.event;

import java.util.EventListener;

public interface MemberListInformationRefreshListener extends EventListener {
	void changeInformation(int index);
	void refresh();
	void autoRefresh();
}
