/*
 * A shared mouse listener for MyErmine, Ermine, FootButton and Fence that turns raw presses and
 * releases into higher-level requests after a short wait. mousePressed records the first event,
 * opens a window (trans) and wakes a worker thread. Further presses and releases on the same
 * source raise eventcount. After INTERVAL ms the worker reads the count: 1 (still held) opens a
 * menu for that component type, and 2 (press plus release) toggles visibility through the
 * adapters. FootButtons act on their command whatever the count.
 */
package com.cytevia.hiking.userinterface.pluggable.Grove;

import com.cytevia.hiking.userinterface.event.HikerMenuRequestEvent;
import com.cytevia.hiking.userinterface.event.HikerMenuRequestListener;
import com.cytevia.hiking.userinterface.event.MyMenuRequestEvent;
import com.cytevia.hiking.userinterface.event.MyMenuRequestListener;
import com.cytevia.hiking.userinterface.event.png.GroupMenuRequestEvent;
import com.cytevia.hiking.userinterface.event.png.GroupMenuRequestListener;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

// 各々のErmineとFootButtonが、マウス関係のアクションをしたときに、
// それに対応したイベントを出すための、アダプタクラス。

class GroveMouseAdapter implements MouseListener, Runnable {

	HikerMenuRequestListener hprl;
	MyMenuRequestListener mprl;

	MPVisibleAdapter mpva;
	PasswordEntry pwin;
	ResizeAdapter ra;
	GroupMenuRequestListener gmrl;
	ErmineVisibleAdapter eva;

	/**
	 * Counts press and release edges on one source within a window; run compares it with PRESS (1)
	 * and CLICK (2).
	 */
	byte eventcount = 0;

	MouseEvent target;
	boolean trans = false;

	Thread th;
	boolean alive = true;

	private final static byte IGNORE = 0x00;
	private final static byte PRESS = 0x01;
	private final static byte CLICK = 0x02;
	private final static byte DOUBLECLICK = 0x04;

	/**
	 * Milliseconds.
	 */
	private final static long INTERVAL = 300;	// 0.3秒いれとけ

	Class ermine_class;
	Class myermine_class;
	Class button_class;
	Class fence_class;

	GroveMouseAdapter(MPVisibleAdapter mpva,
						PasswordEntry pwin,
						ResizeAdapter ra,
						ErmineVisibleAdapter eva) {
		this.mpva = mpva;
		this.pwin = pwin;
		this.ra = ra;
		this.eva = eva;
		// The classes are resolved so that exact getClass comparisons can be made, which means
		// subclasses do not match; if a class is not found its field stays null and never matches.
		try {
			ermine_class = Class.forName("com.cytevia.hiking.userinterface.pluggable.Grove.Ermine");
			myermine_class = Class.forName("com.cytevia.hiking.userinterface.pluggable.Grove.MyErmine");
			button_class = Class.forName("com.cytevia.hiking.userinterface.pluggable.Grove.FootButton");
			fence_class = Class.forName("com.cytevia.hiking.userinterface.pluggable.Grove.Fence");
		} catch (ClassNotFoundException cnfe) {
		}
	
		// ダブルクリックを計測するスレッド
		th = new Thread(this);
		th.start();
	}

	//	終了させる
	public void dispose() {
		try {
			// alive is cleared before the interrupt, so the woken thread leaves its wait and ends
			// the loop.
			alive = false;
			th.interrupt();
		} catch (SecurityException se) {
		}
	}

	//	クリックした時に出すイベント
	public void mouseClicked(MouseEvent me) {
	}

	//	マウスが入った時に出すイベント
	public void mouseEntered(MouseEvent me) {
	}

	//	マウスが出た時に出すイベント
	public void mouseExited(MouseEvent me) {
		// If the worker is already sleeping, it later reads a count of 0, which matches no case
		// for Ermine or Fence entries.
		trans = false;
		eventcount = 0;
	}

	//	マウスボタンを押した時に出すイベント
	public void mousePressed(MouseEvent me) {
		try {
			Class c = me.getSource().getClass();

			if(c.equals(myermine_class)) {
				// For these components a press outside their own contains shape is ignored; a
				// FootButton instead sinks at once.
				if(!((MyErmine)me.getSource()).contains(me.getX(), me.getY()))
					return;
			} else if(c.equals(ermine_class)) {
				if(!((Ermine)me.getSource()).contains(me.getX(), me.getY()))
					return;
			} else if(c.equals(button_class)) {
				((FootButton)me.getSource()).press(true);
			} else if(c.equals(fence_class)) {
				if(!((Fence)me.getSource()).contains(me.getX(), me.getY()))
					return;
			}

			// The first press opens the window: it stores the event, sets the count to 1 and wakes
			// the worker.
			if(!trans) {	// トランジションをONにする
				trans = true;
				target = me;
				eventcount++;
				// 待機しているスレッドがダブルクリックの情報に基づいた処理を行う。
				synchronized(th) {
					th.notify();
				}
			} else {
				// Within a window only presses on the same source are counted; presses elsewhere
				// are dropped.
				if(target.getSource().equals(me.getSource())) {		// マウスが反応しているやつは
								// スレッドに入る前のやつと同じならば
					eventcount++;
					// ダブルクリックが成立するかもな
					synchronized(th) {
						th.notify();
					}
				}
			}
		} catch(NullPointerException e) {
		}
	}

