/*
 * Visibility event holding a source (a nickname for the bundler), the requested visible state and
 * whether it concerns the user's own pad.
 */
package com.cytevia.hiking.userinterface.pluggable.Neon;

import java.util.EventObject;

public class MPVisibleEvent extends EventObject{
	boolean										status;
	boolean										me;
	/**
	 *constructor
	 *@param	src	event source
	 */
	public MPVisibleEvent(Object src, boolean stat, boolean myself){
		super(src);
		this.status = stat;
		this.me = myself;
	}
	boolean getStatus(){
		return status;
	}
	boolean isMe(){
		return me;
	}
}
