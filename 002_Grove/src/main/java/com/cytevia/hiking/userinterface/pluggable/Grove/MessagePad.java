/*
 * Builds and drives one AWT chat window per nickname, holding a read-only transcript card and a
 * PartyPad card that a CardLayout swaps, with pmode recording which one is showing. Most methods
 * build the window on first use through makeWindow, while the clear, delete and dispose methods
 * return early when it does not exist yet. Text typed into the input line reaches actionPerformed,
 * which sends it to the TalkListener or the PartyTalkListener by pmode, tagged with the response
 * checked in the matching ResponseMenu. Incoming talk, responses and party notices arrive through
 * the append and status methods, which build timestamped lines from resource strings. Hiding on
 * ESC or window close is passed to the MPVisibleAdapter, and both talk listeners must be set
 * before the user submits text.
 */
package com.cytevia.hiking.userinterface.pluggable.Grove;

import com.cytevia.hiking.toolkit.outside.Utility;
import com.cytevia.hiking.toolkit.outside.Words;
import com.cytevia.hiking.userinterface.event.TalkEvent;
import com.cytevia.hiking.userinterface.event.TalkListener;
import com.cytevia.hiking.userinterface.event.png.PartyTalkEvent;
import com.cytevia.hiking.userinterface.event.png.PartyTalkListener;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.Point;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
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
 *   ・内容メモ<br>
 *     メッセージパッド各自のウインドウ制御用クラス<br>
 */
class MessagePad implements KeyListener,ActionListener,AdditionalMessageListener{
	/* 連絡用リスナ */
	// ウインドウ表示切替の通知先
	MPVisibleAdapter mpva;

	// 「発言」リスナ
	TalkListener swl;

	// パーティーモード発言リスナ
	PartyTalkListener ptl;

	/* 部品（クライアントごとに持つ）*/
	// 基本パッド部品
	Frame mp; // MP本体
	TextArea display; // 発言表示パネル
	TextField input; // 発言入力行
	MPButton tools; // ツールボタン
	MPButton resmenu; // レスポンスボタン
	MPMenu popup; // ポップアップメニュー
	PPMenu ppopup; // パーティーモード用
	ResponseMenu respop; // レスポンス
	/**
	 * Kept parallel to the entries of respop, so index i here is the ResponseItem of the i-th menu
	 * entry, and every add or remove must touch both together.
	 */
	Vector items = new Vector();

	// ナレッジ
	String nickname;
	byte format = 0;
	boolean focus = true;
	
	// language resource
	ResourceBundle rb = Utility.SRESOURCE;
	ResourceBundle pb = Definition.PRESOURCE;
	
	/* 部品（クライアントごとに持つ）*/
	// パーティーモード用パッド部品
	Panel cp; // card panel
	CardLayout cl; // card layout
	PartyPad ppad;
	MPButton sw; // スイッチ

	// パーティーレスポンス部品
	ResponseMenu prespop; // レスポンス
	/**
	 * Parallel to the entries of prespop in the same way as items is to respop.
	 */
	Vector pitems = new Vector();

	// パーティーモードかどうか
	static final String EACH_CARD = "EACH";
	static final String PARTY_CARD = "PARTY";
	/**
	 * True while the PARTY card is showing; it picks the talk listener, the response menu and the
	 * tool menu.
	 */
	boolean pmode = false; // each
	
	// パーティー専用ナレッジ
	static final String P_ADDITION = "'s Party";
	/**
	 * Title shown in party mode; it starts as the nickname plus P_ADDITION and is replaced by inme
	 * when a non-empty title arrives.
	 */
	String ptitle;
	/**
	 * Text shown in the input line while party mode is locked; plock stores it and the switch
	 * handler reapplies it on entering party mode.
	 */
	String pinfo;
	
	int count = 0;
	int last = 0;
	
	/**
	 *   <p>コンストラクタ<br>
	 *
	 *   ・処理概要<br>
	 *
	 *   ・備考<br>
	 **/
	MessagePad(String name, MPVisibleAdapter mpva) {
		// Only the names are prepared here, so "Ann" gives the party title "Ann's Party"; no
		// window exists until a method calls makeWindow.
		this.mpva = mpva;
		this.nickname = new String(name);
		this.ptitle = new StringBuffer(this.nickname).append(P_ADDITION)
				.toString();
	}

