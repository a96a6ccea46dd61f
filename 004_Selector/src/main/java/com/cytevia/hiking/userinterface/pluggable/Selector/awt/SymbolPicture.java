/*
 * An AWT component that shows a status symbol chosen from five images, drawing a lock image over
 * everything while lock mode is on. It registers itself in Listeners as the picture-change
 * listener and, together with its mouse adapter, as a lock listener, so other code drives it
 * through pictureChange, pictureChangeNewOff, set and lockMode. pic_mode records which symbol is
 * shown and set_mode holds the last flag from an AutoReplyEvent; while set_mode is false, modes 1
 * and 2 are refused and the auto image stays until mode 3 replaces it. Preferred, minimum and
 * maximum size are all the largest width and height among the five images.
 */
package com.cytevia.hiking.userinterface.pluggable.Selector.awt;

import com.cytevia.hiking.userinterface.event.AutoReplyEvent;
import com.cytevia.hiking.userinterface.event.AutoReplyListener;
import com.cytevia.hiking.userinterface.pluggable.Selector.awt.event.SymbolPictureMouseAdapter;
import com.cytevia.hiking.userinterface.pluggable.Selector.event.LockListener;
import com.cytevia.hiking.userinterface.pluggable.Selector.event.SymbolPictureChangeListener;
import com.cytevia.hiking.userinterface.pluggable.Selector.util.Listeners;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Point;

public class SymbolPicture extends Component implements SymbolPictureChangeListener, LockListener, AutoReplyListener {

    private Image image;
    private Image image_none;
    private Image image_here;
    private Image image_new;
    private Image image_auto;
    private Image image_lock;

    private boolean mode;

    // 1: none, 2: here, 3: new, 4: auto
    private int pic_mode;
    /**
     * Starts true; set copies each event's flag into it, and false blocks the switch to the none
     * or here picture.
     */
    private boolean set_mode;

    private SymbolPictureMouseAdapter spma;

    private boolean lock_mode;

    public SymbolPicture() {
        Listeners.set_SymbolPictureChangeListener(this);
        image_none = new PicsBox().getImage("images/none.gif");
        image_here = new PicsBox().getImage("images/here.gif");
        image_new = new PicsBox().getImage("images/new.gif");
        image_auto = new PicsBox().getImage("images/auto.gif");
        image_lock = new PicsBox().getImage("images/lock.gif");

        // Only image_none is awaited here, until it is loaded or has failed.
        MediaTracker tracker = new MediaTracker(this);
        tracker.addImage(image_none, 0);
        try {
            tracker.waitForID(0);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }

        // Initial state: none picture, mode 1, and switching to none or here allowed.
        image = image_none;
        pic_mode = 1;
        set_mode = true;

        spma = new SymbolPictureMouseAdapter(this);
        addMouseListener(spma);

        // Both the mouse adapter and this component are registered with the lock manager, so each
        // receives lock notifications.
        Listeners.get_LockManagerListener().set_LockListener(spma);
        Listeners.get_LockManagerListener().set_LockListener(this);

        lock_mode = false;
    }

    /**
     * The hit test uses the preferred size rather than the current bounds and includes the right
     * and bottom edge: with a 16x16 preferred size, (16,16) is inside and (17,0) is not.
     */
    public boolean contains(int x, int y) {
        if (x < 0 || x > getPreferredSize().width || y < 0 || y > getPreferredSize().height) {
            return false;
        }
        return true;
    }

    public boolean contains(Point point) {
        return contains(point.x, point.y);
    }

    /**
     * Only the mouse adapter is detached here; the registrations made in the constructor through
     * Listeners are left unchanged.
     */
    public void dispose() {
        if (spma == null) {
            return;
        }

        removeMouseListener(spma);
        spma.dispose();
    }

    private int getImageMax(int i_n, int i_h, int i_w, int i_a, int i_l) {
        // Largest of five values, e.g. widths 16, 20, 18, 16, 24 give 24; images still loading
        // report -1, so the result can grow once they finish.
        return Math.max(Math.max(Math.max(i_n, i_h), Math.max(i_w, i_a)), i_l);
    }

    public Dimension getMaximumSize() {
        return getPreferredSize();
    }

    public Dimension getMinimumSize() {
        return getPreferredSize();
    }

    public Dimension getPreferredSize() {
        return new Dimension(getImageMax(image_none.getWidth(this),
                image_here.getWidth(this),
                image_new.getWidth(this),
                image_auto.getWidth(this),
                image_lock.getWidth(this)),
                getImageMax(image_none.getHeight(this),
                image_here.getHeight(this),
                image_new.getHeight(this),
                image_auto.getHeight(this),
                image_lock.getHeight(this)));
    }

    /**
     * Lock mode only changes what paint draws; pic_mode and image stay as they are, so turning it
     * off brings the previous symbol back.
     */
    public void lockMode(boolean mode) {
        lock_mode = mode;
        repaint();
    }

    public void paint(Graphics g) {
        if (lock_mode) {
            g.drawImage(image_lock, 0, 0, this);
        } else {
            g.drawImage(image, 0, 0, this);
        }
    }

    /**
     * A request for the current mode is dropped. Mode 3 is applied even when set_mode is false,
     * modes 1 and 2 only when set_mode is true, and other values such as 4 are ignored. Example:
     * with pic_mode 4 and set_mode false, pictureChange(2) changes nothing, while pictureChange(3)
     * shows the new image.
     */
    public void pictureChange(int mode) {
        if (pic_mode == mode) {
            return;
        }

        if (mode == 3) {
            pic_mode = mode;
            image = image_new;
            repaint();

            return;
        }

        switch (mode) {
            case 1:
                if (set_mode == false) {
                    return;
                }
                pic_mode = 1;
                image = image_none;
                repaint();
                break;

            case 2:
                if (set_mode == false) {
                    return;
                }
                pic_mode = 2;
                image = image_here;
                repaint();
                break;
        }
    }

    /**
     * Leaves the new state by choosing a replacement: the auto picture (mode 4) when set_mode is
     * false, otherwise here (mode 2) if the talking check is true, else none (mode 1).
     */
    public void pictureChangeNewOff() {
        if (set_mode == false) {
            set_mode = false;
            pic_mode = 4;
            image = image_auto;
            repaint();
        } else if (Listeners.get_TalkingCheckListener().talkingCheck()) {
            pic_mode = 2;
            image = image_here;
            repaint();
        } else {
            pic_mode = 1;
            image = image_none;
            repaint();
        }
    }

    /**
     * The event source must be a Boolean, as it is unboxed directly.
     */
    public void set(AutoReplyEvent event) {
        boolean set_flag = (Boolean)event.getSource();

        // In mode 3 only the flag is recorded; the picture is decided later when
        // pictureChangeNewOff runs.
        if (pic_mode == 3) {
            set_mode = set_flag;
            return;
        }

        // A repeated flag changes nothing. A new true flag picks here or none from the talking
        // check, and a new false flag shows the auto picture as mode 4.
        if (set_mode == set_flag) {
            return;
        }
        set_mode = set_flag;

        if (set_mode) {
            if (Listeners.get_TalkingCheckListener().talkingCheck()) {
                pic_mode = 2;
                image = image_here;
                repaint();
            } else {
                pic_mode = 1;
                image = image_none;
                repaint();
            }
        } else {
            pic_mode = 4;
            image = image_auto;
            repaint();
        }
    }
}
