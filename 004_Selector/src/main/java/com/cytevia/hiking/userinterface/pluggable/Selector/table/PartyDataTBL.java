/*
 * Keeps one inPartyData per party in a Hashtable keyed by a name, and reacts to party events.
 * Message events append formatted lines to the party's Data and raise unread markers. Information
 * events change status, membership or names, and own-name change events move the entry to the new
 * key. Entries are created by addParty; display is the only method that returns early on a missing
 * key, and getinPartyData_Name passes null back. The other lookups dereference the result
 * directly, so a party must be added before events for it arrive.
 */
package com.cytevia.hiking.userinterface.pluggable.Selector.table;

import com.cytevia.hiking.toolkit.outside.Utility;
import com.cytevia.hiking.toolkit.outside.Words;
import com.cytevia.hiking.toolkit.outside.png.PartyInformation;
import com.cytevia.hiking.toolkit.outside.png.PartyWords;
import com.cytevia.hiking.userinterface.event.MyInfoChangeEvent;
import com.cytevia.hiking.userinterface.event.MyInfoChangeListener;
import com.cytevia.hiking.userinterface.event.MynameChangeEvent;
import com.cytevia.hiking.userinterface.event.MynameChangeListener;
import com.cytevia.hiking.userinterface.event.png.NewPartyMessageEvent;
import com.cytevia.hiking.userinterface.event.png.NewPartyMessageListener;
import com.cytevia.hiking.userinterface.event.png.PartyInformationEvent;
import com.cytevia.hiking.userinterface.event.png.PartyInformationListener;
import com.cytevia.hiking.userinterface.pluggable.Selector.util.Define;
import com.cytevia.hiking.userinterface.pluggable.Selector.util.Function;
import com.cytevia.hiking.userinterface.pluggable.Selector.util.Listeners;

import java.util.Enumeration;
import java.util.EventObject;
import java.util.Hashtable;

