/*
 * Builds an AWT panel that lets the user page through a buffer of stored messages with back, next
 * and cancel buttons or Ctrl+arrow keys, showing the chosen text in a label. Messages arrive
 * through addRes as ResData entries in a Vector. vec_index marks the entry on display and is reset
 * to -1 wherever the display is cleared. The deleteMsg methods remove entries by their reported
 * direction and shift the sequence numbers of the entries that remain. clearResMessage resets the
 * display and trims the buffer to its newest twenty entries.
 */
package com.cytevia.hiking.userinterface.pluggable.Selector.util;

import com.cytevia.hiking.toolkit.outside.Utility;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ResourceBundle;
import java.util.Vector;

public class ResControl implements ActionListener, KeyListener
{

	private static ResourceBundle rb = Utility.SRESOURCE;
	private static final String _Back = "<";
	private static final String _Next = ">";
	private static final String _Cancel = rb.getString("cancel");
	/**
	 * Only clearResMessage applies this limit; addRes never trims, so the buffer can grow past
	 * twenty between clears.
	 */
	private static final int _Stock = 20;	// 保持するメッセージの件数

	private Panel panel_res;

	private Button button_back;
	private Button button_next;
	private Button button_cancel;

	private Label label;

	private Vector vec;	// 受信メッセージ ベクトル
	/**
	 * A value of -1 means no message is displayed. Because back and next wrap around, the first
	 * back press shows the newest entry (size-1) and the first next press shows the oldest (0).
	 */
	private int vec_index;	// ベクトル位置

	public ResControl()
	{

		button_back = new Button(_Back);
		button_back.setFont(Define._Button_Font);

		button_next = new Button(_Next);
		button_next.setFont(Define._Button_Font);

		button_cancel = new Button(_Cancel);
		button_cancel.setFont(Define._Button_Font);

		label = new Label();

		button_back.addActionListener(this);
		button_next.addActionListener(this);
		button_cancel.addActionListener(this);

		this.panel_res = new Panel();

		this.panel_res.setLayout(new BorderLayout());
		Container panel1 = new Panel();
		panel1.setLayout(new FlowLayout(FlowLayout.LEFT,0,1));

		panel1.add(button_back);
		panel1.add(button_next);
		panel1.add(button_cancel);

		this.panel_res.add(panel1, BorderLayout.WEST);
		this.panel_res.add(label, BorderLayout.CENTER);

		// All three buttons start disabled because the buffer is empty; addRes enables back and
		// next, and showing a message enables cancel.
		button_back.setEnabled(false);
		button_next.setEnabled(false);
		button_cancel.setEnabled(false);

		vec = new Vector();
		vec_index = -1;
	}


	public void actionPerformed(ActionEvent e)
	{

		//---------
		if(e.getSource()==button_back)
		{
			// From 0, or from -1 when nothing is shown, the index drops below zero and wraps to
			// size-1; with 3 entries it lands on 2.
			vec_index--;
			if(vec_index < 0)
			{
				vec_index = vec.size()-1;
			}

			ResData rd = (ResData)vec.elementAt(vec_index);

			label.setText(new StringBuffer(" ").append(rd.getMessage()).toString());

			if(!button_cancel.isEnabled())
				button_cancel.setEnabled(true);

			return;
		}

		//----------
		if(e.getSource()==button_next)
		{
			vec_index++;
			// With 3 entries, index 2 advances to 3, which is past the end and wraps to 0.
			if(vec_index > (vec.size()-1) )
			{
				vec_index = 0;
			}

			ResData rd = (ResData)vec.elementAt(vec_index);

			label.setText(new StringBuffer(" ").append(rd.getMessage()).toString());

			if(!button_cancel.isEnabled())
				button_cancel.setEnabled(true);

			return;
		}
		//---------
		if(e.getSource()==button_cancel)
		{

			// Hides the current message without touching the buffer, so back and next stay usable.
			vec_index = -1;
			label.setText("");
			button_cancel.setEnabled(false);
			if(vec.size() < 0)
			{
				button_back.setEnabled(false);
				button_next.setEnabled(false);
			}

			return;

		}
	}


