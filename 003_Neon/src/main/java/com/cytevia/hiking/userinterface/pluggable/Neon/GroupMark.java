/*
 * Draws a group name between a left and a right arrow, and tracks which of three zones the mouse
 * is over: the left arrow, the name or the right arrow. Mouse entry sets MOUSE_IN and records the
 * zone, and mouse motion repaints only when the zone changes. paint then draws a raised backing
 * with the hovered zone highlighted, followed by the arrows and the name. The NeonMouseAdapter
 * passed in is registered for this component's mouse events as well.
 */
package com.cytevia.hiking.userinterface.pluggable.Neon;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

public class GroupMark extends Component implements MouseListener,
                                                    MouseMotionListener
{
	// このマークがあるグループの名前
	String groupname;

	// 再描画の際の意味付け
	byte update_mode;
	static final byte INIT = 0,MOUSE_IN = 3,MOUSE_OUT = 4;

	// 今どの部分が選択されているか
	byte mouse_area;
	static final byte PREVIOUS = 0,CENTRAL = 1,NEXT = 2;

	// 選択されたときの背景色、文字色、矢印の色、選択された矢印部分の色
	Color select_col,str_col,arrow_col,arrowselect_col;
	// カートの直径＝丸形三角形の一辺＝選択時矩形の一辺
	int chart_side;
	// 画面と丸矢マークの間の余白
	int offset_height = 3,offset_width = 3;
	// 丸矢マークの間隔
	int offset_among = 3;
	// 丸矢間の距離
	int central_len;
	// フォント情報
	FontMetrics fm;

	/**
	 * col needs at least four colours: backing, text, arrow and highlighted zone.
	 */
	GroupMark(String name,Color col[],NeonMouseAdapter gma)
	{
      // 自動的にクローン
		groupname = new String(name);
		select_col = col[0];
		str_col = col[1];
		arrow_col = col[2];
		arrowselect_col = col[3];

		// 初期はINIT
		update_mode = INIT;

		fm = getFontMetrics(Definition.BASE_FONT);

		// チャートのサイズと挟み間隔
		chart_side = fm.getMaxAscent()+fm.getMaxDescent();
		// central_len is the name width plus one gap on each side, so a 40-pixel name gives 46;
		// chart_side is the font's max ascent plus descent, for example 15.
		central_len = offset_among*2 + fm.stringWidth(groupname);

		// イベント追加
		enableEvents(AWTEvent.MOUSE_EVENT_MASK);
		addMouseListener(gma);
		addMouseMotionListener(this);
		addMouseListener(this);
	}

	// GroupMarkが持つグループ名を教えてやる
	String getGroupname(){return groupname;}

	// 再描画
	public void paint(Graphics g)
	{
		g.setFont(Definition.BASE_FONT);

		switch(update_mode)
		{
		case INIT:
		case MOUSE_OUT:
			drawChart(g);
			drawGroupname(g);
			break;

		case MOUSE_IN:
			draw3D(g);
			drawChart(g);
			drawGroupname(g);
			break;
		}
	}

	// マーク一組（丸矢マーク両方）の描写
	void drawChart(Graphics g)
	{
		// 左向きの矢印を描く
		int around[],from[];

		around = new int[8];
		from = new int[8];

		// Left arrow outline for chart_side 16: the tip at (0,8), down to (8,16), in to the shaft
		// at (8,12), then (16,12), (16,4) and (8,4), up to (8,0) and back to the tip; the eighth
		// point repeats the first.
		around[0] = 0;            from[0] = chart_side/2;
		around[1] = chart_side/2; from[1] = chart_side;
		around[2] = chart_side/2; from[2] = chart_side*3/4;
		around[3] = chart_side;   from[3] = chart_side*3/4;
		around[4] = chart_side;   from[4] = chart_side/4;
		around[5] = chart_side/2; from[5] = chart_side/4;
		around[6] = chart_side/2; from[6] = 0;
		around[7] = 0;            from[7] = chart_side/2;
		for(int i=0;i<around.length;i++)
		{
			 around[i] += offset_width;
			 from[i] += offset_height;
	    }
		g.setColor(arrow_col);
		g.fillPolygon(around,from,8);
		

		// 左右反転した右向きの矢印を描く
		around[0] = chart_side; from[0] = chart_side/2;
		around[1] = chart_side/2; from[1] = chart_side;
		around[2] = chart_side/2; from[2] = chart_side*3/4;
		around[3] = 0;   from[3] = chart_side*3/4;
		around[4] = 0;   from[4] = chart_side/4;
		around[5] = chart_side/2; from[5] = chart_side/4;
		around[6] = chart_side/2; from[6] = 0;
		around[7] = chart_side; from[7] = chart_side/2;
		for(int i=0;i<around.length;i++)
		{
			around[i] = around[i]+offset_width+chart_side+central_len;
			from[i] = from[i]+offset_height;
	    }
		g.fillPolygon(around,from,8);
	}

	// グループ名の描写
	void drawGroupname(Graphics g)
	{
		g.setColor(str_col);
		g.drawString(groupname,offset_width+chart_side+offset_among,
		             chart_side);
	}

	// 立体的に表示する場合
	void draw3D(Graphics g)
	{
		int x,y,width,height;

		g.setColor(select_col);
		// The whole mark gets a raised backing first, and the hovered zone is then drawn over it
		// in arrowselect_col; PREVIOUS keeps the defaults of x = 3 and width chart_side+1.
		g.fill3DRect(offset_width,offset_height,chart_side*2+central_len+1,
		             chart_side+1,true);

		x = offset_width;
		y = offset_height;
		width = chart_side+1;
		height = chart_side+1;
		// マウスのある部分具合の判断
		switch(mouse_area)
		{
		case PREVIOUS:
			break;

		case CENTRAL:
			x += chart_side;
			width = central_len+1;
			break;

		case NEXT:
			x += chart_side + central_len;
			break;
		}

		g.setColor(arrowselect_col);
		g.fill3DRect(x,y,width,height,true);
	}

	// 大きさを問い合わせられたときに
	public Dimension getPreferredSize()
	{
		// Width covers both arrows, the name area and a margin on each side: 2*15+46+6 = 82 for
		// the example sizes.
		return new Dimension(chart_side*2+central_len+offset_width*2,
		                     chart_side+offset_height*2);
	}

	// 最小の大きさを問い合わされたとき
	public Dimension getMinimumSize()
	{
		return new Dimension(0,0);
	}

	// マウスが領域内にいるかどうかの判別
	public boolean contains(int x,int y)
	{
		// This equals 2*chart_side + central_len, the width of the drawn backing, and the test
		// runs after the point is shifted by the margins.
		int width = chart_side*2+offset_among*2+fm.stringWidth(groupname);
		
		x -= offset_width;
		y -= offset_height;
		// 四角形判定
		if(0<=x && x<=width && 0<=y && y<=chart_side)
			return true;
		return false;
	}

	// マウスに反応する場合
	public void mouseEntered(MouseEvent evt)
	{
		update_mode = MOUSE_IN;
		// The zone is recorded on entry because mouseMoved repaints only when the zone changes.
		mouse_area = getMouseArea(evt.getX());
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

	public void mouseMoved(MouseEvent evt)
	{
		int x = evt.getX();
		byte temp;

		// マウスの位置が同じ領域内ならば、そのままなので更新しない
		if((temp = getMouseArea(x))!=mouse_area)
		{
			mouse_area = temp;
			repaint();
		}
	}

	public void mouseDragged(MouseEvent evt){}

	// マウスがどこを指しているかを判断
	byte getMouseArea(int x)
	{
		byte where;

		// Zones use the raw x: with chart_side 15 and central_len 46, x from 0 to 14 is PREVIOUS,
		// 15 to 60 is CENTRAL, and 61 and beyond is NEXT.
		if(x < chart_side)// 前の方
			where = PREVIOUS;
		else if(x < chart_side + central_len)
			where = CENTRAL;
		else // 後ろの方
			where = NEXT;

		return where;
	}
}
