/*
 * Keeps a table of Ermine components keyed by nickname and puts the visible ones into one of four
 * Hammock rows, chosen by their status byte (0 to 3). The rows sit in a GridBagLayout, each with a
 * Partition above it. The listener callbacks for status, nickname, message, party, lock and
 * visibility events update the matching Ermine and may move it between rows. They also pass
 * InformerChangeEvent, AttentionEvent or ResizeEvent to the three listeners given to the
 * constructor. Nicknames that were visible at the last dispose are read back from UI properties
 * and shown again as addErmine registers each one.
 */
package com.cytevia.hiking.userinterface.pluggable.Grove;

import com.cytevia.hiking.toolkit.outside.Utility;
import com.cytevia.hiking.toolkit.outside.Words;
import com.cytevia.hiking.toolkit.outside.png.PartyInformation;
import com.cytevia.hiking.userinterface.event.NewMessageEvent;
import com.cytevia.hiking.userinterface.event.NewMessageListener;
import com.cytevia.hiking.userinterface.event.NicknameChangeEvent;
import com.cytevia.hiking.userinterface.event.NicknameChangeListener;
import com.cytevia.hiking.userinterface.event.StatusChangeEvent;
import com.cytevia.hiking.userinterface.event.StatusChangeListener;
import com.cytevia.hiking.userinterface.event.png.NewPartyMessageEvent;
import com.cytevia.hiking.userinterface.event.png.NewPartyMessageListener;
import com.cytevia.hiking.userinterface.event.png.PartyInformationEvent;
import com.cytevia.hiking.userinterface.event.png.PartyInformationListener;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

