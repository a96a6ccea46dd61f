/*
 * Holds one conversation, either personal (mode 0) or party (mode 1), with one hiker: its Frame,
 * its talk panel, a read-only text area, an input field and the ResControl pane. The widgets are
 * not built in the constructor. addRes, append, changeFontSize and the level-0 branch of setLevel
 * call initTalkArea when ta is null, while clearText, deleteMsgEnd, getSeqNo, resHide and Open
 * assume it has already run. Open attaches talk_panel to a lazily created Frame and either
 * restores the size saved by Close or packs and centres the frame. setLast parks a newer time in
 * stack_last, and clearLast copies it into last once the personal panel is closed.
 */
package com.cytevia.hiking.userinterface.pluggable.Selector.table;

import com.cytevia.hiking.toolkit.outside.Utility;
import com.cytevia.hiking.userinterface.event.MessageDeleteEvent;
import com.cytevia.hiking.userinterface.pluggable.Selector.awt.IconManager;
import com.cytevia.hiking.userinterface.pluggable.Selector.awt.ToolsMenu;
import com.cytevia.hiking.userinterface.pluggable.Selector.awt.event.InputFieldActionAdapter;
import com.cytevia.hiking.userinterface.pluggable.Selector.event.getTalkHikerListener;
import com.cytevia.hiking.userinterface.pluggable.Selector.util.ControlCommand;
import com.cytevia.hiking.userinterface.pluggable.Selector.util.Define;
import com.cytevia.hiking.userinterface.pluggable.Selector.util.Function;
import com.cytevia.hiking.userinterface.pluggable.Selector.util.Listeners;
import com.cytevia.hiking.userinterface.pluggable.Selector.util.ResControl;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

