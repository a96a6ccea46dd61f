package com.cytevia.hiking.userinterface.pluggable.Grove;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

/**
 * 一括表示/非表示ボタンのクラス
 * 
 */
public class AllButton extends Component implements MouseListener {
  /** ボタン押下の状態を保持 */
  boolean pressed = false;
  /** ボタンのサイズを保持 */
  Dimension s_button;
  /** ボタン上に表示する画像を保持 */
  Image image;
  /** 状態を表すモードを保持 */
  byte mode;
  /** 可視状態が変わったときのイベント・リスナを保持 */
  ErmineVisibleListener evl;
  /** メッセージ（吹き出し）を表示するイベント・リスナを保持 */
  ShowBalloonListener sbl;
  /** 名前 */
  String name;

  /**
   * クラス内部情報を初期化する
   * 
   * @param mode 　状態を表すモード
   * @param image 　ボタン上に表示する画像
   * @param evl 可視状態が変わったときのイベント・リスナ
   * @param sbl メッセージ（吹き出し）を表示するイベント・リスナ
   */
  AllButton(byte mode, Image image, ErmineVisibleListener evl, ShowBalloonListener sbl) {
    this.mode = mode;
    this.image = image;

    this.evl = evl;

    this.sbl = sbl;
    // s_button is the same Dimension object as Definition.W_BUTTON, and getButtonSize() and
    // getPreferredSize() return it, so changing it changes every button that shares it.
    s_button = Definition.W_BUTTON;
    // マウス・ボタンのみに関わるイベントを処理する
    enableEvents(AWTEvent.MOUSE_EVENT_MASK);
    // locking(true) removes this registration and locking(false) adds it again, so the two calls
    // are meant to alternate.
    addMouseListener(this);
  }

  /**
   * 破棄
   */
  public void dispose() {
    /* 再描画 */
    repaint();
  }

  /**
   * 
   * 折りたたみボタンを描画する
   */
  void drawButton(Graphics g) {
    // ボタンの幅＆高さ
    int b_width = s_button.width;
    int b_height = s_button.height;
    // 描画準備
    g.setColor(getBackground());
    /* ボタン */
    if (pressed)
      g.draw3DRect(0, 0, b_width, b_height, false);
    else
      g.draw3DRect(0, 0, b_width, b_height, true);
  }

  /**
   * 
   *  ボタン上に表示するイメージを描画する
   */
  void drawImage(Graphics g) {
    // イメージの表示 -- イメージをセンタリングで貼る
    g.drawImage(image, (getSize().width - image.getWidth(this)) / 2,
      (getSize().height - image.getHeight(this)) / 2, getBackground(), this);
  }

  /**
   * ボタンのサイズを返す
   * 
   * @return ボタンのサイズ
   */
  Dimension getButtonSize() {
    return s_button;
  }

  /**
   * 最小サイズを返す
   * 
   * @return Dimension
   */
  public Dimension getMinimumSize() {
    // 何とかレイアウトの問題を否定する
    return new Dimension(0, 0);
  }

  /**
   * 標準サイズを返す
   * 
   * @return Dimension
   */
  public Dimension getPreferredSize() {
    return s_button;
  }

  /**
   * 折りたたみに関するボタンの表示状態を返す
   * 
   * @return 押下状態ならtrue, それ以外はfalse
   */
  boolean isPressed() {
    return pressed;
  }

  /**
   * ボタンへの操作のロック/アンロックをする
   * <P>
   * 
   * @param lock ロックするときtrue;アンロックするときfalse
   */
  void locking(boolean lock) {
    if (lock)
      removeMouseListener(this);
    else
      addMouseListener(this);
  }

  /**
   * このコンポーネントにマウスのボタンがクリックされたとき(押して離した時)に呼ばれる
   * 
   * @param e MouseEvent
   */
  public void mouseClicked(MouseEvent e) {
    // Toggle first, so the event below carries the new state rather than the old one.
    press(!pressed);
    // The target is always Definition.ALLGROUP, so one click shows or hides all groups at once.
    ErmineVisibleEvent evt = new ErmineVisibleEvent(Definition.ALLGROUP, pressed);
    evl.change(evt);
  }

  /**
   * このコンポーネント上にマウスが乗ったときに呼ばれる
   * 
   * @param e MouseEvent
   */
  public void mouseEntered(MouseEvent e) {
  }

  /**
   * このコンポーネント上からマウスポインタが消えたときに呼ばれる
   * 
   * @param e MouseEvent
   */
  public void mouseExited(MouseEvent e) {
  }

  /**
   * このコンポーネントにマウスのボタンが押されたときに呼ばれる
   * 
   * @param e MouseEvent
   */
  public void mousePressed(MouseEvent e) {
  }

  /**
   * このコンポーネントにマウスのボタンが離されたときに呼ばれる
   * 
   * @param e MouseEvent
   */
  public void mouseReleased(MouseEvent e) {
  }

  /**
   * 再描画用メソッド ボタンとイメージを描画する
   * <P>
   * 
   * @param g 描画するグラフィックス・コンテキスト
   */
  public void paint(Graphics g) {
    // The frame is drawn first and the image second, so the image sits on top of the frame.
    drawButton(g);
    drawImage(g);

  }

  /**
   * 折りたたみに関するボタンの表示状態を設定する
   * 
   * @param press 押下状態ならtrue, それ以外はfalse
   */
  void press(boolean press) {
    pressed = press;
    repaint();
  }
}
