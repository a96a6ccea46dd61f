package com.cytevia.hiking.userinterface.pluggable.Selector.awt.event;

import java.util.EventListener;

/**
 * リストの最大最小化を変更するためのリスナーです。
 */

public interface ListsChangeShowListener extends EventListener{
    /**
     * グループリストを追加する。 <BR>
     */
    public void addGroupList();
    /**
     * グループリストを削除する。 <BR>
     */
    public void removeGroupList();

    /**
     * メンバーリストを追加する。 <BR>
     */
    public void addMemberList();
    /**
     * メンバーリストを削除する。 <BR>
     */
    public void removeMemberList();

}
