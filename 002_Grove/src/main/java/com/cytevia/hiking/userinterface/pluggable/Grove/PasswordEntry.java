/*
 * Shows a small window where the user sets a password to lock the application and later types it
 * again to unlock it. The field pwd holds the state: null means unlocked, so show() asks for a new
 * password; a non-null value means locked, so show() asks for the password and adds the exit
 * button. On entry, actionPerformed sends a LockEvent to the LockListener and, when locking, also
 * hides the speech balloon through the MPVisibleAdapter. The exit button opens a yes/no/cancel
 * dialog that is passed this object, an AnswerListener, and hear() turns the answer into a
 * HikeFinishRequestEvent. setHikeFinishRequestListener must have been called before that happens.
 */
package com.cytevia.hiking.userinterface.pluggable.Grove;

import com.cytevia.hiking.toolkit.outside.Utility;
import com.cytevia.hiking.userinterface.event.HikeFinishRequestEvent;
import com.cytevia.hiking.userinterface.event.HikeFinishRequestListener;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.BitSet;
import java.util.ResourceBundle;

/**
 * アプリケーションのロックをかける・解除するためのパスワードを設定する為のクラス<BR>
 *
 */
public class PasswordEntry implements ActionListener,
                                      KeyListener,
                                      AnswerListener
{
  Frame pf;
  private Label to;
  private Button ok;
  private Button cancel;
  private Button finish;
  private TextField msg;
  private String nickname;
  private LockListener lockl;
  private MPVisibleAdapter mpva;
  private ResourceBundle rb = Utility.SRESOURCE;
  private ResourceBundle pb = Definition.PRESOURCE;
  private String pwd;
  Panel bpanel;
  HikeFinishRequestListener hfrl;
  AskDialog ad;
  /**
   * Last answer code received in hear(): 1 for yes, 2 for no, 3 for cancel.
   */
  byte response;

  /**
   * PasswordEntryのインスタンスを作成生成する<br>
   * @param lockl  アプリケーションの状態をロック状態に類させるためのリスナー
   * @param mpva   画面上のフキダシクラスを操作するためのリスナー
   */
  public PasswordEntry(LockListener lockl,MPVisibleAdapter mpva)
  {
    this.lockl = lockl;
    this.mpva  = mpva;
    pwd = null;
    pf = new Frame(rb.getString("gamenga-do"));
    pf.setLayout(new BorderLayout(5,5));
    pf.setBackground(Color.lightGray);
    pf.setIconImage(Utility.WINDOW_ICON);
    // Closing the window only hides it, so the frame and the current password survive until the
    // next show().
    pf.addWindowListener(new WindowAdapter(){
      public void windowClosing(WindowEvent e)
      {
	pf.setVisible(false);
      }
    });

    to = new Label(" ");
    to.setForeground(Color.blue);
    pf.add(to,BorderLayout.NORTH);

    msg = new TextField(25);
    msg.addActionListener(this);
    msg.addKeyListener(this);
    pf.add(msg,BorderLayout.CENTER);

    bpanel = new Panel(new FlowLayout(FlowLayout.CENTER));
    ok = new Button(rb.getString("settei"));
    ok.addActionListener(this);
    cancel = new Button(rb.getString("cancel"));
    cancel.addActionListener(this);
    // The exit button is created here, but show() only adds it to the panel while a password is
    // set, and a successful unlock removes it again.
    finish = new Button(rb.getString("exit"));
    finish.addActionListener(this);

    bpanel.add(ok);
    bpanel.add(cancel);
    pf.add(bpanel,BorderLayout.SOUTH);
    pf.pack();
    // Centres the frame on the screen. pack() must run first so that getSize() returns the real
    // size.
    int x = Utility.DISPLAY_SIZE.width/2  - pf.getSize().width/2;
    int y = Utility.DISPLAY_SIZE.height/2 -pf.getSize().height/2;
    pf.setLocation(x,y);

  }

  /**
   * ActionEventのリスナのメソッド<br>
   * @param e ActionEvent
   */
  public void actionPerformed(ActionEvent e)
  {
    String par_msg;
    // This branch does not return. After the dialog opens, control falls to the end of the method,
    // which empties the field and hides this window.
    if( e.getSource()==finish)
    {
      par_msg = pb.getString("hikeshuuryou")
	+ rb.getString("hozonsimasuka");
      ad = new AskDialog(pf,this,(byte)3,par_msg);
    }

    // Pressing Enter in the text field fires the same ActionEvent as the OK button, so both
    // sources are handled here.
    if( e.getSource()==ok | e.getSource()==msg )
    {
      // 文字列が入力されていない場合は何もしない
      if( msg.getText().equals("") )
      {
	return;
      }

      if( pwd==null )
      { // パスワードが設定されていない場合
	// パスワード設定しアプリケーションをロックする
	pwd = msg.getText();
	LockEvent le = new LockEvent(this,true);

	// true asks the listener to lock the application.
	lockl.modeChanged(le);

	// フキダシの表示状態を変更する
	MPVisibleEvent mpve = new MPVisibleEvent("",false,false);
	mpva.change( mpve );
      }
      else
      { // パスワード設定されている場合
	// 設定したパスワードとパスワードが一致するときはアプリケーションに対するロックを解除する(全てのボタンが使えるようになる)
	if( pwd.equals(msg.getText()) )
        {

          LockEvent le = new LockEvent(this,false);
          lockl.modeChanged(le);

	  // Clearing pwd returns the window to set-password mode, so the next show() asks for a new
	  // password.
	  pwd = null;
	  // 終了ボタンをレイアウトから削除する
	  bpanel.remove(finish);
	}
	else
	{
	  // パスワードが一致しない旨のメッセージを表示する
	  new AskDialog(pf,(byte)1,pb.getString("incorrect"));
	  // msgに focusをセットし msg内の文字列を選択状態にする
	  msg.requestFocus();
	  msg.selectAll();
	  // Returning early keeps the window open with the wrong text selected, so the user can type
	  // over it.
	  return;
	}
      }
    }

    // msgの　文字を削除する
    msg.setText("");
    // Every path that reaches here leaves the window hidden with an empty field, ready for the
    // next show().
    msg.requestFocus();
    pf.setVisible(false);
  }

  /**
   * 終了処理<br>
   *
   */
  public void dispose()
  {
    pf.dispose();
  }

  /**
   * AnswerEventのリスナのメソッド<br>
   * @param e AnswerEvent
   */
  public synchronized void hear(AnswerEvent e)
  {
    BitSet bitset;
    response = e.getResponse();
    // Bit 0 asks to finish. Bits 1 and 2 are set only for yes, which its comment says saves the
    // actions. A response other than 1 to 3 leaves all bits clear, the same as cancel.
    bitset = new BitSet(3);
    switch( response )
    {
      case 1: // 1(yes)が押された場合
	// 終了処理(yesの場合には行動を保存して終了)
	bitset.set(0);
	bitset.set(1);
	bitset.set(2);
	break;

      case 2: // 2(no)が押された場合
	// 終了処理(noの場合には行動は保存しない)
	bitset.set(0);
	bitset.clear(1);
	bitset.clear(2);
	break;

      case 3: // 3(cancel)が押された場合
	// 継続(何も行わない)
	bitset.clear(0);
	bitset.clear(1);
	bitset.clear(2);
	break;
    }
    HikeFinishRequestEvent hfre = new HikeFinishRequestEvent(bitset);
    // hfrl stays null until setHikeFinishRequestListener has been called.
    hfrl.finish(hfre);
  }

  /**
   * keyPressedのリスナのメソッド<br>
   * @param e keyEvent
   */
  public void keyPressed(KeyEvent e)
  {
    // Escape only hides the window; the typed text and pwd are kept.
    if( e.getKeyCode()==(int)KeyEvent.VK_ESCAPE)
    {
      pf.setVisible(false);
    }
  }

  /**
   * 未使用(keyReleasedのリスナのメソッド)<br>
   * @param e keyEvent
   */
  public void keyReleased(KeyEvent e)
  {
  }

  /**
   * 未使用(keyTypedのリスナのメソッド)<br>
   * @param e keyEvent
   */
  public void keyTyped(KeyEvent e)
  {
  }

  /**
   * HikeFinishRequestListenerのインスタンスをセットする<br>
   *
   * @param hfrl HikeFinishRequestListener
   */
  public void setHikeFinishRequestListener(HikeFinishRequestListener hfrl)
  {
    this.hfrl = hfrl;
  }

  /**
   * 設定されているパスワードまたは新規登録の場合を判断し、それぞれに応じた表示をする<br>
   *
   */
  public void show()
  {
    // The prompt and the OK label depend on pwd. The label is set on every call because unlock
    // mode replaces it.
    if(pwd==null)
    {
      to.setText(pb.getString("inputlock"));
      ok.setLabel(rb.getString("settei"));
    }
    else
    {
      to.setText(pb.getString("inputunlock"));
      ok.setLabel(pb.getString("kaijo"));
      bpanel.add(finish);
    }
    // pack() runs again because adding the exit button changes the panel's size.
    pf.pack();
    pf.setVisible(true);
    msg.requestFocus();
  }
}
