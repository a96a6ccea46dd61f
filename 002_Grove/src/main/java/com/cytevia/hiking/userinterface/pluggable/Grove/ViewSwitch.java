/*
 * Lays out three SwitchButtons, for modes 0, 1 and 2, and an AllButton in a row. It keeps the mode
 * button that matches the current view pressed, and passes lock state to all four buttons. Clicks
 * on the SwitchButtons go to the ViewSwitchAdapter given to the constructor.
 */
package com.cytevia.hiking.userinterface.pluggable.Grove;

import java.awt.Container;
import java.awt.FlowLayout;

/**
 * 左下部のグループリスト、リスト、ネーム&ライブの表示を切り替えるための
 * ボタン（グループリスト、リスト、ネームボタン）実装するコンテナ。<br>
 *
 */
public class ViewSwitch extends Container
                        implements ViewSwitchListener,LockListener
{
  SwitchButton grp;
  SwitchButton list;
  SwitchButton na;
  AllButton    all;
  /**
   * Starts at 0, which matches grp, the only SwitchButton that is pressed when it is created.
   */
  byte mode;
  ErmineVisibleAdapter eva;

  /**
   * インスタンスを生成<br>
   *
   * @param vsa ViewSwitchAdapter
   * @param sba ShowBalloonAdapter
   * @param all AllButton
   */
  ViewSwitch(ViewSwitchAdapter vsa,ShowBalloonAdapter sba,AllButton all)
  {
    setLayout(new FlowLayout(FlowLayout.LEFT,2,2));
    grp = new SwitchButton((byte)0,
                           Definition.V_IMAGE[0],
                           vsa,sba);
    list= new SwitchButton((byte)1,
                           Definition.V_IMAGE[1],
                           vsa,sba);
    na  = new SwitchButton((byte)2,
                           Definition.V_IMAGE[2],
                           vsa,sba);
    this.all = all;
    this.add(grp);
    this.add(list);
    this.add(na);
    this.add(this.all);
  }

  /**
   * 各リスト形式ボタンを設定する<br>
   *
   * @param vse ViewSwitchEvent
   */
  public void change(ViewSwitchEvent vse)
  {
    // A repeated mode is ignored, except for 3. For example, in mode 1 another mode-1 event
    // returns here, while a mode-2 event presses na and releases the other two buttons. Mode 3 is
    // stored but presses no button.
    if(mode==vse.getMode() && mode!=3)
    {
      return;
    }
    mode = vse.getMode();
    switch(mode)
    {
      case 0:
        grp.press(true);
        list.press(false);
        na.press(false);
        break;
      case 1:
        grp.press(false);
        list.press(true);
        na.press(false);
        break;
      case 2:
        grp.press(false);
        list.press(false);
        na.press(true);
        break;
    }
  }

  public void dispose()
  {
  }

  /**
   * 現在の表示状態のリスト形式を返します<br>
   *
   * @return byteのモード(リストの種類)
   */
  public byte getMode()
  {
    return mode;
  }

  /**
   * LockEventをもとに各ボタンの操作可否を設定する<br>
   *
   * @param le LockEvent
   */
  public void modeChanged(LockEvent le)
  {
    // For the SwitchButtons, true removes their mouse listener, so clicks are ignored until a
    // false event adds it back.
    grp.locking(le.getMode());
    list.locking(le.getMode());
    na.locking(le.getMode());
    all.locking(le.getMode());
  }
}
