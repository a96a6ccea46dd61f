package com.cytevia.hiking.userinterface.pluggable.Grove;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

/**
 * 左下の表示形態の切り替えをおこなうグループリスト、リスト
 * ネーム&ライブボタンの実装クラス
 *
 */
public class SwitchButton extends Component
                          implements MouseListener
{
  String name;
  Image  image;
  byte   mode;
  ViewSwitchListener vsl;
  ShowBalloonListener sbl;
  boolean pressed = false;
  Dimension s_button;

  /**
   * インスタンスを生成<br>
   *
   * @param mode モード(リストの種類)
   * @param image 画像
   * @param vsl   ViewSwitchListener
   * @param sbl   ShowBalloonListener
   */
  SwitchButton(byte mode,Image image,
               ViewSwitchListener vsl,ShowBalloonListener sbl)
  {
    this.mode  = mode;
    this.image = image;
    this.vsl   = vsl;
    this.sbl   = sbl;
    // モード0のボタンは初期状態で押し下げておく
    if(this.mode==0)
    {
      // This matches ViewSwitch, whose mode starts at 0, so the group button begins pressed.
      pressed = true;
    }
    s_button = Definition.W_BUTTON;
    // enableEvents routes mouse events through processMouseEvent; the listener registered next is
    // what reaches mouseClicked.
    this.enableEvents(AWTEvent.MOUSE_EVENT_MASK);
    // Registered once here, so locking(false) must only follow locking(true); another add would
    // register it twice and fire each click twice.
    addMouseListener(this);
  }

  /**
   * 再描画<br>
   *
   */
  public void dispose()
  {
    // Only repaints; nothing is released.
    this.repaint();
  }

  /**
   * ボタンを描画<br>
   *
   * @param g Graphicsクラスのインスタンス
   */
  void drawButton(Graphics g)
  {
    int x = s_button.width;
    int y = s_button.height;
    g.setColor(getBackground());
    if(pressed)
    {
      // false draws the sunken bevel for the pressed state and true the raised one; the size comes
      // from W_BUTTON, not the current component size.
      g.draw3DRect(0,0,x,y,false);
    }
    else
    {
      g.draw3DRect(0,0,x,y,true);
    }
  }

  /**
   * イメージを描画<br>
   *
   * @param g Graphicsクラスのインスタンス
   */
  void drawImage(Graphics g)
  {
    // Centres the image, e.g. a 40-pixel wide component and a 24-pixel image give x = 8. Until the
    // image loads, getWidth returns -1; this component, as observer, is repainted when it arrives.
    g.drawImage(image,
                (getSize().width-image.getWidth(this))/2,
                (getSize().height-image.getHeight(this))/2,
                getBackground(),
                this);
  }

  /**
   * ボタンのサイズを返す<br>
   *
   * @return ボタンのサイズ
   */
  Dimension getButtonSize()
  {
    return s_button;
  }

  /**
   * コンポーネントの最小サイズを返す<br>
   *
   * @return コンポーネントの最小サイズ
   */
  public java.awt.Dimension getMinimumSize()
  {
    return new Dimension(0,0);
  }

  /**
   * ボタンがリストされる設定の場合のコンポーネントのサイズを返す<br>
   *
   * @return コンポーネントのサイズ
   */
  public java.awt.Dimension getPreferredSize()
  {
    return s_button;
  }

  /**
   * ボタンの押し下げ状態を返す<br>
   *
   * @return ボタンが押し下げられている場合trueを返す
   */
  boolean isPressed()
  {
    return pressed;
  }

  /**
   * 操作可能不可能の状態を設定<br>
   *
   * @param state 操作可能不可能の状態
   * true:操作ができない状態 false:操作ができる状態
   */
  void locking(boolean state)
  {
    if( state )
    {
      removeMouseListener(this);
    }
    else
    {
      addMouseListener(this);
    }
  }

  /**
   * マウスでクリックされたときの処理<br>
   *
   * @param e mouseEvent
   */
  public void mouseClicked(MouseEvent e)
  {
    // A click only reports this button's mode; the pressed look changes only through press().
    ViewSwitchEvent vse = new ViewSwitchEvent(this,mode);
    vsl.change(vse);
  }

  /**
   * 未使用(mouseEnteredのリスナのメソッド)<br>
   * @param e mouseEvent
   */
  public void mouseEntered(MouseEvent e)
  {
  }

  /**
   * 未使用(mouseExitedのリスナのメソッド)<br>
   * @param e mouseEvent
   */
  public void mouseExited(MouseEvent e)
  {
  }

  /**
   * 未使用(mousePressedのリスナのメソッド)<br>
   * @param e mouseEvent
   */
  public void mousePressed(MouseEvent e)
  {
  }

  /**
   * 未使用(mouseReleasedのリスナのメソッド)<br>
   * @param e mouseEvent
   */
  public void mouseReleased(MouseEvent e)
  {
  }

  /**
   * コンポーネントの描画をリクエストする<br>
   *
   * @param g Graphicsクラスのインスタンス
   */
  public void paint(Graphics g)
  {
    drawButton(g);
    drawImage(g);
  }

  /**
   * ボタンの押し下げ状態を設定する<br>
   *
   * @param state 押し下げ状態 true:押し下げ false:押し下げなし
   */
  void press(boolean state)
  {
    pressed = state;
    this.repaint();
  }
}