	/** Actionlistener Interface */
	public void actionPerformed(ActionEvent e) {
		// Runs when Enter is pressed in the input line, so the window and input always exist by
		// then.
		ResponseItem ri = null;
		if (!pmode) {
			ri = respop.getResponse();
			Words word;
			if (ri == null) {
				word = new Words(input.getText());
			} else {
				// レスポンス付き
				word = new Words(input.getText(), ri.getMode(), ri.getNumber());
				// Unchecking after use means the next message goes out untagged unless a response
				// is chosen again.
				respop.uncheck();
			}
			TalkEvent te = new TalkEvent(word, nickname);
			swl.talk(te);
		} else {
			// パーティーモード
			ri = prespop.getResponse();
			Words word;
			if (ri == null) {
				word = new Words(input.getText());
			} else {
				// レスポンス付き
				word = new Words(input.getText(), ri.getMode(), ri
						.getNumber());
				prespop.uncheck();
			}
			PartyTalkEvent pte;
			// A null nickname yields a party event without a sender name.
			if (nickname == null) {
				pte = new PartyTalkEvent(word);
			} else {
				pte = new PartyTalkEvent(word, nickname);
			}
			ptl.say(pte);
		}
		// The field is emptied in both modes once the event has been dispatched.
		clear();
	}
	
	public void add(AdditionalMessageEvent ae) {
		if (mp == null) {
			makeWindow();
		}
		// The event source is taken to be a name, and it is added after what is already typed, so
		// "hi" with source "Bob" gives "hi", the "to" resource text, then "Bob", and focus returns
		// to the input line.
		String to = (String)ae.getSource();
		input.setText(new StringBuffer(input.getText()).append(pb.getString("to")).append(to).toString());
		input.requestFocus();
	}

	/**
	 *   <p>発言書き込み用メソッド<br>
	 *
	 *   ・処理概要<br>
	 *　   mpを表示している場合は発言を追記する
	 **/
	void append(String talk, String sign) {
		if (mp == null) {
			makeWindow();
		}
		if (display != null) {
			// Once the transcript reaches 20000 bytes in the platform default encoding, each pass
			// removes the first line with its trailing separators until the text is below that
			// size, so the oldest lines go first.
			if (display.getText().getBytes().length >= 20000) {
				String target;
				while (true) {
					target = display.getText();
					int end = 0;
					// Scans to the first line separator character; if there is none, end reaches
					// the length and the whole text is removed.
					while (end < target.length() && Utility.LINESEPARATOR.indexOf(target.charAt(end)) < 0) {
						end++;
					}
					// Skips a run of separator characters, so a two-character line break is
					// removed in one pass.
					while (end < target.length() && Utility.LINESEPARATOR.indexOf(target.charAt(end)) >= 0) {
						end++;
					}
					display.replaceRange("", 0, end);
					if (display.getText().getBytes().length < 20000) {
						break;
					}
				}
			}
			// The sign, when given, is written just before the talk text.
			if (sign != null) {
				display.append(sign);
			}
			display.append(talk);
		}
	}
	/**
	 *   <p>レスポンス書き込みメソッド<br>
	 *
	 *   ・処理概要<br>
	 *　   mpを表示している場合は発言レスポンスを追記する
	 **/
	void appendResponse(byte type, int number, String text){
		if (mp == null) {
			makeWindow();
		}
		int ret;
		// Type 0 maps to response mode 1 and every other type to mode 2, which deleteResponses and
		// deleteWITHDRAW then match against.
		if (type == 0) {
			ret = 1;
		} else {
			ret = 2;
		}
		ResponseItem ri = new ResponseItem((byte)ret,number);
		items.addElement(ri);
		respop.addResponse(text.trim(),ri);
		// 上限を超えたら最古の項目を削除
		if (items.size() > 15) {
			respop.removeFirstItem();
			items.removeElementAt(0);
		}
	}

    /**
     *   <p>パーティー用レスポンス書き込みメソッド<br>
     *
     *   ・処理概要<br>
     *　   パーティー発言レスポンスを追記する<br>
     **/
	void appendResponseToParty(int number, String text) {
		if (mp == null) {
			makeWindow();
		}

		// Party responses always use mode 3, and they live in pitems, which neither delete method
		// looks at.
		int ret = 3;

		ResponseItem ri = new ResponseItem((byte) ret, number);
		pitems.addElement(ri);

		prespop.addResponse(text.trim(), ri);

		if (pitems.size() > 15) {
			prespop.removeFirstItem();
			pitems.removeElementAt(0);
		}
	}

