/*
 * Event naming a hiker by a copied nickname, where a null name throws NullPointerException, plus a
 * Point kept by reference.
 */
package com.cytevia.hiking.userinterface.event;

import java.awt.Point;

public class HikerMenuRequestEvent extends java.util.EventObject {
  String nickname;
  Point point;

  public HikerMenuRequestEvent(Object a, String m, Point pt) {
    super(a);
    nickname = new String(m);
    point = pt ;
  }

  public String getNickname() { return nickname; }
  public Point getPoint() { return point; }
}
