/*
 * A lightweight AWT component that draws one group as a rounded button with the group name on it.
 * It tracks whether the group is shown (view) and whether the button is drawn sunk (pressed). The
 * constructor measures the name with the font metrics and shortens it with cutoff when it is wider
 * than the button. Callers change state through viewing, blinding, press and setGroupname, each of
 * which sets update_mode and calls repaint. contains uses the same horizontal offset as
 * drawButton, so a hit test matches the drawn outline.
 */
package com.cytevia.hiking.userinterface.pluggable.Grove;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.text.BreakIterator;

// グループリストの各グループを表示するクラス。

public class Fence extends Component {

	// グループ名
	String name;								// グループ名
	/**
	 * Holds name as given unless it measured wider than the button, in which case it holds the
	 * byte-limited result of cutoff.
	 */
	String dsp_name;							// 表示用グループ名

	// GroveMouseAdapter
	GroveMouseAdapter fma;

	// 見えているとき true
	boolean view = false;
	// マウスダウンしているとき true
	boolean pressed = false;
	// フェンスの大きさ
	Dimension s_button;
	Color c_name;			// 名前の色
	// フォント
	Font f_name = Definition.S_FONT[3];
	// フォントメトリクス
	FontMetrics fm;
	int h_name;								// フォントの高さ
	/**
	 * Width of dsp_name after any trimming; it centres the text and offsets the outline.
	 */
	int w_name;								// 文字列の幅
	// 描画モード
	byte update_mode;
	/**
	 * paint treats all four modes the same way.
	 */
	static final byte INIT = 0;
	static final byte STATUS = 1;
	static final byte NAME = 2;
	static final byte PRESS = 3;

	/**
	 * Counted in bytes of the platform default encoding through getBytes, not in characters.
	 */
	private final static int NAME_LEN = 12;		// グループ名のバイト数

	Fence(String name, GroveMouseAdapter fma) {
		this.fma = fma;
		this.name = new String(name);
		c_name = Definition.G_COLOR;
		fm = this.getFontMetrics(f_name);
		h_name = fm.getHeight();
		s_button = Definition.G_BUTTON;
		// グループ名のサイズを測る
		dsp_name = name;		// 生のグループ名
		w_name = fm.stringWidth(name);
		// The trimmed text is measured again, because cutoff limits bytes rather than pixels, so
		// w_name can still exceed the button width.
		if(w_name > s_button.width) {	// ボタンより大きければ丸める
			dsp_name = cutoff(name);
			w_name = fm.stringWidth(dsp_name);
		}
		update_mode = INIT;
		// The mouse listener is attached here, and locking later removes it or adds it back.
		this.enableEvents(AWTEvent.MOUSE_EVENT_MASK);
		this.addMouseListener(fma);
	}

	// フェンスを非表示状態にして押し上げる
	void blinding() {
		// Does nothing and skips the repaint unless the group is currently shown.
		if(!view)
			return;

		view = false;
		pressed = false;

		update_mode = PRESS;
		repaint();
	}

	public boolean contains(int x, int y) {
		int width = s_button.width;
		int height = s_button.height;
		int left = 0;

		// When the name is wider than the button, the outline shifts right by half the overflow;
		// for example, w_name 100 and width 80 give left 10, which accepts x from 11 to 89.
		if(w_name > width)
			left = (w_name - width) / 2;

		if(left < x && x < left+width && y > 0 && y < height)
			return true;
		return false;
	}

	// NAME_LEN バイト以内に収まるまで末尾から文字単位で切り詰める
	public String cutoff(String name) {
		String str;
		int i = name.getBytes().length;
		int firstpos, lastpos;
		BreakIterator bi = BreakIterator.getCharacterInstance();
		bi.setText(name);

		firstpos = bi.first();
		lastpos = bi.last();
		// Each pass drops one character boundary from the end, so a multi-unit character is never
		// split. For example, a ten-character name whose characters take two bytes each is cut to
		// six characters (12 bytes); an empty name returns at once.
		while(true) {
			str = name.substring(firstpos, lastpos);
			i = str.getBytes().length;
			if(i <= NAME_LEN) {
				break;
			}
			lastpos = bi.previous();
		}
		return str;
	}

