/*
 * Keeps one named group of Data entries in a Vector, together with an unread-message flag, a party
 * mode value and a stored position. Entries are added with or without side effects on the member
 * list and talk panels, found by index or by name, moved to another group, and reordered. Each
 * sort method is a selection sort: it repeatedly moves the extreme remaining entry into a new
 * Vector, then replaces the field with that Vector. The party status sort reads each status from
 * the shared PartyDataTBL reached through Function, so that table needs an entry for every name
 * here.
 */
package com.cytevia.hiking.userinterface.pluggable.Selector.table;

import com.cytevia.hiking.userinterface.pluggable.Selector.util.Function;
import com.cytevia.hiking.userinterface.pluggable.Selector.util.Listeners;

import java.util.Vector;

/**
 * Dataの配列
 */

public class HikerDataTBL {

    private String group_name;// データテーブルのグループ名
    /**
     * Holds only Data objects. Every getter casts its elements to Data, so any other type stored
     * here fails with ClassCastException on a later read.
     */
    private Vector tbl;// 配列

    private boolean message_flag;// 未読メッセージがあるかないか

    /**
     * Stays 0 until setPartyMode sets it to 1; nothing in this class sets it back.
     */
    private int mode = 0;// partyモードかどうか

    /**
     * Only stored and returned here; no method in this class uses it as an index.
     */
    private int position;

    public HikerDataTBL(String s) { // コンストラクタ
        group_name = new String(s);// 配列に名前を付け
        tbl = new Vector();// 配列を準備し

        message_flag = false;// 未読メッセージがあるかないかの初期値はfalse

        position = -1;// とりあえず{-1}に
    }

    /**
     * Each element of vector must be a String, and each one becomes a new Data in the same order.
     */
    public HikerDataTBL(String s, Vector vector) {// コンストラクタ
        group_name = new String(s);// 配列に名前を付け
        tbl = new Vector();// 配列を準備し

        // 配列にHikerDataを追加
        for (int i = 0; i < vector.size(); i++)
            tbl.addElement(new Data((String) vector.elementAt(i)));

        message_flag = false;// 未読メッセージがあるかないかの初期値はfalse

        position = -1;// とりあえず{-1}に
    }

    /**
     * moveData calls this method, so moving a hiker into a group can also change the member list
     * selection and fire the talk hiker change.
     */
    public void addData(Data tbl_data) {// 配列にデータを追加
        tbl.addElement(tbl_data);

        // メンバーリストで何も選択されていなければ先頭を選択する
        if (Function.get_MemberList().list.getSelectedIndex() < 0) {
            Function.get_MemberList().list.select(0);
            Listeners
                    .get_ChangeTalkHikerListener().changeTalkHiker();
        }
    }

    // HikerDataのDataだけの追加 (addDataと違い選択処理を行わない)
    public void addData_Only(Data tbl_data) {// 配列にデータを追加
        tbl.addElement(tbl_data);
    }

    /**
     * Builds the Data from a name and asks the talk panel listener to add a panel for it. Unlike
     * addData, it leaves the member list selection alone.
     */
    public void addHiker(String s) {// Hikerの追加(TalkPanelを伴う)
        Data tbl_data = new Data(s);// データテーブルにデータを追加する
        tbl.addElement(tbl_data);
        Listeners.get_TalkPanelListener().
                addTalkPanel(tbl_data);
    }

    /**
     * Returns null for a negative i, and also for i at or past size, because Vector.elementAt
     * throws ArrayIndexOutOfBoundsException there and it is caught. Example: with 3 entries,
     * elementAt(3) and elementAt(-1) both give null.
     */
    public Data elementAt(int i) {// Hikerの取出し(index指定)

        try {
            if (i < 0)
                return null;
            else {
                return (Data) tbl.elementAt(i);
            }
        }
        catch (ArrayIndexOutOfBoundsException _ex) {
            return null;
        }

    }

    /**
     * Returns the live internal Vector, not a copy. A sort empties that Vector and installs a new
     * one, so a reference taken before sorting ends up empty.
     */
    public Vector getAllData() {// Vecterを取り出す
        return tbl;
    }

    /**
     * Linear search against getHikername(false). If names repeat, the first match wins; if none
     * match, it returns null. A null s throws NullPointerException at equals.
     */
    public Data getData_Hikername(String s) {// Dataの取り出し(name指定)
        for (int i = 0; i < tbl.size(); i++) {
            Data tbl_data = (Data) tbl.elementAt(i);
            if (s.equals(tbl_data.getHikername(false)))
                return tbl_data;
        }

        return null;
    }

    public String getGroupname() {// 配列の名前を取り出す
        return group_name;
    }

    /**
     * Uses the same match rule as getData_Hikername but returns the position, or -1 when nothing
     * matches.
     */
    public int getIndex_Hikername(String s) {// 配列のIndex取り出す(name指定)
        for (int i = 0; i < tbl.size(); i++) {
            if (s.equals(((Data) tbl.elementAt(i)).getHikername(false)))
                return i;
        }

        return -1;
    }