class Keeper extends Container
implements
  StatusChangeListener,
  NewMessageListener,
  NicknameChangeListener,
  MPVisibleListener,
  LockListener,
  ErmineMoveListener,
  NewPartyMessageListener,
  PartyInformationListener
{

/*
* コンテナのフィールド。幾つかに分けたもの。
*
*/
  Hammock[] hammocks;
  /**
   * Both arrays are indexed by status 0 to 3: hammocks[i] holds the visible ermines whose status
   * is i, and partitions[i] sits in the grid row just above it.
   */
  Partition[] partitions;

/*
* Instance Members
*/
  Hashtable ermines = new Hashtable();
  Vector exist = new Vector();          /* 前回のログイン時にViewされていたユーザーを保持する */
  GridBagLayout layout;
  GridBagConstraints constraints;


  /**
   * These three receive every outgoing event; they are set once in the constructor and called
   * without null checks.
   */
  InformerChangeListener informerChangeListener;
  ResizeListener resizeListener;
  AttentionListener attentionListener;


/*
*   Constructor
*
*/
  Keeper(InformerChangeListener l1, ResizeListener l2, AttentionListener l3) {

/*
*   最初にプロパティから前回ログインしていた時に表示されていたユーザーを復元する
*
*/
    Definition.PRO = Utility.getUiProperties();
    if ( Definition.PRO.getProperty("Grove.okojo.num") != null )
    {
      // Reads keys Grove.okojo.0 up to Grove.okojo.(num-1), the same keys dispose writes; a
      // non-numeric count throws NumberFormatException.
      int num = Integer.parseInt(Definition.PRO.getProperty("Grove.okojo.num"));
      for ( int i = 0; i < num ; i++ )
      {
        exist.addElement(Definition.PRO.getProperty("Grove.okojo." + i));
      }
    } else
    {
      // With no saved count the list is null, so addErmine shows nothing automatically.
      exist = null;
    }

    informerChangeListener = l1;
    resizeListener = l2;
    attentionListener = l3;

    hammocks = new Hammock[4];
    for(int i = 0;i < 4; i++)
    {
      hammocks[i] = new Hammock((byte)i);
    }
    int P = 4 - 1;
    partitions = new Partition[4];
    for ( int i = 0;i < 4;i++ )
    {
      partitions[i] = new Partition((byte)i);
    }
/*
*   Layout
*/
    layout = new GridBagLayout();
    constraints = new GridBagConstraints();
    setLayout(layout);
/*
*   Layout
*/
    layout.columnWidths = new int[1];
    // Eight rows: one partition and one hammock for each of the four indexes.
    layout.rowHeights = new int[8];


    constraints.anchor = GridBagConstraints.NORTHEAST;
    constraints.fill = GridBagConstraints.BOTH;
    constraints.gridx = 0;
    constraints.gridy = 0;
    constraints.weightx = 1.0D;
    // Rows start with no vertical weight; setResizable later gives weight 1 only to hammock rows
    // that hold ermines.
    constraints.weighty = 0D;
    constraints.gridwidth = GridBagConstraints.REMAINDER;
/*
*   3から0の順にPartitionとHammockを交互に縦に並べる
*/
    for ( int i = P;i >= 0;i-- )
    {
      layout.setConstraints(partitions[i],constraints);
      add(partitions[i]);
      constraints.gridy += 1;
      layout.setConstraints(hammocks[i],constraints);
      add(hammocks[i]);
      constraints.gridy += 1;
    }
    // Hammock 0 has weight from the start, and showErmine never removes it because its shrink step
    // skips status 0.
    setResizable(true,0);

  }
/**
*   ユーザー名を告げると、ちゃんと登録して配置してくれるくん<br>
*   -publicメソッド-
*/
  public void addErmine(String nicname, GroveMouseAdapter g, byte status)
  {

    Ermine e = new Ermine(nicname, g, status);
    ermines.put(nicname, e);
    // Only names saved at the last dispose are shown at once; the others stay registered but
    // hidden until showErmine or move is called.
    if( exist != null )
    {
      if ( exist.contains(nicname) ) showErmine(nicname, true);
    }
  }
/**
*   NicknameChangeListener<br>
*   -リスナーインターフェースのメソッド-
*/
  public void change(NicknameChangeEvent e)
  {
    change((String) e.getSource(), e.getNewname());
  }
/**
*   StatusChangeListener<br>
*   -リスナーインターフェースのメソッド-
*/
  public void change(StatusChangeEvent e)
  {
    ResizeEvent re;
    String nickname = (String) e.getSource();
    byte status = e.getStatus();
    // Statuses above 3 fall back to 0 so the value can index the four hammocks.
    if(status > 3)
      status = 0;
    Ermine ermine = (Ermine) ermines.get(nickname);
    ermine.setStatus(status);
    // A visible ermine is taken out of whichever hammock is currently its parent, and that row
    // loses its weight if it is now empty.
    if( ermine.isView() ) {
      for(int i = 0; i < 4; i++) {
        if(ermine.getParent() == hammocks[i])
        {
          hammocks[i].delErmine(ermine);
          if(!hammocks[i].isExist())
            setResizable(false,i);
          break;
        }
      }
      // The target row gets its weight before the add, while it is still empty.
      if(!hammocks[status].isExist())
        setResizable(true,status);
      hammocks[status].addErmine(ermine);
      re = new ResizeEvent(this);
      resizeListener.resetSize(re);

      // Moving back to status 0 also resets the name color to N_COLOR.
      if ( status == 0 )
      {
        if( ermine.getNameColor() != Definition.N_COLOR)
          ermine.setNameColor(Definition.N_COLOR);
      }
    }
    else
    {
      // A hidden ermine whose new status is not 0 is reported to the informer listener with kind 0
      // instead.
      if( status != 0 )
      {
        InformerChangeEvent ie = new InformerChangeEvent(nickname, (byte) 0);
        informerChangeListener.change(ie);
        re = new ResizeEvent(this);
        resizeListener.resetSize(re);
      }
    }
  }
/**
*   MPVisibleListener<br>
*   -リスナーインターフェースのメソッド-
*/
  public void change(MPVisibleEvent e)
  {
    String nickname = (String)e.getSource();
    if( e.isMe() ) return;
    if ( nickname == null ) return;
    // An empty nickname applies the event to every ermine: true opens all and false blinds all. A
    // named ermine just toggles between the two.
    if ( nickname.equals("") )
    {
      Enumeration enu2 = ermines.elements();
      if ( e.getStatus() == true )
      {
        while ( enu2.hasMoreElements() )
        {
          Ermine ter = (Ermine)enu2.nextElement();
          ter.opening();
        }
      }else
      {
        while ( enu2.hasMoreElements() )
        {
          Ermine ter = (Ermine)enu2.nextElement();
          ter.blinding();
        }
      }
    }else
    {
      Ermine ter = (Ermine)ermines.get(nickname);
      if( ter.isBlind() )
        ter.opening();
      else
        ter.blinding();
    }
  }
/**
*   ニックネームの変更をerminesに反映する
*/
  public void change(String oldkey, String newkey)
  {
    // The same Ermine object is stored under the new key and the old key is removed; oldkey must
    // already be registered.
    Ermine ermine = (Ermine) ermines.get(oldkey);
    ermine.setNickname(newkey);
    ermines.put(newkey, ermine);
    ermines.remove(oldkey);
    ResizeEvent event = new ResizeEvent(this);
    resizeListener.resetSize(event);
  }
/**
*   NewPartyMessageListener<br>
*   -リスナーインターフェースのメソッド-
*/
  public void display(NewPartyMessageEvent e)
  {
    String key = e.getNickname();
    if( key == null ) return;
    // Unknown nicknames are ignored here, whereas the other handlers look the name up without a
    // check.
    if( ermines.containsKey(key) ) {
      Ermine ermine = (Ermine) ermines.get(key);
      ermine.pmsgin();
      if(!ermine.isView())
      {
        // Hidden ermines are announced through the informer listener with kind 5.
        InformerChangeEvent informerEvent = new InformerChangeEvent(key, (byte) 5);
        informerChangeListener.change(informerEvent);
      }
    }
  }
/**
*   表示中のユーザーをプロパティに保存して破棄する
*
*/
  void dispose()
  {
    // i counts only visible ermines, so the saved keys run 0 to i-1 without gaps and
    // Grove.okojo.num equals i. For example, two of five visible gives keys 0 and 1 and num 2.
    int i = 0;
    Enumeration enu = ermines.elements();
    while ( enu.hasMoreElements() )
    {
      Ermine ermine = (Ermine)enu.nextElement();
      if(ermine.isView())
      {
        Definition.PRO.put("Grove.okojo."+i,ermine.getNickname());
        i++;
      }
      ermine.invalidate();
    }
    Definition.PRO.put("Grove.okojo.num",String.valueOf(i));
    Utility.setUiProperties(Definition.PRO);
    ermines.clear();
    // After this the table is null, so dispose must be the last call on the instance.
    ermines = null;
  }
/**
*   戻り値がtrueだったらViewだし、falseだったら違うってのを返す。<br>
*   -publicメソッド-
*/
  public boolean isView(String nickname)
  {
    Ermine ter = (Ermine)ermines.get(nickname);
    return ter.isView();
  }
/**<b>
*   NewMessageListener<br>
*   -リスナーインターフェースのメソッド-</b>
*/
  public void listen(NewMessageEvent e)
  {
    // Events whose Words source has direction 0 are ignored.
    if ( ((Words)e.getSource()).getDirection()
         == 0 )
      return;
    String nickname = e.getNickname();
    Ermine ter = (Ermine)ermines.get(nickname);
    // A blinded ermine records the message and raises attention; a hidden one also gets an
    // informer event of kind 1, so both can fire.
    if ( ter.isBlind() )
    {
      ter.msgin();
      AttentionEvent attentionEvent = new AttentionEvent(nickname, true);
      attentionListener.change(attentionEvent);
    }
    if(!ter.isView())
    {
      InformerChangeEvent imsgEvent = new InformerChangeEvent(nickname, (byte) 1);
      informerChangeListener.change(imsgEvent);
    }
  }
/**
*   LockListener<br>
*   -リスナーインターフェースのメソッド-
*/
  public void modeChanged(LockEvent l)
  {
    Enumeration enu = ermines.elements();
    while ( enu.hasMoreElements() )
    {
      Ermine ter = (Ermine)enu.nextElement();
      // The lock mode goes to every registered ermine, visible or not.
      ter.locking(l.getMode());
    }
  }
/**
*   Ermineの表示・非表示を切り替える
*/
  public void move(ErmineMoveEvent m)
  {
    String nickname = (String)m.getSource();
    Ermine ter = (Ermine)ermines.get(nickname);
    // false hides and true shows; the resize notice follows either way.
    if ( !m.getMode() ) showErmine(nickname,false);
    else showErmine(nickname,true);
    ResizeEvent event = new ResizeEvent(this);
    resizeListener.resetSize(event);
  }
/**
*   リサイズ
*/
  void setResizable(boolean b, int i)
  {
    constraints.weighty = 0.0D;
    if(b)
    {
      constraints.weighty = 1.0D;
    }
    // Hammock i sits at grid row 7 - 2i, so status 0 is row 7 and status 3 is row 1. The shared
    // constraints keep this row and weight afterward.
    constraints.gridy = 7 - (i + i);
    layout.setConstraints(hammocks[i],constraints);
  }
/**
*   パラメータnicknameのユーザーをerminesから取り出して<br>
*   パラメータmodeでViewかそうじゃないかを変える。<br>
*   -publicメソッド-
*/
  public void setView(String nickname, boolean mode)
  {
    Ermine ermine = (Ermine)ermines.get(nickname);
    // Only the flag changes; unlike showErmine, no hammock gains or loses the ermine.
    if ( mode == true ) ermine.setView(true);
  else
    ermine.setView(false);
  }
/**
*   PartyInformationListener<br>
*   -リスナーインターフェースのメソッド-
*/
  public void show(PartyInformationEvent e)
  {
    String nickname = e.getNickname();
    if( nickname == null ) return;

    PartyInformation information = (PartyInformation)e.getSource();
    // The nickname must be registered; there is no containsKey check here.
    Ermine ermine = (Ermine) ermines.get(nickname);

    // Kinds 3 and 5 set inviting and raise attention, and notify the informer with kind 3 or 4
    // when the ermine is hidden. Kinds 2, 4, 6, 10 and 23 clear inviting, with 2 doing so only at
    // status 3. Kinds 6 and 10 also set U_COLOR and drop attention, and 23 sets N_COLOR. Kind 24
    // only sets U_COLOR, 13 only sets inviting, and other kinds do nothing.
    switch ( information.getKind() )
    {
      case 3:
      {
        ermine.inviting(true);
        if(!ermine.isView())
        {
          InformerChangeEvent informerEvent = new InformerChangeEvent(nickname, (byte) 3);
          informerChangeListener.change(informerEvent);
        }
        AttentionEvent attentionEvent = new AttentionEvent(nickname, true);
        attentionListener.change(attentionEvent);
        break;
      }
      case 2:
        if(ermine.getStatus() == 3)
          ermine.inviting(false);
      break;
      case 5:
      {
        ermine.inviting(true);
        if(!ermine.isView())
        {
          InformerChangeEvent informerEvent = new InformerChangeEvent(nickname, (byte) 4);
          informerChangeListener.change(informerEvent);
        }
        AttentionEvent attentionEvent = new AttentionEvent(nickname, true);
        attentionListener.change(attentionEvent);
        break;
      }
      case 4:
        ermine.inviting(false);
      break;
      case 6:
      {
        ermine.inviting(false);
        ermine.setNameColor(Definition.U_COLOR);
        AttentionEvent attentionEvent = new AttentionEvent(nickname, false);
        attentionListener.change(attentionEvent);
        break;
      }
      case 10:
      {
        ermine.inviting(false);
        ermine.setNameColor(Definition.U_COLOR);
        AttentionEvent attentionEvent = new AttentionEvent(nickname, false);
        attentionListener.change(attentionEvent);
        break;
      }
      case 23:
      {
        ermine.setNameColor(Definition.N_COLOR);
        ermine.inviting(false);
        break;
      }
      case 24:
      {
        ermine.setNameColor(Definition.U_COLOR);
        break;
      }
      case 13:
      {
        ermine.inviting(true);
        break;
      }
      default:
      {

        break;
      }
    }

  }
/**
*   フィールドのerminesの中から文字列nicknameでhash表を検索して<br>
*   ０～３の中のどこに属しているかを見て、その結果をgridyに格納して<br>
*   本格的にレイアウト変更する<br>
*   それができ(入れる場所と順番がわかるから)たら<br>
*   hammock[行番号].addErmine(e);<br>
*   実際に表示する<br>
*   現在のViewステータスは何でもかまわん<br>
*   -publicメソッド-
*/
  public void showErmine(String nickname, boolean mode)
  {
    Ermine e = (Ermine)ermines.get(nickname);
    // The status byte picks the hammock directly, so it must be 0 to 3.
    int status = e.getStatus();
    if ( mode )
    {
      // The row gets weight even if the ermine is already visible, but the add happens only when
      // it was hidden, so repeated calls don't add it twice.
      if(!hammocks[status].isExist()) setResizable(true,status);
      if(!e.isView() )
      {
        e.setView(true);
        hammocks[status].addErmine(e);
      }
    }else {
      if ( e.isView() )
      {
        e.setView(false);
        hammocks[status].delErmine(e);
      }
      // Row 0 keeps its weight when emptied; other rows lose it.
      if((status != 0)&&(!hammocks[status].isExist())) setResizable(false,status);
    }
  }
}
