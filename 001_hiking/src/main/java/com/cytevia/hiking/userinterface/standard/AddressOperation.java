/*
 * Shows an AWT window for editing the address list kept by the AddressKeeper, holding every change
 * in local queues until it is confirmed. show() builds the window once through makeWindow, loads
 * the held addresses into three parallel vectors and lists them, padded by formatIP to a common
 * width. Adding checks the text with AddressEntry.checkIpFormat and appends it to the add queue,
 * while deleting moves the selected row into the delete queue. ipContains looks up an entry with
 * the same address and the same guide kind in any of the three stores. The change button sends the
 * delete queue and then the add queue to the adapter as IpAdditionalEvents and hides the window;
 * cancel, Escape and window close hide it with nothing sent.
 */
package com.cytevia.hiking.userinterface.standard;

import com.cytevia.hiking.core.connection.AddressData;
import com.cytevia.hiking.core.connection.AddressKeeper;
import com.cytevia.hiking.toolkit.outside.Utility;
import com.cytevia.hiking.userinterface.adapter.IpAdditionalAdapter;
import com.cytevia.hiking.userinterface.event.IpAdditionalEvent;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.List;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Enumeration;
import java.util.Vector;

/*
 * Frameによる選択肢の変更ウィンドウ
 */

public class AddressOperation implements ActionListener, KeyListener, WindowListener, ItemListener
{
  /**
   * Created once by makeWindow and afterwards only hidden, so show() reuses it; a null frame is
   * how show() knows the window is not built yet.
   */
  private Frame         frame;

  private TextField     tf;
  /**
   * Rows 0 to vec_ip.size()-1 show held addresses in vector order, and the rows after them show
   * queued additions, so row vec_ip.size()+j is add_queue element j.
   */
  private List          list;

  private Button        button_add;
  private Button        button_sort;
  private Button        button_del;
  private Button        button_change;
  private Button        button_cancel;

  /**
   * When ticked, a new address is queued as a guide entry, and ipContains only matches entries
   * whose kind agrees with this box.
   */
  private Checkbox      check_ipg;

  private Panel         panel_base;
  private Panel         panel_left;
  private Panel         panel_right;
  private Panel         panel_buttons;

  // 保有Vector (vec_ip == vec_date == vec_kind)
  private Vector        vec_ip;
  private Vector        vec_date;
  /**
   * 1 marks a guide entry and 0 a plain one; index i of all three vectors describes the same held
   * address, shown at list row i.
   */
  private Vector        vec_kind;   // byte

  // 追加された要素が現れるベクター
  private Vector        add_queue;
  /**
   * Codes from AddressEntry.checkIpFormat, raised from 1-3 to 4-6 when the guide box was ticked at
   * add time; kept parallel to add_queue.
   */
  private Vector        add_result; // byte

  // 削除された要素が現れるベクター
  private Vector        del_queue;
  /**
   * 0 or 1 in the same sense as vec_kind, parallel to del_queue, and sent with it as the removal
   * event.
   */
  private Vector        del_kind;   // byte

  // ipContainsで走査するベクターの指定
  private final byte _IPVEC     = 1;
  private final byte _ADDQ     = 2;
  private final byte _DELQ  = 3;

  private Font          font                  = Utility.MONO12;
  private Font          list_font             = Utility.MONO12;

  private static final int  _List_Height  = 15;
  private static final int  _Delta        = 5;
  private static final int  _Width        = 23;

  private AddressKeeper        ak;
  private IpAdditionalAdapter       ipaa;

  /**
   * Byte length of the longest held address, the width formatIP pads to; setIPlength only ever
   * raises it.
   */
  private int ip_max_length = 0;

  // Static Strings
  private static final String _Arrow  = ">";
  private static final String _Brank  = " ";
  private static final String _Space  = "  ";

  private static final String _Title = Utility.SRESOURCE.getString("idsakihenkou");
  private static final String _Add  = Utility.SRESOURCE.getString("add");
  private static final String _Del  = Utility.SRESOURCE.getString("delete");
  private static final String _Change = Utility.SRESOURCE.getString("henkou");
  private static final String _Cancel = Utility.SRESOURCE.getString("cancel");
  private static final String _Error  = Utility.SRESOURCE.getString("badip");
  private static final String _Close  = Utility.SRESOURCE.getString("close");
  private static final String _DBCS_Error = Utility.SRESOURCE.getString("zenkakudamedesu");
  private static final String _IpGuide = Utility.SRESOURCE.getString("aaservice");
  private static final String _SORT  = Utility.SRESOURCE.getString("narabikae");
  private static final String _IPG       = Utility.SRESOURCE.getString("aas");
  private static final String _NOW   = Utility.SRESOURCE.getString("now");

