/*
 * Draws the user's own figure as a lightweight AWT component: a horizontally centred picture, a
 * button outline with straight top and bottom edges and rounded ends over the top area, the
 * nickname along the bottom edge and, while the blind is closed, a megaphone marker for a waiting
 * message. Each state change (presence, attention, opening or closing the blind, a new name or
 * name colour) updates fields, sets update_mode and calls repaint, and paint then redraws all four
 * layers from those fields. Width follows the larger of the button width and the nickname width,
 * and mouse clicks go to the shared GroveMouseAdapter, which locking can detach.
 */
package com.cytevia.hiking.userinterface.pluggable.Grove;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;

public class MyErmine extends Component {
	String myname;

	GroveMouseAdapter mfma;

	/**
	 * False after absent(), true again after present(); attend(false) uses it to choose between
	 * the saved picture and the absent picture.
	 */
	boolean present = true;

	/**
	 * Starts closed; opening() and blinding() flip it, and drawButton inverts its edge colours
	 * from it.
	 */
	boolean blind = true;

	/**
	 * Set by pmsgin() only while closed and cleared by opening(), so the megaphone marker shows
	 * only while the blind is closed.
	 */
	boolean pinmsg = false;

	boolean attention = false;

	Dimension s_ermine;

	Dimension s_button;

	Image okojo = null;

	Image megaphone = null;
	
	/**
	 * Picture saved by attend(true) so attend(false) can put it back.
	 */
	Image keep = null;

	Point p_megaphone = null;

	int gap;

	/**
	 * Fixed at 3 here; it selects the gap, font and megaphone position from the Definition tables.
	 */
	int status = 3;

	Color c_name;

	Font f_name;

	FontMetrics fm;

	int h_name;

	int w_name;

	byte update_mode; // 描画モード

	static final byte INIT = 0;

	static final byte IMAGE = 1;

	static final byte MYNAME = 2;

	static final byte PRESS = 3;

	static final byte PMESSAGE = 4;

	MyErmine(String name, GroveMouseAdapter mfma) {
		this.myname = new String(name);
		this.mfma = mfma;

		c_name = Definition.N_COLOR;
		/* ニックネーム色 */

		okojo = Definition.S_IMAGE[7];
		gap = Definition.S_GAP[status]; /* 隙間 */

		f_name = Definition.S_FONT[status]; /* font */
		fm = getFontMetrics(f_name); /* metrics */
		h_name = fm.getHeight(); /* height */
		w_name = fm.stringWidth(myname); /* length */

		s_button = Definition.S_BUTTON[4]; /* button */
		int w = s_button.width;
		if (w_name > w) /* width チェック */
			w = w_name;

		// The extra pixel leaves room for the right arc, which ends at x = w; e.g. button 40 wide
		// and name 60 wide give a width of 61.
		s_ermine = new Dimension(w + 1, s_button.height + h_name + gap);

		megaphone = Definition.RM_IMAGE[4];
		p_megaphone = Definition.PM_POINT[status];

		update_mode = INIT;
		// Mouse events must be enabled on this lightweight component for the adapter to receive
		// clicks.
		enableEvents(AWTEvent.MOUSE_EVENT_MASK);
		addMouseListener(mfma);
	}

	void absent() {
		present = false;
		okojo = Definition.S_IMAGE[4];

		// While absent the marker uses position entry 4 instead of the entry chosen by status;
		// present() switches it back.
		p_megaphone = Definition.PM_POINT[4];
		update_mode = IMAGE;
		repaint();
	}

	/**
	 * The image is only saved on the false-to-true transition, so repeated true calls keep the
	 * first saved image; false restores it, or shows the absent image while absent.
	 */
	void attend(boolean status) {
		if (status) {
			if (!attention) {
				attention = true;
				keep = okojo;
				okojo = Definition.S_IMAGE[6];
			}
		} else {
			if (attention) {
				attention = false;
				okojo = present ? keep : Definition.S_IMAGE[4];
			}
		}
		update_mode = IMAGE;
		repaint();
	}

	void blinding() {
		blind = true;
		update_mode = PRESS;
		repaint();
	}

	public boolean contains(int x, int y) {

		int w = s_button.width;
		int h = s_button.height;

		int offset = 0;
		if (w_name > w)
			offset = (w_name - w) / 2;

		// Only the button rectangle counts, edges excluded; e.g. button 40 wide and name 60 wide
		// give an offset of 10, so only x from 11 to 49 and y from 1 to h - 1 hit.
		if ((offset < x) && (x < offset + w) && (0 < y) && (y < h))
			return true;

		return false;
	}

	public void dispose() {
		okojo = null;
		repaint();
	}

