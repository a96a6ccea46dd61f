/*
 * Container that shows the party conversation in a read-only text area, with the member list to
 * its right. MyPad pushes text through append and edits the list through the add, delete and
 * rename methods. A double-click on a selected member is reported back through the
 * AdditionalMessageListener given at construction. The enabled state is kept as the list's
 * background color, and info records whether announcement lines should be shown.
 */
package com.cytevia.hiking.userinterface.pluggable.Grove;

import com.cytevia.hiking.toolkit.outside.Utility;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.List;
import java.awt.TextArea;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

/**
 * PartyPadクラスは、self、partyの双方のメッセージを表すTextArea上のペインを管理するクラス。<br>
 * パーティメンバリストも表示する。
 *
 */
class PartyPad extends Container implements MouseListener {

	/**
	 * 会話リスト。
	 */
	TextArea display;
	/**
	 * partyメンバーリスト。
	 */
	List members;
	/**
	 * 文字列挿入用コントローラ。
	 */
	AdditionalMessageListener aml;
	/**
	 * インフォメーションを表示するモード。
	 */
	boolean info = true;

	/**
	 * PartyPadクラスの生成。
	 * 
	 * @param aml	AdditionalMessageListenerインターフェースの参照
	 */
	public PartyPad(AdditionalMessageListener aml) {
		super();
		this.aml = aml;
		setLayout(new BorderLayout());
		display = new TextArea("", 7, 30, TextArea.SCROLLBARS_VERTICAL_ONLY);
		display.setFont(Definition.MP_FONT);
		display.setEditable(false);

		members = new List();
		members.setFont(Definition.MP_FONT);
		members.setBackground(Color.lightGray);
		members.addMouseListener(this);

		this.add(display, BorderLayout.CENTER);
		this.add(members, BorderLayout.EAST);
	}

	/**
	 * 陸のパーティメンバーリストに追加する。
	 * 
	 * @param name	拡張するメンバー名
	 */
	public void addMember(String name) {
		members.add(name);
	}

	/**
	 * 陸のパーティメンバーリストに追加する。
	 * 
	 * @param names	拡張するメンバーの配列
	 */
	public void addMembers(String[] names) {
		for (int i = 0; i < names.length; i++) {
			members.add(names[i]);
		}
	}

	/**
	 * 陸の会話リストに追加記載する。
	 * @param str	追加する会話文字列
	 * @param target	追加する返信会話文字列
	 */
	void append(String str, String target) {
		if (display != null) {
			// Lines are trimmed from the top before appending. While the text's encoded size is at
			// least 20000 bytes, the first line and its separator are removed, and with no
			// separator left the whole text goes. The check runs before the new text is added, so
			// the size can pass the limit until the next call.
			if (display.getText().getBytes().length >= 20000) {
				do {
					String w = display.getText();
					int e = w.indexOf(Utility.LINESEPARATOR);
					display.replaceRange("", 0, e < 0 ? w.length() : e + Utility.LINESEPARATOR.length());
				} while (display.getText().getBytes().length >= 20000);
			}
			// A reply's target line is written before the message line itself.
			if (target != null)
				display.append(target);
			display.append(str);
		}
	}

	/**
	 * 陸の会話リストをクリアする。
	 */
	public void clear() {
		display.setText("");
	}

	/**
	 * 陸の会話リストをクリアする。
	 */
	public void clearMessages() {
		if (display != null) {
			display.setText("");
		}
		// After clearing, focus moves on from the text area.
		display.transferFocus();
	}

	/**
	 * 陸のメンバーリストから１名削除する。
	 * @param name	削除するメンバー名
	 */
	public void delMember(String name) {
		members.remove(name);
	}

	/**
	 * 陸のメンバーリストをクリアする。
	 */
	public void delMembers() {
		members.removeAll();
	}

	/**
	 * 陸のメンバーリストからいくつか削除する。
	 * @param names	削除するメンバーの配列
	 */
	public void delMembers(String[] names) {
		for (int i = 0; i < names.length; i++) {
			members.remove(names[i]);
		}
	}

	/**
	 * information表示モードの状態をboolean値で返す。
	 * @return true=information表示が有効
	 */
	public boolean getInfoMode() {
		return info;
	}
	
	/**
	 * 有効状態かどうかをメンバーリストの背景色から判定する。
	 * @return true=有効
	 */
	public boolean isEnabled() {
		// Reads the state that setEnabled stores as a color: light gray means disabled.
		if (members.getBackground() == Color.lightGray)
			return false;
		return true;
	}
	
	/**
	 * 陸のメンバーリスト上でダブルクリックされた場合の上位オブジェクトへの処理
	 */
	public void mouseClicked(MouseEvent mevt) {
		// Only a double-click with a selected item fires; the item text becomes the event source
		// that MyPad.add appends to the input.
		if (mevt.getClickCount() >= 2) {
			if (members.getSelectedIndex() < 0)
				return;
			String str = members.getSelectedItem();
			AdditionalMessageEvent ape = new AdditionalMessageEvent(str); 
			aml.add(ape);
		}
	}
	
	/**
	 * 未使用
	 */
	public void mouseEntered(MouseEvent mevt) {
	}

	/**
	 * 未使用
	 */
	public void mouseExited(MouseEvent mevt) {
	}

	/**
	 * 未使用
	 */
	public void mousePressed(MouseEvent mevt) {
	}

	/**
	 * 未使用
	 */
	public void mouseReleased(MouseEvent mevt) {
	}

	/**
	 * 陸のメンバーリスト内を改名するため
	 * @param oldname 旧ニックネーム
	 * @param newname 新ニックネーム
	 */
	public void renameMember(String oldname, String newname) {
		// The new name goes to the end of the list, so a rename also changes the member's
		// position.
		delMember(oldname);
		addMember(newname);
	}

	/**
	 * 有効・無効状態をメンバーリストの背景色で切り替える。
	 * @param flag trueの場合は有効、falseの場合は無効
	 */
	public void setEnabled(boolean flag) {
		if (flag) {
			members.setBackground(Color.white);
		} else {
			members.setBackground(Color.lightGray);
		}
	}

	/**
	 * 陸の表示フォントを切り替える
	 * @param flag trueは大きめのフォント、falseは小さめのフォント
	 */
	public void setFont(boolean flag) {
		Font f = display.getFont();
		if (flag == true) {
			// The size changes by one point per call, for example from 12 to 13, and no bound is
			// checked here.
			f = new Font(f.getName(), f.getStyle(), f.getSize() + 1);
		} else {
			f = new Font(f.getName(), f.getStyle(), f.getSize() - 1);
		}
		display.setFont(f);
	}

	/**
	 * information表示モードの状態を設定する。
	 * @param flag 表示モードをtrue(有効)にするか否か
	 */
	public void setInfoMode(boolean flag) {
		info = flag;
	}

	/**
	 * テキストを表示する。
	 * @param str 表示するテキスト
	 */
	public void showMessage(String str) {
		display.append(str);
	}

}
