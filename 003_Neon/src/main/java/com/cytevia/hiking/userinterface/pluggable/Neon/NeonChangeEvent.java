/*
 * Carries an array of indicator on/off states plus a flag telling whether the change concerns the
 * user's own signal. The array is stored as passed.
 */
package com.cytevia.hiking.userinterface.pluggable.Neon;

import java.util.EventObject;

/**
  * このクラスはNeonの自分或は他の信号表示の変化情報の通達クラスです.
  * (発光表示/消灯)
*/
public class NeonChangeEvent extends EventObject {
	boolean[] indicator;
	boolean me;
	//
	public NeonChangeEvent(Object source,boolean[] b, boolean me) {
		super(source);
		indicator = b;
		this.me = me;
	}
	//
	boolean[] getNeon(){return indicator;}
	//
	boolean isMe() {return me;}
}
