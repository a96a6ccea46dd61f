/*
 * A fixed-size AWT component that shows one of two preloaded pictures and swaps between them when
 * a line-switch event arrives, starting on the first picture. The constructor blocks until both
 * images finish loading or fail, so later size queries can read their dimensions. turn maps the
 * event's Byte source to change_OnLine or change_OffLine, and each of those repaints only when the
 * shown image actually changes.
 */
package com.cytevia.hiking.userinterface.pluggable.Selector.awt;

import com.cytevia.hiking.userinterface.event.LineSwitchEvent;
import com.cytevia.hiking.userinterface.event.LineSwitchListener;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;

public class SwitchManager extends Component implements LineSwitchListener {

    private Image image_on = new PicsBox().getImage("images/online.gif");
    private Image image_off = new PicsBox().getImage("images/offline.gif");
    /**
     * Always refers to one of the two image objects, because the change methods compare by
     * reference.
     */
    private Image image_current = image_on;

    public SwitchManager() {
        // wait until both images are loaded or have failed
        MediaTracker tracker = new MediaTracker(this);
        tracker.addImage(image_on, 0);
        tracker.addImage(image_off, 0);
        try {
            tracker.waitForID(0);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public void change_OffLine() {
        // Reference comparison skips a needless repaint when the offline picture is already shown.
        if (image_current == image_off) {
            return;
        }
        image_current = image_off;
        repaint();
    }

    public void change_OnLine() {
        if (image_current == image_on) {
            return;
        }
        image_current = image_on;
        repaint();
    }

    /**
     * Maximum and minimum both equal the preferred size, so layouts that honour them keep the
     * component at exactly the image size.
     */
    public Dimension getMaximumSize() {
        return getPreferredSize();
    }

    public Dimension getMinimumSize() {
        return getPreferredSize();
    }

    public Dimension getPreferredSize() {
        // Size comes from image_on alone; Image.getWidth and getHeight return -1 while dimensions
        // are still unknown.
        return new Dimension(image_on.getWidth(this), image_on.getHeight(this));
    }

    public void paint(Graphics g) {
        g.drawImage(image_current, 0, 0, this);
    }

    public void turn(LineSwitchEvent lse) {
        // source 0: online, 1: offline
        switch ((Byte)lse.getSource()) {
            case 0:
                change_OnLine();
                break;
            case 1:
                change_OffLine();
                break;
        }
    }
}
