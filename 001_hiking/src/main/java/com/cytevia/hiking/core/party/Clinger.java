/*
 * Holds one peer's party state for lock mode: flags for membership in either direction, delivery
 * and invite flags, and the Hiker whose IO keeper carries outgoing messages. write sends without
 * waiting. writeSync sends and then blocks on this object's monitor until another thread calls
 * setRtnBuffer, which stores the reply and wakes the waiter. The hiker and reply fields are
 * transient, so a serialized copy keeps only the names and flags.
 */
package com.cytevia.hiking.core.party;

import com.cytevia.hiking.core.element.Hiker;
import com.cytevia.hiking.toolkit.inside.MessageWrapper;

import java.io.IOException;
import java.io.InterruptedIOException;

/**
 * ロックモードのBusyState設定時、ChatEngineに保持されるデータです。
 * Hikerに対応しています。
 * <li>回線が生きているかわかりません。
 *
 */
public class Clinger extends Joiner {
	transient Hiker hiker;
	boolean into_here;
	boolean into_there;


	 boolean delivery = false ;
	boolean invite = false ;
    transient Object rtn_buffer;
	private transient boolean rtn_ready;



	public Clinger(Hiker hiker, String origin_leader) {
		super(origin_leader);
		this.hiker = hiker;
	}

	/**
	 * 自分がロッカーのパーティーに入っているかを調べます。
	 */
	public void setIntoHere(boolean into_here) { this.into_here = into_here; }
	public boolean isIntoHere() { return into_here; }

	/**
	 * 相手がこっちのパーティーに入っているかを調べます。
	 */
	public void setIntoThere(boolean into_there) { this.into_there = into_there; }
	public boolean isIntoThere() { return into_there; }

	/** trueにするとロック中のリーダ名を消します。 */
	public void setDelivery(boolean delivery) {
		this.delivery = delivery;
		// Turning delivery on clears the inherited lock-mode leader name; turning it off leaves
		// that name as it is.
		if(delivery) locking_leader = null;
	}
	public boolean isDelivery() { return delivery;	}

	public boolean isInvite() {	 return invite; }
	public void setInvite(boolean invite){	this.invite = invite; }

	/** 非同期に書き込むメソッドです。 */
	 public void write(MessageWrapper mw) throws IOException {
		hiker.getIOKeeper().write(mw);
	}
	/**
	 * 返事を持っている同期書き込みを行うメソッドです。
	 * setRtnBufferメソッドからのみ、解除されます。
	 */
	public synchronized Object writeSync(MessageWrapper mw) throws IOException {
		// The flag is reset while this call holds the monitor, so a reply stored by an earlier
		// call cannot end this wait early.
		rtn_ready = false;
		hiker.getIOKeeper().write(mw);
		 // The loop re-checks the flag after each wakeup. An interrupt restores the thread's
		 // interrupt status and surfaces as InterruptedIOException.
		 try {	while(!rtn_ready) wait();	}
		 catch(InterruptedException e) {
			Thread.currentThread().interrupt();
			throw new InterruptedIOException();
		 }
		return rtn_buffer;
	}
	public synchronized void setRtnBuffer(Object rtn_buffer) {
		this.rtn_buffer = rtn_buffer;
		rtn_ready = true;
		// Wakes a thread blocked in writeSync on this object.
		notify();
	}
}
