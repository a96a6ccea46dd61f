/*
 * A lightweight AWT button that draws a 3D rectangle in its background colour with an image
 * centred on it. It carries a command string that GroveMouseAdapter reads to choose an action. The
 * adapter calls press(true) on mouse down and press(false) on release, which flips the rectangle
 * between raised and sunk; locking detaches or reattaches that adapter.
 */
package com.cytevia.hiking.userinterface.pluggable.Grove;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

// 各ボタンを表示するクラス。

public class FootButton extends Component {

	// ボタンイメージ
	Image image;
	// ボタンのコマンド
	String command;
	// GroveMouseAdapter
	GroveMouseAdapter bma;
	// ボタンのサイズ
	Dimension s_button = null;
	// マウスを押しているかどうか
	boolean pressed = false;

	public FootButton(Image image, String cmd, GroveMouseAdapter bma) {
		this.image = image;
		command = cmd;
		this.bma = bma;
		s_button = Definition.W_BUTTON;
		this.enableEvents(AWTEvent.MOUSE_EVENT_MASK);
		this.addMouseListener(bma);
	}

	void drawButton(Graphics g) {
		int width = s_button.width;
		int height = s_button.height;

		// draw3DRect derives its light and dark edges from the current colour, so the colour is
		// set to the background first.
		g.setColor(this.getBackground());
		if(pressed)
			g.draw3DRect(0, 0, width, height, false);
		else
			g.draw3DRect(0, 0, width, height, true);
	}

	void drawImage(Graphics g) {
		// Centred within the actual component size rather than s_button.
		g.drawImage(image,(this.getSize().width-image.getWidth(this))/2,
				(this.getSize().height-image.getHeight(this))/2,
				this.getBackground(),this);
	}

	public String getCommand() {
		return command;
	}

	public Dimension getMinimumSize() {
		return new Dimension(0,0);
	}

	public Dimension getPreferredSize() {
		return s_button;
	}

	void locking(boolean mode) {
		if(mode)
			this.removeMouseListener(bma);
		else
			this.addMouseListener(bma);
	}

	public void paint(Graphics g) {
		drawButton(g);
		drawImage(g);
	}

	void press(boolean mode) {
		pressed = mode;

		repaint();
	}

	public void setImage(Image i) {
		image = i;
		repaint();
	}
}
