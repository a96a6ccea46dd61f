/*
 * Shows a message with a single OK button as soon as it is constructed. The dialog hangs off a
 * hidden owner Frame that carries the window icon. OK and the close box both call dispose(), which
 * disposes the owner and with it the dialog it owns.
 */
package com.cytevia.hiking.userinterface.standard;

import com.cytevia.hiking.toolkit.outside.Utility;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * OKボタンだけのお知らせウィンドウ。<br>
 * 生成すると表示され、OKで破棄されます。
 */
public class MessageOkDialog implements ActionListener
{
  private Frame owner;
  private Dialog dialog;
  private Button ok;

  private Font font = Utility.DIALOG12;
  private static final int _Delta = 5;

  public MessageOkDialog(String message)
  {
    // Each message gets its own owner Frame, so disposing that frame removes only this dialog.
    owner = new Frame("Hike");
    owner.setIconImage(Utility.WINDOW_ICON);

    dialog = new Dialog(owner, "Hike");
    dialog.setBackground(Color.lightGray);
    dialog.setLayout(new FlowLayout(FlowLayout.CENTER));
    dialog.setResizable(false);
    dialog.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) { dispose(); }
    });

    Label label = new Label(message);
    label.setFont(font);
    ok = new Button(Utility.SRESOURCE.getString("ryoukai"));
    ok.setFont(font);
    ok.addActionListener(this);

    Container container1 = new Panel(new BorderLayout(_Delta, _Delta));
    Container container2 = new Panel(new FlowLayout(FlowLayout.CENTER));
    container2.add(ok);
    container1.add(label, BorderLayout.CENTER);
    container1.add(container2, BorderLayout.SOUTH);
    dialog.add(container1);
    // Packed first so that getSize below returns the real size used for centering.
    dialog.pack();

    // 画面の中央に
    int x = Utility.DISPLAY_SIZE.width / 2 - dialog.getSize().width / 2;
    int y = Utility.DISPLAY_SIZE.height / 2 - dialog.getSize().height / 2;
    dialog.setLocation(x, y);
    dialog.setVisible(true);
    // Focus goes to OK so the keyboard can press it at once.
    ok.requestFocus();
  }

  public void actionPerformed(ActionEvent ae)
  {
    dispose();
  }

  /**
   * 持ち主のフレームごと破棄します。
   */
  void dispose()
  {
    owner.dispose();
  }
}
