/*
 * Turns raw presses and releases on four figure and group classes into menu, visibility and
 * group-change requests. The first press inside a target's shape opens a collection window. A
 * background thread, started by the constructor, sleeps INTERVAL ms, closes the window and reads
 * how many presses and releases arrived from that same source. That count picks the action: 1 is a
 * press still held (menu), 2 is a click, 4 is a double click. trans, target and eventcount are
 * shared with the thread under a lock on the thread object, and dispose ends the loop.
 */
package com.cytevia.hiking.userinterface.pluggable.Neon;

import com.cytevia.hiking.userinterface.event.HikerMenuRequestEvent;
import com.cytevia.hiking.userinterface.event.HikerMenuRequestListener;
import com.cytevia.hiking.userinterface.event.MyMenuRequestEvent;
import com.cytevia.hiking.userinterface.event.MyMenuRequestListener;
import com.cytevia.hiking.userinterface.event.png.GroupMenuRequestEvent;
import com.cytevia.hiking.userinterface.event.png.GroupMenuRequestListener;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

// Neonでマウスイベントを受け取り,メニュー呼び出し・ダブルクリック処理などの需要に応じる
class NeonMouseAdapter implements MouseListener, Runnable{

	HikerMenuRequestListener hprl;
	MyMenuRequestListener	mprl;
	GroupMenuRequestListener gmrl;
	MPVisibleAdapter mpva;
	GroupChangeAdapter	gca;
	//
	//	メッセージの意味成立の判定のため,２発目以降もイベント蓄積する
	byte eventcount;
	//	シングル/ダブル判定処理のためのWait Thread
	MouseEvent target;
	/**
	 * True while a collection window is open; set by mousePressed and cleared by the thread or by
	 * mouseExited.
	 */
	boolean trans = false;
	Thread th;
	/**
	 * Loop flag for run; cleared by dispose.
	 */
	boolean alive = true;

	/**
	 * These are compared with the raw event count, not used as bit flags: one press, press plus
	 * release, or two of each; a count of 3 matches nothing.
	 */
	private static final byte IGNORE 	    = 0x00;
	private static final byte PRESS				= 0x01;
	private static final byte CLICK			= 0x02;
	private static final byte DOUBLECLICK	= 0x04;
	//
	//	イベントカウンタ累積時間
	private static final long INTERVAL	= 300;

