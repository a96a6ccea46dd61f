/*
 * Turns a single press on a component into a group-menu request, deciding on a background thread
 * after a short wait. The AWT callbacks post press and release events into a MouseEventCounter's
 * queue and wake the worker through the thread object's monitor. The worker waits for a Timer,
 * reads the counter and, for a count equal to PRESS outside lock mode, sends a
 * GroupMenuRequestEvent for the current talk group. The trans flag marks an open gesture and is
 * shared by both threads; the worker clears it with the counter after each gesture, and dispose
 * interrupts the worker and releases the counter.
 */
package com.cytevia.hiking.userinterface.pluggable.Selector.awt.event;

import com.cytevia.hiking.toolkit.outside.MouseEventCounter;
import com.cytevia.hiking.toolkit.outside.Timer;
import com.cytevia.hiking.userinterface.event.png.GroupMenuRequestEvent;
import com.cytevia.hiking.userinterface.pluggable.Selector.event.LockListener;
import com.cytevia.hiking.userinterface.pluggable.Selector.util.Listeners;

import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

/**
 * グループメニューの出現を管理するMouseAdapter
 */

public class GroupMenuMouseAdapter implements Runnable, MouseListener, LockListener{
    /**
     * Worker started in the constructor; the same object is the monitor that guards trans and
     * carries wait and notify.
     */
    private Thread thread;
    private Component component;
    private MouseEventCounter feq;
    private EventQueue eq;
    /**
     * First press of the open gesture; later events are posted only if they come from the same
     * source.
     */
    private MouseEvent target;
    /**
     * True from the first press until the worker finishes the gesture or the mouse leaves; while
     * it is false the worker sleeps in wait().
     */
    private boolean trans;

    private static final byte IGNORE = 0x00;
    private static final byte PRESS = 0x01;
    private static final byte CLICK = 0x02;
    private static final byte DOUBLECLICK = 0x04;
    /**
     * Value handed to Timer; events posted before that Timer thread ends are included when the
     * counter is read.
     */
    private static final long INTERVAL = 300; //(0.3秒)

    /**
     * When true, a press opens no menu and a click only asks the lock manager to show the unlock
     * prompt.
     */
    private boolean lock_mode;

    /**
     * GroupMenuMouseAdapterのコンストラクタ
     *
     * @param Component 対象コンポーネント
     */
    public GroupMenuMouseAdapter(Component component){
        trans = false;
        this.component = component;

        //MouseEventInterface の生成
        feq = new MouseEventCounter();
        eq = feq.getQueue();

        lock_mode = false;//既定値

        //Mouseイベントのキャッチのための、スレッド開始
        thread = new Thread(this);
        // The thread is started last, so the counter, queue and flags it reads are already set.
        thread.start();
    }

    /**
     * dispose
     */
    public void dispose(){
        try{
            // Interrupting the worker while it waits for a press raises InterruptedException
            // there, which makes run return.
            thread.interrupt();
        }
        catch(SecurityException _sexp){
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
    public void mouseClicked(MouseEvent e){
        if(lock_mode){
            Listeners.get_LockManagerListener().unlockShow();
            return;
        }
    }

    /**
     * 本来使われる事はありえない。<br>
     *
     * @param MouseEvent
     */
    public void mouseEntered(MouseEvent e){
    }

    /**
     * Mouseがコンポーネントから領域外へ出た時のイベント。
     *
     * @param MouseEvent
     */
    public void mouseExited(MouseEvent e){
        try{
            trans = false;
            // Leaving the component drops the open gesture: trans is cleared and the counter
            // reset, so the next press starts fresh.
            feq.setEventReset();
        }
        catch(NullPointerException _sexp){
        }
    }

    /**
     * Mouseがコンポーネント内でButtonを押した時のイベント。
     *
     * @param MouseEvent
     */
    public void mousePressed(MouseEvent e){
        synchronized(thread){
        // The first press becomes the gesture's target, is posted and wakes the worker; a later
        // press from the same source is only added to the count.
        if(!trans){
            trans = true;
            target = e;
            eq.postEvent(target);
            synchronized(thread){
                thread.notify();
            }
        }
        else if(target.getSource().equals(e.getSource())){
            eq.postEvent(e);
            synchronized(thread){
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
    public void mouseReleased(MouseEvent e){
        // Releases count only while a gesture is open and only from the source of its first press.
        if(trans && target.getSource().equals(e.getSource())){
            eq.postEvent(e);
        }
    }

    /**
     * MouseEventの監視を開始するthreadのrun方法<br>
     * notify()をすることで、1クリックか、2クリックかを判別して、<br>
     * その処理をする<br>
     *
     */
    public void run(){

	while(true){
        
            //Mouseイベントの発生を判定
            try{
                synchronized(thread){
                    // The loop re-checks trans after each wakeup, so the worker goes on only once
                    // mousePressed has opened a gesture.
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
            try{
                // Blocks until the Timer thread ends, giving further presses and releases time to
                // reach the counter; any exception is ignored and the count is read anyway.
                threadTimer.join();
            }
            catch(Exception _ex){
            }

            //リセットする
            MouseEvent event_temp = null;
            	
            // Only a count equal to PRESS leads to a menu; IGNORE and every other value, CLICK and
            // DOUBLECLICK included, just reset.
            switch(feq.getCount()){
            case IGNORE:
            default:
                break;

            case PRESS:
                // 本来はこちらが実行される。
                if(lock_mode) break;

                // The anchor point is (width, 0), the component's top-right corner; a component
                // 120 pixels wide gives (120, 0). A NullPointerException here only skips the menu.
                try{
                    //リスナー
                    GroupMenuRequestEvent event = new GroupMenuRequestEvent(component,
                                       Listeners.get_getTalkGroupListener().getTalkGroup(),
                                       new Point(component.getSize().width, 0));
                    Listeners.get_GroupMenuRequestListener().show(event);
                }
                catch(NullPointerException _sexp){
                }
                break;
            }//switch
        
            //リセット
            synchronized(thread){
                // Counter and trans are reset together under the monitor, so a press arriving now
                // starts a new gesture.
                feq.setEventReset();
                trans = false;
            }
	}//while
    }
}
