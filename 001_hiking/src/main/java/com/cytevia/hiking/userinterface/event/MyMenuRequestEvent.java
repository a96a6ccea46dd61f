/*
 * Event holding a copied nickname, where a null name throws NullPointerException, and a Point
 * stored by reference, not copied.
 */
package com.cytevia.hiking.userinterface.event;

import java.awt.Point;

public class MyMenuRequestEvent extends java.util.EventObject {
  String nickname;
  private Point point;

  public MyMenuRequestEvent(Object a, String m, Point pt) {
    super(a);
    nickname = new String(m);
    point = pt ;
  }

  public String getNickname() { return nickname; }
  public Point getPoint() { return point; }
}
