package com.cytevia.hiking.userinterface.pluggable.Selector.awt;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;

/**
 * Shows one image from the package's images; its preferred size is the image size.
 */
public class PictureLoader extends Component {

    private Image image;

    public PictureLoader(String path) {
        image = new PicsBox().getImage(path);
        // wait until the image is loaded or has failed
        MediaTracker tracker = new MediaTracker(this);
        tracker.addImage(image, 0);
        try {
            tracker.waitForID(0);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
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