    public boolean getMessageFlag() {
        return message_flag;
    }

    public int getMode() {// データのパーティモードかどうかを取り出す
        return mode;
    }

    public int getPosition() {
        return position;

    }

    /**
     * The entry is appended to the target before it is removed here. If hikerdatatbl is this same
     * table, getIndex_Hikername finds the earlier original, so the hiker just moves to the end. An
     * unknown name changes nothing.
     */
    public void moveData(HikerDataTBL hikerdatatbl, String s) {// 利用者を他のグループに移動させる
        Data obj = getData_Hikername(s);
        if (obj == null)
            return;
        hikerdatatbl.addData(obj);

        int i = getIndex_Hikername(s);
        if (i < 0)
            return;
        tbl.removeElementAt(i);
    }

    public void setMessageFlag(boolean flag) {
        message_flag = flag;
    }

    /**
     * Calls setPartyMode on each entry present now; entries added afterwards are not converted.
     */
    public void setPartyMode() {
        mode = 1;

        for (int i = 0; i < tbl.size(); i++) {
            ((Data) tbl.elementAt(i)).setPartyMode();
        }
    }

    public void setPosition(int i) {
        position = i;
    }

    public int size() {
        return tbl.size();
    }

    /**
     * Compares getHikername(false) values with String.compareTo. Order 1 takes the largest
     * remaining name on each pass, giving descending order; order 2 takes the smallest, giving
     * ascending order. With any other value no case matches, so the first remaining entry is taken
     * each time and the order stays unchanged. Example: names b, a, c with order 2 are picked as
     * a, then b, then c.
     */
    public void sortHikername(int _parameterOrder) {// 配列の中身を名前でsortかける

        Vector tmptbl = new Vector();
        while (tbl.size() != 0) {
            Data tmp_tbl_data_Obj = (Data) tbl.elementAt(0);
            String s = tmp_tbl_data_Obj.getHikername(false);
            for (int i = 0; i < tbl.size(); i++) {
                Data tmp_tbl_data_Obj2 = (Data) tbl.elementAt(i);
                switch(_parameterOrder) {
                    case 1:

                        // The strict comparison keeps the earliest of equal names, so equal names
                        // keep their relative order.
                        if (s.compareTo(tmp_tbl_data_Obj2.getHikername(false)) < 0) {
                            s = tmp_tbl_data_Obj2.getHikername(false);
                            tmp_tbl_data_Obj = (Data) tbl.elementAt(i);
                        }

                        break;
                    case 2:
                        if (s.compareTo(tmp_tbl_data_Obj2.getHikername(false)) > 0) {
                            s = tmp_tbl_data_Obj2.getHikername(false);
                            tmp_tbl_data_Obj = (Data) tbl.elementAt(i);
                        }
                        break;
                }
            } // for

            // The chosen entry's position is found again so it can be removed. Over n entries this
            // does roughly n*n/2 comparisons in total.
            int j = tbl.indexOf(tmp_tbl_data_Obj);
            Data data_star = (Data) tbl.elementAt(j);
            tmptbl.addElement(data_star);
            tbl.removeElementAt(j);
            tbl.trimToSize();
        } // while

        // Replacing the field, instead of refilling it, leaves the old Vector empty.
        tbl = tmptbl;
    }

    /**
     * Same selection sort, keyed on getLast_intValue. Order 1 puts the largest value first and
     * order 2 the smallest. Example: values 5, 9, 2 with order 1 become 9, 5, 2.
     */
    public void sortLast(int _parameterOrder) {// 配列の中身を最終発言日時でsortかける
        Vector  tmptbl = new Vector();

        while (tbl.size() != 0) {
            Data   tmp_tbl_data_Obj = (Data) tbl.elementAt(0);
            int i_lat = tmp_tbl_data_Obj.getLast_intValue();

            for (int i = 0; i < tbl.size(); i++) {
                Data tmp_tbl_data_Obj2 = (Data) tbl.elementAt(i);
                switch(_parameterOrder) {
                    case 1:
                        if (i_lat < tmp_tbl_data_Obj2.getLast_intValue()) {
                            i_lat = tmp_tbl_data_Obj2.getLast_intValue();
                            tmp_tbl_data_Obj = (Data) tbl.elementAt(i);
                        }

                        break;
                    case 2:
                        if (i_lat > tmp_tbl_data_Obj2.getLast_intValue()) {
                            i_lat = tmp_tbl_data_Obj2.getLast_intValue();
                            tmp_tbl_data_Obj = (Data) tbl.elementAt(i);
                        }
                        break;
                }
            }

            int j = tbl.indexOf(tmp_tbl_data_Obj);

            Data data_last = (Data) tbl.elementAt(j);
            tmptbl.addElement(data_last);
            tbl.removeElementAt(j);
            tbl.trimToSize();
        } // while

        tbl = tmptbl;
    }

