/*
 * Drives one reusable frame that switches among three layouts: a lock prompt, an unlock prompt and
 * a password-error notice. Pressing Enter in the masked text field sends the text to the lock
 * manager as a lock or unlock attempt, depending on which prompt was shown last. The error layout
 * offers Close, which hides the frame, and End, which sends a hike-finish request. Closing the
 * window only hides it; dispose releases the frame.
 */
package com.cytevia.hiking.userinterface.pluggable.Selector.awt;

import com.cytevia.hiking.userinterface.event.HikeFinishRequestEvent;
import com.cytevia.hiking.userinterface.pluggable.Selector.util.Define;
import com.cytevia.hiking.userinterface.pluggable.Selector.util.Listeners;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.BitSet;

public class LockWindow 
    implements 
        WindowListener, 
        ActionListener {
    private Frame frame;
    private Label label;
    private TextField tf;
    private Button button;
    private Button end_button;
    private PictureLoader pl;
    /**
     * Set only by lockShow and unlockShow, and read when Enter is pressed; falseShow leaves it
     * unchanged.
     */
    private boolean lock_mode;

    /** 初期化 */
    public LockWindow() {
        frame = new Frame(Define._LockTitle);
        frame.setBackground(Color.lightGray);
        frame.addWindowListener(this);
        frame.setLayout(new BorderLayout());

        /**　ラベル・テキストフィールドの生成 */
        label = new Label(Define._LockLabel);
        tf = new TextField("", 10);
        // The echo character masks the typed password.
        tf.setEchoChar('*');
        tf.addActionListener(this);

        pl = new PictureLoader("images/pwderr.gif");

        /** ボタンの生成 */
        button = new Button(Define._Close);
        button.addActionListener(this);
        end_button = new Button(Define._END);
        end_button.addActionListener(this);
    }

    /** Button動作イベント */
    public void actionPerformed(ActionEvent ae) {
        /** 終了命令 */
    if (ae.getSource() == end_button) {
            // All three bits, 0 to 2, are set in the finish request; their meaning is defined by
            // HikeFinishRequestEvent.
            BitSet bs = new BitSet(3);
            bs.set(0);
            bs.set(1);
            bs.set(2);
            HikeFinishRequestEvent hfre = new HikeFinishRequestEvent(bs);
            Listeners.get_HikeFinishRequestListener().finish(hfre);
        }

        /** ボタン */
        if (ae.getSource() == button) {
            // Close only hides the frame, which is kept for the next prompt.
            frame.setVisible(false);
            return;
        }

        /** テキストフィールドへのエンターキー入力 */
        if (ae.getSource() == tf) {
            // The text is passed exactly as typed, including an empty string. It is not cleared
            // here; the next lockShow or unlockShow clears it.
            String password = tf.getText();
            if (lock_mode == true) {
                Listeners.get_LockManagerListener().inputLock(password);
            } else {
                Listeners.get_LockManagerListener().inputUnlock(password);
            }
        }
    }

    public void dispose() {
        frame.dispose();
    }

    public void falseShow() {
        // The frame is reused, so the previous layout is removed first. The error layout places
        // the label east, the picture in the center and the two buttons south.
        frame.removeAll();

        Container pn = new Panel();
        pn.setLayout(new FlowLayout());
        pn.add(button);
        pn.add(end_button);
        frame.add(label, BorderLayout.EAST);
        frame.add(pl, BorderLayout.CENTER);
        frame.add(pn, BorderLayout.SOUTH);
        frame.setTitle(Define._ErrorTitle);
        label.setText(Define._PasswordError);
        frame.pack();
        // Focus moves to Close, so the notice can be dismissed from the keyboard.
        button.requestFocus();
        // Centers the packed frame: on a 1280x1024 screen a 300x100 frame goes to (490, 462).
        Dimension sc = Toolkit.getDefaultToolkit().getScreenSize();
        frame.setLocation(
            (sc.width / 2) - (frame.getSize().width / 2),
            (sc.height / 2) - (frame.getSize().height / 2));
        // Only the error layout is fixed in size; both prompt layouts set the frame resizable
        // again.
        frame.setResizable(false);
        frame.setVisible(true);
    }

    public void hide() {
        frame.setVisible(false);
    }

    public void lockShow() {
        // The mode is set before the frame is shown, so an Enter press is routed to inputLock.
        lock_mode = true;

        frame.removeAll();
        frame.add(label, BorderLayout.WEST);
        frame.add(tf, BorderLayout.CENTER);
        frame.setTitle(Define._LockTitle);
        label.setText(Define._LockLabel);
        // The field is cleared so earlier input does not carry over into the new prompt.
        tf.setText("");
        frame.pack();
        Dimension sc = Toolkit.getDefaultToolkit().getScreenSize();
        frame.setLocation(
            (sc.width / 2) - (frame.getSize().width / 2),
            (sc.height / 2) - (frame.getSize().height / 2));
        frame.setResizable(true);
        frame.setVisible(true);
    }

    public void unlockShow() {
        lock_mode = false;

        frame.removeAll();
        frame.add(label, BorderLayout.WEST);
        frame.add(tf, BorderLayout.CENTER);
        frame.setTitle(Define._UnlockTitle);
        label.setText(Define._UnlockLabel);
        tf.setText("");
        frame.pack();
        Dimension sc = Toolkit.getDefaultToolkit().getScreenSize();
        frame.setLocation(
            (sc.width / 2) - (frame.getSize().width / 2),
            (sc.height / 2) - (frame.getSize().height / 2));
        frame.setResizable(true);
        frame.setVisible(true);
    }

    /** Windowイベント */
    public void windowActivated(WindowEvent arg0) {
    }
    public void windowClosed(WindowEvent arg0) {
        // Both closing events hide the frame instead of disposing it, so the same window can be
        // shown again later.
        frame.setVisible(false);
    }
    public void windowClosing(WindowEvent arg0) {
        frame.setVisible(false);
    }
    public void windowDeactivated(WindowEvent arg0) {
    }
    public void windowDeiconified(WindowEvent arg0) {
    }
    public void windowIconified(WindowEvent arg0) {
    }
    public void windowOpened(WindowEvent arg0) {
    }
}
