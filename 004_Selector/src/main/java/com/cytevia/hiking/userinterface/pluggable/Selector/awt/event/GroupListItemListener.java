/*
 * Handles a selection change in the group list. It drops an event whose index matches the last one
 * handled, then takes the selected group's HikerDataTBL and asks for the member-list background to
 * follow that group's mode. It rebuilds the member list, restores the member position stored for
 * the group, and switches the talk hiker. If a talk group exists and the group's message flag is
 * set, it clears the flag and requests a group-list display that needs confirmation. The only
 * state is _index; setIndex lets other code line it up with a selection made elsewhere.
 */
package com.cytevia.hiking.userinterface.pluggable.Selector.awt.event;

import com.cytevia.hiking.userinterface.pluggable.Selector.table.HikerDataTBL;
import com.cytevia.hiking.userinterface.pluggable.Selector.util.Function;
import com.cytevia.hiking.userinterface.pluggable.Selector.util.Listeners;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * ハイカーマネージャのグループリストでアイテムを選んだ時の処理です <BR>
 */

public class GroupListItemListener implements ItemListener{
    /**
     * Index of the last group-list row this listener acted on; an event for the same index does
     * nothing.
     */
    private int _index;

    /**
     *　ハイカーマネージャのグループリストでアイテムを選んだ時の処理です <BR>
     */
    public GroupListItemListener(){
        _index = 0;
    }

    /**
     *　インデックス値を設定します <BR>
     *
     * @param インデックス値
     */
    public void setIndex(int index){
        _index = index;
    }

    /**
     * ハイカーマネージャのグループリストでアイテムを選んだ時の処理です <BR>
     *
     * @param ItemEvent インターフェイス
     */
    public void itemStateChanged(ItemEvent e){
        int index = Function.get_GroupList().list.getSelectedIndex();
        // A repeated event for the row already handled is dropped here, so the refresh chain below
        // runs once per real change.
        if(_index == index){
            return;
        }

        _index = index;
        
        //会話するグループ
        HikerDataTBL groupdata_tbl 
            = Function.get_GroupHikerTBL().getHikerDataTBL_Index(
                  Listeners.get_getGroupListSelectedIndexListener().getGroupListSelectedIndex());

        //二つ目のリスナ　背景変更を依頼する。
        Listeners.get_MemberListInformationRefreshListener().changeInformation(groupdata_tbl.getMode());

        //メンバーリストの変更
        Function.get_MemberList().changeGroupname();

        //選択位置に戻ってもらう。
        int index_temp = groupdata_tbl.getPosition();
        // Only positions from 1 up to size-1 are restored; with a table of size 3, position 0 and
        // position 3 leave the member list as rebuilt, while 1 or 2 are reselected.
        if(index_temp <= 0 || index_temp+1 >groupdata_tbl.size()){
        }
        else{
            Function.get_MemberList().selectOnly(index_temp);
        }

        //会話グループの変更
        Listeners.get_ChangeTalkHikerListener().changeTalkHiker();
     
        //会話ウインドウのグループリスト表示
        if(Listeners.get_getTalkGroupListener().getTalkGroup() == null){
            // Without a talk group the message flag is left as it is, so a later selection can
            // still trigger the display.
            return;
        }
        if(!groupdata_tbl.getMessageFlag()){
            return;
        }
        
        // The flag is cleared before the display request, so one set flag leads to at most one
        // confirmation display.
        groupdata_tbl.setMessageFlag(false);

        //4つ目のリスナー
        Listeners.get_GroupListDisplayListener().display(true);
    }
}