	//
	Class figure_class;
	Class myfigure_class;
	Class groupstatus_class;
	Class groupmark_class;
	//
	NeonMouseAdapter(MPVisibleAdapter mpva, GroupChangeAdapter gca) {
		this.mpva = mpva;
		this.gca = gca;
		try {
			// A class that fails to load leaves its field null, so no source ever matches it.
			figure_class = Class.forName("com.cytevia.hiking.userinterface.pluggable.Neon.Figure");
			myfigure_class = Class.forName("com.cytevia.hiking.userinterface.pluggable.Neon.MyFigure");
			groupstatus_class = Class.forName("com.cytevia.hiking.userinterface.pluggable.Neon.GroupStatus");
			groupmark_class = Class.forName("com.cytevia.hiking.userinterface.pluggable.Neon.GroupMark");
		} catch (ClassNotFoundException e) {
				 //見つからなくても無視する.
		}
		//
		th = new Thread(this);
		// The worker thread starts at once and waits until the first press.
		th.start();
	}
	//
	public void setHikerMenuRequestListener(HikerMenuRequestListener hprl) {
		this.hprl = hprl;
	}
	//
	public void setMyMenuRequestListener(MyMenuRequestListener mprl)	{
		this.mprl = mprl;
	}
	//
	public 	void setGroupMenuRequestListener(GroupMenuRequestListener gmrl) {
		this.gmrl = gmrl;
	}
	//
	public void mousePressed(MouseEvent e) {
		Class c = null;
		try 
		{
			//	処理対象かどうかを判断する
			c = e.getSource().getClass();
			// Presses outside the component's drawn shape are dropped, using each class's own
			// contains test.
			if (c.equals(myfigure_class)) 
			{
				if(!((MyFigure)e.getSource()).contains(e.getX(),e.getY())) return;
			} 
			else if (c.equals(figure_class)) 
			{
				if(!((Figure)e.getSource()).contains(e.getX(),e.getY())) return;
			} 
			else if (c.equals(groupstatus_class)) 
			{
				if(!((GroupStatus)e.getSource()).contains(e.getX(),e.getY())) return;
			} 
			else if (c.equals(groupmark_class)) 
			{
				if(!((GroupMark)e.getSource()).contains(e.getX(),e.getY())) return;
			} 
			// A source of any other class skips the shape test but is still counted; run then
			// takes no action for it.
			synchronized (th) {
			// The first press opens the window and records its source; later presses count only
			// when they hit that same source.
			if (!trans) 
			{
				trans = true;
				target = e;
				eventcount++;
				//	Threadをwakeさせる.
				synchronized (th) 
				{
					th.notify();
				}
			} else 
			{
				if (target.getSource().equals(e.getSource())) 
				{
					eventcount++;
					synchronized (th) 
					{
						th.notify();
					}			
				}	
			}
			}
		 } 
			catch (NullPointerException err) 
		{
			// Any NullPointerException here simply drops this press.
			return; //	一応	
		}
	}
	//
	public void mouseReleased(MouseEvent e) {
		//	以前のイベントと送信元が一致しているかどうかだけを見る
		synchronized (th) {
		if (trans) 
		{
			if (target.getSource().equals(e.getSource())) 
				{eventcount++;}
		}
		}
	}
	//
	public void mouseExited(MouseEvent e) {
		// Leaving the component abandons the gesture: when the thread wakes it reads a count of 0,
		// which matches no action.
		trans = false;
		eventcount = 0;
	}
	//
	public void mouseEntered(MouseEvent e) {
		//
	}
	//
	public void mouseClicked(MouseEvent e) {
		//
	}
	// マウスイベントを連続トリガーのイベントを解析する.
	public void run() {
		while (alive) 
		{
			try 
			{
				// Blocks until mousePressed sets trans and notifies.
				synchronized (th) 
				{
					while (!trans) th.wait();
				}
			} 
			catch (InterruptedException e) 
			{
				continue;
			}
			// 後続のイベントが蓄積されるのを待つ.
			try 
			{
				// The INTERVAL (300 ms) sleep is the window in which further presses and releases
				// accumulate.
				Thread.sleep(INTERVAL);
			} 
			catch (InterruptedException e) 
			{
				//異常はないはず
			}
			//	イベントの受付を締め切る.
			MouseEvent target;
			byte eventcount;
			// Snapshot and reset under the lock, so events arriving now start a fresh window.
			synchronized (th) 
			{
				trans = false;
				target = this.target;
				eventcount = this.eventcount;
				this.eventcount = 0;
			}
			//////////////	カウントされたイベントにより動作を決める.

			Class c = target.getSource().getClass();
			// 自分のFigureのイベントだった場合
			if (c.equals(myfigure_class)) 
			{
				MyFigure src = (MyFigure)target.getSource();
				// Own figure: a held press opens the own menu (a missing listener is ignored), a
				// click shows the own pad and a double click hides it.
				switch (eventcount)
				{
					case PRESS : 
						try 
						{
							MyMenuRequestEvent ev = new MyMenuRequestEvent(src,src.getMyname(),target.getPoint());
							mprl.show(ev); 
						} 
						catch (NullPointerException e) 
						{
						}
						break;
					case CLICK : 
						MPVisibleEvent ev2 = new MPVisibleEvent("ThiIsMe",true, true);
						mpva.change(ev2); 
						break;
					case DOUBLECLICK : 
						MPVisibleEvent ev3 = new MPVisibleEvent("ThiIsMe",false, true);
						mpva.change(ev3); 
						break; 
					default : break;
				}
			} 
			else 
			if (c.equals(figure_class)) 
			{
				// Other figure: the same three gestures act on that hiker's nickname, with the me
				// flag off.
				Figure src = (Figure)target.getSource();
				switch (eventcount) 
				{
					case PRESS :	
						HikerMenuRequestEvent ev = new HikerMenuRequestEvent(src,src.getNickname(),target.getPoint());
						hprl.show(ev); break;
					case CLICK : 
						MPVisibleEvent ev2 = new MPVisibleEvent(src.getNickname(),true, false);
						mpva.change(ev2); 
						break;
					case DOUBLECLICK : 
						MPVisibleEvent ev3 = new MPVisibleEvent(src.getNickname(),false, false);
						mpva.change(ev3); 
						break; 
					default : break;
				}
			} 
			//	グループパーティマーク
			else if (c.equals(groupstatus_class)) 
			{
				// Group status: a press opens the group menu and a click sends a change with value
				// 2; a double click does nothing.
				GroupStatus src = (GroupStatus)target.getSource();
				switch (eventcount) 
				{
					case PRESS : 
						try {
							GroupMenuRequestEvent ev = new GroupMenuRequestEvent(src,src.getGroupname(),target.getPoint());
							gmrl.show(ev);
						} catch (NullPointerException e) {};
						break;

					case CLICK : 
						GroupChangeEvent ev2 = new GroupChangeEvent(src.getGroupname(),2);
						gca.change(ev2);
						break;
						
					default : break; 
				}
				//	グループへの変更が求められている
			} 
			else if (c.equals(groupmark_class)) 
			{
				GroupMark src = (GroupMark)target.getSource();
				switch (eventcount) 
				{
					case PRESS :	GroupMenuRequestEvent ev = new GroupMenuRequestEvent(src,src.getGroupname(),target.getPoint());
												gmrl.show(ev);
												break;

					// The click's x position selects the change: area 2 gives +1, area 1 gives 0,
					// area 0 gives -1, and any other area leaves 0.
					case CLICK :	byte mode = ((GroupMark)src).getMouseArea(target.getX());
												int cm = 0;
												switch (mode) 
												{
													case 2	:
														cm = 1;
														break;

													case 1	: 
														cm = 0;
														break;

													case 0 :
														cm = -1;
														break;

													default : break;
												}
												GroupChangeEvent ev2 = 
													new GroupChangeEvent((
													(GroupMark)src).getGroupname(),cm);
												gca.change(ev2);
												break;

					default : 
						break; 
				}
			}
		}
	}
	//
	//
	//
	public void dispose() {
		try {
			// An interrupt during wait loops back to the alive check and exits. An interrupt
			// during sleep still processes the current window before the loop ends.
			alive=false;
			th.interrupt();
		} catch (SecurityException e) {
		}
	}

}
