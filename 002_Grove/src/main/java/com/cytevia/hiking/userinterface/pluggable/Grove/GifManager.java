/*
 * Loads an image from a classpath resource.
 */
package com.cytevia.hiking.userinterface.pluggable.Grove;

import java.awt.Image;
import java.awt.Toolkit;

public class GifManager{
	public Image getImage(String name){
		Class c = this.getClass();
		// A name without a leading slash resolves against this class's package.
		return Toolkit.getDefaultToolkit().getImage(c.getResource(name));
	}
}
