/*
 * Callback contract that is handed a conversation Data object to add or remove its talk panel.
 */
package com.cytevia.hiking.userinterface.pluggable.Selector.awt.event;

import com.cytevia.hiking.userinterface.pluggable.Selector.table.Data;

import java.util.EventListener;

public interface TalkPanelListener extends EventListener {
	void addTalkPanel(Data data);
	void removeTalkPanel(Data data);
}
