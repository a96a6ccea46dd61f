/*
 * Draws one user's figure: a status image at the top, a rounded button outline whose bevel shows
 * closed (blind) or open, the name underneath, and icons announcing incoming messages. The status
 * selects the image, font, gap, button size and icon positions from the Definition tables, and the
 * size fields are recomputed from them. Each state-changing method sets update_mode before
 * repaint(), and paint() uses it to decide whether the message icons are drawn.
 */
package com.cytevia.hiking.userinterface.pluggable.Grove;

import com.cytevia.hiking.toolkit.inside.Control;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;

/**
 * エルミン表示用クラス
 *
 */
public class Ermine extends Component {
	String name;
	GroveMouseAdapter fma;
	int status;
	/**
	 * Starts closed; only while blind do msgin() and pmsgin() raise their flags.
	 */
	boolean blind = true;
	boolean inmsg = false;
	boolean view = false;
	boolean pinmsg = false;
	
	/**
	 * Whole component size: width is the larger of the button and name widths plus one, height is
	 * button height plus name height plus gap.
	 */
	Dimension s_ermine;
	Dimension s_button;
	Image okojo = null;
	Image megaphonel = null;

	Image megaphoner = null;
	Point p_megaphone = null;

	Point p_pmegaphone = null;
	/**
	 * The image that inviting(true) replaced, put back by inviting(false).
	 */
	Image keep = null;
	int gap;
	Color c_name;
	Font f_name;
	FontMetrics fm;
	int h_name;
	int w_name;

	/**
	 * Set by each state change before repaint(); repaints started by AWT reuse whatever value was
	 * last set.
	 */
	byte update_mode;
	static final byte INIT = 0, STATUS = 1, NICKNAME = 2, MESSAGE = 3,
	PRESS = 4,
	PMESSAGE = 5,
	IMAGE = 6;

  /**
   * エルミン・オブジェクトを構築する（実体の生成を含む）
   * 
   * @param name 所有者の名前
   * @param fma 自分のオブジェクトに対するマウス・アダプタ
   * @param status 本人の状態保持用変数に与える状態を表すモード
   */
	Ermine(String name, GroveMouseAdapter fma, byte status) {
		this.name = new String(name);
		this.fma = fma;
		c_name = Definition.N_COLOR;
		this.status = status;
		okojo = Definition.S_IMAGE[this.status];	
		gap = Definition.S_GAP[this.status];
		f_name = Definition.S_FONT[this.status];
		fm = getFontMetrics(f_name);
		h_name = fm.getHeight();
		w_name = fm.stringWidth(this.name);
		s_button = Definition.S_BUTTON[this.status];
		int width = s_button.width;
		if (w_name > width)
			width = w_name;
		// Example: a 40x30 button, a 52-pixel name, a name height of 15 and a gap of 2 give a
		// 53x47 size.
		s_ermine = new Dimension(width + 1, s_button.height + h_name + gap);
		megaphonel = Definition.LM_IMAGE[this.status];
		megaphoner = Definition.RM_IMAGE[this.status];
		p_megaphone = Definition.M_POINT[this.status];
		p_pmegaphone = Definition.PM_POINT[this.status];
		update_mode = INIT;
		/* マウス・ボタンのみに関わるイベントを処理する */
		enableEvents(AWTEvent.MOUSE_EVENT_MASK);
		addMouseListener(this.fma);
	}

  /**
   * ブラインド状態にして再描画する
   */
	void blinding() {
		blind = true;
		update_mode = PRESS;
		repaint();
	}

  /**
   * ユーザ・ボタンの範囲指定領域かどうかの判断を行う
   * 
   * @param x X座標
   * @param y Y座標
   * @return 範囲指定領域の内側ならtrue
   */
	public boolean contains(int x, int y) {

		// ボタンの幅＆高さ
		int b_width = s_button.width;
		int b_height = s_button.height;
		// ボタンの幅またはネームの幅の大きい方のセンタリングの始点を設定する
		int offset = 0;
		// The button is centered over the wider name: with a 40-pixel button and a 52-pixel name
		// the offset is 6, so a hit needs 6 < x < 46 and 0 < y < 30, edges excluded.
		if (w_name > b_width)
			offset = (w_name - b_width) / 2;
		if (offset < x && x < offset + b_width && y > 0 && y < b_height)
			return true;
		else
			return false;
	}

  /**
   * このオブジェクトを未使用状態にする
   */
	public void dispose() {
		okojo = null;
		megaphonel = null;
		megaphoner = null;
		/* イメージを利用しているので再描画 */
		repaint();
	}

