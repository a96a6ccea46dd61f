/*
 * Keeps a public Label showing Function.getTime(), refreshed about once a second by a background
 * thread started in the constructor; dispose interrupts that thread, which ends run.
 */
package com.cytevia.hiking.userinterface.pluggable.Selector.awt;

import com.cytevia.hiking.userinterface.pluggable.Selector.util.Define;
import com.cytevia.hiking.userinterface.pluggable.Selector.util.Function;

import java.awt.Label;

public class Timer implements Runnable {

    public Label label;
    private Thread thread;

    public Timer() {
        label = new Label(Function.getTime());
        label.setFont(Define._Timer_Font);

        thread = new Thread(this);
        thread.start();
    }

    public void dispose() {
        thread.interrupt();
        thread = null;
    }

    public void run() {
        while (true) {
            try {
                Thread.sleep(1000L);
                // The label text is set from this worker thread, not from the AWT event thread.
                label.setText(Function.getTime());
            } catch (InterruptedException ie) {
                // disposed: stop ticking
                return;
            }
        }
    }
}
