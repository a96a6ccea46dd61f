/*
 * Shows a small centered window while long work runs. change() builds the frame on the first start
 * event and writes the event's source as the message. It hides the frame when an end event
 * arrives.
 */
package com.cytevia.hiking.userinterface.standard;

import com.cytevia.hiking.toolkit.outside.Utility;
import com.cytevia.hiking.userinterface.event.LongTimeEvent;
import com.cytevia.hiking.userinterface.event.LongTimeListener;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.util.ResourceBundle;

/**
 * 処理中ウィンドウ。<br>
 * LongTimeEvent の開始で表示し、終了で隠します。
 */
public class LongTimeDisplay implements LongTimeListener
{
  private Frame mwin;
  private Label message;

  private Font mono12 = Utility.MONO12;
  /**
   * Gaps in pixels: normal inside the panel and vertically, wide horizontally around it.
   */
  private int normal = 5;
  private int wide   = 15;

  private ResourceBundle rb = Utility.SRESOURCE;

  public void change(LongTimeEvent e)
  {
    if (e.isEnd())
    {
      // An end event that comes before any start event finds no window and does nothing.
      if (mwin != null) mwin.setVisible(false);
      return;
    }
    if (mwin == null) makeWindow();

    // イベントのソースが処理の説明
    message.setText(String.valueOf(e.getSource()));
    // Packing again after each new message fits the frame to the text, and the center is worked
    // out from that new size.
    mwin.pack();

    int x = (Utility.DISPLAY_SIZE.width / 2) - (mwin.getSize().width / 2);
    int y = (Utility.DISPLAY_SIZE.height / 2) - (mwin.getSize().height / 2);
    mwin.setLocation(x, y);
    mwin.setVisible(true);
  }

  void makeWindow()
  {
    mwin = new Frame(rb.getString("working"));
    mwin.setIconImage(Utility.WINDOW_ICON);
    mwin.setBackground(Color.lightGray);
    mwin.setLayout(new FlowLayout(FlowLayout.CENTER, wide, normal));
    mwin.setResizable(false);

    Panel sheet = new Panel(new BorderLayout(normal, normal));
    message = new Label();
    message.setFont(mono12);
    Label wait = new Label(rb.getString("wait"));
    wait.setFont(mono12);
    sheet.add(message, BorderLayout.CENTER);
    sheet.add(wait, BorderLayout.SOUTH);
    mwin.add(sheet);
  }
}
