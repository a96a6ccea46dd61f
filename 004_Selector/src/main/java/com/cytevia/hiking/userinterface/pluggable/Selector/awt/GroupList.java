/*
 * Shows the group names as an AWT List whose rows are formatted from the shared group/hiker table.
 * The constructor registers the instance in the static Function and Listeners registries under
 * several listener roles, so other components reach it through those registries. Each row carries
 * a "New!" marker for unread messages and a '*' marker for a non-zero mode. changeItemCount
 * rebuilds the List with a new visible row count. During that rebuild it moves the item and key
 * listeners, replaces the mouse adapter and re-registers with the lock manager. Most operations
 * that clear and refill the list restore the selection afterwards.
 */
package com.cytevia.hiking.userinterface.pluggable.Selector.awt;

import com.cytevia.hiking.userinterface.pluggable.Selector.awt.event.GroupListDisplayListener;
import com.cytevia.hiking.userinterface.pluggable.Selector.awt.event.GroupListItemListener;
import com.cytevia.hiking.userinterface.pluggable.Selector.awt.event.GroupMenuMouseAdapter;
import com.cytevia.hiking.userinterface.pluggable.Selector.awt.event.getGroupListSelectedIndexListener;
import com.cytevia.hiking.userinterface.pluggable.Selector.event.GroupListChangeListener;
import com.cytevia.hiking.userinterface.pluggable.Selector.event.ModeListener;
import com.cytevia.hiking.userinterface.pluggable.Selector.event.getTalkGroupListener;
import com.cytevia.hiking.userinterface.pluggable.Selector.table.HikerDataTBL;
import com.cytevia.hiking.userinterface.pluggable.Selector.util.ControlCommand;
import com.cytevia.hiking.userinterface.pluggable.Selector.util.Define;
import com.cytevia.hiking.userinterface.pluggable.Selector.util.Function;
import com.cytevia.hiking.userinterface.pluggable.Selector.util.Listeners;

import java.awt.Color;
import java.awt.List;

