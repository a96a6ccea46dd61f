/*
 * Passes each group change on to every registered listener in registration order; adding a
 * listener that is already registered, or removing one that is absent, does nothing.
 */
package com.cytevia.hiking.userinterface.pluggable.Neon;

import java.util.Vector;

public class GroupChangeAdapter implements GroupChangeListener
{
	private Vector listeners = new Vector();

	public void change(GroupChangeEvent gce)
	{
		// リスナ宛にイベントが来た事を知らせる
		for(int i=0;i < listeners.size();i++)
			((GroupChangeListener)listeners.elementAt(i)).change(gce);
	}

	// リスナに通知するグループの状態変化
	public void addGroupChangeListener(GroupChangeListener gcl)
	{
		if(!listeners.contains(gcl))
			listeners.addElement(gcl);
	}

	// リスナの組みからの外し
	public void removeGroupChangeListener(GroupChangeListener gcl)
	{
		if(listeners.contains(gcl))
			listeners.removeElement(gcl);
	}
}
