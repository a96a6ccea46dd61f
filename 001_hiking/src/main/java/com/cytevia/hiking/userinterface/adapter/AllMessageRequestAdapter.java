/*
 * Forwards every request event unchanged to the listener given at construction.
 */
package com.cytevia.hiking.userinterface.adapter;

import com.cytevia.hiking.userinterface.event.AllMessageRequestEvent;
import com.cytevia.hiking.userinterface.event.AllMessageRequestListener;

/**
 *このクラスは，AllMessageRequestListener用のアダプターです．
 */
public class AllMessageRequestAdapter implements AllMessageRequestListener {
	private AllMessageRequestListener amrl;
	
	/**
	 * コンストラクタ．
	 *
	 * @param amrl 受信したAllMessaageRequestEventを受け取るリスナ．
	 */
	public AllMessageRequestAdapter(AllMessageRequestListener amrl) {
		this.amrl = amrl;
	}

	/**
	 * メッセージリクエストのイベント．
	 *
	 * @param ame 受信したリクエストのイベント．
	 */
	public void request(AllMessageRequestEvent ame) {
		// The constructor's listener must be non-null, or this call throws NullPointerException
		// when a request arrives.
		amrl.request(ame);
	}
}