  public AddressOperation(AddressKeeper ak, IpAdditionalAdapter ipaa)
  {
    this.ak   = ak;
    this.ipaa = ipaa;
  }

  public void actionPerformed(ActionEvent ae)
  {
    /// ソートボタン
    if (ae.getSource() == button_sort)
    {
      // With fewer than two held addresses there is nothing to order; queued additions are never
      // sorted.
      if (vec_ip.size() < 2) return;

      // 並び替えて、リストを表示
      Vector sort = new Vector();
      Vector sort_date = new Vector();
      Vector sort_kind = new Vector();

      while (vec_ip.size() != 0)
      {
        // 起爆剤となる最小IP(の並び)
        String min = (String)vec_ip.elementAt(0);

        for (int index = 0; index < vec_ip.size(); index++)
        {
          String teisoku = (String)vec_ip.elementAt(index);

          int comp = min.compareTo(teisoku);

          if (comp > 0)
          {
            min = teisoku;
          }
        }

        // indexOf returns the first element equal to min, so among equal strings the earliest is
        // moved first; the loop ends once vec_ip is empty.
        int min_index = vec_ip.indexOf(min);

        sort.addElement(vec_ip.elementAt(min_index)); // 並びを追加
        sort_date.addElement(vec_date.elementAt(min_index));
        sort_kind.addElement(vec_kind.elementAt(min_index));

        vec_ip.removeElementAt(min_index);
        vec_date.removeElementAt(min_index);
        vec_kind.removeElementAt(min_index);
        vec_ip.trimToSize();
      }

      vec_ip = sort;
      vec_date = sort_date;
      vec_kind = sort_kind;

      // The selection is restored by row number, not by address, so after sorting the selected row
      // may hold a different address.
      int old = list.getSelectedIndex();

      list.removeAll();

      for (int count = 0; count < vec_ip.size(); count++)
      {
        String gds = new String();

        if (((Byte)vec_kind.elementAt(count)).byteValue() == 1)
        {
          gds = _IPG;
        }

        String lis = _Brank
          .concat(formatIP((String)vec_ip.elementAt(count)))
          .concat(_Space)
          .concat((String)vec_date.elementAt(count))
          .concat(_Space)
          .concat(gds);

        list.add(lis);
      }

      // Queued additions are redrawn after the held rows in queue order, with the guide label for
      // result codes 4 to 6.
      for (int count = 0; count < add_queue.size(); count++)
      {
        byte result = ((Byte)add_result.elementAt(count)).byteValue();

        list.add(
          _Arrow
            .concat(formatIP((String)add_queue.elementAt(count)))
            .concat(_Brank)
            .concat(_NOW)
            .concat(_Brank)
            .concat((result >= 4 && result <= 6) ? _IPG : ""));
      }

      list.select(old);

      return;
    }

    // 追加ボタン(Enter入力の場合も含む)
    if (ae.getSource() == button_add || ae.getSource() == tf)
    {
      String ip = tf.getText();

      // An empty field does nothing and leaves the guide box as it is.
      if (ip.equals("")) return;

      // -1 and -99 only show a message; any other value counts as a valid address and is stored as
      // its result code.
      byte result = AddressEntry.checkIpFormat(ip);

      switch (result)
      {
        case -1: // IP不正入力
          new MessageOkDialog(_Error);
          break;
        case -99: // ２バイト字入力
          new MessageOkDialog(_DBCS_Error);
          break;
        // A match means the same address with the same guide kind as the box, so an address held
        // as plain can still be queued as guide; a match leaves without adding and without a
        // message.
        default:  // 有効IP入力
          // 追加済み・保有済み再入力チェック
          if (ipContains(_ADDQ, ip) >= 0 || ipContains(_IPVEC, ip) >= 0)
            break;

          // Ticking the guide box shifts codes 1, 2 and 3 to 4, 5 and 6, so code 2 is queued as 5;
          // other codes are kept.
          if (check_ipg.getState() == true)
          {
            switch (result)
            {
              case 1:
                result = 4;
                break;
              case 2:
                result = 5;
                break;
              case 3:
                result = 6;
                break;
              default:
                break;
            }
          }

          // 追加キューに要素を追加する
          add_queue.addElement(ip);
          add_result.addElement(new Byte(result));

          // 追加IPの前歴？
          int qb = ipContains(_DELQ, ip);

          // Re-adding an address that waits in the delete queue with the same kind drops that
          // pending deletion, while the addition stays queued.
          if (qb >= 0) // 削除のキューベクタから要素削除
          {
            del_queue.removeElementAt(qb);
            del_kind.removeElementAt(qb);
          }

          list.add(
            _Arrow
              .concat(formatIP(ip))
              .concat(_Brank)
              .concat(_NOW)
              .concat(_Brank)
              .concat(check_ipg.getState() ? _IPG : ""));

          // Selects the first row when nothing is selected yet.
          if (list.getSelectedIndex() < 0) list.select(0);

          tf.requestFocus();

          break;
      }

      // Reached after every non-empty input, including the error dialogs and a duplicate, so the
      // box is unticked for the next entry.
      check_ipg.setState(false);

      return;
    }

    // 削除ボタン
    if (ae.getSource() == button_del)
    {
      int index = list.getSelectedIndex();

      if (index < 0) return;

      String delString = null; // 削除されるIP文字列

      // Rows below vec_ip.size() are held addresses; higher rows index the add queue after
      // subtracting vec_ip.size(). With 3 held and 2 queued, row 4 is add_queue element 1.
      if ((vec_ip.size() - 1) >= index)
        delString = (String)vec_ip.elementAt(index);
      else
        delString = (String)add_queue.elementAt(index - vec_ip.size());

      // A removed queued addition also goes into the delete queue, so it is sent with the removals
      // on change.
      del_queue.addElement(delString.trim());

      if ((vec_ip.size() - 1) >= index)
        del_kind.addElement(vec_kind.elementAt(index));
      else
      {
        byte result = ((Byte)add_result.elementAt(index - vec_ip.size())).byteValue();

        // Guide codes 4 to 6 are recorded as kind 1 and any other code as kind 0, matching
        // vec_kind.
        switch (result)
        {
          case 4:
          case 5:
          case 6:
            del_kind.addElement(new Byte((byte) 1));
            break;
          default:
            del_kind.addElement(new Byte((byte) 0));
        }
      }

      // The held-or-queued test is repeated while vec_ip still has its old size; removing earlier
      // would shift the index arithmetic above.
      if ((vec_ip.size() - 1) >= index)
      {
        vec_ip.removeElementAt(index);
        vec_date.removeElementAt(index);
        vec_kind.removeElementAt(index);
      }
      else
      {
        add_queue.removeElementAt(index - vec_ip.size());
        add_result.removeElementAt(index - vec_ip.size());
      }

      list.remove(index);

      // リストアイテム残数チェック
      if (list.getItemCount() < 1)
      {
        // With no rows left the field is cleared and nothing is selected.
        tf.setText("");
        check_ipg.setState(false);
        tf.requestFocus();
        return;
      }

      // リスト選択行修正
      if (index > (list.getItemCount() - 1))
        index = list.getItemCount() - 1;

      // Selects the row that moved into the deleted row's place, or the new last row when the last
      // one was deleted, then loads its address and kind into the field and box.
      list.select(index);

      String target      = null;
      boolean check_flag = false;

      if ((vec_ip.size() - 1) >= index)
      {
        target = (String)vec_ip.elementAt(index);
        if (((Byte)vec_kind.elementAt(index)).byteValue() == 1)
          check_flag = true;
      }
      else
      {
        target = (String)add_queue.elementAt(index - vec_ip.size());

        byte result = ((Byte)add_result.elementAt(index - vec_ip.size())).byteValue();
        switch (result)
        {
          case 4:
          case 5:
          case 6:
            check_flag = true;
            break;
        }
      }

      tf.setText(target.trim());
      check_ipg.setState(check_flag);

      // リストにフォーカス
      list.requestFocus();

      return;
    }

    // 変更を確定ボタン
    if (ae.getSource() == button_change)
    {
      // Removals are sent before additions, each as one event with parallel address and kind
      // arrays; an empty queue sends nothing.
      if (del_queue.size() > 0)
      {
        String[] ip = new String[del_queue.size()];
        del_queue.copyInto(ip);

        byte[] kind = new byte[del_kind.size()];
        for (int count = 0; count < del_kind.size(); count++)
        {
          kind[count] = ((Byte)del_kind.elementAt(count)).byteValue();
        }

        IpAdditionalEvent iae = new IpAdditionalEvent(ip, kind);

        ipaa.removeIp(iae);
      }

      // Additions carry the raw result codes 1 to 6, not the 0/1 kind used for removals.
      if (add_queue.size() > 0)
      {
        String[] ip = new String[add_queue.size()];
        byte[] kind = new byte[add_result.size()];
        for (int count = 0; count < add_queue.size(); count++)
        {
          ip[count]   = (String)add_queue.elementAt(count);
          kind[count] = ((Byte)add_result.elementAt(count)).byteValue();
        }
        IpAdditionalEvent iae = new IpAdditionalEvent(ip, kind);

        ipaa.addIp(iae);
      }

      tf.requestFocus();
      // The queues are not cleared here; show() clears them when the window is next opened.
      frame.setVisible(false);
    } // 変更

    // 変更をキャンセルボタン
    if (ae.getSource() == button_cancel)
    {
      tf.requestFocus();
      // Nothing is sent; the queued changes are discarded when show() next reloads.
      frame.setVisible(false);
    } // キャンセル

  }

