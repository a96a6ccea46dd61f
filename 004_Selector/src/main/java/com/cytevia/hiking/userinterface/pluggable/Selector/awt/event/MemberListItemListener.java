/*
 * Handles a selection change in the member list. After dropping an event whose index matches the
 * last one handled, it stores the selected position in the current group's table, switches the
 * talk hiker and looks up that hiker's Data. If the Data is marked new and its talk panel is
 * showing, the mark is cleared, the member list is redrawn and the symbol picture is told that new
 * messages are off.
 */
package com.cytevia.hiking.userinterface.pluggable.Selector.awt.event;

import com.cytevia.hiking.userinterface.pluggable.Selector.table.Data;
import com.cytevia.hiking.userinterface.pluggable.Selector.util.Function;
import com.cytevia.hiking.userinterface.pluggable.Selector.util.Listeners;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * ハイカーマネージャのハイカーリストでアイテムを選んだ時の処理です <BR>
 */

public class MemberListItemListener implements ItemListener{
    /**
     * Index of the last member-list row handled; a matching event does nothing.
     */
    private int _index;

    /**
     * ハイカーマネージャのハイカーリストでアイテムを選んだ時の処理です <BR>
     */
    public MemberListItemListener(){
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
     * ハイカーマネージャのハイカーリストでアイテムを選んだ時の処理です <BR>
     *
     * @param ItemEvent インターフェイス
     */
    public void itemStateChanged(ItemEvent e){
        int index = Function.get_MemberList().list.getSelectedIndex();
        if(_index == index){
            return;
        }
        // The stored position comes from MemberList.getSelectedIndex rather than the raw list
        // index; GroupListItemListener reads it back with getPosition when the group is selected
        // again.
        _index = index;

        //選択が確定したグループ。
        int groupindex = Listeners.get_getGroupListSelectedIndexListener().getGroupListSelectedIndex();

        //現在のリストに書かれた順番と、実際の格納順番は異なる。
        Function.get_GroupHikerTBL().getHikerDataTBL_Index(groupindex).setPosition(
                Function.get_MemberList().getSelectedIndex());

        //1 会話ハイカーを変更する。
        Listeners.get_ChangeTalkHikerListener().changeTalkHiker();

        // Read after changeTalkHiker, so the name is the newly selected member's.
        String hikername = Listeners.get_getTalkHikerListener().getTalkHiker();
        Data data = Function.get_GroupHikerTBL().getData_Hikername(hikername);

        // Both conditions are needed: a new mark on a hidden talk panel is kept, so it still shows
        // in the list.
        if(data.getNew()
            && data.talk_panel.isShowing()){
                //新着メッセージが途中だとすれば、
                //新着メッセージの表示は任意でクローズすることとする。
                data.setNew(false);
                //ハイカーリストへ表示しに行く。
                Listeners.get_MemberListDisplayListener().display();
                //シンボル画像を変更させる。
                Listeners.get_SymbolPictureChangeListener().pictureChangeNewOff();
        }
    }
}