	public void dispose() {
		repaint();
	}

	void drawButton(Graphics g) {
		int width = s_button.width;
		int height = s_button.height;
		int left = 0;

		if(w_name > width)
			left = (w_name - width) / 2;

		Color bcolor = this.getBackground();
		Color topColor;
		Color bottomColor;

		// Swapping the light and dark edges is the only thing that makes the button look raised or
		// sunk.
		if(!pressed) {
			topColor = bcolor.brighter();
			bottomColor = bcolor.darker();
		} else {
			topColor = bcolor.darker();
			bottomColor = bcolor.brighter();
		}

		g.setColor(topColor);
		// The top and bottom edges run between the end caps, inset by half the cap width gbwidth.
		g.drawLine(left+Definition.gbwidth/2, 0,
				left+width-Definition.gbwidth/2,0);				// tline
		g.setColor(bottomColor);
		g.drawLine(left+Definition.gbwidth/2, height,
					left+width-Definition.gbwidth/2, height);	// bline
		g.setColor(topColor);
		// Each end cap is drawn as two arcs, a light upper part and a dark lower part, which
		// completes the raised or sunk look.
		g.drawArc(left, 0, Definition.gbwidth, height,90,140);	// larc
		g.setColor(bottomColor);
		g.drawArc(left, 0, Definition.gbwidth, height,230,40);	// larc
		g.setColor(topColor);
		g.drawArc(left+width-Definition.gbwidth, 0, Definition.gbwidth, height,50,40);	//rarc
		g.setColor(bottomColor);
		g.drawArc(left+width-Definition.gbwidth, 0, Definition.gbwidth, height,270,140);
	}

	void drawGroupname(Graphics g) {
		g.setColor(c_name);
		g.setFont(f_name);
		// Text starts half the width difference in from the left, and its baseline sits two
		// descents above the bottom edge.
		g.drawString(dsp_name, Math.abs(s_button.width - w_name) / 2,s_button.height-fm.getDescent()*2);
	}

	Dimension getFenceSize() {
		return s_button;
	}

	String getGroupname() {
		return name;
	}

	public Dimension getMinimumSize() {
		return new Dimension(0,0);
	}

	Color getNameColor() {
		return c_name;
	}

	public Dimension getPreferredSize() {
		return s_button;
	}

	boolean isPressed() {
		return pressed;
	}

	boolean isView() {
		return view;
	}

	/**
	 * true detaches the mouse adapter so clicks are ignored; false attaches it again.
	 */
	void locking(boolean mode) {
		if(mode)
			this.removeMouseListener(fma);
		else
			this.addMouseListener(fma);
	}

	public void paint(Graphics g) {
		switch(update_mode) {
		case INIT:
		case STATUS:
		case NAME:
		case PRESS:
			drawGroupname(g);
			drawButton(g);
			break;
		}
	}

	void press(boolean mode) {
		// Returns without a repaint when the state is unchanged.
		if(pressed == mode)
			return;

		pressed = mode;

		update_mode = PRESS;

		repaint();
	}

	// グループ名を変更する
	void setGroupname(String name) {
		this.name = new String(name);
		// グループ名のサイズを測る
		w_name = fm.stringWidth(this.name);
		dsp_name = this.name;
		if(w_name > s_button.width) {	// ボタンより大きければ丸める
			dsp_name = cutoff(name);
			w_name = fm.stringWidth(dsp_name);
		}

		update_mode = NAME;
		repaint();
	}

	/**
	 * Does not repaint; the new colour shows on the next paint.
	 */
	void setNameColor(Color c) {
		c_name = c;
	}

	void viewing() {
		view = true;
		// A shown group is drawn sunk.
		pressed = true;

		update_mode = PRESS;

		repaint();
	}
}