    /**
     * Same selection sort, keyed on getNew_intValue. Order 1 puts entries with larger values
     * first.
     */
    public void sortNew(int _parameterOrder) { // 配列を未読メッセージ順にする

        Vector  tmptbl = new Vector();

        while (tbl.size() != 0) {
            Data   tmp_tbl_data_Obj = (Data) tbl.elementAt(0);
            int i_new = tmp_tbl_data_Obj.getNew_intValue();

            for (int i = 0; i < tbl.size(); i++) {
                Data tmp_tbl_data_Obj2 = (Data) tbl.elementAt(i);

                switch(_parameterOrder) {
                    case 1:
                        if (i_new < tmp_tbl_data_Obj2.getNew_intValue()) {
                            i_new = tmp_tbl_data_Obj2.getNew_intValue();
                            tmp_tbl_data_Obj = (Data) tbl.elementAt(i);
                        }
                        break;
                    case 2:
                        if (i_new > tmp_tbl_data_Obj2.getNew_intValue()) {
                            i_new = tmp_tbl_data_Obj2.getNew_intValue();
                            tmp_tbl_data_Obj = (Data) tbl.elementAt(i);
                        }
                        break;
                }
            }

            int j = tbl.indexOf(tmp_tbl_data_Obj);

            Data data_new = (Data) tbl.elementAt(j);
            tmptbl.addElement(data_new);
            tbl.removeElementAt(j);
            tbl.trimToSize();
        } // while

        tbl = tmptbl;
    }

    /**
     * Same selection sort, keyed on getLevel_intValue, with the same order codes.
     */
    public void sortStatus(int _parameterOrder) {// 配列の中身をLevelでsortかける

        Vector tmptbl = new Vector();

        while (tbl.size() != 0) {

            Data tmp_tbl_data_Obj = (Data) tbl.elementAt(0);
            int i_level = tmp_tbl_data_Obj.getLevel_intValue();

            for (int i = 0; i < tbl.size(); i++) {

                Data tmp_tbl_data_Obj2 = (Data) tbl.elementAt(i);
                switch(_parameterOrder) {
                    case 1:
                        if (i_level < tmp_tbl_data_Obj2.getLevel_intValue()) {
                            i_level = tmp_tbl_data_Obj2.getLevel_intValue();
                            tmp_tbl_data_Obj = (Data) tbl.elementAt(i);
                        }
                        break;
                    case 2:
                        if (i_level > tmp_tbl_data_Obj2.getLevel_intValue()) {
                            i_level = tmp_tbl_data_Obj2.getLevel_intValue();
                            tmp_tbl_data_Obj = (Data) tbl.elementAt(i);
                        }
                        break;
                }
            }

            int j = tbl.indexOf(tmp_tbl_data_Obj);

            Data data_level = (Data) tbl.elementAt(j);
            tmptbl.addElement(data_level);
            tbl.removeElementAt(j);
            tbl.trimToSize();
        } // while

        tbl = tmptbl;
    }

    /**
     * Status comes from the inPartyData stored in the shared PartyDataTBL under each entry's name,
     * and it is looked up again on every comparison. Each name must have an entry there, because
     * getStatus is called on the lookup result without a null check.
     */
    public void sortStatus_Party(int _parameterOrder) { // 配列を状態順にする。状態はpartyDataTBLから取り出される。

        Vector tmptbl = new Vector();
        while (tbl.size() != 0) {
            Data tmp_tbl_data_Obj = (Data) tbl.elementAt(0);
            inPartyData inpartydata = Function.get_PartyDataTBL().
                    getinPartyData_Name(tmp_tbl_data_Obj.getHikername(false));
            int i_level = inpartydata.getStatus();

            for (int i = 0; i < tbl.size(); i++) {
                Data tmp_tbl_data_Obj2 = (Data) tbl.elementAt(i);
                inPartyData inpartydata2 = Function.get_PartyDataTBL().
                        getinPartyData_Name(tmp_tbl_data_Obj2.getHikername(false));

                switch(_parameterOrder) {
                    case 1:
                        if (i_level < inpartydata2.getStatus()) {
                            i_level = inpartydata2.getStatus();
                            tmp_tbl_data_Obj = (Data) tbl.elementAt(i);
                        }

                        break;
                    case 2:
                        if (i_level > inpartydata2.getStatus()) {
                            i_level = inpartydata2.getStatus();
                            tmp_tbl_data_Obj = (Data) tbl.elementAt(i);
                        }
                        break;
                }
            } // for i

            int j = tbl.indexOf(tmp_tbl_data_Obj);
            Data data_level = (Data) tbl.elementAt(j);

            tmptbl.addElement(data_level);
            tbl.removeElementAt(j);
            tbl.trimToSize();
        } // while

        tbl = tmptbl;
    }
}