  // IPリスト用：IPの長さを均一化
  private String formatIP(String args)
  {
    String iplist_format_ip = args;

    if (iplist_format_ip.getBytes().length < ip_max_length)
    {
      int limit = ip_max_length - iplist_format_ip.getBytes().length;

      for (int count = 0; count < limit; count++)
      {
        iplist_format_ip = iplist_format_ip.concat(_Brank);
      }

      return iplist_format_ip;
    }

    return iplist_format_ip;
  }

  // 画面サイズを取得する
  private Dimension getScreenSize()
  {
    Toolkit tk = Toolkit.getDefaultToolkit();

    return    tk.getScreenSize();
  }

  /**
   * Returns the index of an entry whose trimmed text equals the trimmed s and whose guide kind
   * matches the check box, or -1. The held and delete scans stop at the first equal address, so if
   * that entry has the other kind the result is -1; the add-queue scan runs to the end and returns
   * the last match.
   */
  private int ipContains(byte which_vec, String s)
  {
    int result = -1;

    switch (which_vec)
    {
      // vec_ip
      case _IPVEC:

        // vec_ipスキャン
        for (int count = 0; count < vec_ip.size(); count++)
        {
          String rep = (String)vec_ip.elementAt(count);

          if (s.trim().equals(rep.trim()))
          {
            // GuideチェックONである
            if (check_ipg.getState() == true)
            {
              // 要素がGuideである
              if (((Byte)vec_kind.elementAt(count)).byteValue() == 1)
                result = count;
            }
            else // GuideチェックOFFである
            {
              // 要素に対してGuideではない
              if (((Byte)vec_kind.elementAt(count)).byteValue() == 0)
                result = count;
            }

            break;
          }
        }

        break;

      // add_queue
      case _ADDQ:

        for (int count = 0; count < add_queue.size(); count++)
        {
          String rep = (String)add_queue.elementAt(count);

          if (s.trim().equals(rep.trim()))
          {
            // GuideチェックONである
            if (check_ipg.getState() == true)
            {
              // 要素に対してGuideは点灯している
              switch (((Byte)add_result.elementAt(count)).byteValue())
              {
                case 4:
                case 5:
                case 6:
                  result = count;
                default:
                  break;
              }
            }
            else // GuideチェックOFFである
            {
              // 要素に対してGuideではない
              switch (((Byte)add_result.elementAt(count)).byteValue())
              {
                case 1:
                case 2:
                case 3:
                  result = count;
                default:
                  break;
              }
            }
          }
        }

        break;

      case _DELQ:

        for (int count = 0; count < del_queue.size(); count++)
        {
          String rep = (String)del_queue.elementAt(count);

          if (s.trim().equals(rep.trim()))
          {
            if (check_ipg.getState() == true)
            {
              // 要素がGuideである
              if (((Byte)del_kind.elementAt(count)).byteValue() == 1)
                result = count;
            }
            else // GuideチェックOFFである
            {
              // 要素に対してGuideではない
              if (((Byte)del_kind.elementAt(count)).byteValue() == 0)
                result = count;
            }

            break;
          }
        }

        break;

      default:
        break;
    }

    return result;
  }

