/*
 * Shows the tools image and opens a ToolsMenu when clicked. While lock mode is on, a click instead
 * asks the lock manager listener to show the unlock input. The constructor blocks until the image
 * has loaded or failed, so its size is known before layout. It then registers the component as the
 * lock listener, so later lockMode calls switch what a click does.
 */
package com.cytevia.hiking.userinterface.pluggable.Selector.awt;

import com.cytevia.hiking.userinterface.pluggable.Selector.event.LockListener;
import com.cytevia.hiking.userinterface.pluggable.Selector.util.Define;
import com.cytevia.hiking.userinterface.pluggable.Selector.util.Listeners;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Tools image in the status row. A click opens the tools menu; while locked it asks for the
 * unlock key instead.
 */
public class ToolsPicture extends Component implements LockListener {

    private Image image;
    private ToolsMenu tm;
    /**
     * Set only through lockMode and read on each click; it starts false.
     */
    private boolean lock_mode;

    public ToolsPicture() {
        image = new PicsBox().getImage(Define._Tools_Gif);
        // wait until the image is loaded or has failed
        MediaTracker tracker = new MediaTracker(this);
        tracker.addImage(image, 0);
        try {
            // Without this wait the image may still be loading, and getWidth and getHeight would
            // return -1, giving a wrong preferred size.
            tracker.waitForID(0);
        } catch (InterruptedException e) {
            // Restores the interrupt flag for the caller; the image may then be only partly
            // loaded.
            Thread.currentThread().interrupt();
        }

        tm = new ToolsMenu(this);
        addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                if (lock_mode) {
                    Listeners.get_LockManagerListener().unlockShow();
                    return;
                }
                tm.show();
            }
        });

        // Registering here ties this component's click behaviour to the lock manager's lock and
        // unlock calls.
        Listeners.get_LockManagerListener().set_LockListener(this);
        lock_mode = false;
    }

    public void lockMode(boolean mode) {
        lock_mode = mode;
    }

    public Dimension getMaximumSize() {
        return getPreferredSize();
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