	/**
	 *   <p>パーティー用発言書き込みメソッド<br>
	 *
	 *   ・処理概要<br>
	 *　   mpを表示している場合はパーティー発言を追記するのみ
	 **/
	void appendToParty(String talk, String sign) {
		if (mp == null) {
			makeWindow();
		}
		// Party talk goes to the PartyPad and never to the individual transcript.
		ppad.append(talk, sign);
	}

	/**
	 *   <p>入力文字列消去用メソッド<br>
	 *
	 *   ・処理概要<br>
	 *
	 *   ・備考<br>
	 **/
	void clear() {
		if (input != null) {
			input.setText(""); // テキストフィールド消去
		}
	}

	/**
	 *   <p>発言消去用メソッド<br>
	 *
	 *   ・処理概要<br>
	 **/
	public void clearMessages() {
		if (mp == null) {
			return;
		}
		if (display != null) {
			display.setText(""); // 発言表示パネル
		}
		display.transferFocus();
	}

	/**
	 *   <p>レスポンス消去用メソッド<br>
	 *
	 *   ・処理概要<br>
	 *　   シングルモードでレスポンスを消去する
	 **/
	void clearResponse() {
		if (mp == null) {
			return;
		}
		// Menu and list are cleared together to keep them parallel.
		respop.clear();
		items.removeAllElements();
	}

    /**
     *   <p>パーティー用レスポンスリスト消去用メソッド<br>
     *
     *   ・処理概要<br>
     *　   パーティーモードでレスポンスリストを消去する
     **/
	void clearResponseToParty() {
		// モードを問わないが終了時もこのメソッドを呼ぶこと
		if (mp == null) {
			return;
		}
		prespop.clear();
		pitems.removeAllElements();
	}
	
	/**
	 *   <p>パーティーメンバー減少メソッド<br>
	 *
	 *   ・処理概要<br>
	 *　   表示するメンバーを削除し情報を表示する
	 **/
	void decrease(String[] army) {
		if (mp == null) {
			makeWindow();
		}
		ppad.delMembers(army); // パーティパッドから情報削除
		if (ppad.getInfoMode()) {
			// army must hold at least one name; names are joined by ", ", so {"A","B"} gives "A,
			// B", and the notice is shown only in info mode while the members are removed in every
			// case.
			String buf = army[0];
			for (int i = 1; i < army.length; i++) {
				buf = new StringBuffer(buf).append(", ").append(army[i])
						.toString();
			}
			String info = new StringBuffer(getNow()).append(pb.getString("hoshi"))
					.append(buf).append(pb.getString("nuketa")).append(pb.getString("hoshi"))
					.append(Utility.LINESEPARATOR).toString();
			ppad.append(info, null);
		}
	}
	
	/**
	 *   <p>レスポンス削除用メソッド<br>
	 *
	 *   ・処理概要<br>
	 *　   指定モードで番号が範囲内のレスポンスを削除する
	 **/
	public void deleteResponses(byte type, int[] edge) {
		if (mp == null) {
			return;
		}
		// 消す
		for (int i = items.size() - 1; i >= 0; i--) {
			ResponseItem item = (ResponseItem) items.elementAt(i);
			if (type == item.getMode() && edge[0] <= item.getNumber()
					&& item.getNumber() <= edge[1]) {
				items.removeElementAt(i);
				respop.removeItem(i);
			}
		}
	}

	/**
	 *   <p>既発言が取り消された時のレスポンス削除用メソッド<br>
	 *
	 *   ・処理概要<br>
	 *　   Modeは決め打ちして
	 *    範囲繰り上げのオプションを付加<br>
	 **/
	public void deleteWITHDRAW(int[] edge) {
		if (mp == null) {
			return;
		}
		// 削除数と最初に見つかった（最大の）位置を記録
		int big = 0;
		int top = 0;
		for (int i = items.size() - 1; i >= 0; i--) {
			ResponseItem item = (ResponseItem) items.elementAt(i);
			if (item.getMode() == 1
					&& edge[0] <= item.getNumber()
					&& item.getNumber() <= edge[1]) {
				items.removeElementAt(i);
				respop.removeItem(i);
				System.out.println("removed:item=" + i + " number="
						+ item.getNumber());
				big++;
				if (top == 0) {
					top = i;
				}
			}
		}
		// 範囲の繰り上がり有り
		if (big != 0) {
			// Every matched item at or below top has been removed, so the entries that followed
			// top now start at top + 1 - big. Only the mode 1 entries among those are renumbered
			// down by big. For example,
			// with ten items and matches at indexes 7 and 5, big is 2 and the old items 8 and 9
			// now sit at 6 and 7, each number lowered by 2.
			for (int i = top + 1 - big; i < items.size(); i++) {
				ResponseItem newri = (ResponseItem) items.elementAt(i);
				if (newri.getMode() == 1) {
					newri.setNumber(newri.getNumber() - big);
				}
			}
		}
	}

