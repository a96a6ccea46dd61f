package com.cytevia.hiking.userinterface.pluggable.Selector.awt;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

/**
 * Shows one image from the package's images; its preferred size is the image size.
 */
public class PictureLoader extends Component {

    private Image image;

    public PictureLoader(String path) {
        image = new PicsBox().getImage(path);
        // getWidth returns -1 until the image size is known.
        while (image.getWidth(this) < 0) {
            // wait until the image is loaded
        }
    }

    public Dimension getMinimumSize() {
        return getPreferredSize();
    }

    public Dimension getPreferredSize() {
        return new Dimension(image.getWidth(this), image.getHeight(this));
    }

    public void paint(Graphics g) {
        g.drawImage(image, 0, 0, this);
    }
}
