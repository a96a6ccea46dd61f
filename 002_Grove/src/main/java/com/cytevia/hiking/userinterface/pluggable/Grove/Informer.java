/*
 * Paints a small icon chosen by kind from Definition.I_IMAGE, with a nickname drawn to its right.
 * The content size is the icon width plus a gap plus the text width, and its height is the taller
 * of icon and text. So a 16 pixel icon, gap 2 and 40 pixel name give 58. setKind and setNickname
 * recompute this size and repaint.
 */
package com.cytevia.hiking.userinterface.pluggable.Grove;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;

public class Informer extends Component {
  String           name;
  Dimension        s_info;
  Image            mini = null;
  int              kind;
  int              gap = 2;
  Color            c_name;
  Font             f_name;
  FontMetrics      fm;
  int              h_name;
  int              w_name;
  int              w_group;
  /**
   * paint draws the icon and name for each of the three defined modes.
   */
  byte             update_mode;

  static final byte INIT     = 0;
  static final byte CHANGE   = 1;
  static final byte NICKNAME = 2;

  Informer(String nm, byte k) {
      super();
      name   = new String(nm);
      c_name = Definition.N_COLOR;
      kind   = k;
      mini   = Definition.I_IMAGE[kind];
      f_name = Definition.P_FONT;
      fm     = getFontMetrics(f_name);
      h_name = fm.getHeight();
      w_name = fm.stringWidth(name);
      // The width and height read here depend on the image having loaded by the time the
      // constructor runs.
      int mh = mini.getHeight(this);
      if(h_name > mh) { mh = h_name; }
      s_info = new Dimension(mini.getWidth(this)+ gap + w_name, mh);
      update_mode = INIT;
      // Mouse events are enabled so that mouse listeners, such as InformerMouseAdapter, get
      // presses on this component.
      enableEvents(AWTEvent.MOUSE_EVENT_MASK);
  }

  public void dispose() {
      mini = null;
      repaint();
  }

  void drawImage(Graphics g) {
      g.translate(0, 0);
      g.drawImage(mini, 0, 0, getBackground(), this);
  }

  void drawNickname(Graphics g) {
      g.setColor(c_name);
      g.setFont(f_name);
      // The name is right-aligned to the content width, with its baseline one descent above the
      // bottom edge.
      g.drawString(name, s_info.width - w_name, s_info.height - fm.getDescent());
  }

  Dimension getInformerSize() {
      // The same Dimension object is returned each time. setNickname changes it in place, but
      // setKind replaces it with a new one.
      return s_info;
  }

  int getKind() {
	return kind;
  }

  public Dimension getMinimumSize() {
      return new Dimension(0, 0);
  }

  String getNickname() {
      return name;
  }

  public Dimension getPreferredSize() {
      int mh = h_name;
      if(s_info.height > h_name) { mh = s_info.height; }
      return new Dimension(s_info.width + gap + w_group, mh);
  }

  public void paint(Graphics g) {
      switch(update_mode) {
	case INIT:
	case CHANGE:
	case NICKNAME:
	  drawImage(g);
	  drawNickname(g);
	default:
      }
  }

  public void setKind(byte nk) {
	kind = nk;
	mini   = Definition.I_IMAGE[kind];
	h_name = fm.getHeight();
	w_name = fm.stringWidth(name);
	int mh = mini.getHeight(this);
	if(h_name > mh)  { mh = h_name; }
	s_info = new Dimension(mini.getWidth(this)+ gap + w_name, mh);
	update_mode = CHANGE;
	repaint();
  }

  void setNickname(String nk) {
	name   = new String(nk);
	w_name = fm.stringWidth(name);
	h_name = fm.getHeight();
	int mh = mini.getHeight(this);
	if(h_name > mh)  { mh = h_name; }
	// Both the width and the height are refreshed for the new name.
	s_info.width  = mini.getWidth(this)+ gap + w_name;
	s_info.height = mh;
	update_mode = NICKNAME;
	repaint();
  }
}
