/*
 * Loads a normal icon and a new-message icon from PicsBox and switches the frame icon between
 * them. Only the one-argument constructor stores a frame and installs the normal icon, and the two
 * setters act on that frame. Each setter compares by reference and does nothing when that image is
 * already set.
 */
package com.cytevia.hiking.userinterface.pluggable.Selector.awt;

import java.awt.Frame;
import java.awt.Image;

public class IconManager {
	private Frame frame;
	private Image image_normal;
	private Image image_newmessage;

	/** 構築子 */
	public IconManager() {
		image_normal = new PicsBox().getImage("images/normal.gif");
		image_newmessage = new PicsBox().getImage("images/newmessage.gif");
	}

	public IconManager(Frame frame) {
		this.frame = frame;
		image_normal = new PicsBox().getImage("images/normal.gif");
		image_newmessage = new PicsBox().getImage("images/newmessage.gif");
		this.frame.setIconImage(image_normal);
	}

	/** ノーマル用画像の返却 */
	public Image getIcon_Normal() {
		return image_normal;
	}

	/** 新着メッセージアイコンの設置 */
	public void setIcon_NewMessage() {
		/** もしすでに新着メッセージアイコンが設置されている場合何もしない */
		if (frame.getIconImage() == image_newmessage) {
			return;
		}
		frame.setIconImage(image_newmessage);
	}

	/** 通常アイコンの設置 */
	public void setIcon_Normal() {
		/** もしすでにノーマルアイコンが設置されている場合何もしない */
		if (frame.getIconImage() == image_normal) {
			return;
		}
		frame.setIconImage(image_normal);
	}

}