	/**
	 * メッセージIDつきで Res のメッセージを追加する
	 */
	public void addRes(byte direction, int msg_id, String data)
	{
		vec.addElement(new ResData(direction, msg_id, data));

		// Checking next alone is enough, because back and next are always enabled and disabled
		// together.
		if(!button_next.isEnabled()) {
			button_next.setEnabled(true);
			button_back.setEnabled(true);
		}
	}


	/**
	 * メッセージIDありで 受信したメッセージを追加する
	 */
	public void addRes(int msg_id, String data)
	{
		vec.addElement(new ResData(msg_id, data));

		if(!button_next.isEnabled()) {
			button_next.setEnabled(true);
			button_back.setEnabled(true);
		}
	}


	/**
	 * Resのリストをクリアする
	 */
	public void clearResData()
	{
		button_back.setEnabled(false);
		button_next.setEnabled(false);
		button_cancel.setEnabled(false);

		// Empties the buffer completely, unlike clearResMessage, which keeps up to _Stock entries.
		vec.removeAllElements();
		vec_index = -1;
	}


	/**
	 * メッセージをクリアする
	 */
	public void clearResMessage()
	{
		// The index is reset before trimming, so removing entries from the front cannot leave it
		// pointing at a shifted or missing element.
		vec_index = -1;

		if(vec.size() <= 0)
		{
			button_back.setEnabled(false);
			button_next.setEnabled(false);
		}
		else
		{
			button_back.setEnabled(true);
			button_next.setEnabled(true);
		}

		button_cancel.setEnabled(false);

		label.setText("");

		if(vec.size() > _Stock)
		{
			// Drops the oldest entries from the front: with 25 stored, 5 are removed and the
			// newest 20 remain.
			int delete_size = vec.size() - _Stock;
			for(int i=0; i <delete_size; i++)
			{
				vec.removeElementAt(0);
				vec.trimToSize();
			}
			return;
		}

	}


	public void deleteMsgEnd()
	{

		if(vec_index != -1)
		{
			vec_index = -1;
			button_cancel.setEnabled(false);
			label.setText("");
		}

		if(vec.size() <= 0){
			button_back.setEnabled(false);
			button_next.setEnabled(false);
			button_cancel.setEnabled(false);
		}
	}


	public void deleteMsgMY_DEL(int[] del_seq)
	{
		this.deleteMsgWITHDRAW(del_seq);
	}


	public void deleteMsgWITHDRAW(int[] del_seq)
	{
		// del_seq must hold at least two elements, a start and an end. Only their difference is
		// used, as a count of e-s+1 entries to remove.
		int s = del_seq[0];
		int e = del_seq[1];

		if(s<0 || e<0) {
			return;
		}

		int cnt = 0;
		Vector vec_r = new Vector();
		ResData r;

		// 削除するindexを求める
		for(int i=0; i<vec.size(); i++) {
			r = (ResData)vec.elementAt(i);

			// getDirection reports 1 for entries stored with any direction other than 1. This loop
			// collects the oldest such entries in buffer order, so for del_seq {3,5} the first
			// three matches are taken.
			if(r.getDirection() == 1) {
				vec_r.addElement(new Integer(i));
				cnt++;

				if(cnt >= e-s+1)
					break;
			}
		}

		// 削除する
		for(int i=vec_r.size()-1; i>-1; i--) {
			// Removing from the highest collected index downward keeps the lower collected indices
			// valid.
			Integer index = (Integer)vec_r.elementAt(i);
			vec.removeElementAt(index.intValue());
		}

		// 後処理　seqの補正
		for(int i=0; i<vec.size(); i++) {
			r = (ResData)vec.elementAt(i);
			if(r.getDirection() == 1) {
				// Every remaining entry of this direction has its sequence number lowered by the
				// removed count; for example, 7 becomes 4 after three entries are removed.
				r.setSeqNo(r.getSeqNo() - (e-s+1));
			}
		}
		vec.trimToSize();
	}


