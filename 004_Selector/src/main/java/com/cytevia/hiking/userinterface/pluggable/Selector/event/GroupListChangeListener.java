/*
 * Callback that reports a group list's total and current item counts and changes that count.
 */
package com.cytevia.hiking.userinterface.pluggable.Selector.event;

import java.util.EventListener;

public interface GroupListChangeListener extends EventListener {
	int getAllItemCount();
	int getItemCount();
	void changeItemCount(int number);
}
