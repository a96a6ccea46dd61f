/*
 * Draws one person as a small badge: an outer disc coloured by connection, an inner disc coloured
 * by unread or open state, a status image for the private relation, and the nickname to the right.
 * Callers drive it through state methods such as coming, invited or lock. Each of these sets
 * flags, records in update_mode why a repaint is wanted and calls repaint, and paint picks what to
 * draw from that mode. Changes to the connection or unread flags are also passed on as a
 * NeonChangeEvent through the adapter given at construction.
 */
package com.cytevia.hiking.userinterface.pluggable.Neon;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

public class Figure extends Component implements MouseListener
{
	// ニックネーム
	String nickname;
	// 接続状態
	boolean connect = false;
	// 紙芝居中の状態
	boolean blind = true;
	// 未読メッセージの有無
	boolean inmsg = false;
	// 未読プライベートメッセージの有無
	boolean inpmsg = false;
	// 自分が入っているグループの状態
	boolean iamin = false;
	// 他人が入っているグループの状態
	boolean heisin = false;
	// ロックの状態
	boolean locked = false;
	// この相手とのプライベートな状態
	byte pstatus;
	// 背景色,文字色,外円用2色,キューブ用背景色
	Color select_col,str_col,con_col,discon_col,inmsg_col,nomsg_col,open_col;
	// 他人/自分がいるバー、招待されてる啓示の色
	Color iamin_col,heisin_col,invited_col;
	// 自分から参加エントリーしている色、参加決定の色
	Color reqj_col,join_col,lock_col;

	// 再描画の際の意味付け
	byte update_mode;
	static final byte INIT = 0,CHART = 1,NICKNAME = 2,
	                  MOUSE_IN = 3,MOUSE_OUT = 4;

	// プライベートな状態
	static final byte PST_NOEVENT = 0,PST_INVITED = 1,PST_IAMIN = 2,
	                  PST_REQJOIN = 3,PST_JOIN = 4;
	// 外円の直径
	int chart_side;
	// 縦方向にあける余白
	int offset_height = 3;
	// 横方向にあける余白
	int offset_width = 3;
	// 円とニックネームの間隔
	int offset_among = 3;
	// 外円と中側の色のマーク、ニックネームのそれぞれの部分の横幅
	int charts_len,name_len;
	// 文字サイズ情報
	FontMetrics fm;

	// 状態の変化を通知するためのリスナ
	NeonChangeAdapter ica;

	/**
	 * col must hold at least 13 colours, indexes 0 to 12, in the order read below; gma is
	 * registered for this component's mouse events alongside the component itself.
	 */
	Figure(String nickname,Color col[],NeonMouseAdapter gma,NeonChangeAdapter ica)
	{
		// 名前の状態をリスナに伝えるために
		this.ica = ica;

		// 名前(大事にcloneする)
		this.nickname = new String(nickname);
		// まずは背景色
		select_col = col[0];
		str_col = col[1];
		// 外円用2色＋キューブ背景色
		con_col = col[2];
		discon_col = col[3];
		inmsg_col = col[4];
		nomsg_col = col[5];
		open_col = col[6];
		// 自分/他人がいる啓示の色
		heisin_col = col[7];
		iamin_col = col[8];
		// 招待/要求されて/参加の色
		invited_col = col[9];
		reqj_col = col[10];
		join_col = col[11];
		// ロックの色
		lock_col = col[12];

		// 初回の描画
		update_mode = INIT;
		// フォントから描画サイズを計算
		fm = getFontMetrics(Definition.BASE_FONT);
		// カートリッジのサイズと名前の形状設定
		chart_side = fm.getMaxAscent()+fm.getMaxDescent();
		// With a max ascent of 12 and a descent of 3, chart_side is 15 and charts_len is 3+3+30 =
		// 36, the space for the disc and the status image; name_len adds the nickname width plus
		// 6.
		charts_len = offset_width+offset_among+chart_side*2; 
		name_len = offset_among+fm.stringWidth(nickname)+offset_width;

		// マウスイベントを受け取る
		enableEvents(AWTEvent.MOUSE_EVENT_MASK);
		addMouseListener(gma);
		addMouseListener(this);
	}

	// 名前の変更
	void setNickname(String nn)
	{
		nickname = new String(nn);
		// name_len is recomputed before invalidate so that the parent layout sees the new
		// preferred width.
		name_len = offset_among+fm.stringWidth(nickname)+offset_width;
		invalidate();
		update_mode = NICKNAME;
		repaint();
	}

	String getNickname(){return nickname;}

	// 到着でカートが点灯
	void coming()
	{
		// Returns early when already connected, so repeated arrivals fire no duplicate event.
		if(connect) return;
		connect = true;
		update_mode = CHART;
		repaint();
		fireNeonChangeEvent();
	}