	/**
	 *   <p>ウインドウctrl用メソッド<br>
	 *
	 *   ・処理概要<br>
	 *
	 *   ・備考<br>
	 **/
	void dispose() {
		if (mp == null)
			return;
		// Releases the frame's native resources; the field itself stays set.
		mp.dispose();
	}

	/**
	 *   <p>モードゲッタ<br>
	 *
	 *   ・処理概要<br>
	 *
	 *   ・備考<br>
	 **/
	public boolean getMode() {
		return pmode;
	}

	/**
	 *   <p>現在時刻獲得メソッド<br>
	 *
	 *   ・処理概要<br>
	 *
	 *   ・備考<br>
	 **/
	String getNow() {
		// Gives the current time in Utility.TIMEFMT followed by a colon, used as the prefix of
		// every notice line.
		String now = Utility.TIMEFMT.format(new Date());
		return new StringBuffer(now).append(":").toString();
	}
	
	/**
	 *   <p>パーティーメンバー増加メソッド<br>
	 *
	 *   ・処理概要<br>
	 *　   表示するメンバーを追加し情報を表示する
	 **/
	void increase(String[] army) {
		if (mp == null) {
			makeWindow();
		}
		ppad.addMembers(army); // パーティパッドに情報追加
		if (ppad.getInfoMode()) {
			// Same joining as decrease, with the "sankashita" text; members are added even when
			// info mode is off.
			String buf = army[0];
			for (int i = 1; i < army.length; i++) {
				buf = new StringBuffer(buf).append(", ").append(army[i])
						.toString();
			}
			String info = new StringBuffer(getNow()).append(pb.getString("hoshi"))
					.append(buf).append(pb.getString("sankashita")).append(pb.getString("hoshi"))
					.append(Utility.LINESEPARATOR).toString();
			ppad.append(info, null);
		}
	}

	/**
	 * <p>
	 * 自分が参加を許可された時のベースメソッド<br>
	 * 
	 * ・処理概要<br>
	 * 　参加を表示し、タイトルとメンバーを設定してロックを解除する
	 */
	void inme(String[] infos) { // title,member,members...
		// infos holds the title at 0 (empty keeps the current ptitle), the user's own name at 1
		// and the other members from 2, so it needs at least two entries; the method ends by
		// unlocking the pad with an empty info text.
		if (mp == null) {
			makeWindow();
		}
		// 状態表示
		ppad.append(new StringBuffer(getNow()).append(pb.getString("hoshi"))
				.append(rb.getString("p-sankasita")).append(pb.getString("hoshi"))
				.append(Utility.LINESEPARATOR).toString(), null);
		// タイトル
		if (!infos[0].equals("")) {
			ptitle = infos[0];
		}
		// ニックネーム
		ppad.addMember(infos[1]);
		// 残りのメンバーを追加
		String[] then = new String[infos.length - 2];
		for (int i = 2; i < infos.length; i++) {
			then[i - 2] = infos[i];
		}
		ppad.addMembers(then);
		plock(true, "");
	}

	/**
	 *   <p>招待書簡到着メソッド<br>
	 **/
	void invited() {
		if (mp == null) {
			makeWindow();
		}
		String state = new StringBuffer(getNow()).append(pb.getString("hoshi"))
				.append(pb.getString("shoutai")).append(pb.getString("hoshi"))
				.append(Utility.LINESEPARATOR).toString();
		// The invitation notice goes to the individual transcript through append, yet only when
		// the party pad is in info mode.
		if (ppad.getInfoMode()) {
			append(state, null);
		}
	}

