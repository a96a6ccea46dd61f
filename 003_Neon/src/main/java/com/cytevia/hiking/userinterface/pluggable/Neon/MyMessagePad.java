/*
 * Shows the user's own party in an AWT frame, with a message pad in the centre and a member list
 * on the east side. The window is built lazily the first time any event or visibility request
 * arrives. Party messages come in through display and are appended to the pad. Party information
 * events come in through show and are dispatched by kind to the unite, release, join, lock, rename
 * and member add/remove handlers. Both paths skip events that carry a nickname. While the pad is
 * not on screen, each incoming message raises a NewMessageWindow alert, and showing the frame
 * hides that alert again.
 */
package com.cytevia.hiking.userinterface.pluggable.Neon;

import com.cytevia.hiking.toolkit.outside.Utility;
import com.cytevia.hiking.toolkit.outside.Words;
import com.cytevia.hiking.toolkit.outside.png.PartyInformation;
import com.cytevia.hiking.toolkit.outside.png.PartyWords;
import com.cytevia.hiking.userinterface.event.png.NewPartyMessageEvent;
import com.cytevia.hiking.userinterface.event.png.NewPartyMessageListener;
import com.cytevia.hiking.userinterface.event.png.PartyInformationEvent;
import com.cytevia.hiking.userinterface.event.png.PartyInformationListener;
import com.cytevia.hiking.userinterface.event.png.PartyTalkListener;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Date;
import java.util.EventObject;
import java.util.ResourceBundle;

