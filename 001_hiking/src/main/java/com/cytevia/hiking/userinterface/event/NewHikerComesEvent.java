package com.cytevia.hiking.userinterface.event;

import java.util.EventObject;

/**
 * このクラスは新しい登山者の登録を通知するイベント種別です。
 */
public class NewHikerComesEvent extends EventObject {

    /**
     * Group names are read once, when this class is first initialized, so they stay fixed for the
     * whole run.
     */
    public static final String ROOT_GROUP = com.cytevia.hiking.toolkit.outside.Utility.SRESOURCE.getString("kihon_g"); //$NON-NLS-1$
    public static final String ALL_GROUP = com.cytevia.hiking.toolkit.outside.Utility.SRESOURCE.getString("zenin_g"); //$NON-NLS-1$
    public static final String UHO_GROUP = com.cytevia.hiking.toolkit.outside.Utility.SRESOURCE.getString("hininshou_g"); //$NON-NLS-1$
    byte status; //状態
    String groupname; //グループ名
    boolean update; //登録かアップデートか
    String oldname; //アップデート以前のニックネーム

    /**
     * このコンストラクタは、オブジェクトの生成を行います。
     * @param source イベント発生元のオブジェクト
     * @param status 登山者の状態 KNOWのみ
     * @param groupname 参加するグループ
     */
    public NewHikerComesEvent(Object source, byte status, String groupname) {
        super(source);
        this.status = status;
        // A null group name throws NullPointerException when copied. This constructor leaves
        // oldname null, so getOldname returns null for a plain registration.
        this.groupname = new String(groupname);
        this.update = false;
    }

    /**
     * このコンストラクタは、オブジェクトの生成を行います。
     * @param source イベント発生元のオブジェクト
     * @param status 登山者の状態 KNOWのみ
     * @param groupname 参加するグループ
     * @param update 登録かアップデートか
     * @param oldname アップデート以前のニックネーム
     */
    public NewHikerComesEvent(Object source, byte status, String groupname, boolean update, String oldname) {
        super(source);
        this.status = status;
        this.groupname = new String(groupname);
        this.update = update;
        // The old nickname must not be null either, because copying it throws
        // NullPointerException.
        this.oldname = new String(oldname);
    }

    /**
     * この関数は、登山者の状態を得ます。KNOWのみ
     * @return 登山者の状態
     */
    public byte getStatus() {
        return status;
    }

    /**
     * この関数は、登録するグループ名を得ます。
     * @return グループ名
     */
    public String getGroupname() {
        return groupname;
    }

    /**
     * この関数は、登録かアップデートか判別します。
     * @return 登録→false アップデート→true
     */
    public boolean isUpdate() {
        return update;
    }

    /**
     * この関数は、アップデート以前のニックネームを得ます。
     * @return アップデート以前のニックネーム
     */
    public String getOldname() {
        return oldname;
    }
}
