/*
 * Provides one reusable window for typing a personal message or a reply, and turns the typed text
 * into a SingleMessageEvent for the queue given to the constructor. The frame is built on the
 * first show call and afterwards only hidden, never disposed, so later calls reuse it. Both show
 * methods set the target nickname and the reply source before making the window visible. send
 * packs the text, the target (null in all mode), the cover checkbox and any reply source into the
 * event, pushes it and clears the text; cancel, Escape and the close box only hide the window.
 * SingleMessageDisplay reads frame to tell whether the window is showing.
 */
package com.cytevia.hiking.userinterface.standard;

import com.cytevia.hiking.toolkit.outside.Utility;
import com.cytevia.hiking.userinterface.event.SingleMessageEvent;
import com.cytevia.hiking.userinterface.event.SingleMessageListener;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.CardLayout;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.ResourceBundle;

/**
 * 個人メッセージを入力するためのウィンドウ及びそのコントローラです.
 */
public class SingleMessageEntry
                implements WindowListener, KeyListener, ActionListener, ItemListener {

  //------------------------------ controller variable ------------------------------

  /** ウィンドウです. */
  protected Frame              frame;

  /** 送信先を表示するためのラベルです. */
  protected Label              label;

  /** メッセージを入力するためのテキストエリアです. */
  protected TextArea           ta;

  /** 送信ボタンです. */
  protected Button             button_send;
  /** キャンセルボタンです. */
  protected Button             button_cancel;

  /** カバーモード指定用のチェックボックスです. */
  protected Checkbox           check_cover;
  /** 全員モード指定用のチェックボックスです. */
  protected Checkbox           check_all;

  /** 各コンポーネントをまとめる第一階層のパネルです. */
  private Panel                panel_base;

  /** ボタンやチェックボックスを受けるパネルです. */
  private Panel                panel_buttons;

  /** CardLayoutです. */
  private CardLayout           cardlayout;

  /** フォントです. */
  private Font                 font = Utility.MONO12;



  //------------------------------ constant variable ------------------------------

  /** レイアウトの隙間のサイズです. */
  private int                 _Delta = 5;
  /** テキストエリアに渡す行数です. */
  private int                 _Columns = 4;
  /** テキストエリアに渡す桁数です. */
  private int                 _Rows = 40;

  /** 入力されたメッセージを送信待ちに渡すためのリスナです. */
  private SingleMessageListener sma;

  /** リソースバンドルです. ラベル値の指定に用いるためです. */
  private ResourceBundle       rb = Utility.SRESOURCE;

  /** 返答元の本文です. nullのときは返答ではありません. */
  private String               res_src;
  /** 返答元の文が定形文かを判断する変数です. */
  private boolean              res_usual;

  /** 送信先ニックネームを示すための変数です. */
  protected String               nickname;

  /** 空白の文字列です. */
  private String              _Brank = " ";

  /** 送信先ラベルの表示です. */
  private String              _say = new String(rb.getString("sousinsaki"));
  /** 自分のタイトルです. */
  private String              _Title = new String(rb.getString("messagenyuuryoku"));
  /** 送信ボタンに表示される文字列です. */
  private String              _Send = new String(rb.getString("soushin"));
  /** キャンセルボタンに表示される文字列です. */
  private String              _Cancel = new String(rb.getString("cancel"));
  /** カバーモードを指定するチェックボックスへの表示です. */
  private String              _Checkbox = new String(rb.getString("cover"));
  /** 全員モードを指定するチェックボックスへの表示です. */
  private String              _ALL = new String(rb.getString("zenin"));



  //------------------------------ constructor ------------------------------

  /**
   * コンストラクタです. 新しく生成されるメッセージを送信待ちに格納する受け皿を設置します.
   * @param sma_ 送信待ちに格納するためのインターフェイスです.
   * @see SingleMessageEvent
   */
  public SingleMessageEntry(SingleMessageListener sma_) {
    // Only stores the queue, so frame stays null until the first show builds the window through
    // makeWindow.
    this.sma = sma_;
    //   ここでは, 特にコンポーネントを配置するわけではないのでこれだけで終了.
  }



  //------------------------------ general method ------------------------------

  public void actionPerformed(ActionEvent e) {

    // Any action source other than the send button is treated as cancel, which hides the window
    // and clears the text for its next use.
    if (e.getSource() == button_send) {

      send();

    } else {  // 「キャンセル」ボタンの場合.

      frame.setVisible(false);
      ta.selectAll();
      ta.setText("");    // 次回もう一回使うので, TAは消去.

    }

  }


  private Dimension getScreenSize(){

    return(Toolkit.getDefaultToolkit().getScreenSize());
  }


  /**
   * Only check_all has this listener. The label switches between the all-recipients text and the
   * stored nickname, which stays set either way.
   */
  public void itemStateChanged(ItemEvent e) {

    // 表記を全員モードに合わせて変更

    if (check_all.getState()) {
      label.setText(_say + _Brank +_ALL);
    } else {
      label.setText(_say + _Brank + nickname);
    }

  }


  public void keyPressed(KeyEvent e) {

    // Tab on any registered component moves focus to the component after the text area. The event
    // is consumed, so no tab character is typed.
    if (e.getKeyCode() == KeyEvent.VK_TAB) {
      ta.transferFocus();
      e.consume();
    }

    // Cancel Command
    if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
      // Escape hides the window without clearing the text; the next show clears it.
      frame.setVisible(false);
    }

  }

  public void keyReleased(KeyEvent e) {
  }
  public void keyTyped(KeyEvent e) {
  }


  /**
   * Key listeners go on every focusable part, so Tab and Escape work wherever the focus is. The
   * frame has a single card, named "yama".
   */
  void makeWindow() {

    frame = new Frame(_Title);

    frame.setIconImage(Utility.WINDOW_ICON);
    frame.setBackground(Color.lightGray);

    cardlayout = new CardLayout(_Delta, _Delta);

    frame.setLayout(cardlayout);

    frame.addWindowListener(this);

    label = new java.awt.Label();
    label.setFont(font);

    ta = new java.awt.TextArea("", _Columns, _Rows, java.awt.TextArea.SCROLLBARS_VERTICAL_ONLY);
    ta.setFont(font);
    ta.addKeyListener(this);

    button_send = new java.awt.Button(_Send);
    button_cancel = new java.awt.Button(_Cancel);

    button_send.setFont(font);
    button_cancel.setFont(font);

    button_send.addActionListener(this);
    button_cancel.addActionListener(this);
    button_send.addKeyListener(this);
    button_cancel.addKeyListener(this);

    check_cover = new java.awt.Checkbox(_Checkbox);
    check_cover.addKeyListener(this);
    check_cover.setFont(font);

    check_all = new java.awt.Checkbox(_ALL);
    check_all.addKeyListener(this);
    check_all.setFont(font);

    check_all.addItemListener(this);

    panel_base = new Panel();
    panel_base.setLayout(new BorderLayout(_Delta, _Delta));

    panel_buttons = new Panel();
    panel_buttons.setLayout(new FlowLayout(FlowLayout.CENTER, _Delta, 0));

    panel_buttons.add(button_send);
    panel_buttons.add(button_cancel);
    panel_buttons.add(check_cover);
    panel_buttons.add(check_all);

    panel_base.add(label, BorderLayout.NORTH);
    panel_base.add(ta, BorderLayout.CENTER);
    panel_base.add(panel_buttons, BorderLayout.SOUTH);

    frame.add(panel_base, "yama");

    // Packing first gives the preferred size used for centring. On a 1024 by 768 screen, a 424 by
    // 200 frame is placed at (300, 284).
    frame.pack();

    // ウィンドウを画面の中央に配置する.

    frame.setLocation((this.getScreenSize().width - frame.getPreferredSize().width) / 2
                    , (this.getScreenSize().height - frame.getPreferredSize().height) / 2);

  }



  /**
   * 送信関連のメソッドです.
   * 要するに, 送信先ニックネームと本文をつなげてSingleMessageListenerに送り届ける.
   */
  private void send() {

    // Only exactly empty text is ignored; text made only of whitespace is still sent.
    if (ta.getText().equals("")) {
      return; // 何もなかったら, 何もしない.
    }

    SingleMessageEvent se;
    String msg;

    // All mode sends with a null target instead of the nickname.
    if (check_all.getState()) {

      // 全員モードの場合, 送信先をnullにする.

      msg = null;

    } else {

      msg = nickname;

    }

    // The reply fields come from the last show call; a null res_src means a plain message, so the
    // response flag is false.
    se = new SingleMessageEvent(ta.getText(),
                                msg,
                                check_cover.getState(),
                                false,
                                (res_src != null),
                                res_usual,
                                res_src);

    sma.push(se);

    // Hides the window and clears the text so the next show starts empty.
    frame.setVisible(false);
    ta.selectAll();
    ta.setText("");

  }


  /**
   * ウィンドウを開くための関数です.
   * ニックネームの表記, オプションの参照をウィンドウに参照させてから開く細工を施す.
   * 返答を表示しない場合.
   */
  public void show(String name_, boolean cover_) {

    if (frame == null) {   // 存在していない場合はウィンドウを生成する.
      makeWindow();
    }

    // Plain message: clearing the reply source makes send mark the event as no response. The all
    // box is reset and the cover box takes the caller's value.
    nickname = name_;
    res_src = null; // 返答不能.
    res_usual = false;

    String sendto = _say + _Brank + nickname;

    label.setText(sendto);   // メッセージ先の表示を生成する.
    check_cover.setState(cover_);  // カバーモードを表示する.
    check_all.setState(false);     // 全員モードにしない.

    // Made visible before the text is cleared and focus is requested, because requestFocus needs a
    // shown window.
    frame.setVisible(true);
    cardlayout.show(frame, "yama");

    ta.setText("");
    ta.requestFocus();

  }


  /**
   * ウィンドウを開くための関数です.
   * ニックネームの表記, オプションの参照をウィンドウに参照させてから開く細工を施す.
   * 返答を表示する場合.
   */
  public void show(String name_, boolean cover_, boolean usual_, String src) {

    if (frame == null) {   // 存在していない場合はウィンドウを生成する.
      makeWindow();
    }

    nickname = name_;
    // Reply: the source text and its standard-text flag are kept for send to attach to the event.
    res_src = src;
    res_usual = usual_;

    String sendto = _say + _Brank + nickname;
    label.setText(sendto);   // メッセージ先を再度表示する.

    check_cover.setState(cover_);    // カバーモードにするか
    check_all.setState(false);       // 全員モードにしない.

    frame.setVisible(true);
    ta.setText("");
    ta.requestFocus();

  }



  public void windowActivated(WindowEvent e) {
  }

  public void windowClosed(WindowEvent e) {
  }

  public void windowClosing(WindowEvent e) {
    // Hiding rather than disposing keeps the frame for reuse and lets SingleMessageDisplay see it
    // as not showing.
    frame.setVisible(false);
  }

  public void windowDeactivated(WindowEvent e) {
  }

  public void windowDeiconified(WindowEvent e) {
  }

  public void windowIconified(WindowEvent e) {
  }

  public void windowOpened(WindowEvent e) {
  }

}
