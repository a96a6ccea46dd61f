/*
 * An AWT component that paints one image centred in its bounds and carries a command string for
 * callers to read. The constructor blocks on a MediaTracker until the image has loaded, so the
 * preferred size comes from the image's real width and height.
 */
package com.cytevia.hiking.userinterface.pluggable.Grove;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;

/**
 * このクラスについて
 *
 * このクラスはこのグループ専用のボタンクラス
 * イメージで実装する
 *
 */
public class MPButton extends Component {
	Image image;
	String command;
	Dimension s_button = null;

	public MPButton(Image image, String command) {
		this.image = image;
		this.command = command;
		// イメージの読み込みが終わるまで待つ
		MediaTracker tracker = new MediaTracker(this);
		tracker.addImage(this.image, 0);
		try {
			tracker.waitForID(0);
		} catch (InterruptedException e) {
			// An interruption ends the wait early; the interrupt flag is restored, and the size is
			// taken from whatever the image reports.
			Thread.currentThread().interrupt();
		}
			// Image width and height are -1 while unknown, and max turns that into 0. The size is
			// fixed here; setImage does not update it.
			s_button = new Dimension(Math.max(0, this.image.getWidth(this)),
						 Math.max(0, this.image.getHeight(this)));
	}

	void drawImage(Graphics g) {
		// The offset is (component - image) / 2, so width 40 with a 24-wide image gives 8; it is
		// negative when the image is larger.
		g.drawImage(this.image,
			 (getSize().width - image.getWidth(this)) / 2, 
			 (getSize().height - image.getHeight(this)) / 2,
			 getBackground(), this);
	}
	
	/**
	 * コマンドを返す
	 */ 
	public String getCommand() {
		return command;
	}

	/**
	 * 最小サイズを返す
	 */
	public Dimension getMinimumSize() {
		return new Dimension(0, 0);
	}

	/**
	 * イメージのサイズを返す
	 */ 
	public Dimension getPreferredSize() {
		return s_button;
	}

	/**
	 * @see java.awt.Component
	 */ 
	public void paint(Graphics g) {
		drawImage(g);
	}
 
	/**
	 * 更新があった場合はsetImage()
	 */ 
	public void setImage(Image image) {
		this.image = image;
		repaint();
	}
}