  // IpGuideランプ点灯・消灯
  public void itemStateChanged(ItemEvent ie)
  {
    // Loads the selected row's address into the field and ticks the box for a held kind 1 or a
    // queued code 4 to 6, using the same row mapping as delete.
    String temp = null;
    boolean check_flag = false;

    // 充填の準備(変更前のテキスト)
    if ((vec_ip.size() - 1) >= list.getSelectedIndex())
    {
      temp = (String)vec_ip.elementAt(list.getSelectedIndex());
      if (((Byte)vec_kind.elementAt(list.getSelectedIndex())).byteValue() == 1)
        check_flag = true;
    }
    else
    {
      temp = (String)add_queue.elementAt(list.getSelectedIndex() - vec_ip.size());

      byte result = ((Byte)add_result.elementAt(list.getSelectedIndex() - vec_ip.size())).byteValue();
      switch (result)
      {
        case 4:
        case 5:
        case 6:
          check_flag = true;
          break;
      }
    }

    tf.setText(temp.trim());
    check_ipg.setState(check_flag);

    return;

  }

  public void keyPressed(KeyEvent ke)
  {
    // Escape in the field, list, buttons or box hides the window like cancel, sending nothing.
    if (ke.getKeyCode() == KeyEvent.VK_ESCAPE)
    {
      tf.requestFocus();
      frame.setVisible(false);
    }
  }

