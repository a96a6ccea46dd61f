/*
 * Drives a party chat window. Outside calls and events, such as new messages, party information
 * kinds, visibility changes and member double-clicks, become text appended to a PartyPad pane,
 * edits to its member list and changes to the input field's enabled state. Pressing Enter in the
 * input field sends the typed text, with an optional reply target, to the registered
 * PartyTalkListener. The Frame and every widget are built lazily by makeWindow, so nearly every
 * entry point first checks mp for null, and input, ppad and respop exist only after that call. The
 * items vector mirrors the reply menu's entries and is capped at 15.
 */
package com.cytevia.hiking.userinterface.pluggable.Grove;

import com.cytevia.hiking.toolkit.outside.Utility;
import com.cytevia.hiking.toolkit.outside.Words;
import com.cytevia.hiking.toolkit.outside.png.PartyInformation;
import com.cytevia.hiking.toolkit.outside.png.PartyWords;
import com.cytevia.hiking.userinterface.event.MessageDeleteEvent;
import com.cytevia.hiking.userinterface.event.MessageDeleteListener;
import com.cytevia.hiking.userinterface.event.png.NewPartyMessageEvent;
import com.cytevia.hiking.userinterface.event.png.NewPartyMessageListener;
import com.cytevia.hiking.userinterface.event.png.PartyInformationEvent;
import com.cytevia.hiking.userinterface.event.png.PartyInformationListener;
import com.cytevia.hiking.userinterface.event.png.PartyTalkEvent;
import com.cytevia.hiking.userinterface.event.png.PartyTalkListener;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.Point;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.Date;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * MyPadクラスは、Partyでの会話パネルを管理するクラス。
 */
class MyPad implements KeyListener, ActionListener, FocusListener, MPVisibleListener, NewPartyMessageListener, PartyInformationListener, AdditionalMessageListener, MessageDeleteListener {
	/**
	 * MPVisibleAdapterクラスの参照。
	 */
	MPVisibleAdapter mpva;
	/**
	 * PartyTalkListenerクラスの参照。
	 */
	PartyTalkListener ptl;
	/**
	 * MyPadクラスが使用するFrame。
	 */
	Frame mp;
	/**
	 * 入力領域 TextField。
	 */
	TextField input;
	/**
	 * ツールのボタン。
	 */
	MPButton tools;
	/**
	 * 返信メッセージのボタン。
	 */
	MPButton resmenu;
	/**
	 * ツールのポップアップメニューのホルダー。
	 */
	PPMenu popup;
	/**
	 * 返信メッセージのポップアップメニューのホルダー。
	 */
	ResponseMenu respop;
	/**
	 * 返信メッセージとシーケンス番号リストのベクター。
	 */
	Vector items = new Vector();
	/**
	 * このウィンドウのタイトル文字列。
	 */
	String nickname;
	/**
	 * MyPadクラスの種類属性。
	 */
	byte format = 0;
	/**
	 * MPVisibleListenerからsetVisibleでのsetFocus処理時の為のマーカ。
	 */
	boolean focus = true;
	/**
	 * システム定数をストアするリソースバンドル。
	 */
	ResourceBundle rb = Utility.SRESOURCE;
	/**
	 * Bundle from Definition that supplies most message fragments here; rb is read only by join,
	 * release and unite.
	 */
	ResourceBundle pb = Definition.PRESOURCE;
	/**
	 * Party用のメッセージパッドペイン。
	 */
	PartyPad ppad;
	/**
	 * パーティ名をストアするスタティック変数。
	 */
	static final String PTITLE = "My Party";
	/**
	 * MyPadに使用するメッセージ文字列。
	 */
	String pinfo;

	/**
	 * 自分のノードでの Partyクラスを管理するMyPadクラスの初期化
	 * 
	 * @param mpva
	 *            MPVisibleAdapterクラスの参照
	 */
	MyPad(MPVisibleAdapter mpva) {
		// Only the adapter and the title are stored here; no window is created until the first
		// call that needs one, and ptl stays null until setPartyTalkListener is called.
		this.mpva = mpva;
		nickname = new String(PTITLE);
	}

