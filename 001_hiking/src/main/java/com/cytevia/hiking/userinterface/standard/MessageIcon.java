/*
 * Draws a 32-pixel round mark for the side of message windows. Only kind 1 paints anything: a blue
 * disc with a white question mark.
 */
package com.cytevia.hiking.userinterface.standard;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

/**
 * 問合せウィンドウなどの左に置く印。<br>
 * kind 1 は疑問符（画像ファイルは使わずに描きます）。
 */
public class MessageIcon extends Component
{
  private int kind;
  private static final int _Size = 32;
  private Font font = new Font("Dialog", Font.BOLD, 22);

  public MessageIcon(int kind)
  {
    this.kind = kind;
  }

  public void paint(Graphics g)
  {
    if (kind != 1) return; // 1: 疑問符
    g.setColor(Color.blue);
    g.fillOval(0, 0, _Size - 1, _Size - 1);
    g.setColor(Color.white);
    g.setFont(font);
    FontMetrics fm = g.getFontMetrics();
    int x = (_Size - fm.stringWidth("?")) / 2;
    // The baseline centers the glyph vertically. With ascent 20 and descent 5, y = (32 + 20 - 5) /
    // 2 = 23.
    int y = (_Size + fm.getAscent() - fm.getDescent()) / 2;
    g.drawString("?", x, y);
  }

  public Dimension getPreferredSize() { return new Dimension(_Size, _Size); }
  public Dimension getMinimumSize()   { return new Dimension(_Size, _Size); }
}