  public void keyReleased(KeyEvent ke) {}

  public void keyTyped(KeyEvent ke) {}

  /**
   * Builds the components, the seven empty vectors and the frame; show() calls it while frame is
   * null, and every handler relies on these fields existing.
   */
  void makeWindow()
  {
    // テキストフィールド
    tf = new TextField();
    tf.setFont(font);
    tf.addActionListener(this);
    tf.setColumns(_Width);
    tf.addKeyListener(this);

    //リスト
    list = new List(_List_Height, false);
    list.setFont(list_font);
    list.addKeyListener(this);
    list.addItemListener(this);

    // ボタン
    button_add    = new Button(_Add);
    button_sort   = new Button(_SORT);
    button_del    = new Button(_Del);
    button_change = new Button(_Change);
    button_cancel = new Button(_Cancel);

    // チェックボックス
    check_ipg     = new Checkbox(_IpGuide);

    // フォントに設定
    button_add.setFont(font);
    button_sort.setFont(font);
    button_del.setFont(font);
    button_change.setFont(font);
    button_cancel.setFont(font);
    check_ipg.setFont(font);

    // ActionListener
    button_add.addActionListener(this);
    button_sort.addActionListener(this);
    button_del.addActionListener(this);
    button_change.addActionListener(this);
    button_cancel.addActionListener(this);

    // KeyListener
    button_add.addKeyListener(this);
    button_sort.addKeyListener(this);
    button_del.addKeyListener(this);
    button_change.addKeyListener(this);
    button_cancel.addKeyListener(this);
    check_ipg.addKeyListener(this);

    // パネル
    panel_base = new Panel();
    panel_right = new Panel();
    panel_left = new Panel();
    panel_buttons = new Panel();

    // Layout
    panel_base.setLayout(new BorderLayout(_Delta, _Delta));
    panel_right.setLayout(new BorderLayout(_Delta, _Delta));
    panel_left.setLayout(new BorderLayout(_Delta, _Delta));
    panel_buttons.setLayout(new FlowLayout(FlowLayout.CENTER, _Delta, 0));

    // text_add + checkbox
    Panel b = new Panel();
    b.setLayout(new BorderLayout(_Delta, _Delta));
    b.add(tf, BorderLayout.CENTER);

    // b_south
    b.add(check_ipg, BorderLayout.SOUTH);
    panel_left.add(b, BorderLayout.NORTH);
    panel_left.add(list, BorderLayout.CENTER);

    // 追加ボタン
    Panel c = new Panel();
    // One column, so add, sort and delete are stacked at equal size.
    c.setLayout(new GridLayout(0, 1, _Delta, _Delta));
    c.add(button_add);
    c.add(button_sort);
    c.add(button_del);

    panel_right.add(c, BorderLayout.NORTH);

    panel_buttons.add(button_change);
    panel_buttons.add(button_cancel);

    panel_base.add(panel_left, BorderLayout.CENTER);
    panel_base.add(panel_right, BorderLayout.EAST);
    panel_base.add(panel_buttons, BorderLayout.SOUTH);

    // Vector
    vec_ip = new Vector();
    vec_date = new Vector();
    vec_kind = new Vector();
    add_queue = new Vector();
    add_result = new Vector();
    del_queue = new Vector();
    del_kind = new Vector();

    // フレーム
    frame = new Frame(_Title);
    frame.setIconImage(Utility.WINDOW_ICON);
    frame.setLayout(new FlowLayout(FlowLayout.CENTER, _Delta * 3, _Delta * 3));
    frame.setBackground(Color.lightGray);
    frame.setResizable(false);
    frame.setFont(font);
    frame.addWindowListener(this);

    frame.add(panel_base);

    // Packed before centring so getSize returns the laid-out size.
    frame.pack();

    // 座標算出
    int x = (Utility.DISPLAY_SIZE.width / 2) - (frame.getSize().width / 2);
    int y = (Utility.DISPLAY_SIZE.height / 2) - (frame.getSize().height / 2);

    frame.setLocation(x, y);
  }

