/*
 * Callback through which group state changes are delivered as events.
 */
package com.cytevia.hiking.userinterface.pluggable.Neon;

import java.util.EventListener;

public interface GroupChangeListener extends EventListener
{
	/**
	 *  グループの状態変化を知らせる
	 */
	public void change(GroupChangeEvent gce);
}
