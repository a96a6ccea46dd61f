/*
 * Wraps an AWT List that shows the members of the selected group, or the party's members when the
 * mode listener reports 1. At construction it registers itself in the shared Function and
 * Listeners registries, and other components reach it through them. Each display method reads the
 * selected group index, pulls item strings from the GroupHikerTBL, refills the list and restores a
 * selection; several then call changeTalkHiker so the talk target follows. The mouse adapter hmma
 * and the ControlCommand cc are registered with the lock manager. changeItemCount unregisters them
 * before replacing the list and registers them again afterwards, and dispose unregisters them.
 */
package com.cytevia.hiking.userinterface.pluggable.Selector.awt;

import com.cytevia.hiking.userinterface.pluggable.Selector.awt.event.HikerMenuMouseAdapter;
import com.cytevia.hiking.userinterface.pluggable.Selector.awt.event.MemberListDClickAdapter;
import com.cytevia.hiking.userinterface.pluggable.Selector.awt.event.MemberListDisplayListener;
import com.cytevia.hiking.userinterface.pluggable.Selector.awt.event.MemberListItemListener;
import com.cytevia.hiking.userinterface.pluggable.Selector.awt.event.getListSizeListener;
import com.cytevia.hiking.userinterface.pluggable.Selector.event.MemberListChangeListener;
import com.cytevia.hiking.userinterface.pluggable.Selector.event.getTalkHikerListener;
import com.cytevia.hiking.userinterface.pluggable.Selector.table.Data;
import com.cytevia.hiking.userinterface.pluggable.Selector.table.HikerDataTBL;
import com.cytevia.hiking.userinterface.pluggable.Selector.util.ControlCommand;
import com.cytevia.hiking.userinterface.pluggable.Selector.util.Define;
import com.cytevia.hiking.userinterface.pluggable.Selector.util.Function;
import com.cytevia.hiking.userinterface.pluggable.Selector.util.Listeners;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.List;
import java.util.Vector;

