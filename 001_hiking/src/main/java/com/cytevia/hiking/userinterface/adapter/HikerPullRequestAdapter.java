/*
 * Forwards every HikerPullRequestEvent unchanged to the listener given at construction by calling
 * its pull method.
 */
package com.cytevia.hiking.userinterface.adapter;

import com.cytevia.hiking.userinterface.event.HikerPullRequestEvent;
import com.cytevia.hiking.userinterface.event.HikerPullRequestListener;

/**
 * HikerPullRequestリスナ用のアダプター．
 */
public class HikerPullRequestAdapter implements HikerPullRequestListener {
	private HikerPullRequestListener hprl;
	
	/**
	 * コンストラクタ．
	 *
	 * @param hprl HikerPullRequestEventのリスナ．
	 */
	public HikerPullRequestAdapter(HikerPullRequestListener hprl) {
		this.hprl = hprl;
	}

	/**
	 * HikerPullRequestEventのリクエスト．
	 *
	 * @param hpre HakerPullRequestEvent
	 * @see com.cytevia.hiking.userinterface.event.HikerPullRequestEvent
	 */
	public void pull(HikerPullRequestEvent hpre) {
		// The constructor's listener must be non-null, or this throws NullPointerException when a
		// request arrives.
		hprl.pull(hpre);
	}
}
