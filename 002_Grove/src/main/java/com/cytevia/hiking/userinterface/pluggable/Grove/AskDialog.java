package com.cytevia.hiking.userinterface.pluggable.Grove;

import com.cytevia.hiking.toolkit.outside.Utility;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ResourceBundle;

/**
 * 回答ダイアログクラス
 *
 */
public class AskDialog implements ActionListener, KeyListener {
  /** ダイアログ */
  private Dialog mwin;
  /** 基本レイアウト */
  private Panel sheet;
  /** ボタン配置用の部品 */
  private Panel bp;
  /** メッセージ */
  private Label message;
  /** 回答ボタン */
  private Button ok, no, cancel;
  /** 回答に対するイベント・リスナ */
  private AnswerListener al = null;
  /** 親のオブジェクト */
  private Frame pwin;
  /** メッセージ表示のタイプ */
  private byte type;
  /** 選択したボタンの種類を保持する */
  private byte response;
  /** リソース・バンドル */
  private ResourceBundle rb;
  /** 保持するメッセージ */
  private String msg;
  /** デフォルト・フォント */
  private Font d12 = Utility.DIALOG12;
  /**
   * Layout gaps in pixels: wide separates the message from the buttons and pads the dialog
   * sideways, and normal is the space between buttons and above and below the content.
   */
  private int normal = 5, wide = 15;

  /**
   * コンストラクタ 回答を得ない場合
   * 
   * @param in 親のオブジェクト
   * @param type 　メッセージ・タイプ
   * @param msg 　メッセージ
   */
  public AskDialog(Frame in, byte type, String msg) {
    /* システム言語のリソース・パンドルを得る */
    rb = Utility.SRESOURCE;
    pwin = in;
    this.type = type;
    this.msg = msg;
    showDialog();
  }

  /**
   * コンストラクタ 回答を得る場合
   * 
   * @param in1 　親のオブジェクト
   * @param in2 回答に対するイベント・リスナ
   * @param type 　メッセージ・タイプ
   * @param msg 　メッセージ
   */
  public AskDialog(Frame in1, AnswerListener in2, byte type, String msg) {
    /* システム言語のリソース・パンドルを得る */
    rb = Utility.SRESOURCE;
    pwin = in1;
    al = in2;
    this.type = type;
    this.msg = msg;
    showDialog();
  }

  /**
   * イベント処理メソッド<BR> 
   * ボタンが押されたときに呼ばれる
   * @param evt　
   */
  public void actionPerformed(ActionEvent evt) {
    // コールバックの場合ディスパッチ
    if (al != null) {
      /* 回答の種類を決める */
      response = 1;
      // Any source other than no or cancel counts as yes: 1 = yes, 2 = no, 3 = cancel.
      if (evt.getSource() == no)
        response = 2;
      // キャンセル・ボタンの場合
      if (evt.getSource() == cancel)
        response = 3;
      // リスナに回答を通知する
      AnswerEvent aevt = new AnswerEvent(this, response);
      al.hear(aevt);
    }
    // The listener hears the answer before the dialog is disposed, and the dialog closes whether
    // or not a listener is set.
    mwin.dispose();
  }

  /**
   * このコンポーネント上でキーが押されたときに呼ばれる
   * 
   * @param e KeyEvent
   */

  public void keyPressed(KeyEvent e) {
    // Escape is reported as 3 even when the dialog type shows no cancel button.
    if (e.getKeyCode() == KeyEvent.VK_ESCAPE) { /* Escキーが押されたとき */
      /* キャンセルとしてリスナに通知する */
      if (al != null) {
        AnswerEvent aevt = new AnswerEvent(this, (byte) 3);
        al.hear(aevt);
      }
      mwin.dispose();
    }
  }

  /**
   * このコンポーネント上でキーが離されたときに呼ばれる
   * 
   * @param e KeyEvent
   */
  public void keyReleased(KeyEvent e) {
  }

  /**
   * このコンポーネント上でキーが入力されたときに呼ばれる
   * 
   * @param e KeyEvent
   */
  public void keyTyped(KeyEvent e) {
  }

  /**
   * ダイアログを表示する
   */
  void showDialog() {
    /* Dialogを構築する */
    mwin = new Dialog(pwin, "Hike", true);
    mwin.addWindowListener(new WindowAdapter() {
      public void windowOpened(WindowEvent e) {
        /* キャンセル・ボタンにフォーカス */
        cancel.requestFocus();
      }

      public void windowClosing(WindowEvent e) {
        mwin.dispose();
      }
    });
    mwin.setBackground(Color.lightGray);
    mwin.setLayout(new FlowLayout(FlowLayout.CENTER, wide, normal));
    /* レイアウト */
    sheet = new Panel(new BorderLayout(wide, wide));
    /* メッセージ */
    message = new Label(msg);
    message.setFont(d12);
    /* ボタン */
    bp = new Panel(new FlowLayout(FlowLayout.CENTER, normal, 0));
    /* ガイドライン:ボタン・ラベルにリソース・ファイルから文字列を設定する */
    ok = new Button(rb.getString("yes")); // yes
    ok.addActionListener(this);
    ok.addKeyListener(this);
    /* 　フォントを設定する */
    ok.setFont(d12);
    // All three buttons are always created and wired, and the switch below decides which of them
    // are shown.
    no = new Button(rb.getString("no")); // no
    no.addActionListener(this);
    no.addKeyListener(this);
    no.setFont(d12);
    cancel = new Button(rb.getString("cancel")); // cancel
    cancel.addActionListener(this);
    cancel.addKeyListener(this);
    cancel.setFont(d12);
    /* ボタンを貼り付ける */
    switch (type) {
      // Type 1 shows yes only, 2 shows yes and no, 3 shows all three, and any other value shows no
      // buttons.
      case 1 :
        bp.add(ok);
        break;
      case 2 :
        bp.add(ok);
        bp.add(no);
        break;
      case 3 :
        bp.add(ok);
        bp.add(no);
        bp.add(cancel);
        break;
      default :
        break;
    }
    sheet.add(message, "Center");
    sheet.add(bp, "South");
    mwin.add(sheet);
    /* Dialogを表示する */
    mwin.pack();
    int x = Utility.DISPLAY_SIZE.width / 2 - mwin.getSize().width / 2;
    int y = Utility.DISPLAY_SIZE.height / 2 - mwin.getSize().height / 2;
    mwin.setLocation(x, y);
    // The dialog is modal, so show() blocks, and the constructor returns only after the dialog is
    // closed.
    mwin.show();
  }
}