public class MemberList implements
	getTalkHikerListener,
	getListSizeListener,
	MemberListDisplayListener,
	MemberListChangeListener
{

/*
 * <static + attributes + contructor + initializer>
 */
//+ HiKER

	//+ constructor
	public MemberList(int item_count, MemberListInformation mi)
	{
		// Registers this instance under each listener interface it implements, and under Function,
		// before any component is built.
		Function.set_MemberList(this);
		Listeners.set_getTalkHikerListener(this);
		Listeners.set_getListSizeListener(this);
		Listeners.set_MemberListDisplayListener(this);
		Listeners.set_MemberListChangeListener(this);

		/*
		 * if item_count > 5
		 * 		then new List(5)
		 * else
		 * 		item_count
		 */
		if(item_count > 5)
		{
			// Visible rows are capped at 5: item_count 8 gives a 5-row list, item_count 3 gives 3
			// rows. display_count records this visible row count, not the number of items held.
			list = new List(5);
			display_count = 5;
		}else 
		{
			list = new List(item_count); 
			display_count = item_count;
		}
		list.setFont(Define._MemberList_Font);
		list.setBackground(Color.lightGray);
		list.addMouseListener(new MemberListDClickAdapter());
		// mll is kept in a field so changeItemCount can attach the same item listener to the
		// replacement list.
		mll = new MemberListItemListener();
		list.addItemListener(mll);
		// hmma is bound to this particular List instance, so it has to be recreated whenever the
		// list is.
		hmma = new HikerMenuMouseAdapter(list);
		list.addMouseListener(hmma);
		tm = new ToolsMenu(mi);
		// ToolsMenu and ControlCommand share the MemberListInformation header; cc also receives
		// this MemberList and acts as the list's key listener.
		cc = new ControlCommand(mi,this,tm);
		// The talk area is put out of close mode before cc starts receiving keys.
		cc.talkareaCloseMode(false);
		list.addKeyListener(cc);
		
//		+ for LockManagerListener
		Listeners.get_LockManagerListener().set_LockListener(hmma);
		// hmma and cc both join the lock manager; changeItemCount and dispose take them out again.
		Listeners.get_LockManagerListener().set_LockListener(cc);
	}
//- constructor

//+ attributes
	//+ member
	public List list;

	private ToolsMenu tm;
	private ControlCommand cc;
	private int display_count;
	private HikerMenuMouseAdapter hmma;
	private MemberListItemListener mll;

/*
 * <Listener + Listeners>
 */
//+ getTalkHikerListener
	//+ getTalkHiker
	public String getTalkHiker()
	{
		// Looks up the name by group index and row; with no selection list_index is -1 and is
		// passed on unchanged.
		int index = Listeners.get_getGroupListSelectedIndexListener().getGroupListSelectedIndex();
		int list_index = list.getSelectedIndex();
		return Function.get_GroupHikerTBL().getHikername_Index(index,list_index);
	}
//- getTalkHikerListener

//+ MemberListDisplayListener
	//+ display
	public void display()
	{
		// The selection is read before removeAll clears it, so it can be restored after the
		// refill.
		int selected_index = list.getSelectedIndex();
		int first_index = Listeners.get_getGroupListSelectedIndexListener().getGroupListSelectedIndex();
		
		String[] item = null;
		/*****************************************************************
			if "PartyMode" then "PartyGroupnameHiker"
			else "EachGroup"
		*/
		if( Listeners.get_ModeListener().getMode() == 1 )
		{
			// Mode 1 shows the party member strings whatever group is selected; any other mode
			// shows the selected group's members.
			item = Function.get_GroupHikerTBL().getMemberItemString_Party();
		}else {
			item = Function.get_GroupHikerTBL().getMemberItemString_Index(first_index);
		}

		list.removeAll();

		for( int i = 0 ; i < item.length ; i++)
		{
			list.add(item[i]);
		}

		/*
		 * if the old selection is past the end of the list, select the first item.
		 */
		if(selected_index > (item.length -1) )
		{
			// Restoring the old row: a saved index of 7 with 4 items selects row 0, and a saved
			// index of 2 selects row 2.
			list.select(0);
		}else {
			list.select(selected_index);
		}

		// A saved index of -1 means nothing was selected, and row 0 is then selected.
		if( selected_index < 0 )
		{
			list.select(0);
		}
		// Talk-hiker listeners are notified only after the selection has settled.
		Listeners.get_ChangeTalkHikerListener().changeTalkHiker();
	}

	//+ display(String hikername)
	public void display(String hikername)
	{
		/*(I)
		 * 一人発言： どこかのグループ内にいるならば動作する
		 * PM  ： PartyGroupnameHikerにいるならば動作する
		 */
		HikerDataTBL member = null;
		// In mode 0 the hiker is searched for in the selected group's table; otherwise it is
		// searched for in the party table.
		if( Listeners.get_ModeListener().getMode() == 0 )
		{
			int index = Listeners.get_getGroupListSelectedIndexListener().getGroupListSelectedIndex();
			member = Function.get_GroupHikerTBL().getHikerDataTBL_Index(index);
		}else {
			member = Function.get_GroupHikerTBL().getHikerDataTBL_Party();
		}
		Vector data_vector = member.getAllData();
		boolean on_flag = false;
		int index = list.getSelectedIndex(); 

		for(int i = 0 ; i < data_vector.size() ; i++)
		{
			Data data = (Data)data_vector.elementAt(i);
			// index becomes the hiker's position in that table; the first match wins.
			if( data.getHikername(false).equals(hikername) )
			{
				on_flag = true;
				index = i;
				break;
			}
		}

		// Nothing is redrawn unless the hiker was found and the list is on screen.
		if(!on_flag) return;
		if(!list.isShowing() )return;

		// The refill reads the selected group's item strings, and this does not depend on the
		// mode.
		String[] item = Function.get_GroupHikerTBL().getMemberItemString_Index(Listeners.get_getGroupListSelectedIndexListener().getGroupListSelectedIndex());


		list.removeAll();
		for(int i = 0 ; i < item.length ; i++)
		{
			list.add(item[i]);
		}

		/*
		 * if the index is past the end of the list, select the first item.
		 */
		if(index > (item.length -1) ) index = 0;

		// The hiker's position is selected, after being reset to 0 above when it is past the end.
		// For example, position 6 in a 3-item list selects row 0.
		list.select(index);
	}

	//+ displayFind
	public void displayFind(int index)
	{
		// Rebuilds the list the same way display() does, then selects the caller's index as given,
		// with no range check.
		int first_index = Listeners.get_getGroupListSelectedIndexListener().getGroupListSelectedIndex();
		String[] item = null;
		if( Listeners.get_ModeListener().getMode() == 1 )
		{
			item = Function.get_GroupHikerTBL().getMemberItemString_Party();
		}else {
			item = Function.get_GroupHikerTBL().getMemberItemString_Index(first_index);
		}

		list.removeAll();
		for( int i = 0 ; i < item.length ; i++)
		{
			list.add(item[i]);
		}
		list.select(index);
		Listeners.get_ChangeTalkHikerListener().changeTalkHiker();	
	}
//- MemberListDisplayListener

//+ MemberListChangeListener
	//+ setIndex
	public void setIndex(int index)
	{
		// The index is forwarded to the item listener mll.
		mll.setIndex(index);
	}

	//+ selectOnly
	public void selectOnly(int index)
	{
		// Selects without notifying talk-hiker listeners, unlike select() below.
		list.select(index);
	}

	//+ select
	public void select(int remove_index)
	{
		/*
		 * if remove_index < list_index
		 * then the talk-hiker selection is kept.
		 */
		int index = list.getSelectedIndex();
		// A row removed above the selection keeps the selection. For example, with row 3 selected,
		// removing row 1 returns here. Removing row 3 or row 5 resets to row 0 and notifies.
		if( remove_index <= (index -1) ) return;
		
		list.select(0);
		Listeners.get_ChangeTalkHikerListener().changeTalkHiker();
	}

	//+ changeItemCount
	public void changeItemCount(int item_count)
	{
		// The selection is saved before the old list is torn down, and it is restored on the new
		// list near the end.
		int index = list.getSelectedIndex();
		/*(I)
			新しくitem_countでjava_awt_Listを再生成し、列挙物を再登録して選択させる。
			古いlistは破棄する。

			addされているリスナーも全て新しくセットする
		 */
		getTalkHiker();
		list.removeAll();
		/*(I) 
			ロックリスナーへの登録の削除
		 */
		Listeners.get_LockManagerListener().unset_LockListener(hmma);
		Listeners.get_LockManagerListener().unset_LockListener(cc);
		
		/*
		 * (I) 
		 * 内部リスナーの削除と破棄
		 * - ロック機構からの削除後に行う
		 *+ hmma
		 * - list.removeMouseListener(hmma)
		 * - hmma.dispose()
		 */
		if(hmma != null)
		{
			// The adapter bound to the old list is detached and disposed; a new one is built for
			// the new list.
			list.removeMouseListener(hmma);
			hmma.dispose();
		}

		/*(I)
		 * 表示されているMemberListを内部リスナーが呼び出している場合が
		 * あるので、先に取り外しておく
		 */
		Listeners.get_ListsChangeShowListener().removeMemberList();

		/*
		 * (I) new List
		 * 破棄後に新しいlistを生成。
		 */
		list = new List(item_count,false);
		// display_count takes item_count as given, without the 5-row cap used in the constructor;
		// 8 gives 8 visible rows.
		display_count = item_count;
		
		list.setFont(Define._MemberList_Font);
		list.setBackground(Color.lightGray);
		// The same mll and cc instances move to the new list; only the double-click adapter and
		// hmma are new.
		list.addItemListener(mll);
		list.addMouseListener(new MemberListDClickAdapter());
		list.addKeyListener(cc);
		
		/*
		 * (I) 
		 * 内部リスナーの生成と登録
		 * - ロックリスナーに登録する
		 *   addMouseListenerする．
		 */
		hmma = new HikerMenuMouseAdapter(list);
		list.addMouseListener(hmma);

		/*(I) 
			ロックリスナーへの登録
		 */
		Listeners.get_LockManagerListener().set_LockListener(hmma);
		Listeners.get_LockManagerListener().set_LockListener(cc);

		// The new list is refilled from the selected group and the saved row is selected before
		// the list is shown again.
		String[] item = Function.get_GroupHikerTBL().getMemberItemString_Index(Listeners.get_getGroupListSelectedIndexListener().getGroupListSelectedIndex());
		for( int i = 0 ; i < item.length ; i++)
		{
			list.add(item[i]);
		}
		list.select(index);
		Listeners.get_ListsChangeShowListener().addMemberList();
	}

	//+ changeGroupname
	public void changeGroupname()
	{
		int first_index = Listeners.get_getGroupListSelectedIndexListener().getGroupListSelectedIndex();
		// The row is read before removeAll clears it.
		int list_index = list.getSelectedIndex();

		list.removeAll();
		String[] member = Function.get_GroupHikerTBL().getMemberItemString_Index(first_index);
		for( int i = 0 ; i < member.length ; i++)
		{
			list.add(member[i]);
		}
		
		// The row is clamped to the new member count: -1, or 9 with 4 members, both select row 0.
		// No talk-hiker notification follows.
		if( list_index > (member.length -1) ) list_index = 0;
		if( list_index < 0 ) list_index = 0;

		list.select(list_index);
	}

	//+ replace
	public void replace(String hikername)
	{
		// Any exception inside is swallowed, so a failed lookup leaves the list as it was.
		try{
			/*(I) 判断条件１;
				リストボックスが表示されているかどうか
			 */
			if( !(list.isShowing()) ) return;
			/*(I) 判断条件２:
				リストボックス内に項目が選択されているかどうか
			 */	
			if( list.getSelectedIndex() < 0 ) return;
			
			/*(I) 判断条件３:
				その方が会話中のグループ内のhikerかどうか
			 */
			String groupname = Listeners.get_getTalkGroupListener().getTalkGroup();
			// The hiker must appear among the names of the group currently being talked to.
			Vector v = Function.get_GroupHikerTBL().getHikername_Groupname(groupname);
			boolean check  = false;
			for( int i = 0 ; i < v.size() ; i++ )
			{
				String tmp = (String)v.elementAt(i);
				if( tmp.equals(hikername) )
				{
					check = true;
				}
			}
			if( !check ) return;

			/*(I) 
				上記判断条件１，２，３が全て通ったならば新しいリストボックス表示項目を生成して内容を変更し
				その場所の表示項目を置き換える
			 */
			int index = list.getSelectedIndex();
			// The row replaced is the hiker's table index, not the selected row; the previously
			// selected row is reselected afterwards.
			Data data = Function.get_GroupHikerTBL().getData_Hikername(hikername);
			list.replaceItem(data.getItemString(),Function.get_GroupHikerTBL().getIndex_Hikername(hikername));
			list.select(index);
		}catch(Exception e)
		{
		}
	}

	public Dimension getListSize()
	{
		return list.getSize();
	}

	public int getItemCount()
	{
		// Returns the visible row count; getAllItemCount gives the number of items held.
		return display_count;
	}

	public int getAllItemCount()
	{
		return list.getItemCount();
	}

	public int getSelectedIndex()
	{
		return list.getSelectedIndex();
	}

//- MemberListChangeListener


//+ dispose()
	public void dispose()
	{
		// hmma and cc are removed from the lock manager before hmma is detached.
		Listeners.get_LockManagerListener().unset_LockListener(hmma);
		// hmma and cc are unregistered in this order; the mouse listener is removed only when hmma
		// exists.
		Listeners.get_LockManagerListener().unset_LockListener(cc);
		if(hmma != null)
		{
			list.removeMouseListener(hmma);
			hmma.dispose();
		}
	}

//- dispose()

}
