/*
 * Loads an AWT image from a resource name that is resolved relative to this class's package.
 */
package com.cytevia.hiking.toolkit.outside;

import java.awt.Image;
import java.awt.Toolkit;

public class ImageManager
{
        public Image getImage(String name) {
            Class cls = getClass();
            return Toolkit.getDefaultToolkit().getImage(cls.getResource(name));

    }

}