  /**
   * ボタン部分を描画する
   * 
   * @param g　エルミン部で描画するグラフィックス・コンテキスト
   */
	void drawButton(Graphics g) {
		// ボタンの幅＆高さ
		int b_width = s_button.width;
		int b_height = s_button.height;
		// ボタンの幅またはネームの幅の大きい方のセンタリングの始点を設定する
		int offset = 0;
		if (w_name > b_width)
			offset = (w_name - b_width) / 2;
		// 描画準備
		Color b_color = getBackground();
		Color h_color,
		 s_color;
		// Closed draws light top-left and dark bottom-right edges so the button looks raised; open
		// swaps the colors so it looks pressed in.
		if (blind) {
			h_color = b_color.brighter();
			s_color = b_color.darker();
		} else {
			h_color = b_color.darker();
			s_color = b_color.brighter();
		}
		// ボタン
		g.setColor(h_color);
		/* 上辺 */
		g.drawLine(
			offset + Definition.btwidth / 2,
			0,
			offset + b_width - Definition.btwidth / 2,
			0);
		g.setColor(s_color);
		/* 下辺 */
		g.drawLine(
			offset + Definition.btwidth / 2,
			b_height,
			offset + b_width - Definition.btwidth / 2,
			b_height);
		g.setColor(h_color);
		/* 左上 */
		g.drawArc(offset, 0, Definition.btwidth, b_height, 90, 140);
		g.setColor(s_color);
		/* 左下 */
		g.drawArc(offset, 0, Definition.btwidth, b_height, 230, 40);
		g.setColor(h_color);
		/* 右上 */
		g.drawArc(
			offset + b_width - Definition.btwidth,
			0,
			Definition.btwidth,
			b_height,
			50,
			40);
		g.setColor(s_color);
		/* 右下 */
		g.drawArc(
			offset + b_width - Definition.btwidth,
			0,
			Definition.btwidth,
			b_height,
			270,
			140);
			Control.PFMS.RECORD("Button press end");
	}

  /**
   * 状態を象徴する画像を描画する
   * 
   * @param g　エルミン部で描画するグラフィックス・コンテキスト
   */
	void drawImage(Graphics g) {
		// Returns with nothing drawn once dispose() has cleared the image.
		if (okojo == null)
			return;
		g.translate(0, 0);
		/* イメージの表示 -- イメージをセンタリングにして貼る */
		g.drawImage(
			okojo,
			(s_ermine.width - okojo.getWidth(this)) / 2,
			0,
			getBackground(),
			this);
	}

  /**
   * メッセージが来たことを知らせる画像を表示する
   * 
   * @param g　エルミンに描画するグラフィックス・コンテキスト
   */
	void drawMsgin(Graphics g) {
		if (inmsg)
			g.drawImage(megaphonel, p_megaphone.x, p_megaphone.y, getBackground(), this);
	}

  /**
   * ネームを描画する
   */
	void drawNickname(Graphics g) {
		g.setColor(c_name);
		g.setFont(f_name);
		// The name is centered by half the width difference, and its baseline sits one descent
		// above the bottom so descenders stay inside the component.
		g.drawString(name, Math.abs(s_ermine.width - w_name) / 2, s_ermine.height - fm.getDescent());
	}

  /**
   * プライベートメッセージが来たことを知らせる画像を表示する
   * 
   * @param g　エルミンに描画するグラフィックス・コンテキスト
   */
	void drawPMsgin(Graphics g) {
		if (pinmsg)
			g.drawImage(megaphoner, p_pmegaphone.x, p_pmegaphone.y, getBackground(), this);
	}

  /**
   * エルミンのサイズを返す
   * 
   * @return エルミンのサイズ
   */
	Dimension getErmineSize() {
		return s_ermine;
	}

  /**
   * 最小サイズを返す
   * 
   * @return Dimension
   */
	public Dimension getMinimumSize() {
		// 何とかレイアウトの問題を否定する
		return new Dimension(0, 0);
	}

  /**
   * ネームの表示色を返す
   * 
   * @return ネームの表示色
   */
	public Color getNameColor() {
		return c_name;
	}

  /**
   * 自分のネームを返す
   * 
   * @return 自分のネーム
   */
	String getNickname() {
		return name;
	}

  /**
   * 標準サイズを返す
   *  
   * @return Dimension
   */
	public Dimension getPreferredSize() {
		int width;
		width = w_name;
		if (s_ermine.width > w_name)
			width = s_ermine.width;
		// Recomputed here rather than returning s_ermine: the width is the larger of
		// s_ermine.width and the name width, plus one.
		return new Dimension(width + 1, s_button.height + h_name + gap);
	}

  /**
   * 自分の状態を返す
   * 
   * @return 自分の状態
   */
	int getStatus() {
		return status;
	}