public class PartyDataTBL
        implements PartyInformationListener, MynameChangeListener,
        MyInfoChangeListener, NewPartyMessageListener {

    /**
     * Maps a name key to its inPartyData; getOwners returns these keys.
     */
    private Hashtable tbl;

    public PartyDataTBL() {
        tbl = new Hashtable();
    }

    /**
     * Throws NullPointerException if keyName has no party.
     */
    public void addMember(String keyName, String inputName) { // パーティに人を加える
        ((inPartyData) tbl.get(keyName)).addMember(inputName);
    }

    /**
     * Hashtable.put replaces any party already stored under partyName, and that party's
     * inPartyData is dropped.
     */
    public void addParty(String partyName, Data data) {
        inPartyData inparty_data = new inPartyData(data);
        tbl.put(partyName, inparty_data);
    }

    /**
     * The old name comes from the myname listener and the new one from the event source, so the
     * party must still be keyed under the old name when this runs. If the talk panel's frame is
     * not showing, the panel is removed and added again, so it is rebuilt for the renamed Data.
     */
    public void change(MyInfoChangeEvent _event) { // 自分のニックネーム変更時に呼ばれる

        String s = Listeners.get_getMynameListener().
                getMyname();

        String s2 = (String) ((EventObject) _event).getSource();

        Data data = ((inPartyData) tbl.get(s)).getData();

        data.setHikername(s2);
        // The old key is dropped before the entry is put under the new name, so an unchanged
        // name keeps the entry.
        Object entry = tbl.remove(s);
        tbl.put(new String(s2), entry);

        if (!data.frameisShowing()) {
            // TalkPanelの処理
            Listeners.get_TalkPanelListener().
                    removeTalkPanel(data);
            Listeners.get_TalkPanelListener().
                    addTalkPanel(data);
        }

    }

    /**
     * Same steps as the MyInfoChangeEvent handler, run for a name change event.
     */
    public void change(MynameChangeEvent _event) { // 自分のニックネーム変更時に呼ばれる

        String s = Listeners.get_getMynameListener().
                getMyname();

        String s2 = (String) ((EventObject) _event).getSource();

        Data data = ((inPartyData) tbl.get(s)).getData();

        data.setHikername(s2);
        Object entry = tbl.remove(s);
        tbl.put(new String(s2), entry);

        if (!data.frameisShowing()) {
            // TalkPanelの処理
            Listeners.get_TalkPanelListener().
                    removeTalkPanel(data);
            Listeners.get_TalkPanelListener().
                    addTalkPanel(data);
        }

    }

    /**
     * Renames the Data of the party keyed by inputname to ownername and re-keys the entry;
     * inputname must already be a key.
     */
    public void change(String ownername, String inputname) {
        ((inPartyData) tbl.get(inputname)).getData().setHikername(ownername);
        // As in the event handlers, the old key is removed before the entry is put under the new name.
        Object entry = tbl.remove(inputname);
        tbl.put(new String(ownername), entry);
    }

    /**
     * A null nickname stands for the user's own party. Messages for an unknown party, or for one
     * without Data, are dropped without notice.
     */
    public void display(NewPartyMessageEvent _event) { // パーティメッセージ表示

        String friendname = _event.getNickname();
        if (friendname == null) {
            friendname = Listeners.get_getMynameListener().
                    getMyname();
        }
        inPartyData inpartydata = (inPartyData) tbl.get(friendname);
        if (inpartydata == null) {
            return;
        }

        Data data = inpartydata.getData();
        if (data == null) {
            return;
        }
        String s = "";
        PartyWords partywords = (PartyWords) ((EventObject) _event).getSource();
        s = ((Words) partywords).getMsg();
        String s2 = partywords.getCallname();
        String s3 = ((Words) partywords).getSaidTime();
        // The message is stored with its sequence number before the empty-line check, so it is
        // recorded even when no line is shown.
        data.addRes(((Words) partywords).getSeqNo(), s);
        // The format arguments are the said time, the call name, and the message followed by a
        // line separator; _PartyFormat decides their layout.
        Object[] aobj = {s3, s2, s + Utility.LINESEPARATOR};
        String s_line = new String(Define._PartyFormat.format(aobj));

        if (s_line.length() < 1) {
            return;
        }

        // In response mode 3, a quote line built from the arrow, the target talker and the target
        // message is appended before the message line.
        if (((Words) partywords).getResponseMode() == 3) {
            aobj = new Object[] {Define._MyDirection_Arrow,
                                  partywords.getTargetTalker(),
                                  ((Words) partywords).getTargetMsg() + Utility.LINESEPARATOR
            };

            String s_line2 = new String(Define._PartyFormatRes.format(aobj));

            if (s_line2.length() >= 1) {
                data.append(s_line2);
            }
        }
        data.append(s_line);

        // Unread handling runs only while the talk panel is hidden.
        if (data.talk_panel.isShowing() == false) {
            Listeners.get_SymbolPictureChangeListener().
                    pictureChange(3);

            if (Listeners.get_ModeListener().getMode() != 1) {
                HikerDataTBL hikerdatatbl = Function.get_GroupHikerTBL().
                        getHikerDataTBL_Party();

                // The flag is set and the group list redrawn only when the flag was false, so a
                // run of messages redraws the list once.
                if (!hikerdatatbl.getMessageFlag()) {
                    hikerdatatbl.setMessageFlag(true);
                    Listeners.get_GroupListDisplayListener().
                            display(false);
                }
            }

            // The member list redraw in mode 1 and the beep happen only when the Data first
            // becomes new, not on each later unread message.
            if (!data.getNew()) {
                data.setNew(true);
                if (Listeners.get_ModeListener().getMode() == 1) {
                    Listeners.get_MemberListDisplayListener().
                            display();
                }
                Function.Beep();
            }
        }
    }

    public Data getData(String partyname) {
        return ((inPartyData) tbl.get(partyname)).getData();
    }

    /**
     * The order follows Hashtable key enumeration, which is unspecified. The array is sized before
     * enumerating, so the table must not change during the call.
     */
    public String[] getOwners() { // パーティのオーナー名をすべて取り出す。
        String[] as = new String[tbl.size()];
        Enumeration enumeration = tbl.keys();
        int i = 0;
        while (enumeration.hasMoreElements()) {
            as[i] = (String) enumeration.nextElement();
            i++;
        }

        return as;
    }

    public inPartyData getinPartyData_Name(String hikerName) { // inPartyDataを返す
        return (inPartyData) tbl.get(hikerName);
    }

    public void refreshRequest(String keynameParty, int iRefreshMode) { // 再表示要求

        // A missing key throws NullPointerException before the window listener is called.
        inPartyData inPartydata = (inPartyData) tbl.get(keynameParty);
        Listeners.get_PartyWindowListener().
                refresh(inPartydata.getLog(iRefreshMode));
    }

    public void removeMember(String keyName, String removeNamed) { // パーティから人を除外
        ((inPartyData) tbl.get(keyName)).removeMember(removeNamed);
    }

    /**
     * Kinds map to status values: 10, 24, 7 and 1 set 2; 2 and 4 set 0; 3 and 13 set 1; 5 sets 3;
     * 6 sets 4; 23 sets 5. Kinds 20 and 22 rename using as[0] and as[1], 16 and 17 add or remove
     * as[0], and other kinds do nothing.
     */
    public void show(PartyInformationEvent _event) { // お知らせ表示

        String friendName1 = _event.getNickname();
        if (friendName1 == null) {
            friendName1 = Listeners.get_getMynameListener().
                    getMyname();
        }
        // This lookup has no null check, so any handled kind for an unknown party throws
        // NullPointerException.
        inPartyData inPartydata = (inPartyData) tbl.get(friendName1);
        PartyInformation partyInfo = (PartyInformation) ((EventObject) _event).getSource();
        String as[] = partyInfo.getData();
        byte word_no = partyInfo.getKind();

        switch (word_no) {
            default:
                break;

            case 10:
                inPartydata.changeStatus(2, word_no);
                inPartydata.loginParty(as);
                break;

            case 2:
                // 解散
                inPartydata.changeStatus(0, word_no);
                inPartydata.releaseParty();
                break;

            case 3:
                // 発言
                inPartydata.changeStatus(1, word_no);
                break;

            case 4:
                // パーティで一時非接続
                inPartydata.changeStatus(0, word_no);
                break;

            case 5:
                // 移動
                inPartydata.changeStatus(3, word_no);
                break;

            case 6:
                // 画面非表示
                inPartydata.changeStatus(4, word_no);
                break;

            case 22:
                // hiker 変名
                inPartydata.changeName(as[0], as[1]);
                break;

            case 20:
                // party 変名
                inPartydata.changeName(as[0], as[1]);
                break;

            case 23:
                inPartydata.changeStatus(5, word_no);
                break;

            case 16:
                inPartydata.addMember(as[0]);
                break;

            case 17:
                inPartydata.removeMember(as[0]);
                break;

            case 24:
                // joinparty
                inPartydata.changeStatus(2, word_no);
                break;

            case 7:
                // party に参加
                inPartydata.changeStatus(2, word_no);
                break;

            // Besides the status, kind 1 adds as[0] as a member, sets the title from as[0] and
            // as[1], and appends a banner line such as ===== name =====.
            case 1:
                inPartydata.changeStatus(2, word_no);
                inPartydata.addMember(as[0]);
                inPartydata.getData().changeTitle(as[0], as[1]);

                inPartydata.getData().append(
                        "===== " + as[0] + " " + "=====" + Utility.LINESEPARATOR);

                break;

            case 13:
                // 画面再表示
                inPartydata.changeStatus(1, word_no);
                break;
        }
    }
}
