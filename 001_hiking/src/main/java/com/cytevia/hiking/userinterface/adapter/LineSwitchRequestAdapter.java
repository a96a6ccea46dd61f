/*
 * Forwards each line-switch request directly to the one listener supplied at construction, on the
 * caller's thread.
 */
package com.cytevia.hiking.userinterface.adapter;

import com.cytevia.hiking.userinterface.event.LineSwitchRequestEvent;
import com.cytevia.hiking.userinterface.event.LineSwitchRequestListener;

public class LineSwitchRequestAdapter implements LineSwitchRequestListener {
	private LineSwitchRequestListener lsrl;
	public LineSwitchRequestAdapter(LineSwitchRequestListener lsrl){
		this.lsrl = lsrl;
	}
	public void turn(LineSwitchRequestEvent lsre){
		lsrl.turn(lsre);
	}
}