	/**
	 *   <p>合流・合流解消メソッド<br>
	 *
	 *   ・処理概要<br>
	 *
	 *   ・備考<br>
	 **/
	void join(boolean flag) {
		if (mp == null) {
			makeWindow();
		}
		if (flag) {
			String state = new StringBuffer(getNow()).append(pb.getString("hoshi"))
					.append(rb.getString("gouryusimasita")).append(pb.getString("hoshi"))
					.append(Utility.LINESEPARATOR).toString();
			ppad.append(state, null);
		} else {
			String state = new StringBuffer(getNow()).append(pb.getString("hoshi"))
			.append(rb.getString("gouryukaishousita")).append(pb.getString("hoshi"))
			.append(Utility.LINESEPARATOR).toString();
			ppad.append(state, null);
		}
	}

	/**
	 *   <p>ESCを押してMPを閉じる<br>
	 *　   addKeyListenerした
	 *
	 **/
	public void keyPressed(KeyEvent e) {
		int code = e.getKeyCode();
		// ESC asks the adapter to hide this pad, sending the same event as closing the window.
		if (code == KeyEvent.VK_ESCAPE) {
			// ESCを押す、隠す
			MPVisibleEvent mpve = new MPVisibleEvent(nickname, false, false);
			mpva.change(mpve);
		}
	}

	/**
	 * 不要インプリメント
	 */
	public void keyReleased(KeyEvent e) {
	}

	/**
	 * 不要インプリメント
	 */
	public void keyTyped(KeyEvent e) {
	}

	/**
	 *   <p>ロック要請メソッド<br>
	 **/
	void lock(boolean flag) {
		if (mp == null) {
			makeWindow();
		}
		// Locking shows the "lock" text in the input line in party mode; unlocking clears it.
		if (flag) {
			plock(false, pb.getString("lock"));
		} else {
			plock(true, "");
		}
			
	}

