package com.cytevia.hiking.userinterface.pluggable.Grove;

import java.awt.Color;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Window;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * フキダシ表示用のクラス
 *
 */
public class Balloon {
  /** フキダシ用のオブジェクト */
  Window bwin;
  /** 内部メッセージ配置用の部品 */
  Label in;

  /**
   * フキダシを構築する
   * 
   * @param parent 親のオブジェクト
   */
  public Balloon(Frame parent) {
    bwin = new Window(parent);
    // RGB (255, 255, 200).
    bwin.setBackground(new Color(255, 255, 200)); // クリーム色
    // A click anywhere on the balloon hides it, and it appears again only through
    // setVisible(true).
    bwin.addMouseListener(new MouseAdapter() {
      public void mouseClicked(MouseEvent evt) {
        bwin.setVisible(false);
      }
    });
    in = new Label();
    /* レイアウト */
    bwin.add(in);
  }

  /**
   * フキダシが可視状態かどうか調べる
   * 
   * @return 可視状態のとき true を返す
   */
  public boolean isShowing() {
    // This is true only when the window is visible and its parent is showing on screen.
    if (bwin.isShowing())
      return true;
    else
      return false;
  }

  /**
   * 指定した位置にフキダシを移動する
   * 
   * @param x X座標
   * @param y Y座標
   */
  public void setLocation(int x, int y) {
    bwin.setLocation(x, y);
  }

  /**
   * メッセージを設定する
   * 
   * @param msg　　メッセージ
   */
  public void setMessage(String msg) {
    in.setText(msg);
    // Pack after changing the text so the window resizes to fit it, or a longer message would be
    // cut off.
    bwin.pack();
  }

  /**
   * フキダシの可視状態を設定する
   * 
   * @param vis trueのとき可視状態にする
   */
  public void setVisible(boolean vis) {
    bwin.setVisible(vis);
  }
}
