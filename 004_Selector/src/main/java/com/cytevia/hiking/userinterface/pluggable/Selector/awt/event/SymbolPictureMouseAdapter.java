/*
 * Handles presses on the symbol picture through a background thread that decides after a short
 * wait. The AWT callbacks post press and release events into a MouseEventCounter's queue and wake
 * the worker. After a Timer wait, a count of IGNORE or CLICK toggles the talk area open or closed,
 * tracked by mode. A count equal to PRESS, outside lock mode, sends a MyMenuRequestEvent for the
 * user's own name at the component's top-right corner. trans and the counter are shared by both
 * threads and reset after each gesture, and an interrupt during either wait ends the worker.
 */
package com.cytevia.hiking.userinterface.pluggable.Selector.awt.event;

import com.cytevia.hiking.toolkit.outside.MouseEventCounter;
import com.cytevia.hiking.toolkit.outside.Timer;
import com.cytevia.hiking.userinterface.event.MyMenuRequestEvent;
import com.cytevia.hiking.userinterface.pluggable.Selector.event.LockListener;
import com.cytevia.hiking.userinterface.pluggable.Selector.util.Listeners;

import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

/**
 * シンボル画像の操作を管理するMouseListener<br>
 */

public class SymbolPictureMouseAdapter implements Runnable, MouseListener, LockListener{
    /**
     * Worker started in the constructor; its monitor guards trans and carries wait and notify.
     */
    private Thread thread;
    private Component component;
    private MouseEventCounter feq;
    private EventQueue eq;
    /**
     * First press of the open gesture; later events are posted only if they share its source.
     */
    private MouseEvent target;
    /**
     * True while a gesture is open; set by the first press, cleared by the worker or on mouse
     * exit.
     */
    private boolean trans;
    /**
     * Whether this adapter last opened the talk area; it starts false, so the first toggle opens
     * it.
     */
    private boolean mode;

    private static final byte IGNORE = 0x00;
    private static final byte PRESS = 0x01;
    private static final byte CLICK = 0x02;
    private static final byte DOUBLECLICK = 0x04;
    /**
     * Value handed to Timer; events posted before that Timer thread ends are included in the
     * count.
     */
    private static final long INTERVAL = 300; //(0.3秒)

    /**
     * Blocks the menu on PRESS; the talk-area toggle for IGNORE and CLICK does not check it.
     */
    private boolean lock_mode;
    
    /**
     * SymbolPictureMouseAdapter のコンストラクタ
     *
     * @param Component 対象コンポーネント
     */
    public SymbolPictureMouseAdapter(Component component) {
        trans = false;
        this.component = component;

        //MouseEventInterface の生成
        feq = new MouseEventCounter();
        eq = feq.getQueue();
        mode = false;

        lock_mode = false;
        
        //Mouseイベントのキャッチのための、スレッド開始
        thread = new Thread(this);
        // Started after every field run reads has been set.
        thread.start();
    }

    /**
     * dispose
     */
    public void dispose() {
        try {
            // An interrupt ends the worker whether it is waiting for a press or joining the Timer.
            thread.interrupt();
        }catch(SecurityException e) {
        }
        
        feq.dispose();
    }

    /**
     * ロックモードを設定する。<br>
     *
     * @param  boolean lock_mode<br>
     * true=ロックモード<br>
     * false=通常モード<br>
     */
    public void lockMode(boolean mode){
        lock_mode = mode;
    }

    /**
     * ロックモードの時はロック解除の表示を依頼する。<br>
     *
     * @param MouseEvent
     */
    public void mouseClicked(MouseEvent e) {
        if(lock_mode){
            Listeners.get_LockManagerListener().unlockShow();
        }
    }

    /**
     * 本来使われる事はありえない。<br>
     *
     * @param MouseEvent
     */
    public void mouseEntered(MouseEvent e) {
    }

    /**
     * Mouseがコンポーネントから領域外へ出た時のイベント。
     *
     * @param MouseEvent
     */
    public void mouseExited(MouseEvent e) {
        try {
            trans = false;
            // Leaving the component drops the open gesture and resets the counter.
            feq.setEventReset();
        }catch(NullPointerException _sexp) {
        }
    }

    /**
     * Mouseがコンポーネント内でButtonを押した時のイベント。
     *
     * @param MouseEvent
     */
    public void mousePressed(MouseEvent e) {
        synchronized(thread){
        // The first press becomes target, is posted and wakes the worker; further presses from the
        // same source only add to the count.
        if(!trans) {
            trans = true;
            target = e;
            eq.postEvent(target);
            synchronized(thread) {
                thread.notify();
            }
        }
        else if(target.getSource().equals(e.getSource())) {
            eq.postEvent(e);
             synchronized(thread) {
                thread.notify();
            }
       }
        }
    }
    
    /**
     * Mouseがコンポーネント内でButtonを放した時のイベント。
     *
     * @param MouseEvent
     */
    public void mouseReleased(MouseEvent e) {
        // Releases count only for an open gesture and only from the first press's source.
        if(trans && target.getSource().equals(e.getSource())) {
            eq.postEvent(e);
        }
    }

    /**
     * MouseEventの監視を開始するthreadのrun方法<br>
     * notify()をすることで、1クリックか、2クリックかを判別して、<br>
     * その処理をする<br>
     *
     */
    public void run() {

	while(true){
        
            //Mouseイベントの発生を判定
            try{
                synchronized(thread){
                    while(!trans){
		        // Re-checks trans after each wakeup, so the worker proceeds only once a press has
		        // opened a gesture.
		        thread.wait();
                    }
                }
            }
            catch(InterruptedException e){
                return;
            }
            
            //1クリックか、2クリックかを区別する
            Thread threadTimer = new Timer(INTERVAL);
            try {
                threadTimer.join();
            } catch(InterruptedException _iex) {
                // An interrupt during the Timer wait ends run here instead of going on to read the
                // count.
                return;
            } catch(Exception _ex) {
            }

            //リセットする
            MouseEvent event_temp = null;
            	
            switch(feq.getCount()) {
            case IGNORE:
            // IGNORE and CLICK share this branch: starting from false, the first such gesture
            // opens the talk area and sets mode, the next closes it and clears mode.
            case CLICK:
                if(mode) {
                    Listeners.get_TalkAreaListener().talkareaClose();
                    mode = false;
                } else {
                    Listeners.get_TalkAreaListener().talkareaOpen();
                    mode = true;
                }
                break;

            case PRESS:
                // 本来はこちらが実行される。
                if(lock_mode) break;

                // The anchor is (width, 0), the component's top-right corner.
                try{
                    //リスナー
                    MyMenuRequestEvent event = new MyMenuRequestEvent(
		                       component,
		                       Listeners.get_getMynameListener().getMyname(),
		                       new Point(component.getSize().width, 0));
                    Listeners.get_MyMenuRequestListener().show(event);
                }
                catch(NullPointerException _sexp){
                    // Returning leaves run, so the worker ends without clearing trans or resetting
                    // the counter.
                    return;
                }
                break;

            // Any other count, DOUBLECLICK included, does nothing but reset.
            default:
                break;
            }//switch
        
            //リセット
            synchronized(thread){
                feq.setEventReset();
                // Counter and trans are reset together under the monitor, so the next press starts
                // a fresh gesture.
                trans = false;
            }
	}//while
    }

    public void stop() {
	// Stops the worker directly; unlike dispose, it leaves the counter in place.
	thread.stop();
    }
}