/**
* アバウト:会話のデータ<br><br>
*
* 個人会話(mode 0)<br>
* パーティ会話(mode 1)<br>
*/
public class Data
implements KeyListener, WindowListener, getTalkHikerListener {
	/**
	 * Null until Open or changeTitle creates it; frameisShowing, isTalking and dispose test for
	 * null before touching it.
	 */
	public Frame frame;
	public Panel talk_panel;
	public GridBagLayout gbl;
	/**
	 * Null until initTalkArea runs, and the methods that add text test it to decide whether to
	 * build the widgets.
	 */
	public TextArea ta;

	/**
	 * Still null when the constructor builds its first ControlCommand; initTalkArea assigns it and
	 * then builds a new ControlCommand with it.
	 */
	private TextField tf;
	private ResControl rc;
	private InputFieldActionAdapter ifaa;
	private Font ta_font;

	private boolean new_mode;
	private byte level;
	/**
	 * last is the time shown in the member-list row; stack_last holds a newer time from setLast
	 * until clearLast commits it.
	 */
	private String hiker, last, stack_last;
	/**
	 * Set by setLast and reset by clearLast, so clearLast commits stack_last only when a time is
	 * actually pending.
	 */
	private boolean talk_flag;

	private ToolsMenu tm;	// ツールメニュー
	private ControlCommand cc;	// コントロールコマンド
	
	/**
	 * Saved by Close so the next Open reuses the old size instead of packing and centring again.
	 */
	private Dimension frame_size;

	private int mode = 0;	// 個人会話
	/**
	 * Set by changeTitle; getItemString replaces a null value with an empty string before using
	 * it.
	 */
	private String party_name;	// パーティ名

	public Data(String hiker) {
		this.hiker = new String(hiker);

		new_mode = false;
		last = Function.getTime(false);
		stack_last = Function.getTime(false);

		// tf and tm are null at this point; initTalkArea replaces this ControlCommand once both
		// exist.
		cc = new ControlCommand(tf,this,tm);
		cc.talkareaOpenMode(false);

		talk_panel = new Panel();
		talk_flag = false;
	}

	// --------------------------------------------------------------------------- 外部イベント
	/**
	* 会話フレームを閉じる
	*/
	public void Close() {
		// The size is read before the frame is hidden, so the next Open can restore it.
		frame_size = frame.getSize();
		// The panel is detached here because Open adds it again on each call.
		frame.remove(talk_panel);
		frame.setVisible(false);
		cc.menuMode(true);
	}

	/**
	* 個人会話を開く
	*/
	public void Open() {
		// The icon goes back to normal only when Function reports no new message.
		if(!Function.checkNewMessage())
			Listeners.get_IconManager().setIcon_Normal();
		if(frame == null) {
			frame = new Frame();
			frame.setIconImage(new IconManager().getIcon_Normal());
			frame.setBackground(Color.lightGray);
			frame.addWindowListener(this);
		}
		// An already visible frame is left alone, so the panel is never added twice.
		if(frame.isShowing())
			return;
		// Party frames keep the title set by changeTitle or setHikername.
		if(mode != 1)
			frame.setTitle(hiker);
		frame.add(talk_panel);
		talk_panel.setVisible(true);
		// On the first open the frame is packed and centred. For example, a 1280x1024 screen and a
		// 400x300 frame give a location of (640-200, 512-150) = (440, 362).
		if(frame_size != null)
			frame.setSize(frame_size);
		else {
			frame.pack();

			Dimension screen_size = Toolkit.getDefaultToolkit().getScreenSize();	// 画面中央に

			frame.setLocation(	screen_size.width /2 - frame.getSize().width /2,
								screen_size.height /2 - frame.getSize().height /2);
		}
		// Focus is moved from the read-only area to the input field; both exist only after
		// initTalkArea.
		ta.transferFocus();
		tf.requestFocus();
		frame.setVisible(true);
		// Menu mode is switched off while the frame is open; Close switches it back on.
		cc.menuMode(false);
	}

	// --------------------------------------------------------------------------- データイベント 会話
	/**
	* レスデータイベント("- - 発言 - -")
	*/
	public void addRes(byte b, int res, String data) {
		if(ta == null)
			initTalkArea();

		// ResControl handles the reply; initTalkArea must have created rc first, which the null
		// test above ensures.
		rc.addRes(b, res, data);
	}
	/**
	* 発言記入イベント
	* @param addres 発言番号
	*/
	public void addRes(int addres, String data) {
		if(ta == null)
			initTalkArea();

		rc.addRes(addres, data);
	}

	/**
	* テキストエリアにデータを記入する
	*/
	public void append(String data) {
		if(ta == null)
			initTalkArea();
		// - - 20000バイト超えたら過去ログ消去 - -
			if(ta.getText().getBytes().length >= 20000) {
				// Each pass removes the first line and its trailing separator characters. This
				// repeats until the text, counted in platform-default bytes, is under 20000, so
				// the oldest lines go first.
				do {
					String text = ta.getText();
					int end = 0;
					// Characters of Utility.LINESEPARATOR are treated as a set. The scan runs to
					// the first separator and then past every consecutive one, so blank lines are
					// removed with the line before them. For example, "ab\r\ncd" gives end 4.
					while((end < text.length()) && (Utility.LINESEPARATOR.indexOf(text.charAt(end)) < 0))
						end ++;
					while((end < text.length()) && (Utility.LINESEPARATOR.indexOf(text.charAt(end)) >= 0))
						end ++;
					// If the text has no separator, end equals the text length and the whole text
					// is removed in one pass.
					ta.replaceRange("", 0, end);
				} while(ta.getText().getBytes().length >= 20000);
			}
		// - - ここまで - -
		ta.append(data);
	}

	/**
	* 会話フォントサイズ変更イベント
	*/
	public void changeFontSize(int size) {
		// size is a change, not a new size. For example, 12 plus -2 gives 10. The talk area is
		// built on first use, so ta_font exists.
		if(ta == null)
			initTalkArea();
		ta_font = new Font(ta_font.getName(), ta_font.getStyle(), ta_font.getSize() +size);

		ta.setFont(ta_font);
		tf.setFont(ta_font);
		rc.setFont(ta_font);
	}

	/**
	* パーティー名新規イベント(エントリー時)
	*/
	public void changeTitle(String title, String s1) {
		// getItemString shows this name in the member-list row while in party mode.
		party_name = title;

		// The frame is created lazily here in the same way as in Open, because this can be called
		// before the conversation is ever opened.
		if(frame == null) {
			frame = new Frame();
			frame.setIconImage(new IconManager().getIcon_Normal());
			frame.setBackground(Color.lightGray);
			frame.addWindowListener(this);
		}
		// For example, changeTitle("X", "Y") sets the title to "X   by.Y".
		frame.setTitle(title +"   by." +s1);
		// The member list is redrawn only when the mode listener reports mode 1.
		if(Listeners.get_ModeListener().getMode() == 1)
			Listeners.get_MemberListDisplayListener().display();
	}

	/**
	* 時刻を新しいものにセットするイベント
	*/
	public void clearLast() {
		// Party conversations and a panel that is currently showing keep their time; only a closed
		// personal conversation commits the pending time.
		if(mode == 1)
			return;
		if(talk_panel.isShowing())
			return;
		if(talk_flag) {
			last = stack_last;
			Listeners.get_MemberListDisplayListener().display();
			talk_flag = false;
		}
	}

	/**
	* RESデータを消すイベント(レベルダウン時)
	*/
	public void clearResData() {
		// Needs rc, so initTalkArea must already have run; setLevel(0) does the same two steps in
		// the reverse order.
		rc.clearResData();
		append(Define._ClearResData +Utility.LINESEPARATOR);
	}

	/**
	* 発言隠しイベント
	*/
	public void clearText() {
		// Removes all of the text area's contents; ta must already exist.
		ta.replaceRange("", 0, ta.getText().length());
	}

	/**
	* DATAへの削除指示処理<br><br>
	* 1：WITHDRAW<br>
	* 2：MY_DEL, 4：YOU_DEL
	*/
	public void delete(MessageDeleteEvent mde) {
		mde.getNickname();
		// The event source is a Byte holding bit flags; this local mode shadows the
		// conversation-mode field.
		byte mode = ((Byte)mde.getSource()).byteValue();

		// - - WITHDRAW - -
			if((mode &1) > 0) {
				rc.deleteMsgWITHDRAW(mde.getWithdrawNo());
				return;
			}
		// - - ここまで - -
		// - - MY_DEL, YOU_DEL - -
			if((mode &2) > 0)
				rc.deleteMsgMY_DEL(mde.getMyDeleteNo());
			if((mode &4) > 0)
				rc.deleteMsgYOU_DEL(mde.getYouDeleteNo());
		// - - ここまで - -
	}

	/**
	* DELETEデータのDeleteMsg分割数終了対応
	*/
	public void deleteMsgEnd() {
		// Writes through ta.append rather than this.append, so the 20000-byte trimming does not
		// run here; ta must exist.
		ta.append(Define.MessageDelete +Utility.LINESEPARATOR);
		rc.deleteMsgEnd();
	}

	/**
	* 個人(パーティ)会話の破棄
	*/
	public void dispose() {
		// A conversation that never created a frame has nothing to dispose.
		if(frame == null)
			return;
		frame.dispose();
	}

	// --------------------------------------------------------------------------- 判断
	/**
	* フレームが開いているかイベント
	*/
	public boolean frameisShowing() {
		if(frame == null)
			return false;
		return frame.isShowing();
	}

	// --------------------------------------------------------------------------- アクセサ(セッタ)
	/**
	* ハイカーネームを要求するイベント
	*/
	public String getHikername(boolean temp_flag) {
		// The "P:" prefix is added only in party mode and only when temp_flag is true.
		if((mode == 1) && temp_flag)
			return "P:" +hiker;
		else
			return hiker;
	}

	/**
	* メンバーリスト表示要求イベント<br>
	* コンストラクタに登録されている名前のみ表示
	*/
	public String getItemString() {
		// The row is built as: new marker, then the level name (personal) or party status (party),
		// the formatted name, and finally the time (personal) or the party name (party).
		String newname = Function.getNewname(new_mode);
		String hikername = Function.getHikernameFormat(hiker);
		String levelname = (mode == 0) ?
				   		(Function.getLevelname(level)) :
				   		(Define._PartyStatus[Function.get_PartyDataTBL().getinPartyData_Name(hiker).getStatus()]);
		// Without this, a party row would end in the text "null".
		if(party_name == null)
			party_name = new String();
		if(mode == 0)
			return newname +levelname +" " +hikername +" " +last;
		// - - エントリー時 - -
		return newname +levelname +" " +hikername +" " +party_name;
	}

	/**
	* 数値表の時刻を得るイベント
	*/
	public int getLast_intValue() {
		// last is read as hours at characters 0-1 and minutes at 3-4. A string shorter than five
		// characters throws StringIndexOutOfBoundsException, which is not caught here.
		String hour = last.substring(0,2);
		String minute = last.substring(3,5);

		try {
			Integer i_h = new Integer(hour);
			Integer i_m = new Integer(minute);

			// hour*100+minute, so "09:45" gives 945 and the values order the same way as the
			// times. Non-numeric parts fall through to 0.
			return (i_h.intValue() *100) +(i_m.intValue());
		} catch (NumberFormatException e) {};
		return 0;
	}

	public byte getLevel() {
		return level;
	}

	public int getLevel_intValue() {
		return (int) level;
	}


	public int getMode() {
		return mode;
	}

	/**
	* New
	*/
	public boolean getNew() {
		return new_mode;
	}

	/**
	* int型の"New"を得る
	*/
	public int getNew_intValue() {
		// The same flag as getNew, as 1 or 0.
		if(new_mode)
			return 1;
		else
			return 0;
	}

	public int getSeqNo() {
		// Delegates to rc, which exists only after initTalkArea.
		return rc.getSeqNo();
	}

	/**
	* ハイカーネームを要求するイベント
	*/
	public String getTalkHiker() {
		return hiker;
	}

	// --------------------------------------------------------------------------- データ解析
	/**
	* テキストエリア及びテキストフィールドの初期化
	*/
	public void initTalkArea() {
		// A read-only area of 10 rows and 30 columns with a vertical scroll bar only.
		ta = new TextArea("", 10, 30, TextArea.SCROLLBARS_VERTICAL_ONLY);
		ta.setColumns(30);
		ta.setEditable(false);
		ta.setBackground(Color.lightGray);
		// A non-negative integer property keeps the default font's name and style with that size;
		// for example, "14" gives size 14. A negative or unparseable value falls back to
		// Define._TextArea_Font.
		String ta_font_size = Define.property.getProperty("Selector.font.size");
		if(ta_font_size != null) {
			try {
				Integer size = new Integer(ta_font_size);
				if(size.intValue() < 0)
					ta_font = Define._TextArea_Font;
				else
					ta_font = new Font(Define._TextArea_Font.getName(),
									   Define._TextArea_Font.getStyle(),
									   size.intValue());
			} catch (Exception e) {
				ta_font = Define._TextArea_Font;
			}
		} else
			ta_font = Define._TextArea_Font;
		ta.setFont(ta_font);
		ta.addKeyListener(this);

		tf = new TextField();
		tf.setFont(ta_font);

		// - - RES専用ペインの作成 - -
			rc = new ResControl();
			rc.setFont(ta_font);
			tf.addKeyListener(rc);
		// - - RES作成 ここまで - -
		// - - パネルに加える - -
			gbl = new GridBagLayout();
			talk_panel.setLayout(gbl);

			// The layout is one column of three rows: ta in row 0 gets all the extra space, while
			// the res pane and the input field keep their natural height and stretch across the
			// width.
			GridBagConstraints gbc[] = new GridBagConstraints[3];

			int gbc_gridx[] = {0,0,0};
			int gbc_gridy[] = {0,1,2};
			int gbc_gridwidth[] = {1,1,1};
			double gbc_weightx[] = {1.0,0,0};
			double gbc_weighty[] = {1.0,0,0};
			int gbc_fill[] = {GridBagConstraints.BOTH,
							  GridBagConstraints.BOTH,
							  GridBagConstraints.BOTH};

			for(int i = 0; i < gbc.length; i ++) {
				gbc[i] = new GridBagConstraints();
				gbc[i].gridx = gbc_gridx[i];
				gbc[i].gridy = gbc_gridy[i];
				gbc[i].gridwidth = gbc_gridwidth[i];
				gbc[i].weightx = gbc_weightx[i];
				gbc[i].weighty = gbc_weighty[i];
				gbc[i].fill = gbc_fill[i];
			}

			gbl.setConstraints(ta, gbc[0]);
			talk_panel.add(ta);
			gbl.setConstraints(rc.getPanel(), gbc[1]);
			talk_panel.add(rc.getPanel());
			gbl.setConstraints(tf, gbc[2]);
			talk_panel.add(tf);
		// - - パネルに加える ここまで - -
		tm = new ToolsMenu(tf);
		// - - コマンド解析 - -
			// cc is made again now that tf and tm exist, keeping the modes set so far.
			cc = new ControlCommand(tf,this,tm);
			cc.talkareaOpenMode(false);
			// Party mode set through setPartyMode before this point went to the old
			// ControlCommand, so it is applied again to the new one.
			if(mode == 1)
				cc.setPartyMode();
			tf.addKeyListener(cc);
			// The new ControlCommand is registered with the lock manager so it receives lock-mode
			// changes.
			Listeners.get_LockManagerListener().set_LockListener(cc);
		// The adapter handles action events from the input field, together with rc and this
		// conversation.
		ifaa = new InputFieldActionAdapter(rc,tf,this);
		tf.addActionListener(ifaa);
	}

	/**
	* 個人(パーティー)会話の使用状況
	* (始まっているならfalse)
	*/
	public boolean isTalking() {
		// Returns true when there is no frame or it is hidden, and false while the conversation
		// window is open.
		if((frame == null) || (!frame.isShowing()))
			return true;
		return false;
	}

	// --------------------------------------------------------------------------- ユーザイベント
	/**
	* キーが押されたときのイベント
	*/
	public void keyPressed(KeyEvent e) {
		// Tab in the read-only area sends focus to the input field.
		if(e.getKeyCode() == KeyEvent.VK_TAB)
			tf.requestFocus();
	}
	/**
	* キーがリリースされたときのイベント
	*/
	public void keyReleased(KeyEvent e) {}
	/**
	* キーがタイプされたときのイベント
	*/
	public void keyTyped(KeyEvent e) {}

	/**
	* 個人会話フレームのパック
	*/
	public void pack() {
		frame.pack();
	}

	/**
	* 「発言」の隠ぺい処理
	*/
	public void resHide() {
		// Hiding the res pane and revalidating talk_panel lets the layout give the freed space to
		// the text area.
		Panel res_panel = rc.getPanel();
		res_panel.setVisible(false);
		res_panel.invalidate();
		talk_panel.validate();
	}
	/**
	* 「発言」表示イベント
	*/
	public void resShow() {
		Panel res_panel = rc.getPanel();
		res_panel.setVisible(true);
		res_panel.invalidate();
		talk_panel.validate();
	}

	/**
	* ハイカーネームをセットするイベント
	*/
	public void setHikername(String hiker) {
		// When Function.checkHikernameLength rejects the name, Function.setHikernameLength is
		// given it and the member-list information is refreshed before the name is stored.
		if(!Function.checkHikernameLength(hiker)) {
			Function.setHikernameLength(hiker);
			Listeners.get_MemberListInformationRefreshListener().refresh();
		}
		this.hiker = hiker;
		if(frame == null)
			return;
		// In party mode the title here is Define._UIParty plus the name, which differs from the
		// format changeTitle uses.
		if(mode == 1)
			frame.setTitle(Define._UIParty +" " +this.hiker);
		else
			frame.setTitle(this.hiker);
	}

	/**
	* 時刻を変更せずに一時的なものにセットするイベント
	*/
	public void setLast() {
		// Only stack_last is updated; the shown time changes when clearLast commits it.
		talk_flag = true;
		stack_last = Function.getTime(true);	// 最新に
	}

	/**
	* レベルをセットするイベント
	*/
	public void setLevel(byte level) {
		// Level 3 switches the symbol picture to 2. Level 0 switches it to 1 unless a talk is in
		// progress, and also builds the widgets if needed before clearing the res data.
		this.level = level;
		// - - 説教対応 - -
			if(level == 3)
				Listeners.get_SymbolPictureChangeListener().pictureChange(2);
		// - - ここまで - -
		// - - プライベート対応 - -
			if((level == 0) && (!Listeners.get_TalkingCheckListener().talkingCheck()))
				Listeners.get_SymbolPictureChangeListener().pictureChange(1);
		// - - ここまで - -
		// - - レベルダウンの対応 - -
			if(level == 0) {
				if(ta == null)
					initTalkArea();
				append(Define._ClearResData +Utility.LINESEPARATOR);
				rc.clearResData();
			}
	}

	/**
	* 新規かどうかのイベント
	*/
	public void setNew(boolean new_mode) {
		this.new_mode = new_mode;
	}

	/**
	* 状態をパーティーモードにするイベント
	*/
	public void setPartyMode() {
		// Until initTalkArea runs, cc is the constructor's ControlCommand; initTalkArea applies
		// party mode again by checking this field.
		mode = 1;
		cc.setPartyMode();
	}

	/**
	* 時刻を変更するイベント
	*/
	public void setTime(String last) {
		// The value is stored as given; getLast_intValue expects hours at characters 0-1 and
		// minutes at 3-4.
		this.last = last;
	}

	// --------------------------------------------------------------------------- ユーザイベント　ウィンドウ
	public void windowActivated(WindowEvent e) {}
	/**
	* フレームが消えたときのイベント
	*/
	public void windowClosed(WindowEvent e) {
		// Both windowClosing and windowClosed forward to dataFrameClose, so one window can trigger
		// it more than once.
		Listeners.get_DataFrameListener().dataFrameClose(this);
	}
	/**
	* フレームが消えるときのイベント
	*/
	public void windowClosing(WindowEvent e) {
		Listeners.get_DataFrameListener().dataFrameClose(this);
	}

	public void windowDeactivated(WindowEvent e) {}

	public void windowDeiconified(WindowEvent e) {}

	public void windowIconified(WindowEvent e){}
	/**
	* フレームが開いた時のイベント
	*/
	public void windowOpened(WindowEvent e) {}
}