  /**
   * Scans the held addresses for the largest byte length; show() calls it before building rows so
   * formatIP pads every row to the same width.
   */
  private void setIPlength()
  {
    for (int count = 0; count < vec_ip.size(); count++)
    {
      String ss = (String)vec_ip.elementAt(count);

      if (ss.getBytes().length > ip_max_length)
      {
        ip_max_length = ss.getBytes().length;
      }
    }

    return;
  }

  public void show()
  {
    if (frame == null)
    {
      makeWindow();
    }

    // Each opening discards queued changes and reloads from the keeper, so editing starts from the
    // keeper's current list.
    vec_ip.removeAllElements();
    vec_date.removeAllElements();
    vec_kind.removeAllElements();
    add_queue.removeAllElements();
    add_result.removeAllElements();
    del_queue.removeAllElements();
    del_kind.removeAllElements();

    list.removeAll();

    check_ipg.setState(false);

    Enumeration e = ak.getIps();

    while (e.hasMoreElements())
    {
      AddressData da = (AddressData)e.nextElement();

      // The date is stored as already formatted text and shown as is.
      String time = Utility.TIMEFMT.format(da.getUsingDate());

      vec_ip.addElement(da.getAddress());
      vec_date.addElement(time);
      vec_kind.addElement(new Byte(da.getKind()));
    }

    setIPlength();

    for (int count = 0; count < vec_ip.size(); count++)
    {
      String gds = new String();

      if (((Byte)vec_kind.elementAt(count)).byteValue() == 1)
      {
        gds = _IPG;
      }

      String ss = _Brank
        .concat(formatIP((String)vec_ip.elementAt(count)))
        .concat(_Space)
        .concat((String)vec_date.elementAt(count))
        .concat(_Space)
        .concat(gds);

      list.add(ss);
    }

    // After showing, the first row is selected and loaded into the field; the box is ticked only
    // for a guide entry and otherwise stays unticked from above.
    frame.setVisible(true);

    // listに項目があるなら
    if (list.getItemCount() > 0)
    {
      list.select(0);

      tf.setText(((String)vec_ip.elementAt(0)).trim());

      if (((Byte)vec_kind.elementAt(0)).byteValue() == 1)
      {
        check_ipg.setState(true);
      }
    }

    // Packed again because rows and field text changed after the first pack.
    frame.pack();

    tf.requestFocus();
  }

  public void windowActivated(WindowEvent we) {}

  public void windowClosed(WindowEvent we) {}

  public void windowClosing(WindowEvent we)
  {
    // Closing hides the window without sending queued changes.
    if (we.getSource() == frame)
    {
      tf.requestFocus();
      frame.setVisible(false);
    }
  }

  public void windowDeactivated(WindowEvent we) {}

  public void windowDeiconified(WindowEvent we) {}

  public void windowIconified(WindowEvent we) {}

  public void windowOpened(WindowEvent we) {}
}
