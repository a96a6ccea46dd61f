/*
 * Forwards each menu-show request to the single listener given to the constructor, with no queuing
 * or thread change.
 */
package com.cytevia.hiking.userinterface.adapter;

import com.cytevia.hiking.userinterface.event.MyMenuRequestEvent;
import com.cytevia.hiking.userinterface.event.MyMenuRequestListener;

public class MyMenuRequestAdapter implements MyMenuRequestListener {
	private MyMenuRequestListener mprl;
	public MyMenuRequestAdapter(MyMenuRequestListener mprl){
		this.mprl = mprl;
	}
	public void show(MyMenuRequestEvent mmre){
		mprl.show(mmre);
	}
}