	/**
	 * アクション処理
	 * 
	 * @param evt
	 *            イベント情報
	 */
	public void actionPerformed(ActionEvent evt) {
		ResponseItem ri = null;
		Words message;

		// respop returns the reply entry chosen in the reply menu, or null; a chosen entry's mode
		// and number travel with the text.
		ri = respop.getResponse();
		if (ri == null) { // 返信処理をしない
			message = new Words(input.getText());
		} else { // 返信処理をする
			message = new Words(input.getText(), ri.getMode(), ri.getNumber());
			// The selection is cleared so that the next line is sent as a plain message unless a
			// reply is picked again.
			respop.uncheck(); // 返信の選択状態を解除する
		}
		PartyTalkEvent pte = new PartyTalkEvent(message);
		// ptl must have been set through setPartyTalkListener before the user can press Enter
		// here.
		ptl.say(pte);
		clear();
	}

	/**
	 * 外部からテキストを文字列追加する。
	 * 
	 * @param ape
	 *            AdditionalMessageEventクラスのイベント
	 */
	public void add(AdditionalMessageEvent ape) {
		if (mp == null) {
			makeWindow();
		}
		// The source is the member name picked by a double-click in PartyPad; repeated
		// double-clicks keep appending more names to whatever is already typed.
		String target = (String) ape.getSource();
		input.setText(input.getText() + pb.getString("to") + target);
		input.requestFocus();
	}

	/**
	 * 外部から返答すべき文章を追加する。
	 * 
	 * @param number
	 *            返答すべき文章のシーケンス番号
	 * @param message
	 *            文章
	 */
	void appendResponseToParty(int number, String message) {
		if (mp == null) {
			makeWindow();
		}
		// Each numbered message becomes a reply entry with mode 3, the same mode that display
		// checks before showing a reply's target line.
		ResponseItem ri = new ResponseItem((byte) 3, number);
		items.addElement(ri);
		respop.addResponse(message.trim(), ri);
		// items and the menu are trimmed together, so adding the 16th entry drops the oldest from
		// both and at most 15 replies can be chosen.
		if (items.size() > 15) {
			respop.removeFirstItem();
			items.removeElementAt(0);
		}
	}

	/**
	 * 外部からテキストを文字列追加する。
	 * 
	 * @param str
	 *            テキスト文章
	 * @param target
	 *            返答すべき対象文章
	 */
	void appendToParty(String str, String target) {
		if (mp == null) {
			makeWindow();
		}
		ppad.append(str, target);
	}

	/**
	 * ウィンドウの表示・非表示を切り換える。
	 * 
	 * @param mpve
	 *            MPVisibleEventクラスのイベント
	 */
	public void change(MPVisibleEvent mpve) {
		// Events not addressed to this pad are ignored.
		if (mpve.isMe()) {
			setVisible(mpve.getStatus());
		}
	}

	/**
	 * 入力パネルの文字列をクリアする。
	 */
	void clear() {
		if (input != null)
			input.setText("");
	}

	/**
	 * 返答すべき文章のリストをクリアする。
	 */
	void clearResponseToParty() {
		// There is nothing to clear before the window exists, so unlike the other entry points
		// this one does not build it.
		if (mp == null) {
			return;
		}
		respop.clear();
		items.removeAllElements();
	}

	/**
	 * 陸に入っていたメンバが抜けた場合に呼び出される
	 * 
	 * @param members	抜けたメンバの配列
	 */
	void decrease(String[] members) {
		if (mp == null) {
			makeWindow();
		}
		// Members are removed from the list whatever the info mode; only the announcement line
		// depends on it.
		ppad.delMembers(members);
		if (ppad.getInfoMode()) {
			// members[0] is read unconditionally, so the array needs at least one name;
			// {"a","b","c"} is joined as "a, b, c".
			String str = members[0];
			for (int i = 1; i < members.length; i++) {
				str = str + ", " + members[i];
			}
			ppad.append(getNow() + pb.getString("hoshi") + str + pb.getString("nuketa") + 
					pb.getString("hoshi") + Utility.LINESEPARATOR, null);
		}
	}
	
	/**
	 * メッセージ削除実行(未実装)。
	 * 
	 * @param mde
	 *            MessageDeleteEventのイベント
	 */
	public void delete(MessageDeleteEvent mde) {
		if (mp == null)
			return;
	}

