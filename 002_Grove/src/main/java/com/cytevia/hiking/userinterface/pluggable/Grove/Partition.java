/*
 * Lightweight component that draws a divider: a label centered between two raised bars. The label
 * comes from a status code from 0 to 3, or is given directly. Its pixel width is measured once at
 * construction, and the bars are sized at paint time from the parent's width.
 */
package com.cytevia.hiking.userinterface.pluggable.Grove;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

/**
 * Partitionクラスは、表示用の分割線を管理するクラス。
 *
 */
public class Partition extends Component {
	byte status;
	String name;
	int s_name;
	int h_rect = 2;
	int w_rect;
	Dimension size;
	int height = 12;
	int width;
	Font f = Definition.P_FONT;
	FontMetrics fm;

	Partition(byte n) {
		status = n;
		switch (status) {
		case 2:
			name = new String("Trust");
			break;
		case 1:
			name = new String("Trusted");
			break;
		case 0:
			name = new String("No-Connect");
			break;
		case 3:
			name = new String("Trust&Trusted");
		}
		fm = getFontMetrics(f);
		s_name = fm.stringWidth(name);
		// width is still 0 here, so the minimum and preferred size are 0 wide and 12 high.
		size = new Dimension(width, height);
	}
	
	Partition(String name) {
		this.name = name;
		fm = getFontMetrics(f);
		s_name = fm.stringWidth(name);
		size = new Dimension(width, height);
	}
	
	public Dimension getMinimumSize() {
		return size;
	}
	
	public Dimension getPreferredSize() {
		return size;
	}
	
	public void paint(Graphics g) {
		width = getParent().getSize().width;
		int sp = 4;
		// Each bar gets half of what remains beside the label, less 8 pixels; a parent width of
		// 200 and a label of 40 give (200 - 40) / 2 - 8 = 72.
		int w_rect = (width - s_name) / 2 - sp * 2;
		
		Color bccol = Definition.BASE_COLOR;
		g.setColor(bccol);
		g.fill3DRect(sp, 5, w_rect + sp, h_rect + 5, true);
		g.setColor(bccol.darker().darker());
		g.setFont(f);
		g.drawString(name, w_rect + sp * 2, height / 2 + fm.getHeight() / 2);
		g.setColor(bccol);
		g.fill3DRect(s_name + w_rect + sp * 3, 5, w_rect, h_rect + 5, true);
	}

	public void setParentSize(Dimension parentSize) {
		width = parentSize.width;
	}
}
