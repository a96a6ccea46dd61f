/*
 * Changes a nickname in a window that the first show() builds and later calls reuse. show()
 * records the current nickname, shows it grayed, and clears the input field. The change button or
 * Enter sends a NicknameChangeRequestEvent with the old and new nickname through ncra and then
 * hides the window. Cancel, Escape and the close box only hide it.
 */
package com.cytevia.hiking.userinterface.standard;

import com.cytevia.hiking.toolkit.inside.Control;
import com.cytevia.hiking.toolkit.outside.Utility;
import com.cytevia.hiking.userinterface.adapter.NicknameChangeRequestAdapter;
import com.cytevia.hiking.userinterface.event.NicknameChangeRequestEvent;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ResourceBundle;

/**
 * ハイカーのニックネームを変更するウィンドウ。<br>
 * 変更は NicknameChangeRequestEvent(旧ニックネーム, 新ニックネーム) で送ります。
 */
public class NicknameEntry implements ActionListener, KeyListener {

  TextField name;
  private Button ok, cancel;

  private Label old;
  Frame kf;
  private String nickname;

  private Font font = Utility.MONO12;
  private ResourceBundle rb = Utility.SRESOURCE;
  private NicknameChangeRequestAdapter ncra;


  public NicknameEntry(NicknameChangeRequestAdapter ncra){
    this.ncra = ncra;
  }


  public void actionPerformed(ActionEvent ae){
    // Enterはボタンと同じ
    if((ae.getSource() == ok) | (ae.getSource() == name)){
      String hname = name.getText();
      // 受け付けられない名前ならウィンドウはそのまま
      if(hname.equals("")) return;
      // The nickname given to show() is the comparison value, so entering it again sends nothing.
      if(nickname.equals(hname)) return;
      // Control.isRightName decides which names are allowed, and a refused name gives no message.
      if(!Control.isRightName(hname)) return;
      // Sent before the window hides, with the old nickname first and the new one second.
      ncra.change(new NicknameChangeRequestEvent(nickname, hname));
      // Focus goes back to the field before hiding, and the same happens on cancel, Escape and
      // close.
      name.requestFocus();
      kf.setVisible(false);
    }
    else{
      if (ae.getSource() == cancel){
        name.requestFocus();
        kf.setVisible(false);
      }
    }
  }

  public void keyPressed(KeyEvent kev){
    if (kev.getKeyCode() == KeyEvent.VK_ESCAPE) {
      name.requestFocus();
      kf.setVisible(false);
    }
  }

  public void keyReleased(KeyEvent kev){}
  public void keyTyped(KeyEvent kev){}


  /**
   * Gaps in pixels: normal between parts, narrow between the rows of the two label columns.
   */
  private int normal = 5;
  private int narrow = 2;
  void makeWindow(){
    kf = new Frame(rb.getString("changename"));
    kf.setIconImage(Utility.WINDOW_ICON);
    kf.setLayout(new FlowLayout(FlowLayout.CENTER, normal, normal));
    kf.setBackground(Color.lightGray);
    kf.setResizable(false);
    kf.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        name.requestFocus();
        kf.setVisible(false);
      }
    });
    Container vb = new Panel(new BorderLayout(normal, normal));
    // Two one-column grids keep each caption on the same row as its value, with the old caption
    // beside the gray label and the new caption beside the field.
    Container vb1 = new Panel(new GridLayout(0, 1, 0, narrow));
    Container vb2 = new Panel(new GridLayout(0, 1, 0, narrow));

    Component name1 = new Label(rb.getString("oldnickname"));
    name1.setFont(font);
    Component name2 = new Label(rb.getString("newnickname"));
    name2.setFont(font);
    vb1.add(name1);
    vb1.add(name2);

    old = new Label();
    old.setForeground(Color.gray);
    old.setFont(font);
    name = new TextField(15);
    name.setFont(font);
    name.addActionListener(this);
    // The field gets this key listener so Escape closes the window while typing.
    name.addKeyListener(this);
    vb2.add(old);
    vb2.add(name);

    vb.add(vb1, BorderLayout.WEST);
    vb.add(vb2, BorderLayout.CENTER);
    Panel pn1 = new Panel();
    pn1.setLayout(new FlowLayout(FlowLayout.CENTER,normal, 0));
    pn1.setBackground(Color.lightGray);
    ok = new Button(rb.getString("henkou"));
    ok.addActionListener(this);
    ok.addKeyListener(this);
    ok.setFont(font);
    cancel = new Button(rb.getString("cancel"));
    cancel.addActionListener(this);
    cancel.addKeyListener(this);
    cancel.setFont(font);
    pn1.add(ok);
    pn1.add(cancel);
    vb.add(pn1, BorderLayout.SOUTH);
    kf.add(vb);
    kf.pack();
    int lx = Utility.DISPLAY_SIZE.width / 2 - kf.getSize().width / 2;
    int ly = Utility.DISPLAY_SIZE.height / 2 - kf.getSize().height / 2;
    kf.setLocation(lx, ly);
  }


  /**
   * 初回だけウィンドウを作り、以後は使い回します。
   */
  public void show(String nickname) {
    if (kf == null) {
      makeWindow();
    }
    // Set on every show, so the check in actionPerformed compares with the latest value.
    this.nickname = nickname;
    old.setText(this.nickname);
    // Each opening starts with an empty field.
    kf.setVisible(true);
    this.name.setText("");
    this.name.requestFocus();
  }

}