	/**
	 * 受信ワードのGUI表示。
	 * 
	 * @param pme
	 *            NewPartyMessageEventのイベント
	 */
	public void display(NewPartyMessageEvent pme) {
		if (mp == null) {
			makeWindow();
		}
		// Only messages with a null nickname are shown in this pad; any others return here.
		if (pme.getNickname() != null) {
			return;
		}
		PartyWords pw = (PartyWords) pme.getSource();
		String msg = pw.getMsg();
		String name = pw.getCallname();
		String now = pw.getSaidTime();
		// The line has the form time:[caller]message followed by a line separator.
		String str = new String(now + ":[" + name + "]" + msg + Utility.LINESEPARATOR);
		if (str != null) {
			String tmp = null;
			// For response mode 3 a second line >>[talker]targetMsg is built, and PartyPad.append
			// writes it before the message.
			if (pw.getResponseMode() == 3) { // 返信メッセージの場合は返信先を先に表示する
				tmp = new String(">>[" + pw.getTargetTalker() + "]" + pw.getTargetMsg() + Utility.LINESEPARATOR);
			}
			appendToParty(str, tmp);
			// Messages with sequence number 0 are not offered in the reply menu; the others use
			// the formatted line as their menu label.
			if (pw.getSeqNo() != 0) {
				appendResponseToParty(pw.getSeqNo(), str);
			}
		}
	}

	/**
	 * ウィンドウを閉じる時の処理を実行する。
	 */
	void dispose() {
		if (mp == null)
			return;
		mp.dispose();
	}

	/**
	 * フォーカスを得た場合の処理
	 * 
	 * @param fevt
	 *            FocusEventのイベント
	 */
	public void focusGained(FocusEvent fevt) {
		// focus is true unless setFocus(false) was called. In that case the next focus gain is
		// swallowed and the flag is reset, so only later gains on ppad are redirected to input.
		if (focus == true) {
			if (fevt.getComponent() == ppad) // ppadがrequestされた時点で、inputにfocusをセットする。
				input.requestFocus();
			return;
		}
		focus = true;
		return;
	}

	/**
	 * フォーカスを失った場合の処理
	 * 
	 * @param fevt
	 *            FocusEventのイベント
	 */
	public void focusLost(FocusEvent fevt) {
	}

	/**
	 * 現在のクロック時間を文字列で取得する。
	 * 
	 * @return 時:分:秒の形式による文字列
	 */
	String getNow() {
		// The result is TIMEFMT's text followed by a colon, used as the prefix of every
		// announcement line.
		return Utility.TIMEFMT.format(new Date()) + ":";
	}

	/**
	 * 陸に他人が参加してきた場合に呼び出される
	 * 
	 * @param members	参加メンバの配列
	 */
	void increase(String[] members) {
		if (mp == null) {
			makeWindow();
		}
		// Names are added whatever the info mode; the joined announcement, built like the one in
		// decrease, is written only when info mode is on.
		ppad.addMembers(members);
		String str = members[0];
		for (int i = 1; i < members.length; i++) {
			str = str + ", " + members[i];
		}
		String info = getNow() + pb.getString("hoshi") + str + pb.getString("sankashita") + pb.getString("hoshi")
		+ Utility.LINESEPARATOR;
		if (ppad.getInfoMode()) { // information表示が有効なら
			ppad.append(info, null);
		}
	}

	/**
	 * 合流・合流解消のメッセージを表示する。
	 * 
	 * @param flag trueの場合は合流、falseの場合は合流解消
	 */
	void join(boolean flag) {
		if (mp == null) {
			makeWindow();
		}
		if (flag) {
			ppad.append(getNow() + pb.getString("hoshi") + rb.getString("gouryusimasita") + pb.getString("hoshi") + Utility.LINESEPARATOR, null);
		} else {
			ppad.append(getNow() + pb.getString("hoshi") + rb.getString("gouryukaishousita") + pb.getString("hoshi") + Utility.LINESEPARATOR, null);
		}
	}

	/**
	 * ESCキータイプ時のwindow非表示のみ扱う。
	 * 
	 * @param kevt
	 *            KeyEvent
	 */
	public void keyPressed(KeyEvent kevt) {
		switch (kevt.getKeyCode()) {
		case KeyEvent.VK_ESCAPE:
			// ESC builds the same event as windowClosing and passes it to the adapter instead of
			// hiding the frame directly.
			MPVisibleEvent mpve = new MPVisibleEvent("dummy", false, true);
			mpva.change(mpve);
			break;
		default:
			break;
		}
	}

	/**
	 * 未使用
	 * 
	 * @param kevt
	 *            KeyEvent
	 */
	public void keyReleased(KeyEvent kevt) {
	}

