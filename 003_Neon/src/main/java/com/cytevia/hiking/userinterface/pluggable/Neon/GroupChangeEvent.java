/*
 * Group change event that carries its source and an integer position, read through getAt.
 */
package com.cytevia.hiking.userinterface.pluggable.Neon;

import java.util.EventObject;

/**
 *  ネオン看板のグループの変化を通知するイベント
 */
public class GroupChangeEvent extends EventObject
{
	int at;

	public GroupChangeEvent(Object source,int at)
	{
		super(source);
		this.at = at;
	}

	int getAt(){return at;}
}