	// 離脱でカートが消える
	void leaving()
	{
		// Leaving drops the private relation and the other-member flag, but it keeps locked and
		// the unread flags as they are.
		connect = false;
		pstatus = PST_NOEVENT;
		heisin = false;
		update_mode = CHART;
		repaint();
		fireNeonChangeEvent();
	}

	// 紙芝居が閉められる
	void blinding()
	{
		if(blind) return;
		blind = true;
		update_mode = CHART;
		repaint();
	}

	// 紙芝居が開かれる
	void opening()
	{
		if(!blind) return;
		blind = false;
		// Opening counts as reading: both unread flags are cleared before the change is announced.
		inmsg = false;
		inpmsg = false;
		update_mode = CHART;
		repaint();
		fireNeonChangeEvent();
	}

	// 未読メッセージの到着
	void msgin()
	{
		// Unread marks are set only while the view is closed, and only once, so the event fires on
		// the first message alone.
		if(blind && !inmsg){
			inmsg = true;
			update_mode = CHART;
			repaint();
			fireNeonChangeEvent();
		}
	}

	// 招待された
	void invited()
	{
		// 既に何らかの予定が決まっていたらしない
		if(pstatus!=PST_NOEVENT) return;

		pstatus = PST_INVITED;
		update_mode = CHART;
		repaint();
	}

	// 自分が入っているグループの発生
	void inme()
	{
		pstatus = PST_IAMIN;
		update_mode = CHART;
		repaint();
	}

	// 自分が入っているグループの消失(その時点でロック解除もされる)
	void outme()
	{
		// 強制ロックが外される
		pstatus = PST_INVITED;
		// Unlike release, this returns the relation to PST_INVITED rather than PST_NOEVENT, and it
		// clears the lock as well.
		locked = false;
		update_mode = CHART;
		repaint();
	}

	// 他人が入っていることの検知
	void inhim()
	{
		heisin = true;
		update_mode = CHART;
		repaint();
	}

	// 他人がグループから出た
	void outhim()
	{
		if(!heisin) return;
		heisin = false;
		update_mode = CHART;
		repaint();
	}

	// 参加エントリー要求
	void reqjoin()
	{
		// A join request advances only from PST_IAMIN; from any other status the call is ignored.
		if(pstatus != PST_IAMIN) return;

		pstatus = PST_REQJOIN;
		update_mode = CHART;
		repaint();
	}

	// 参加エントリーの受け入れ/取り消し
	void join(boolean join)
	{
		if(join)	pstatus = PST_JOIN;
		else 		pstatus = PST_IAMIN;
		update_mode = CHART;
		repaint();
	}

	// この相手に関する予定が解消される
	void release()
	{
		// 強制ロックが外される
		pstatus = PST_NOEVENT;
		locked = false;
		update_mode = CHART;
		repaint();
	}

	// プライベートメッセージの到着
	void pmsgin()
	{
		if(blind && !inpmsg){
			inpmsg = true;
			update_mode = CHART;
			repaint();
			fireNeonChangeEvent();
		}
	}

	// ロックされているかどうかの設定
	void lock(boolean lk)
	{
		// ロック状態が変わった場合のみ
		if(locked == lk) return;

		// Unlocking while joined falls back to PST_IAMIN so that a new join request can be made;
		// locking leaves pstatus unchanged.
		locked = lk;
		// ロックが開けられたら、次に進むことが出来る
		if(false==locked && pstatus==PST_JOIN)
			pstatus = PST_IAMIN;

		update_mode = CHART;
		repaint();
	}

	// 再描画のための適切な反応をする
	public void paint(Graphics g)
	{
		g.setFont(Definition.BASE_FONT);

		// INIT, CHART and NICKNAME all redraw the same way. MOUSE_IN draws the raised backing
		// first and then falls through, so the disc and name land on top of it, while MOUSE_OUT
		// redraws without the backing.
		switch(update_mode)
		{
			// 初めて出てきたら
		case INIT:
			// カートの点灯
		case CHART:
			// 名前の変更
		case NICKNAME:
			drawChart(g);
			drawNickname(g);
			break;

			// マウスが入っていれば立体的にされる
		case MOUSE_IN:
			draw3D(g);
			// 戻すための描画
		case MOUSE_OUT:
			drawChart(g);
			drawNickname(g);
			break;
		}
	}