  /**
   * 招待されたか外されたことを表す表示に切り替える
   * 
   * @param mode 招待されたときtrue;外されたときfalse
   */
	void inviting(boolean mode) {
		if (mode) {
			// The image from before the invitation is saved only when the current one is not
			// already the invitation image, so repeated inviting(true) calls keep it.
			// inviting(false) restores it, only while the invitation image is shown, and the
			// default name color.
			if (okojo != Definition.S_IMAGE[PMESSAGE] )
				keep = okojo;
			// setNameColor also sets update_mode and repaints; update_mode is overwritten with
			// IMAGE below.
			okojo = Definition.S_IMAGE[PMESSAGE];
			this.setNameColor(Definition.I_COLOR);
		} else {
			if (okojo == Definition.S_IMAGE[PMESSAGE] )
				okojo = keep;
			// Assigned directly, without setNameColor, since the repaint below draws the default
			// color.
			c_name = Definition.N_COLOR;
		}
		update_mode = IMAGE;
		repaint();
	}
  /**
   * ユーザ・ボタンの表示状態を返す
   * 
   * @return ブラインド状態ならtrue
   */
	boolean isBlind() {
		return blind;
	}

  /**
   * このエルミンが可視状態かどうか返す
   *
   * @return 可視状態ならtrue
   */
	public boolean isView() {
		return view;
	}

  /**
   * ボタンへの操作を中断、再開する
   */
	void locking(boolean mode) {
		// true detaches the mouse adapter so clicks are ignored; false attaches it again.
		if (mode)
			removeMouseListener(fma);
		else
			addMouseListener(fma);
	}

  /**
   * このエルミンに対してRTFが入ってきたことを表す表示
   */
	void msgin() {
		// An open button ignores incoming messages; the icon appears only on a closed one.
		if (blind) {
			inmsg = true;
			update_mode = MESSAGE;
			repaint();
		}
	}

  /**
   * ユーザ・ボタンを開いた状態にする
   */
	void opening() {
		// If the button is already open, nothing changes and nothing is repainted; opening clears
		// both message flags.
		if (!blind)
			return;
		blind = false;
		inmsg = false;
		pinmsg = false;
		update_mode = PRESS;
		repaint();
	}

  /**
   * 再描画用メソッド<BR> 
   * update_modeに応じてイメージ、ネーム、ボタン、メッセージ表示を描画する
   * @param g　エルミンに描画するグラフィックス・コンテキスト
   */
	public void paint(Graphics g) {
		// Every mode except PRESS draws the message icons when their flags are set; PRESS draws
		// only image, name and button, so the icons stay hidden after blinding() even if a flag is
		// still set.
		switch (update_mode) {
			case INIT :
			case STATUS :
			case NICKNAME :
			case MESSAGE :
			case PMESSAGE :
			case IMAGE :
				drawImage(g);
				drawNickname(g);
				drawButton(g);
				drawMsgin(g);
				drawPMsgin(g);
				break;
			case PRESS :
				drawImage(g);
				drawNickname(g);
				drawButton(g);
				break;
			default :
				break;
		}
	}

  /**
   * このエルミンに対してプライベートRTFが入ってきたことを表す表示
   */
	void pmsgin() {
		if (blind) {
			pinmsg = true;
			update_mode = PMESSAGE;
			repaint();
		}
	}
  /**
	* ネームの表示色を設定する
	* 
	* @param c ネームの表示色
	*/
	public void setNameColor(Color c) {
		c_name = c;
		update_mode = NICKNAME;
		repaint();
	}

  /**
   * ネームを再設定する
   * 
   * @param nickname 新しいニックネーム
   */
	void setNickname(String nickname) {
		name = new String(nickname);
		// Measured with the font of the current status; the name height and font are left as they
		// are.
		w_name = fm.stringWidth(name);
		int width = s_button.width;
		if (w_name > width)
			width = w_name;
		// s_ermine is changed in place, so a Dimension returned earlier by getErmineSize() also
		// shows the new width.
		s_ermine.width = width;
		update_mode = NICKNAME;
		repaint();
	}

  /**
   * 状態を変更し最新の状態を表示する
   * 
   * @param status 新しい状態
   */
	public void setStatus(int status) {
		// status must be a valid index into every Definition table read here.
		this.status = status;
		okojo = Definition.S_IMAGE[this.status];
		gap = Definition.S_GAP[this.status];
		f_name = Definition.S_FONT[this.status];
		fm = getFontMetrics(f_name);
		h_name = fm.getHeight();
		w_name = fm.stringWidth(name);
		s_button = Definition.S_BUTTON[this.status];
		int width = s_button.width;
		if (w_name > width)
			width = w_name;
		// A new Dimension replaces s_ermine, so Dimensions returned earlier by getErmineSize()
		// keep the old size.
		s_ermine = new Dimension(width + 1, s_button.height + h_name + gap);
		megaphonel = Definition.LM_IMAGE[this.status];
		megaphoner = Definition.RM_IMAGE[this.status];
		p_megaphone = Definition.M_POINT[this.status];
		p_pmegaphone = Definition.PM_POINT[this.status];
		update_mode = STATUS;
		repaint();
	}

  /**
   * 自分のオブジェクトが可視状態かどうか設定する<BR> 
   * @param mode 　可視状態ならtrue
   */
	public void setView(boolean mode) {
		// Only records the flag; nothing is shown, hidden or repainted here.
		view = mode;
	}
}