// 自分のパーティのメッセージ画面とメンバーリストを扱うクラス.
//
class MyMessagePad 
	implements MPVisibleListener, NewPartyMessageListener, PartyInformationListener {

	/**
	 * Shared visibility adapter: the window-closing handler sends its request through it, and it
	 * is also handed to the PartyPad.
	 */
	MPVisibleAdapter mpva;
	/**
	 * Must be set through setPartyTalkListener before makeWindow runs, because makeWindow passes
	 * the current value to the pad and later changes are not forwarded to it.
	 */
	PartyTalkListener ptlsn;
	
	/**
	 * Null until makeWindow runs; every entry point tests it to decide whether to build the window
	 * first.
	 */
	Frame mp;
	PartyPad	pp;
	PartyMembersList pml;
	private NewMessageWindow party_new_window;
private static ResourceBundle rb = Utility.SRESOURCE;
	MyMessagePad (MPVisibleAdapter mpva) {
		this.mpva = mpva;
	}
	//
	//	**************** 表示画面の構築
	void makeWindow() {
		mp = new Frame("My Party");
		mp.setLayout(new BorderLayout());
		
		mp.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				// Closing the frame does not dispose it; it only emits an MPVisibleEvent through
				// the shared adapter, and dispose is what releases the frame.
				MPVisibleEvent event = new MPVisibleEvent("dummy",false, true);
				mpva.change(event);	
			}
		});

		pp = new PartyPad(null,mpva);
		//	パーティが結成されるまでメッセージ表示画面への
		// 入力はロックしておく
		pp.lockInput(rb.getString("p-hanasemasen"));
		mp.add(pp,BorderLayout.CENTER);

		pml  = new PartyMembersList();
		mp.add(pml,BorderLayout.EAST);
		//
		mp.setLocation(Definition.MP_1ST_LOCATION);
		mp.pack();
		//
		pp.setPartyTalkListener(ptlsn);
		// Alert used when a message arrives while the pad is off screen.
		party_new_window = new NewMessageWindow("My Party",NewMessageWindow._TwoWayMode);
	}
	/////////////////////////////////////////////////////////////////////////////////
	public void display(NewPartyMessageEvent event) {
		// The first incoming message builds the window, even if it is never shown.
		if (mp==null) makeWindow();
		//	ニックネーム付きのイベントはここでは表示しない.
		if (event.getNickname()!=null) return;
		//
		PartyWords ptwd = (PartyWords)event.getSource();
		String spk = ((Words)ptwd).getMsg();
		String csnm = ptwd.getCallname();
		String tm = ((Words)ptwd).getSaidTime();
		// Main line is time:[callname]message followed by the line separator.
		String wd = new String(tm + ":[" + csnm + "]" + spk + Utility.LINESEPARATOR);
		//
		if (wd!=null) {
			String trg = null;
			// Response mode 3 adds a second, quoted line of the form >>[target talker]target
			// message, passed to the pad with the main line.
			if (((Words)ptwd).getResponseMode()==3) {
				trg = new String(">>["+ ptwd.getTargetTalker() + "]" +
													((Words)ptwd).getTargetMsg() + Utility.LINESEPARATOR);												
			}
			pp.append(wd,trg);
			//	couldbe response
			if (((Words)ptwd).getSeqNo()!=0) pp.appendCanResP(((Words)ptwd).getSeqNo(),spk);
			
			// Alert only when the pad is not visible; setVisible hides it again.
			if (!pp.isShowing()) party_new_window.show();
		}
	}
	/////******************** メッセージ画面に渡すPartyTalkListenerの設定
	public void setPartyTalkListener(PartyTalkListener ptlsn) {
		this.ptlsn = ptlsn;
	}
	//
	///////////// MPVisibleListenerとして表示/消去を行う.
	public void change(MPVisibleEvent event) {
		// Requests without the me flag are ignored.
		if (!event.isMe()) return;
		setVisible(event.getStatus());
	}
	//
	void setVisible(boolean b) {
		// A hide request never builds the window; a show request builds it first.
		if (mp==null && b) makeWindow();
		if (mp==null) return;
		mp.setVisible(b);
		
		// Once on screen, the pending alert is closed and focus moves from the display area to the
		// input field.
		if (mp.isShowing()) {
			if (pp.isShowing()) party_new_window.hide();
			//	入力欄にフォーカスを移す.
			pp.display.transferFocus();			
			pp.input.requestFocus();
		}
	}
	
	/////////////////////////////////////////////////////////////////////////////////
	//
	//		PartyInformationListener
	//
	/////////////////////////////////////////////////////////////////////////////////
	public void show(PartyInformationEvent event) {
		if (mp==null) makeWindow();
		//	ニックネーム付きのイベントはここでは表示しない.
		if (event.getNickname()!=null) return;
		//
		//
		PartyInformation pti = (PartyInformation)event.getSource();
		String[] dt = pti.getData();

		// Kind codes: 1 formed, 2 disbanded, 6 and 7 join on and off, 16 and 17 members in and
		// out, 20 and 22 rename, 23 and 24 lock and unlock; others are ignored.
		switch (pti.getKind()) {
			//	グループが完成
			case	1:
				unite(dt);
				break;
				
			//	解散する
			case	2:
				release();
				break;

			//	合流/合流解消
			case 6 :
				join(true);
				break;

			case 7 :
				join(false);
				break;
			//	ユーザ進入退出処理
			case 16 :
				increase(dt);
				break;

			case 17 :
				decrease(dt);
				break;
				//		名前変更
			case 20 :
				renme((dt[0]),(dt[1]));
			break;
			case 22	:
				rename((dt[0]),(dt[1]));
				break;

			//	ロック処理
			case 23	:
				lock(true);
				break;

			case 24 :
				lock(false);
				break;

			default : break;
		}
	}

	/**
	 * dt[0] is the party title and dt[1..] the member call names; for example {P, a, b} titles the
	 * frame P and lists a and b. dt needs at least one element, since the copy length is
	 * dt.length-1.
	 */
	void unite(String[] dt) {
		pp.append(getNow() + "* " + rb.getString("p-kunda") + " * " + Utility.LINESEPARATOR,null);
		mp.setTitle(dt[0]);
		pp.unlockInput();
		//
		String[] mem = new String[dt.length-1];
		System.arraycopy(dt,1,mem,0,dt.length-1);
		pml.addMembers(mem);
	}

	/**
	 * Undoes unite: resets the title, relocks input, moves members to history and clears the
	 * response candidates.
	 */
	void release() {
		pp.append(getNow() + "* " + rb.getString("p-kaisansita") + " *" + Utility.LINESEPARATOR,null);
		mp.setTitle("My Party");
		pp.lockInput("Not Unite");
		pml.clear();
		pp.clearCanResP();
	}
	//	rename data
	void renme(String hikeriker, String newname) {
		pp.append(getNow()+"* "+rb.getString("jibunnonamaehenkou")+":" + hikeriker + rb.getString("us")+newname+" *"+Utility.LINESEPARATOR,null);
		//	rename
		pml.renameMember(hikeriker,newname);
	}

	void rename(String hikeriker, String newname) {
		pp.append(getNow()+"* "+rb.getString("jibunnonamaehenkou")+":" + hikeriker + rb.getString("us")+newname+" *"+Utility.LINESEPARATOR,null);
		//	rename
		pml.renameMember(hikeriker,newname);
	}

	void join(boolean answer) {
		if (answer) {
			pp.append(getNow() + "* " + rb.getString("gouryusimasita") + " *" + Utility.LINESEPARATOR,null);
		} else {
			pp.append(getNow() + "* " + rb.getString("gouryukaishousita") + " *" + Utility.LINESEPARATOR,null);
		}
	}
	//
	void lock(boolean b) {
		if (b) { 
			pp.lockInput(rb.getString("p-rokkutyuu"));
		} else {
			pp.unlockInput();
		}
	}
	//
	void increase(String[] dt) {
		pml.addMembers(dt);
	}
	//
	void decrease(String[] dt) {
		pml.removeMembers(dt);
	}
	//
	//
	String getNow() {
		return new String(Utility.TIMEFMT.format(new Date())+":");
	}
	//
	void dispose() {
		// Nothing to release if the window was never built; otherwise both the party frame and its
		// alert are disposed.
		if (mp==null) return; 
			mp.dispose();
		party_new_window.dispose();
	}
	
}
