package com.cytevia.hiking.userinterface.pluggable.Neon;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class GroupStatus extends Component implements MouseListener, NeonChangeListener{
	String groupname;
	Hashtable members;

	int number;
	int con_number;
	boolean inmsg = false, inpmsg = true;
	byte update_mode;
	static final byte INIT = 0, CHART = 1, GROUPNAME = 2, MOUSE_IN = 3, MOUSE_OUT = 4; 

	Color select_col;
	Color str_col;
	Color con_col;
	Color discon_col;
	Color inmsg_col;

	int chart_side;
	int offset_height = 3;
	int offset_width = 3;
	int offset_among = 3;
	int charts_len;
	int name_len;

	FontMetrics fm;

	GroupStatus(String groupname, Color[] col, Vector g, NeonMouseAdapter nma){
		this.groupname = new String(groupname);
		select_col = col[0];
		str_col = col[1];
		con_col = col[2];
		discon_col = col[3];
		inmsg_col = col[4];

		number = g.size();
		members = new Hashtable();
		for ( int i = 0; i < g.size(); i++ ){
			// [0] connected, [1] unread message, [2] unread party message
			boolean[] b = new boolean[3];
			b[0] = false;
			b[1] = false;
			b[2] = false;
			String nck = (String)g.elementAt(i);
			members.put(new String(nck), b);
		}
		update_mode = INIT;
		fm = getFontMetrics(Definition.BASE_FONT);
		chart_side = fm.getMaxAscent()+fm.getMaxDescent();
		charts_len = offset_width + offset_among + chart_side*2; 
		name_len = offset_among + fm.stringWidth(groupname) + offset_width;
		enableEvents(AWTEvent.MOUSE_EVENT_MASK);
		addMouseListener(nma);
		addMouseListener(this);
	}

	String getGroupname(){
		return groupname;
	}

	void change(String o, String n){
		if ( !members.containsKey(o) ) 
			return;
		boolean[] b = (boolean[])members.get(o);
		members.put(new String(n), b);
		members.remove(o);
	}

	void addNickname(String nck, boolean[] b){
		if ( b == null ){
			b = new boolean[3];
			b[0] = false;
			b[1] = false;
			b[2] = false;
		}
		members.put(new String(nck), b);
		number++;
		update_mode = CHART;
		repaint();
		
	}

	boolean[] removeNickname(String nck){
		boolean[] tmp = (boolean[])members.remove(nck);
		number--;
		update_mode = CHART;
		repaint();
		return tmp;
	}

	public void paint(Graphics g){
		setStatus();
		g.setFont(Definition.BASE_FONT);
		switch ( update_mode ){
			case MOUSE_IN :
				draw3D(g);
			case INIT :
			case CHART :
			case GROUPNAME :
			case MOUSE_OUT :
				drawChart(g);
				drawGroupname(g);
				break;
			default :
		}
	}

	void drawChart(Graphics g){
		g.setColor(discon_col);
		g.fillOval(offset_width, offset_height, chart_side, chart_side);
		g.setColor(con_col);
		if ( number != 0 )
			g.fillArc(offset_width, offset_height, chart_side, chart_side, 90, -1 * 360 * con_number / number); 

		int msg_side = chart_side / 2;
		int top_tp = (chart_side+2) / 4; 
		int start_left = offset_width + chart_side + offset_among;
		g.setColor(inmsg_col);
		if ( inmsg )
			g.fillRoundRect(start_left+1, offset_height+top_tp+1, msg_side-1, msg_side, 2, 2);
		else
			g.drawRoundRect(start_left+1, offset_height+top_tp+1, msg_side-1, msg_side, 2, 2);
		if ( inpmsg )
			g.fillRoundRect(start_left+msg_side + 1, offset_height+top_tp+1, msg_side-1, msg_side, 2, 2);
		else
			g.drawRoundRect(start_left+msg_side + 1, offset_height+top_tp+1, msg_side-1, msg_side, 2, 2);
	}

	void drawGroupname(Graphics g){
		g.setColor(str_col);
		g.drawString(groupname, offset_width+chart_side+offset_among+offset_width+chart_side+offset_among, chart_side);
	}


	void draw3D(Graphics g){
		g.setColor(select_col);
		int avoider = chart_side/2;
		g.fill3DRect(offset_width+avoider, offset_height,  charts_len + name_len - avoider + 1 , chart_side + 1, true);
	}

	public Dimension getPreferredSize(){
		return new Dimension(charts_len + name_len, chart_side + offset_height * 2);
	}

	public Dimension getMinimumSize(){
		return new Dimension(0,0);
	}

	public boolean contains(int x, int y){
		int avoider = chart_side/2;
		int square_x_len = charts_len + name_len - avoider;
		int square_x = x - (avoider + offset_width);
		int square_y = y - offset_height;
		if ( (square_x >= 0) && (square_x <= square_x_len) && (square_y >= 0) && (square_y <= chart_side) )
			return true;
		int circle_x = x - (avoider + offset_width);
		int circle_y = y - (avoider + offset_height);
		if ( circle_x*circle_x + circle_y*circle_y <= avoider*avoider )
			return true;
		return false;
	}

	//-------------------listener--------------------------
	public void mouseEntered(MouseEvent e){
		update_mode = MOUSE_IN;
		repaint();
	}

	public void mouseExited(MouseEvent e){
		update_mode = MOUSE_OUT;
		repaint();
	}

	public void mousePressed(MouseEvent e){}
	public void mouseReleased(MouseEvent e){}
	public void mouseClicked(MouseEvent e){}


	public void change(NeonChangeEvent e){
		if ( e.isMe() )
			return;
		String nck = (String)e.getSource();
		if ( !members.containsKey(nck) )
			return;
		setStatus();
		int old_con_num = con_number;
		boolean old_inmsg = inmsg;
		boolean old_inpmsg = inpmsg;
		members.put(nck, e.getNeon());
		setStatus();
		update_mode = CHART;
		if ( old_con_num != con_number )
			repaint(); 
		else if ( old_inmsg ^ inmsg )
			repaint();
		else if ( old_inpmsg ^ inpmsg )
			repaint();
	}

	void setStatus(){
		boolean[] b = new boolean[2];
		int tmp = 0;
		for ( Enumeration e = members.elements(); e.hasMoreElements(); ){
			boolean[] member_st = (boolean[])e.nextElement();
			if ( member_st[0] )
				tmp++;
			b[0] |= member_st[1];
			b[1] |= member_st[2];
		}
		con_number = tmp;
		inmsg = b[0];
		inpmsg = b[1];
	}

}