	/**
	 * 未使用
	 * 
	 * @param kevt
	 *            KeyEvent
	 */
	public void keyTyped(KeyEvent kevt) {
	}

	/**
	 * 陸のロック状態を変える。
	 * @param flag ロックモードにする場合はtrue、解除モードにする場合はfalse
	 */
	void lock(boolean flag) {
		if (mp == null) {
			makeWindow();
		}
		// The sense is inverted: lock(true) calls plock(false, ...), which disables input and
		// shows the lock text, while lock(false) re-enables it with an empty field.
		if (flag) {
			plock(false, pb.getString("lock"));
		} else {
			plock(true, "");
		}
	}

	/**
	 * MyPadクラスのウィンドウを生成する。<br>
	 * ウィンドウに含んだGUI要素の作成もここで行う。
	 */
	void makeWindow() {
		// Callers guard this with mp == null; a second call would replace every widget reference
		// held in the fields.
		mp = new Frame(nickname);
		mp.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent evt) {
				MPVisibleEvent mpve = new MPVisibleEvent("dummy", false, true);
				mpva.change(mpve);
			}
		});
		mp.setLayout(new BorderLayout());
		// ppad gets this object as its AdditionalMessageListener, so double-clicking a member
		// comes back to add.
		ppad = new PartyPad(this);
		ppad.addFocusListener(this);
		pinfo = new String(pb.getString("heisa"));

		Panel pp = new Panel(new BorderLayout());
		pp.setBackground(Color.lightGray);
		input = new TextField(30);
		input.setFont(Definition.MP_FONT);
		input.addActionListener(this);
		input.addKeyListener(this);
		// The pad starts locked with the heisa text in the input and stays so until unite or
		// lock(false) enables it.
		this.plock(false, pinfo);

		Container bcnt = new Panel(new FlowLayout(FlowLayout.LEFT, 0, 0));

		resmenu = new MPButton(Definition.B_IMAGE[5], "responses");
		// Each popup menu is bound to its button and attached to the frame before the button's
		// click handler can show it.
		respop = new ResponseMenu(resmenu);
		respop.addPopup(mp);
		resmenu.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent evt) {
				respop.show(resmenu, evt.getX(), evt.getY());
			}
		});

		tools = new MPButton(Definition.B_IMAGE[4], "tools");
		popup = new PPMenu(ppad); // PartyPad内の情報を扱う。
		popup.addPopup(mp);
		tools.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent evt) {
				popup.show(tools, evt.getX(), evt.getY());
			}
		});
		bcnt.add(resmenu);
		bcnt.add(tools);
		pp.add(input, BorderLayout.CENTER);
		pp.add(bcnt, BorderLayout.EAST);
		mp.add(pp, BorderLayout.SOUTH);
		mp.add(ppad, BorderLayout.CENTER);
		mp.pack();
	}

	/**
	 * ロックを掛けた時の処理
	 * 
	 * @param flag
	 *            trueの場合はロック解除、falseの場合はロック
	 * @param msg
	 *            表示するメッセージ文字列
	 */
	void plock(boolean flag, String msg) {
		if (mp == null) {
			makeWindow();
		}
		// msg replaces whatever the user had typed, so an unsent line is lost on every lock
		// change; flag true also turns the member list white.
		pinfo = msg;
		ppad.setEnabled(flag);
		input.setText(pinfo);
		input.setEnabled(flag);
	}

	/**
	 * 陸自体が解散される場合の処理
	 */
	void release() {
		if (mp == null) {
			makeWindow();
		}
		// The disband line is written, the member list is emptied, input is locked with the heisa
		// text and all reply entries are dropped, which returns the pad to its initial locked
		// state.
		ppad.append(getNow() + pb.getString("hoshi") + rb.getString("p-kaisansita") + pb.getString("hoshi") + Utility.LINESEPARATOR, null);
		ppad.delMembers();
		this.plock(false, pb.getString("heisa"));
		clearResponseToParty();
	}

	/**
	 * 陸で参加メンバーが名前変更する為の処理
	 * @param oldname 旧ニックネーム
	 * @param newname 新ニックネーム
	 */
	void rename(String oldname, String newname) {
		if (mp == null) {
			makeWindow();
		}
		// rename and renme differ only in the two connector strings given to the henkouformat
		// MessageFormat; slots 0 and 2 hold the old and new names.
		if (ppad.getInfoMode()) { // information表示が有効なら
			Object[] objlist = {oldname, pb.getString("sanga"), newname, pb.getString("sannihenkou") };
			MessageFormat mf = (MessageFormat) pb.getObject("henkouformat");
			String str2 = mf.format(objlist);
			ppad.append(getNow() + pb.getString("hoshi") + str2 + pb.getString("hoshi") + Utility.LINESEPARATOR, null);
		}
		// The list is updated after the announcement and whatever the info mode.
		ppad.renameMember(oldname, newname);
	}

	/**
	 * 陸で自分がPIAD上のnicknameを変更した為の処理
	 * @param oldname 旧ニックネーム
	 * @param newname 新ニックネーム
	 */
	void renme(String oldname, String newname) {
		if (mp == null) {
			makeWindow();
		}
		if (ppad.getInfoMode()) { // information表示が有効なら
			Object[] objlist = {oldname, pb.getString("ga"), newname, pb.getString("nihenkou") };
			MessageFormat mf = (MessageFormat) pb.getObject("henkouformat");
			String str2 = mf.format(objlist);
			ppad.append(getNow() + pb.getString("hoshi") + str2 + pb.getString("hoshi") + Utility.LINESEPARATOR, null);
		}
		ppad.renameMember(oldname, newname);
	}

	/**
	 * 自分のウィンドウがsetVisibleの際のフォーカス処理を抑制する為のrequestFocus()処理の代替をさせる。
	 * @param flag trueの場合はfocusをセットする。
	 */
	public void setFocus(boolean flag) {
		// The flag is read and reset by focusGained.
		focus = flag;
	}

	/**
	 * ウィンドウのロケーション情報をセットする。
	 * @param n 重なる場合を考慮してロケーションをずらす量。
	 */
	void setLocation(int n) {
		if (mp == null) {
			makeWindow();
		}
		// n offsets both axes; for example, n = 20 with a first location of (100, 50) places the
		// frame at (120, 70).
		Point point = Definition.MP_1ST_LOCATION;
		mp.setLocation(point.x + n, point.y + n);
	}

	/**
	 * PartyTalkListenerの管理設定。
	 * @param ptl PartyTalkListener listener
	 */
	void setPartyTalkListener(PartyTalkListener ptl) {
		this.ptl = ptl;
	}

	/**
	 * ウィンドウの表示・非表示設定
	 * @param flag trueの場合は表示、falseの場合は非表示
	 */
	void setVisible(boolean flag) {
		if (mp == null) {
			makeWindow();
		}
		mp.setVisible(flag);
		// Focus is requested only when the window is shown.
		if (flag == true) {
			input.requestFocus();
		}
	}

	/**
	 * 外部から陸の参加メンバの変更を発生させる。
	 * @param pie PartyInformationEventのイベント
	 */
	public void show(PartyInformationEvent pie) {
		if (mp == null) {
			makeWindow();
		}
		if (pie.getNickname() != null) {
			return;
		}
		PartyInformation pi = (PartyInformation) pie.getSource();
		String[] arg = pi.getData();
		// Unlisted kinds are ignored. Kinds 1, 20 and 22 read arg[0] and arg[1], and kinds 16 and
		// 17 need at least one name.
		switch (pi.getKind()) {
		case 1:
			unite(arg);
			break;
		case 2:
			release();
			break;
		case 6:
			join(true);
			break;
		case 7:
			join(false);
			break;
		case 16:
			increase(arg);
			break;
		case 17:
			decrease(arg);
			break;
		case 20:
			renme(arg[0], arg[1]);
			break;
		case 22:
			rename(arg[0], arg[1]);
			break;
		case 23:
			lock(true);
			break;
		case 24:
			lock(false);
			break;
		default:
			break;
		}
	}

	/**
	 * パーティーとして整合をとる為の処理
	 * @param arg [0]:[sponsor]／[1]:[member]
	 */
	void unite(String[] arg) {
		if (mp == null) {
			makeWindow();
		}
		ppad.append(getNow() + pb.getString("hoshi") + rb.getString("p-kunda") + pb.getString("hoshi") + Utility.LINESEPARATOR, null);
		// Empty strings leave the title or the member list unchanged; afterwards the pad is
		// unlocked with an empty field and focus moves to the input.
		if (!arg[0].equals("")) {
			mp.setTitle(arg[0]);
		}
		if (!arg[1].equals("")) {
			ppad.addMember(arg[1]);
		}
		this.plock(true, "");
		input.requestFocus();
	}

}
