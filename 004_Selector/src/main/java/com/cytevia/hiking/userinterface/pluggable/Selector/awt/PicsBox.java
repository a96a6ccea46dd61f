/*
 * Loads an image from a resource found through this class, so relative names resolve inside its
 * package.
 */
package com.cytevia.hiking.userinterface.pluggable.Selector.awt;

import java.awt.Image;
import java.awt.Toolkit;

public class PicsBox 
{
	public Image getImage(String name)
	{
		/*********************************************************
		(I)
		クラスパス上のリソースから画像を読み込み、表示要素として返す。
		*/
		Class cls = getClass();
		return Toolkit.getDefaultToolkit().getImage(cls.getResource(name));
	}
}