	/**
	 *   <p>MP本体表示用メソッド<br>
	 *
	 *   ・処理概要<br>
	 *　   Frameのインスタンスを作成し後述の部品を貼付ける<br>
	 **/
	void makeWindow() {
		// panel utilities
		mp = new Frame(nickname);
		mp.setIconImage(Utility.WINDOW_ICON);
		mp.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				// 閉じる、隠す
				MPVisibleEvent mpve = new MPVisibleEvent(nickname, false, false);
				mpva.change(mpve);
			}
		});
		mp.setLayout(new BorderLayout());
		display = new TextArea("", 7, 30, TextArea.SCROLLBARS_VERTICAL_ONLY);
		display.setFont(Definition.MP_FONT);
		display.setEditable(false);

		// パーティーモード用パッド部品追加
		ppad = new PartyPad(this); // source is message pad
		pinfo = new String(pb.getString("heisa")); // サブタイトル：初期は閉鎖中
		// パーティーモード用パッド組み込み
		cl = new CardLayout();
		cp = new Panel(cl);
		// With just two cards, cl.next in the switch handler toggles between the EACH and PARTY
		// cards.
		cp.add(display, EACH_CARD);
		cp.add(ppad, PARTY_CARD);

		// panel initiate
		Panel bottom = new Panel(new BorderLayout());
		bottom.setBackground(Color.lightGray);
		input = new TextField(30);
		input.setFont(Definition.MP_FONT);
		input.addActionListener(this);
		input.addKeyListener(this); // ESCキー処理
		Container buttons = new Panel(new FlowLayout(FlowLayout.LEFT,0,0));
		resmenu = new MPButton(Definition.B_IMAGE[5],
				"responses");

		// addPopupをポップアップ呼び出し前に行うのがコツ
		respop = new ResponseMenu(resmenu);
		respop.addPopup(mp);

		// パーティーモード用レスポンスメニュー設置
		prespop = new ResponseMenu(resmenu);
		prespop.addPopup(mp);

		resmenu.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				if (pmode) {
					prespop.show(resmenu, e.getX(), e.getY());
				} else {
					respop.show(resmenu, e.getX(), e.getY());
				}
			}
		});
		tools = new MPButton(Definition.B_IMAGE[4], "tools");
		popup = new MPMenu(this);
		popup.addPopup(mp); // ポップアップメニュー設置

		// パーティーモード用ポップアップメニュー設置
		ppopup = new PPMenu(ppad);
		ppopup.addPopup(mp);

		// ツール用マウスリスナ
		// 普段はpopupを、パーティーモード中はppopupを表示する
		tools.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				if (pmode) {
					ppopup.show(tools, e.getX(), e.getY());
				} else {
					popup.show(tools, e.getX(), e.getY());
				}
			}
		});
		
		// パーティーモード用スイッチ
		sw = new MPButton(Definition.B_IMAGE[7], "switch");
		sw.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				// The card flips before pmode is updated; returning to each mode clears any lock
				// text left in the input and enables it, while entering party mode reapplies plock
				// with the pad's enabled state and the saved pinfo so the input mirrors the pad's
				// lock.
				cl.next(cp);
				if (pmode) {
					// eachモード処理
					pmode = false;
				    mp.setTitle(nickname);
				    input.setText("");
				    input.setEnabled(true);
				    input.requestFocus();
				} else {
					// partyモード処理
					pmode = true;
					mp.setTitle(ptitle);
					// ターゲットモードを遷移前と同じにしておく
					plock(ppad.isEnabled(), pinfo);
					if (!ppad.isEnabled()) {
						sw.requestFocus();
					}
				}
				// Viewing either card resets the switch image to its normal state.
				setNew(false);
			}
		});

		buttons.add(resmenu);
		buttons.add(tools);
		buttons.add(sw); // パーティーモード切り替えスイッチ
		bottom.add(input, BorderLayout.CENTER);
		bottom.add(buttons, BorderLayout.EAST);
		mp.add(bottom, BorderLayout.SOUTH);
		mp.add(cp, BorderLayout.CENTER);
		mp.pack();
	}

	/**
	 *   <p>パーティーメンバー自己離脱メソッド<br>
	 *
	 *   ・処理概要<br>
	 *　   自分のMPをロック状態にする
	 **/
	void outme() {
		if (mp == null) {
			makeWindow();
		}
		String state = new StringBuffer(getNow()).append(pb.getString("hoshi"))
				.append(rb.getString("p-nuketa")).append(pb.getString("hoshi"))
				.append(Utility.LINESEPARATOR).toString();
		ppad.append(state, null);
		// Leaving clears the member list, locks the pad with the "heisa" text and empties the
		// party responses; release does the same with a different notice.
		ppad.delMembers();
		plock(false, pb.getString("heisa"));
		clearResponseToParty();
	}

	/**
	 *   <p>ロック処理用メソッド<br>
	 *
	 *   ・処理概要<br>
	 *
	 *   ・備考<br>
	 **/
	void plock(boolean flag, String info) {
		if (mp == null) {
			makeWindow();
		}
		// pinfo is always stored, but the input line is changed only in party mode, because in
		// each mode it serves individual talk; the switch handler applies pinfo later.
		pinfo = info;
		ppad.setEnabled(flag);
		if (pmode) {
			input.setText(pinfo);
			input.setEnabled(flag);
		}
	}

	/**
	 *   <p>パーティーモード停止メソッド<br>
	 *
	 *   ・処理概要<br>
	 **/
	void release() {
		if (mp == null) {
			makeWindow();
		}
		String state = new StringBuffer(getNow()).append(pb.getString("hoshi"))
				.append(rb.getString("p-kaisansita")).append(pb.getString("hoshi"))
				.append(Utility.LINESEPARATOR).toString();
		ppad.append(state, null);
		ppad.delMembers();
		plock(false, pb.getString("heisa"));
		clearResponseToParty();
	}

	/**
	 *   <p>リネーム処理用ベースメソッド<br>
	 *
	 *   ・処理概要<br>
	 *
	 *   ・備考<br>
	 **/
	void rename(String before, String after) {
		if (mp == null) {
			makeWindow();
		}
		String state;
		// Arguments 0 to 3 fill the "henkouformat" pattern; renme builds the same line with the
		// "ga" and "nihenkou" texts, and both rename the member even when no notice is shown.
		if (ppad.getInfoMode()) {
			Object[] designation = new Object[4];
			designation[0] = before;
			designation[1] = pb.getString("sanga");
			designation[2] = after;
			designation[3] = pb.getString("sannihenkou");
			MessageFormat mf = (MessageFormat) pb.getObject("henkouformat");
			state = new StringBuffer(getNow()).append(pb.getString("hoshi"))
					.append(mf.format(designation)).append(pb.getString("hoshi"))
					.append(Utility.LINESEPARATOR).toString();
			ppad.append(state, null);
		}
		ppad.renameMember(before, after);
	}

	/**
	 *   <p>リネーム処理用自己申告メソッド<br>
	 **/
	void renme(String before, String after) {
		if (mp == null) {
			makeWindow();
		}
		String state;
		if (ppad.getInfoMode()) {
			Object[] designation = new Object[4];
			designation[0] = before;
			designation[1] = pb.getString("ga");
			designation[2] = after;
			designation[3] = pb.getString("nihenkou");
			MessageFormat mf = (MessageFormat) pb.getObject("henkouformat");
			state = new StringBuffer(getNow()).append(pb.getString("hoshi"))
					.append(mf.format(designation)).append(pb.getString("hoshi"))
					.append(Utility.LINESEPARATOR).toString();
			ppad.append(state, null);
		}
		ppad.renameMember(before, after);
	}

	/**
	 *   <p>参加依頼到着メソッド<br>
	 *
	 *   ・処理概要<br>
	 *
	 *   ・備考<br>
	 **/
	void reqjoin() {
		if (mp == null) {
			makeWindow();
		}
		String state = new StringBuffer(getNow()).append(pb.getString("hoshi"))
				.append(pb.getString("gouryuuyoubou"))
				.append(pb.getString("hoshi")).append(Utility.LINESEPARATOR).toString();
		// The join request notice appears only when the party pad is in info mode.
		if (ppad.getInfoMode()) {
			ppad.append(state, null);
		}
	}

	/**
	 *   <p>フォーカスセッタ<br>
	 *
	 *   ・処理概要<br>
	 *　   フォーカス設定用
	 **/
	public void setFocus(boolean flag) {
		if (mp == null) {
			makeWindow();
		}
		// Only the flag is recorded here.
		focus = flag;
	}

	/**
	 *   <p>フォントセッタ<br>
	 *
	 *   ・処理概要<br>
	 **/
	public void setFont(boolean direction) {
		if (mp == null) {
			makeWindow();
		}
		Font now = display.getFont();
		Font then;
		// The transcript font changes by one point per call, so 12 becomes 13 or 11; the input
		// line keeps its font.
		if (direction) {
			then = new Font(now.getName(), now.getStyle(), now.getSize() + 1);
		} else {
			then = new Font(now.getName(), now.getStyle(), now.getSize() - 1);
		}
		display.setFont(then);
	}

	/**
	 *  <p>ロケーション変更用メソッド<br>
	 *
	 *   ・処理概要<br>
	 *
	 *   ・備考<br>
	 **/
	void setLocation(int which) {
		if (mp == null) {
			makeWindow();
		}
		Point base = Definition.MP_1ST_LOCATION;
		// Both coordinates are shifted by which, so pads cascade diagonally; a base of (100,50)
		// with which 20 gives (120,70).
		mp.setLocation(base.x + which, base.y + which);
	}

	/**
	 *   <p>新着表示セッタ<br>
	 *
	 *   ・処理概要<br>
	 *　   スイッチの画像を切り替える
	 **/
	public void setNew(boolean flag) {
		if (mp == null) {
			makeWindow();
		}
		// Image 8 marks unseen activity and image 7 is the normal switch.
		if (flag) {
			sw.setImage(Definition.B_IMAGE[8]);
		} else {
			sw.setImage(Definition.B_IMAGE[7]);
		}
	}

	/**
	 *  <p>ニックネーム(mpウインドウ名)変更用メソッド<br>
	 *
	 *   ・処理概要<br>
	 **/
	void setNickname(String newname) {
		if (mp == null) {
			makeWindow();
		}
		nickname = new String(newname);
		// Only the individual title changes; ptitle keeps its earlier value.
		mp.setTitle(nickname);
	}

	/**
	 *   <p>パーティーモード発言リスナセッタ<br>
	 **/
	void setPartyTalkListener(PartyTalkListener ptl) {
		this.ptl = ptl;
	}

	/**
	 *   <p>発言リスナセッタ<br>
	 *
	 *   ・処理概要<br>
	 **/
	void setTalkListener(TalkListener swl) {
		this.swl = swl;
	}

	/**
	 *   <p>ビジビリティ制御用メソッド<br>
	 *
	 *   ・処理概要<br>
	 *　   トグルなので両方使う
	 **/
	void setVisible(boolean flag) {
		if (mp == null) {
			makeWindow();
		}
		mp.setVisible(flag);
		// Showing the window also puts the cursor in the input line.
		if (flag) {
			input.requestFocus();
		}
	}
}
