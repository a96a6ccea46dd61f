/*
 * Shows a frame with a message and yes, no and cancel buttons, and reports the user's choice to an
 * AnswerFromUserAdapter. ask() builds the window on first use, keeps the question event, and
 * rebuilds the button row for the question's type before centring and showing it. A button press
 * answers 1, 2 or 3 and Escape answers 3; each answer carries the source of the kept question and
 * hides the window. Closing the window hides it with no answer.
 */
package com.cytevia.hiking.userinterface.standard;

import com.cytevia.hiking.toolkit.outside.Utility;
import com.cytevia.hiking.userinterface.adapter.AnswerFromUserAdapter;
import com.cytevia.hiking.userinterface.event.AnswerFromUserEvent;
import com.cytevia.hiking.userinterface.event.AskToUserEvent;
import com.cytevia.hiking.userinterface.event.AskToUserListener;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.ResourceBundle;

/**
 * 問合せウィンドウ APクラス
 */

public class AskDialog implements ActionListener, AskToUserListener, KeyListener, WindowListener
{
  private Frame mwin;

  private Panel sheet;
  private Panel bp;
  private Label message;

  private Button ok;
  private Button no;
  private Button cancel;

  private MessageIcon mico;

  private AnswerFromUserAdapter afua;
  /**
   * Set by ask(); the button and key handlers read its source, so they depend on ask() having run
   * first.
   */
  private AskToUserEvent atue; // 問合せ元イベント

  private Font mono12 = Utility.MONO12;

  /**
   * Gaps in pixels: normal between buttons, wide around the message and icon.
   */
  private int normal     = 5;
  private int wide       = 15;

  // リソースバンドル
  private ResourceBundle rb = Utility.SRESOURCE;

  public AskDialog(AnswerFromUserAdapter _afua)
  {
    afua = _afua;
  }

  public void actionPerformed(ActionEvent ae)
  {
    // Yes answers 1, no 2, cancel 3; any other source falls back to 1.
    int type = 1;  // デフォルト

    if (ae.getSource() == ok)     type = 1;
    if (ae.getSource() == no)     type = 2;
    if (ae.getSource() == cancel) type = 3;

    AnswerFromUserEvent afue = new AnswerFromUserEvent(
      atue.getSource(),
      (byte) type);

    // 応答イベント起動
    afua.hear(afue);

    // 隠して
    mwin.setVisible(false);
  }

  /**
   * 外部ウィンドウ並びに動作の主要コントロール
   */
  public void ask(AskToUserEvent to)
  {
    if (mwin == null) makeWindow();

    atue = to; // 保持

    // メッセージ
    message.setText(to.getMSG());

    // ダイアログのタイプにより、ボタン種類を設定する
    bp.removeAll();
    // Each call adds the components again, so every container is emptied first; type 2 shows yes
    // and no, type 3 adds cancel, and any other type shows only yes.
    sheet.removeAll();
    mwin.removeAll();

    switch (to.getType())
    {
      case 2:
        bp.add(ok);
        bp.add(no);
        break;
      case 3:
        bp.add(ok);
        bp.add(no);
        bp.add(cancel);
        break;
      default:
        bp.add(ok);
        break;
    }

    sheet.add(message, BorderLayout.CENTER);
    sheet.add(mico, BorderLayout.WEST);
    sheet.add(bp, BorderLayout.SOUTH);

    mwin.add(sheet);
    mwin.pack();

    // 座標算出（パック後の寸法で中央に配置）
    mwin.setLocation(
      (Utility.DISPLAY_SIZE.width / 2) - (mwin.getSize().width / 2),
      (Utility.DISPLAY_SIZE.height / 2) - (mwin.getSize().height / 2));

    // OKボタンをデフォルトに
    ok.requestFocus();

    // 表示
    mwin.show();

    // Requested again after show because a component can only take focus once its window is
    // visible.
    ok.requestFocus();
  }

  public void keyPressed(KeyEvent ke)
  {
    // Escape on any button answers 3, the same as cancel, even when no cancel button is shown.
    if (ke.getKeyCode() == KeyEvent.VK_ESCAPE)
    {
      // 応答生成
      AnswerFromUserEvent afue = new AnswerFromUserEvent(
        atue.getSource(),
        (byte) 3);

      // 応答イベント起動
      afua.hear(afue);

      // 隠して
      mwin.setVisible(false);
    }
  }

  public void keyReleased(KeyEvent ke) {}

  public void keyTyped(KeyEvent ke) {}

  void makeWindow()
  {
    mwin = new Frame("Hike");
    mwin.setIconImage(Utility.WINDOW_ICON);
    mwin.setBackground(Color.lightGray);
    mwin.setLayout(new FlowLayout(FlowLayout.CENTER, wide, normal));
    mwin.setResizable(false);
    mwin.addWindowListener(this);

    sheet = new Panel(new BorderLayout(wide, wide));
    message = new Label();
    message.setFont(mono12);
    // The label, icon and button panel are placed into sheet by ask(), not here.
    mico = new MessageIcon(1);

    bp = new Panel(new FlowLayout(FlowLayout.CENTER, normal, 0));

    ok = new Button(rb.getString("yes"));
    ok.addActionListener(this);
    ok.addKeyListener(this);
    ok.setFont(mono12);

    no = new Button(rb.getString("no"));
    no.addActionListener(this);
    no.addKeyListener(this);
    no.setFont(mono12);

    cancel = new Button(rb.getString("cancel"));
    cancel.addActionListener(this);
    cancel.addKeyListener(this);
    cancel.setFont(mono12);

    // 座標算出
    int x = (Utility.DISPLAY_SIZE.width / 2) - (mwin.getSize().width / 2);
    int y = (Utility.DISPLAY_SIZE.height / 2) - (mwin.getSize().height / 2);

    // Before any pack the frame has size 0, so this puts its corner at the screen centre; ask()
    // centres it again after packing.
    mwin.setLocation(x, y);
  }

  public void windowActivated(WindowEvent we)   {}
  public void windowClosed(WindowEvent we)      {}
  /**
   * Closing hides the window without calling hear, so the asker gets no answer.
   */
  public void windowClosing(WindowEvent we)     { mwin.setVisible(false); }
  public void windowDeactivated(WindowEvent we) {}
  public void windowDeiconified(WindowEvent we) {}
  public void windowIconified(WindowEvent we)   {}
  public void windowOpened(WindowEvent we)      {}

}