	//	マウスボタンを離した時に出すイベント
	public void mouseReleased(MouseEvent me) {
		// A release inside the window adds to the count, so press and release within 300 ms gives
		// 2 (CLICK), while holding longer leaves 1 (PRESS).
		if(trans && target.getSource().equals(me.getSource())) {
			eventcount++;
		}

		Class c = me.getSource().getClass();

		if(c.equals(button_class)) {	// ボタンの時はトランジションセンシティブだけ
			((FootButton)me.getSource()).press(false);
		}
	}
		
	public void run() {

		while(alive) {
			try {
				synchronized(th) {
					// Looping on trans guards against spurious wakeups.
					while(!trans)
						th.wait();
				}
			} catch(InterruptedException ie) {
				continue;
			}

			// th.notifyされるまで待たされる

			try {
				// The delay lets the release arrive; an interrupted sleep goes on to dispatch at
				// once.
				Thread.sleep(INTERVAL);
			} catch(InterruptedException ie) {
			}

			// Copies the values into locals and resets the fields so a new window can open while
			// this one is dispatched.
			MouseEvent target = this.target;
			byte eventcount = this.eventcount;
			this.eventcount = 0;
			trans = false;
			Class c = target.getSource().getClass();
			if(c.equals(myermine_class)) {
				MyErmine source = (MyErmine)target.getSource();
				switch(eventcount) {
				case PRESS:	// 押したままの時は
					MyMenuRequestEvent event = new MyMenuRequestEvent(source, source.getMyname(), target.getPoint());
					mprl.show(event);
					break;
				case CLICK:	// クリックの時は
					// The requested visibility is the inverse of isBlind.
					if(source.isBlind()) {
						MPVisibleEvent e = new MPVisibleEvent("dummy", true, true);
						mpva.change(e);
					} else {
						MPVisibleEvent e = new MPVisibleEvent("dummy", false, true);
						mpva.change(e);
					}
					break;
				}
			} else if(c.equals(ermine_class)) {
				Ermine source = (Ermine)target.getSource();
				switch(eventcount) {
				case PRESS:
					HikerMenuRequestEvent event = new HikerMenuRequestEvent(source, source.getNickname(), target.getPoint());
					hprl.show(event);
					break;
				case CLICK:
					if(source.isBlind()) {
						MPVisibleEvent e = new MPVisibleEvent(source.getNickname(), true, false);
						mpva.change(e);
					} else {
						MPVisibleEvent e = new MPVisibleEvent(source.getNickname(), false, false);
						mpva.change(e);
					}
					break;
				}
			} else if(c.equals(button_class)) {
				FootButton source = (FootButton)target.getSource();

				// Commands are compared as strings; any other command does nothing.
				if(source.getCommand().equals("open")) {	// open, 見えるようにしてみる
					MPVisibleEvent event = new MPVisibleEvent("", true, false);
					mpva.change(event);
				} else if(source.getCommand().equals("blind")) {	// blind, 見えなくしてみる
					MPVisibleEvent event = new MPVisibleEvent("", false, false);
					mpva.change(event);
				} else if(source.getCommand().equals("lock")) {	// lock, パスワードの描画
					pwin.show();
				} else if(source.getCommand().equals("size")) {
					ResizeEvent event = new ResizeEvent(this);
					ra.resetSize(event);	// サイズの変更など
				}
			} else if(c.equals(fence_class)) {
				Fence source = (Fence)target.getSource();
				switch(eventcount) {
				case PRESS:
					GroupMenuRequestEvent event = new GroupMenuRequestEvent(source, source.getGroupname(), target.getPoint());
					gmrl.show(event);
					break;
				case CLICK:
					// The group's view flag is flipped: a shown group is requested hidden, a
					// hidden one shown.
					if(source.isView()) {
						ErmineVisibleEvent e = new ErmineVisibleEvent(source.getGroupname(), false);
						eva.change(e);
					} else {
						ErmineVisibleEvent e = new ErmineVisibleEvent(source.getGroupname(), true);
						eva.change(e);
					}
					break;
				}
			}
		}
	}

	/**
	 * These listeners must be set before a hold on the matching component type, because run calls
	 * show on them directly.
	 */
	public void setGroupMenuRequestListener(GroupMenuRequestListener l) {
		gmrl = l;
	}

	public void setHikerMenuRequestListener(HikerMenuRequestListener l) {
		hprl = l;
	}

	public void setMyMenuRequestListener(MyMenuRequestListener l) {
		mprl = l;
	}
}
