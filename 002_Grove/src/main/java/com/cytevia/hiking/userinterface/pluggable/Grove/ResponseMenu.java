/*
 * Holds a popup of checkbox items, one for each reply candidate, and tracks which one is checked,
 * allowing at most one at a time. The vectors items and res run in parallel with the popup
 * entries, so index i names the same candidate in all three, and each add or remove keeps them
 * aligned. Checking or unchecking swaps the MPButton image between Definition.B_IMAGE[6] and
 * B_IMAGE[5]. getResponse maps the checked item back to its ResponseItem.
 */
package com.cytevia.hiking.userinterface.pluggable.Grove;

import com.cytevia.hiking.toolkit.outside.Utility;

import java.awt.CheckboxMenuItem;
import java.awt.Component;
import java.awt.PopupMenu;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.BreakIterator;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * 返答をするためのメッセージを表示するメニュー<br>
 *
 */
public class ResponseMenu implements ItemListener
{
  private PopupMenu popup;  // ポップアップメニュー
  Vector items = new Vector();  // ポップアップメニューに設定されているアイテムリスト
  Vector res   = new Vector(); // ResponseItemインスタンスのVector
  CheckboxMenuItem  cmi; // CheckboxMenuItemインスタンス
  /**
   * Only meaningful while checked is true; after an uncheck it still points at the last item that
   * was checked.
   */
  CheckboxMenuItem  checked_cmi; //　チェックされたCheckboxMenuItemのインスタンス
  String message = new String();
  MPButton fb; //　ボタンMPButtonクラスのインスタンス
  private ResourceBundle rb = Utility.SRESOURCE;
  private boolean checked  = false;
  private static final int    RES_MAX = 31;
  private static final String tsuzuku = "...";

  /**
   * インスタンスを生成<br>
   *
   * @param b ボタンMPButtonクラスのインスタンス
   */
  public ResponseMenu(MPButton b)
  {
    fb = b;
    popup = new PopupMenu(rb.getString("hentomsg"));
  }

  /**
   * componentにポップアップメニューを追加<br>
   *
   * @param c componentインスタンス。ポップアップメニューを追加するコンポーネントのインスタンス
   */
  public void addPopup(Component c)
  {
    c.add(popup);
  }

  /**
   * 返答メニュー候補を追加<br>
   *
   * @param name 名前
   * @param ri ResponceItemインスタンス
   */
  public void addResponse(String name,ResponseItem ri)
  {
    // Only the label is shortened; the ResponseItem is stored whole.
    name = cutoff(name);
    cmi = new CheckboxMenuItem(name);
    cmi.setFont(Definition.MP_FONT);
    cmi.addItemListener(this);
    items.addElement(cmi);
    res.addElement(ri);
    popup.add(cmi);
  }

  /**
   * メッセージをクリアする<br>
   *
   */
  public void clear()
  {
    // Unchecking first, while checked_cmi is still a live item, resets the button image before the
    // lists are emptied.
    if( checked )
    {
      uncheck();
    }
    popup.removeAll();
    items.removeAllElements();
    res.removeAllElements();
  }

  /**
   * 文字列のバイト数がRES_MAXを超える場合、収まるように文字単位で省略し末尾にtsuzukuを付ける<br>
   *
   * @param name 返答メッセージ
   * @return 省略後のメッセージ
   */
  public String cutoff(String name)
  {
    // Byte length uses the platform default charset, so a multibyte character can count as several
    // bytes. The loop walks character boundaries back from the end until the prefix fits, then
    // appends "...". For example, with a 40-character ASCII name, the prefixes of 40 down to 32
    // bytes fail, the 31-character prefix fits, and 34 characters are returned, because the
    // ellipsis is added after the check.
    if( name.getBytes().length > RES_MAX )
    {
      BreakIterator bi = BreakIterator.getCharacterInstance();
      bi.setText(name);
      int idx1 = bi.first();
      int idx2 = bi.last();
      do
      {
	name = name.substring(idx1,idx2);
	if( name.getBytes().length <= RES_MAX )
	{
	  name = name + tsuzuku;
	  break;
	}
      }while(  (idx2=bi.previous()) != BreakIterator.DONE );
    }
    return name;
  }

  /**
   * チェックが入っているResponceItemインスタンスを検索し、見つかった場合はそのResponceItemを返す<br>
   *
   * @return ResponceItemインスタンス
   */
  public ResponseItem getResponse()
  {
    if( checked )
    {
      // The position of the item in items is the same position in res.
      int idx = items.indexOf(checked_cmi);
      return (ResponseItem)res.elementAt(idx);
    }
    else
    {
      return null;
    }
  }

  /**
   * アイテムの状態が変化した時のイベントを処理するAL<br>
   *
   * @param e アイテムの状態が変化した時に発生するイベント
   */
  public void itemStateChanged(ItemEvent e)
  {
    CheckboxMenuItem cmi = (CheckboxMenuItem)e.getSource();
    if(checked)
    {
      // Clicking the checked item again clears it. Clicking another item moves the check, so at
      // most one item stays checked.
      if(cmi.equals(checked_cmi))
      {
	checked = false;
	// ボタンが変更されていない状態(false)の時のイメージにする
        fb.setImage(Definition.B_IMAGE[5]);
      }
      else
      {
	// setState does not fire an ItemEvent, so the old item is unchecked without re-entering this
	// method.
	checked_cmi.setState(false);
	checked_cmi = cmi;
      }
    }
    else
    {
      checked = true;
      checked_cmi = cmi;
      // ボタンが変更された状態(true)の時のイメージにする
      fb.setImage(Definition.B_IMAGE[6]);
    }
  }

  /**
   * メッセージ候補の先頭のメッセージを削除する<br>
   *
   */
  public void removeFirstItem()
  {
    CheckboxMenuItem rcmi = (CheckboxMenuItem)popup.getItem(0);
    // The checked item is unchecked before it is removed, so getResponse never looks up an item
    // that is no longer in items.
    if( checked && rcmi == checked_cmi )
    {
      uncheck();
    }
    popup.remove(rcmi);
    items.removeElementAt(0);
    items.trimToSize();
    res.removeElementAt(0);
    res.trimToSize();
  }

  /**
   * メッセージ候補の中から引数で指定された位置のメッセージをリストから削除する<br>
   *
   * @param index 指定位置
   */
  public void removeItem(int index)
  {
    // index must lie within the popup's range. The same index is removed from items and res to
    // keep the three aligned.
    CheckboxMenuItem rcmi = (CheckboxMenuItem)popup.getItem(index);
    if( checked && rcmi == checked_cmi )
    {
      uncheck();
    }
    popup.remove(rcmi);
    items.removeElementAt(index);
    items.trimToSize();
    res.removeElementAt(index);
    res.trimToSize();
  }

  /**
   * 引数のコンポーネントから、ポップアップメニューを取り除く<br>
   *
   * @param c componentインスタンス
   */
  public void removePopup(Component c)
  {
    c.remove(popup);
  }

  /**
   * ポップアップメニューを表示させる<br>
   *
   * @param comp コンポーネント
   * @param x X位置
   * @param y Y位置
   */
  public void show(Component comp,int x,int y)
  {
    if( popup != null )
    {
      popup.show(comp,x,y);
    }
  }

  /**
   * 選択されているメッセージを解除する<br>
   *
   */
  public void uncheck()
  {
    // Call only while an item is checked, because checked_cmi is used directly.
    checked_cmi.setState(false);
    checked = false;
    fb.setImage(Definition.B_IMAGE[5]);
  }
}
