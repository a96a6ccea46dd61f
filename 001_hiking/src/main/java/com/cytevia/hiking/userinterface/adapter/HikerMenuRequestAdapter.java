/*
 * Forwards every HikerMenuRequestEvent unchanged to the listener given at construction by calling
 * its show method.
 */
package com.cytevia.hiking.userinterface.adapter;

import com.cytevia.hiking.userinterface.event.HikerMenuRequestEvent;
import com.cytevia.hiking.userinterface.event.HikerMenuRequestListener;

/**
 * HikerMenuRequestリスナ用のアダプター．
 */
public class HikerMenuRequestAdapter implements HikerMenuRequestListener {
	private HikerMenuRequestListener hprl;
	
	/**
	 * コンストラクタ．
	 *
	 * @param hprl HikerMenuRequestEventのリスナ．
	 */
	public HikerMenuRequestAdapter(HikerMenuRequestListener hprl) {
		this.hprl = hprl;
	}

	/**
	 * HikerMenuRequestEventのリクエスト．
	 *
	 * @param hpre HikerMenuRequestEvent
	 * @see com.cytevia.hiking.userinterface.event.HikerMenuRequestEvent
	 */
	public void show(HikerMenuRequestEvent hpre) {
		// The constructor's listener must be non-null, or this throws NullPointerException when a
		// request arrives.
		hprl.show(hpre);
	}
}