	void drawButton(Graphics g) {

		int w = s_button.width;
		int h = s_button.height;

		int offset_width = 0;
		if (w_name > w)
			offset_width = (w_name - w) / 2;

		Color bground = getBackground();
		Color fo, fi;

		// Swapping which edges get the lighter and darker shade makes the closed and open button
		// look inverted against each other.
		if (blind) {
			fo = bground.brighter();
			fi = bground.darker();
		} else {
			fo = bground.darker();
			fi = bground.brighter();
		}

		g.setColor(fo);
		/* Top and bottom edges */
		g.drawLine(offset_width + Definition.btwidth / 2, 0, offset_width + w
		        - Definition.btwidth / 2, 0);
		g.setColor(fi);
		g.drawLine(offset_width + Definition.btwidth / 2, h, offset_width + w
		        - Definition.btwidth / 2, h);
		g.setColor(fo);
		/* Rounded ends */
		g.drawArc(offset_width, 0, Definition.btwidth, h, 90, 140);
		// The left end uses the outer colour for 140 degrees from 90 and the inner colour for the
		// last 40 down to 270; the right end mirrors this, outer from 50 to 90 and inner from 270
		// through 410.
		g.setColor(fi);
		g.drawArc(offset_width, 0, Definition.btwidth, h, 90 + 140, 40);
		g.setColor(fo);
		g.drawArc(offset_width + w - Definition.btwidth, 0,
		        Definition.btwidth, h, 90 - 40, 40);
		g.setColor(fi);
		g.drawArc(offset_width + w - Definition.btwidth, 0,
		        Definition.btwidth, h, 270, 140);
	}

	void drawImage(Graphics g) {
		g.translate(0, 0);
		// After dispose() the picture is null and only the picture is skipped.
		if (okojo == null)
			return;
		g.drawImage(okojo, (s_ermine.width - okojo.getWidth(this)) / 2, 0,
		        getBackground(), this);
	}

	void drawNickname(Graphics g) {
		g.setColor(c_name);
		g.setFont(f_name);
		// Baseline at the component height minus the descent keeps descenders inside the bottom
		// edge.
		g.drawString(myname, Math.abs(s_ermine.width - w_name) / 2,
		        s_ermine.height - fm.getDescent());
	}

	void drawPMsgin(Graphics g) {
		if (pinmsg)
			g.drawImage(megaphone, p_megaphone.x, p_megaphone.y,
			        getBackground(), this);
	}

	public Dimension getMinimumSize() {
		return new Dimension(0, 0);
	}

	String getMyname() {
		return myname;
	}

	public Dimension getPreferredSize() {
		int w = w_name;
		if (s_ermine.width > w_name)
			w = s_ermine.width;
		// Height is recomputed each time; width is the larger of the stored width and the name
		// width, plus one pixel.
		return new Dimension(w + 1, s_button.height + h_name + gap);
	}

	boolean isBlind() {
		return blind;
	}

	void locking(boolean locking) {
		// While locked the adapter is detached, so clicks on the figure reach no handler here.
		if (locking)
			removeMouseListener(mfma);
		else
			addMouseListener(mfma);
	}

	void opening() {
		// Already open: returns without clearing the marker or repainting.
		if (!blind)
			return;
		blind = false;
		pinmsg = false;
		update_mode = PRESS;
		repaint();
	}

	public void paint(Graphics g) {
		switch (update_mode) {
		// Every mode this class sets redraws the full figure in the same order, picture first so
		// the button, name and marker are drawn on top.
		default:
			break;
		case INIT: /* 初期化 */
		case IMAGE: /* 入室・退室 */
		case MYNAME: /* ニックネーム */
		case PRESS: /* 開閉 */
		case PMESSAGE: /* P MSG */
			drawImage(g);
			drawButton(g);
			drawNickname(g); /* ニックネーム */
			drawPMsgin(g);
			break;
		}
	}

	void pmsgin() {
		// Ignored while the blind is open.
		if (blind) {
			pinmsg = true;
			update_mode = PMESSAGE;
			repaint();
		}
	}

	void present() {
		present = true;
		okojo = Definition.S_IMAGE[7];

		p_megaphone = Definition.PM_POINT[status];
		update_mode = IMAGE;
		repaint();
	}

	void setMyname(String name) {
		myname = new String(name);
		w_name = fm.stringWidth(myname);

		int w = s_button.width;
		if (w_name > w)
			w = w_name;
		// Stored without the extra pixel; getPreferredSize adds it when the layout asks.
		s_ermine.width = w;

		update_mode = MYNAME;

		repaint();
	}

	public void setNameColor(Color color) {
		c_name = color;
		update_mode = MYNAME;
		repaint();
	}
}
