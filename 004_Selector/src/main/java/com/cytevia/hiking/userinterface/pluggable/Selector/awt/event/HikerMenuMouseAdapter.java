/*
 * Decides on a background thread whether a press on a hiker component should open the hiker menu.
 * The AWT callbacks post press and release events into a MouseEventCounter's queue and wake the
 * worker. After a Timer wait the worker reads the count. A count equal to PRESS, outside lock
 * mode, that lies inside the component and at least 20 pixels left of its right edge first
 * switches the talk hiker, then sends a HikerMenuRequestEvent for that hiker at the top-right
 * corner. trans, target and the counter are shared by both threads, with the thread object as the
 * lock for trans.
 */
package com.cytevia.hiking.userinterface.pluggable.Selector.awt.event;

import com.cytevia.hiking.toolkit.outside.MouseEventCounter;
import com.cytevia.hiking.toolkit.outside.Timer;
import com.cytevia.hiking.userinterface.event.HikerMenuRequestEvent;
import com.cytevia.hiking.userinterface.pluggable.Selector.event.LockListener;
import com.cytevia.hiking.userinterface.pluggable.Selector.util.Listeners;

import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

/**
 * ハイカーメニューの出現を管理するMouseAdapter
 */

public class HikerMenuMouseAdapter implements Runnable, MouseListener, LockListener {
    /**
     * Worker started in the constructor; its monitor guards trans and carries wait and notify
     * between the AWT callbacks and run.
     */
    private Thread thread;
    private Component component;
    private int flag;
    private MouseEventCounter feq;
    private EventQueue eq;
    /**
     * First press of the open gesture; its point decides whether the menu may open, and later
     * events must share its source.
     */
    private MouseEvent target;
    /**
     * True while a gesture is open; set by the first press, cleared by the worker or when the
     * mouse leaves.
     */
    private boolean trans;

    private static final byte IGNORE = 0x00;
    private static final byte PRESS = 0x01;
    private static final byte CLICK = 0x02;
    private static final byte DOUBLECLICK = 0x04;
    /**
     * Value handed to Timer; events posted before that Timer thread ends are part of the count the
     * worker reads.
     */
    private static final long INTERVAL = 300; //(0.3秒)

    /**
     * When true, a press opens no menu and a click only requests the unlock prompt.
     */
    private boolean lock_mode;
    
    /**
     * HikerMenuMouseAdapters のコンストラクタ
     *
     * @param Component 対象コンポーネント
     */
    public HikerMenuMouseAdapter(Component component) {
        trans = false;
        this.component = component;

        //MouseEventInterface の生成
        feq = new MouseEventCounter();
        eq = feq.getQueue();

        lock_mode = false;
        
        //Mouseイベントのキャッチのための、スレッド開始
        thread = new Thread(this);
        // Started after the counter and flags are set, since run reads them at once.
        thread.start();
    }

    /**
     * dispose
     */
    public void dispose() {
        try {
            // An interrupt while the worker waits for a press makes run return.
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
            // Leaving the component closes the open gesture and resets the counter.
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
        // The first press is stored as target, posted and wakes the worker; later presses from the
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
        // Releases are counted only for an open gesture and only from the first press's source.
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
                    // Re-checks trans after each wakeup, so the worker waits until mousePressed
                    // opens a gesture.
                    while(!trans){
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
                // Waits for the Timer thread to end before counting; an exception here is ignored
                // and the count is read anyway.
                threadTimer.join();
            } catch(Exception _ex) {
            }

            //リセットする
            MouseEvent event_temp = null;
            	
            // Only a PRESS count can open the menu; IGNORE and any other value, CLICK and
            // DOUBLECLICK included, lead straight to the reset.
            switch(feq.getCount()) {
            case IGNORE:
            default:
                break;
                
            case PRESS:
                // 本来はこちらが実行される。
                if(lock_mode) break;

                // The press must be inside the component with x at most width - 20: on a
                // 200-pixel-wide component x 180 qualifies and x 181 does not. changeTalkHiker
                // runs first, so getTalkHiker returns the newly chosen hiker.
                if(component.contains(target.getPoint()) && target.getPoint().x <= component.getSize().width - 20) {
                    //ハイカーデータを選択する
                    Listeners.get_ChangeTalkHikerListener().changeTalkHiker();
                    
                    //リスナー
                    HikerMenuRequestEvent event = new HikerMenuRequestEvent(component,
			           Listeners.get_getTalkHikerListener().getTalkHiker(),
                                       new Point(component.getSize().width, 0));
                    Listeners.get_HikerMenuRequestListener().show(event);
                }
                else {
                    //範囲外の時はリセットせずに次のイベントを待つ
                    synchronized(thread){
                        // Only trans is cleared here.
                        trans = false;
                    }
                    // continue skips the counter reset at the loop end, so the counter is left as
                    // it is when the worker waits again.
                    continue;
                }
                break;
            }//switch
        
            //リセット
            synchronized(thread){
                feq.setEventReset();
                trans = false;
            }
	}//while
    }

    public void stop() {
	// Stops the worker directly; unlike dispose, it leaves the counter in place.
	thread.stop();
    }
}