	public void deleteMsgYOU_DEL(int[] del_seq) {
		int s = del_seq[0];
		int e = del_seq[1];

		if(s<0 || e<0) {
			return;
		}

		int cnt = 0;
		Vector vec_r = new Vector();
		ResData r;

		// 削除するindexを求める
		for(int i=0; i<vec.size(); i++) {
			r = (ResData)vec.elementAt(i);
			// Follows the same steps as deleteMsgWITHDRAW, but for entries reported as direction
			// 2, which includes every entry added through the two-argument addRes.
			if(r.getDirection() == 2) {
				vec_r.addElement(new Integer(i));
				cnt++;

				if(cnt >= e-s+1)
					break;
			}
		}

		// 削除する
		for(int i=vec_r.size()-1; i>-1; i--) {
			Integer index = (Integer)vec_r.elementAt(i);
			vec.removeElementAt(index.intValue());
		}

		// 後処理　seqの補正
		for(int i=0; i<vec.size(); i++) {
			r = (ResData)vec.elementAt(i);
			if(r.getDirection() == 2) {
				r.setSeqNo(r.getSeqNo() - (e-s+1));
			}
		}
		vec.trimToSize();

	}


	/**
	 * 現在表示されているレスポンスの方向を返す
	 */
	public int getDirection()
	{
		// Returns 0 when the panel is off screen or cancel is disabled, meaning no message is
		// displayed; otherwise returns the shown entry's reported direction.
		if(!panel_res.isShowing())
			return 0;

		if(!button_cancel.isEnabled())
			return 0;

		ResData rd = (ResData)vec.elementAt(vec_index);
		return rd.getDirection();
	}


	public Panel getPanel()
	{
		return panel_res;
	}


	/**
	 *	現在 表示されているメッセージのSeqNoを返す
	 */
	public int getSeqNo()
	{
		// There is no guard here, so this must be called only while a message is shown; with
		// vec_index at -1, elementAt throws.
		ResData rd = (ResData)vec.elementAt(vec_index);
		return rd.getSeqNo();
	}


	/**
	 *	Ctrl+Right Arrow & Ctrl+Left Arrow & Ctrl+Delete
	 */
	public void keyPressed(KeyEvent e)
	{
		// The whole modifier mask is compared, so these keys act only with Ctrl alone, not with
		// Ctrl combined with Shift or Alt.
		if(e.getModifiers() == KeyEvent.CTRL_MASK)
		{
			switch(e.getKeyCode())
			{
				case KeyEvent.VK_DELETE:
				{
					vec_index = -1;
					label.setText("");
					button_cancel.setEnabled(false);
					if(vec.size() < 0)
					{
						button_back.setEnabled(false);
						button_next.setEnabled(false);
					}
					break;
				}
				case KeyEvent.VK_LEFT:
				{

					// The buttons are disabled on an empty buffer, but keys have no such block, so
					// this check is what keeps them from indexing an empty Vector.
					if(vec.size() == 0)
						return;

					vec_index--;
					if(vec_index < 0)
					{
						vec_index = vec.size()-1;
					}

					ResData rd = (ResData)vec.elementAt(vec_index);

					label.setText(new StringBuffer(" ").append(rd.getMessage()).toString());

					if(!button_cancel.isEnabled())
						button_cancel.setEnabled(true);

					break;

				}
				case KeyEvent.VK_RIGHT:
				{
					if(vec.size() == 0)
						return;

					vec_index++;
					if(vec_index > (vec.size()-1) )
					{
						vec_index = 0;
					}

					ResData rd = (ResData)vec.elementAt(vec_index);

					label.setText(new StringBuffer(" ").append(rd.getMessage()).toString());

					if(!button_cancel.isEnabled())
						button_cancel.setEnabled(true);

					break;
				}
				default:
				{
					break;
				}
			}
		}
	}


	// DUMMY
	public void keyReleased(KeyEvent e)
	{
	}

	// DUMMY
	public void keyTyped(KeyEvent e)
	{
	}

	// FONT
	public void setFont(Font f)
	{
		// Changes only the message label; the buttons keep Define._Button_Font.
		this.label.setFont(f);
	}

}