	// 各状態の設定に応じた描画
	void drawChart(Graphics g)
	{
		// 中心円の径
		int cin_side = chart_side/2;
		// 中心円の位置=左上座標
		int cin_offse = (chart_side+2)/4;

		// 外枠が接続状態によって色が変わる
		if(connect) g.setColor(con_col);
		else 		g.setColor(discon_col);
		// With chart_side 15 the inner disc is 7 wide and sits (15+2)/4 = 4 in from the outer
		// disc's corner, at (7,7).
		g.fillOval(offset_width,offset_height,chart_side,chart_side);

		// 紙芝居が閉まっている場合のみ、内枠でも区別
		if(blind){
			if(inmsg)
				g.setColor(inmsg_col);
			else
				g.setColor(nomsg_col);
		}
		else 
			g.setColor(open_col);
		g.fillOval(offset_width+cin_offse,offset_height+cin_offse,
		           cin_side,cin_side);

		// The status image starts one gap to the right of the outer disc: 3+15+3 = 21 for
		// chart_side 15.
		int marks_rx = offset_width + chart_side + offset_among;
		Image pic;
		// 未接続ならイベントなしの画像のみ
		if(!connect)
		{
			pic = Definition.neon_pics[Definition.NOEVT_IMG];
			g.drawImage(pic,marks_rx+1,offset_height+1,this);
		}
		else
		{
			switch(pstatus)
			{
			case PST_NOEVENT:
				pic = Definition.neon_pics[Definition.NOEVT_IMG];
				break;
			case PST_INVITED:
				pic = Definition.neon_pics[Definition.INVITED_IMG];
				break;
			case PST_IAMIN:
				pic = Definition.neon_pics[Definition.MEIN_IMG];
				break;
			case PST_REQJOIN:
				pic = Definition.neon_pics[Definition.JOINREQ_IMG];
				break;
			case PST_JOIN:
				pic = Definition.neon_pics[Definition.JOINING_IMG];
				break;
			default:
				pic = Definition.neon_pics[Definition.NOEVT_IMG];
				break;
			}

			// A lock replaces whatever image pstatus chose.
			if(locked)
				pic = Definition.neon_pics[Definition.LOCK_IMG];

			g.drawImage(pic,marks_rx+1,offset_height+1,this);

			// 他人がグループに入っている場合
			if(heisin)
			{
				pic = Definition.neon_pics[Definition.HIMIN_IMG];
				// With chart_side 15 this image lands at (3+7+4+1, 3+4+1) = (15,8), just to the
				// right of the inner disc.
				g.drawImage(pic,offset_width+cin_side+cin_offse+1,
				            offset_height+cin_offse+1,this);
			}
		}
	}

	// ニックネームの描画
	void drawNickname(Graphics g)
	{
		g.setColor(str_col);
		// The baseline sits at chart_side, and x is 3+36 = 39 for the example sizes.
		g.drawString(nickname,offset_among+charts_len,chart_side);
	}

	// マウスの下に構えられた時の様子
	void draw3D(Graphics g)
	{
		g.setColor(select_col);
		// The backing starts at the outer disc's centre line, so the left half of the disc stays
		// outside it; its width reaches the right edge of the name plus one.
		int start_from = chart_side/2;
		g.fill3DRect(offset_width+start_from,offset_height,
			charts_len+name_len-start_from+1,chart_side+1,true);
	}

	// Panelのレイアウトのための推奨サイズ返し
	public Dimension getPreferredSize()
	{
		return new Dimension(charts_len+name_len,
							 chart_side+offset_height*2);
	}

	// 同じくレイアウトのための最小サイズ返し
	public Dimension getMinimumSize()
	{
		return new Dimension(0,0);
	}

	// マウスが領域内にいるかどうかの判別
	public boolean contains(int x,int y)
	{
		// 外円の半径
		int side = chart_side/2;
		// The hit area is a rectangle from the disc's centre line to the end of the name, plus the
		// outer disc. With chart_side 15, side is 7. A point at (4,10) fails the rectangle test
		// because ox = -6, but it passes the circle test, since ox = -6 and oy = 0 give 36 <= 49.
		int r = charts_len + name_len - side;
		int ox = x - (side+offset_width);
		int oy = y - offset_height;

		// 四角形判定
		if(0<=ox && ox<=r && 0<=oy && oy<=chart_side) return true;

		ox = x - (side+offset_width);
		oy = y - (side+offset_height);
		// 円内判定
		if(ox*ox + oy*oy <= side*side) return true;

		return false;
	}

	// マウス入出やクリックに対する処理
	public void mouseEntered(MouseEvent evt)
	{
		update_mode = MOUSE_IN;
		repaint();
	}

	public void mouseExited(MouseEvent evt)
	{
		update_mode = MOUSE_OUT;
		repaint();
	}

	public void mousePressed(MouseEvent evt){}
	public void mouseReleased(MouseEvent evt){}
	public void mouseClicked(MouseEvent evt){}

	/**************/
	/* NeonChange */
	/**************/
	void fireNeonChangeEvent()
	{
		// The flags go in a fixed order, connect, inmsg and inpmsg, and are sent with the nickname
		// and false to the adapter given at construction.
		boolean[] ary;
		ary = new boolean[3];
		ary[0] = connect;
		ary[1] = inmsg;
		ary[2] = inpmsg;

		NeonChangeEvent evt =
			new NeonChangeEvent(nickname,ary,false);
		ica.change(evt);
	}
}