public class GroupList 
	implements 
		getGroupListSelectedIndexListener,
		getTalkGroupListener,
		GroupListDisplayListener,
		GroupListChangeListener, 
		ModeListener {
	public List list;

	private ToolsMenu tm;
	private ControlCommand cc;

	private GroupMenuMouseAdapter gmma;
	private GroupListItemListener glil;

	/** 一度に表示する項目数 */
	private int display_count;

	/** 様々な処理を行うイベントリスナーの発行:初期化 */
	public GroupList(int item_count, GroupListInformation gli) {
		// Registration comes first, so other Selector components reach this object through
		// Function and Listeners rather than through a direct reference.
		Function.set_GroupList(this);

		/** イベントリスナー登録:Groupname */
		Listeners.set_getGroupListSelectedIndexListener(this);
		Listeners.set_getTalkGroupListener(this);

		/** イベントリスナー登録:Display */
		Listeners.set_GroupListDisplayListener(this);
		
		/** イベントリスナー登録:Change */
		Listeners.set_GroupListChangeListener(this);

		/** イベントリスナー登録:Mode */
		Listeners.set_ModeListener(this);

		/** GroupListの生成 */
		if (item_count > 5) {
			list = new List(5, false);
			display_count = 5;
		} else {
			list = new List(item_count, false);
			display_count = item_count;
		}
		list.setFont(Define._GroupList_Font);
		list.setBackground(Color.lightGray);

		/** ItemListenerの登録 */
		glil = new GroupListItemListener();
		list.addItemListener(glil);

		/** MouseAdapterの登録 */
		gmma = new GroupMenuMouseAdapter(list);
		list.addMouseListener(gmma);

		/** ToolsMenuの初期化 */
		tm = new ToolsMenu(gli);

		/** ControlCommandの初期化 */
		cc = new ControlCommand(gli, Listeners.get_getTalkHikerListener(), tm);
		// Both talk-area modes are switched off before cc is attached as the key listener.
		cc.talkareaOpenMode(false);
		cc.talkareaCloseMode(false);
		list.addKeyListener(cc);

		/** ノーコントロールモードの実行 */
		cc.unsetHikerMenu();

		/** LockListenerのセット */
		Listeners.get_LockManagerListener().set_LockListener(gmma);
		// Both the mouse adapter and the key handler are registered with the lock manager. dispose
		// and changeItemCount unregister these same objects, so the fields must still point at
		// them at that time.
		Listeners.get_LockManagerListener().set_LockListener(cc);
	}

	/** アイテムをリストに加える */
	public void addItem(String groupname) {
		// Looks up the group's table entry and adds nothing when there is none. The row is two
		// spaces, then "New!" or four spaces, then three spaces or "  *", then the name. For
		// example, mode 1 with a new message and group "abc" gives "  New!  *abc".
		String item = null;
		String flag = null;
		int index = list.getSelectedIndex();

		HikerDataTBL hdt = Function.get_GroupHikerTBL().getHikerDataTBL_Groupname(groupname);
		if (hdt == null) {
			return;
		}

		/** メッセージフラグオン/オフ */
		if (hdt.getMessageFlag() == true) {
			flag = "New!";
		} else {
			flag = "    ";
		}

		/** モードフラグオン/オフ */
		if (hdt.getMode() == 0) {
			item = new StringBuffer("  ").append(flag).append("   ").append(groupname).toString();
		} else {
			item = new StringBuffer("  ").append(flag).append("  *").append(groupname).toString();
		}

		/** アイテムの追加 */
		list.add(item);

		/** 選択状態の更新 */
		if (index > 0) {
			list.select(index);
		} else {
			list.select(0);
		}
	}

	/** アイテムの一括追加 */
	public void addItem(String[] itemarr) {
		// Each single add reselects a row on its own; the index captured here, before the loop,
		// decides the final selection.
		int index = list.getSelectedIndex();
		for (int i = 0; i < itemarr.length; i++) {
			addItem(itemarr[i]);
		}

		/** 選択状態の更新 */
		if (index > 0) {
			list.select(index);
		} else {
			list.select(0);
		}
	}

	/**
	 * Unlike the constructor, this uses item_count exactly, with no cap of five. glil and cc are
	 * reused on the new List, but gmma is rebuilt because it is bound to the List it was
	 * constructed with. The layout is told to remove the old list before the swap and to add the
	 * new one only after the new List is filled.
	 */
	public void changeItemCount(int item_count) {
		/** 選択状態の保持 */
		int select = list.getSelectedIndex();

		/** リスト内のものを全て削除 */
		list.removeAll();

		/** イベントの解除:LockManager */
		Listeners.get_LockManagerListener().unset_LockListener(gmma);
		Listeners.get_LockManagerListener().unset_LockListener(cc);

		/** イベントリスナーの解除：マウス */
		if (gmma != null) {
			list.removeMouseListener(gmma);
			gmma.dispose();
		}

		/** LISTWIDTHの変更通告(リスト削除) */
		Listeners.get_ListsChangeShowListener().removeGroupList();

		/** 新しいGroupListを生成 */
		list = new List(item_count, false);
		display_count = item_count;
		list.setFont(Define._GroupList_Font);
		list.setBackground(Color.lightGray);

		/** ItemListenerの登録 */
		list.addItemListener(glil);

		/** KeyListenerの登録 */
		list.addKeyListener(cc);

		/** マウスアダプターの新規作成と登録 */
		gmma = new GroupMenuMouseAdapter(list);
		list.addMouseListener(gmma);

		/** LockManagerへのイベント再登録 */
		Listeners.get_LockManagerListener().set_LockListener(gmma);
		Listeners.get_LockManagerListener().set_LockListener(cc);

		/** 項目を全て追加 */
		String[] group_list_item = Function.get_GroupHikerTBL().getGroupListItem();
		for (int i = 0; i < group_list_item.length; i++) {
			list.add(group_list_item[i]);
		}

		/** 項目の選択 */
		list.select(select);

		/** LISTWIDTHの変更通告(リスト生成) */
		Listeners.get_ListsChangeShowListener().addGroupList();
	}

	/** GroupDisplayListener */
	public void display(String groupname) {
		/** GroupListが消えている場合アボートする */
		if (list.isShowing() == false) {
			// The list is not rebuilt at all while it is not on screen.
			return;
		}

		int select = list.getSelectedIndex();

		/** グループ一覧と削除とグループフラグの付与 */
		String[] groups = Function.get_GroupHikerTBL().getGroups();
		list.removeAll();
		for (int i = 0; i < groups.length; i++) {
			// Rows are rebuilt through addItem, so the message and mode markers are recomputed
			// from the table.
			addItem(groups[i]);
		}
		
		/** 選択状態の回復 */
		int index = Function.get_GroupHikerTBL().getIndex_Groupname(groupname);
		// The selection follows the table's index for groupname, not the row that was selected
		// before the rebuild.
		list.select(index);
	}

	/** GroupDisplayListener */
	public void display(boolean f) {
		// The list is refilled with preformatted rows. An out-of-range selection falls back to row
		// 0; for example, with 4 rows a saved selection of 6 becomes 0. The member list
		// auto-refresh runs in every case.
		int select = list.getSelectedIndex();

		/** アイテムの削除と一覧の追加 */
		list.removeAll();
		String[] group = Function.get_GroupHikerTBL().getGroupListItem();
		for (int i = 0; i < group.length; i++) {
			list.add(group[i]);
		}

		/** 選択状態の回復 */
		if (select > group.length - 1) {
			select = 0;
		}
		list.select(select);

		/** 自動更新 */
		Listeners.get_MemberListInformationRefreshListener().autoRefresh();

		// When f is true and the selected row maps to a group, the member list and the talk target
		// are switched to that group.
		if (f == false) {
			return;
		}
		if (Function.get_GroupHikerTBL().getGroupname_Index(select) == null) {
			return;
		}

		Function.get_MemberList().changeGroupname();
		Listeners.get_ChangeTalkHikerListener().changeTalkHiker();
	}

	public void dispose() {
		/** イベントの解除:LockManager */
		Listeners.get_LockManagerListener().unset_LockListener(gmma);
		Listeners.get_LockManagerListener().unset_LockListener(cc);
		list.removeKeyListener(cc);

		/** GroupMenuMouseAdapterの片付け */
		if (gmma != null) {
			list.removeMouseListener(gmma);
			gmma.dispose();
		}
	}

	/** GetGroupListSelectedIndexListener */
	public int getAllItemCount() {
		return list.getItemCount();
	}

	/** GetGroupListSelectedIndexListener */
	public int getGroupListSelectedIndex() {
		return list.getSelectedIndex();
	}

	/** GroupListChangeListener */
	public int getItemCount() {
		// Returns the visible row count chosen at construction or by changeItemCount;
		// getAllItemCount gives the actual number of rows.
		return display_count;
	}

	/**
	 * The mode is read from the table entry at the selected row's index, so the rows must stay in
	 * table order.
	 */
	public int getMode() {
		/** 選択されたトーク対象を検出 */
		int index = list.getSelectedIndex();

		/** モードの検出 */
		return Function.get_GroupHikerTBL().getHikerDataTBL_Index(index).getMode();
	}

	/** GetTalkGroupListener:この返り値がnullの場合人が居ない */
	public String getTalkGroup() {
		// A NullPointerException anywhere in the lookup, such as when there is no entry for the
		// index, is turned into a null return.
		try {
			/** 選択されたトーク対象を検出 */
			int index = list.getSelectedIndex();

			/** ユーザー名の検出 */
			return Function.get_GroupHikerTBL().getGroupname_Index(index);
			
		} catch (NullPointerException e) {
			return null;
		}
	}
	/** List要素の選択状態を設定：　ItemListenerは動かない */
	public void selectOnly(int index) {
		/** 範囲外の数字の場合リターン */
		if (list.getItemCount() - 1 < index) {
			// Indexes past the last row are ignored: with 3 rows, index 3 fails the check because
			// 2 < 3. Negative indexes are not screened by this test.
			return;
		}

		/** アイテムの選択 */
		list.select(index);
	}

	public void setIndex(int groups_index) {
		// Forwards the index to the shared item listener, which is reused across List rebuilds.
		glil.setIndex(groups_index);
	}
}
