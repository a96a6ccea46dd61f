/*
 * Shows the user's main hiking window as an AWT frame whose CardLayout holds one status card
 * followed by one Lineup card per group, and keeps it in step with incoming events. The
 * constructor builds every card from a table of group names to member nicknames, places the frame
 * from saved properties and records a first insertion point in Definition. Card names are kept in
 * gns in the same order as the cards, and visible_group indexes that vector so that
 * getCurrentGroup can report which card is showing. Group, member and party events create, delete
 * or move cards, figures and status rows, while status, message, name and info events are
 * forwarded to every Lineup, the status card included. Closing the window sends a finish request
 * to the registered listener.
 */
package com.cytevia.hiking.userinterface.pluggable.Neon;

import com.cytevia.hiking.toolkit.outside.Utility;
import com.cytevia.hiking.toolkit.outside.png.GroupModifier;
import com.cytevia.hiking.toolkit.outside.png.PartyInformation;
import com.cytevia.hiking.userinterface.event.AutoReplyEvent;
import com.cytevia.hiking.userinterface.event.AutoReplyListener;
import com.cytevia.hiking.userinterface.event.HikeFinishRequestEvent;
import com.cytevia.hiking.userinterface.event.HikeFinishRequestListener;
import com.cytevia.hiking.userinterface.event.MyInfoChangeEvent;
import com.cytevia.hiking.userinterface.event.MyInfoChangeListener;
import com.cytevia.hiking.userinterface.event.MynameChangeEvent;
import com.cytevia.hiking.userinterface.event.MynameChangeListener;
import com.cytevia.hiking.userinterface.event.NewHikerComesEvent;
import com.cytevia.hiking.userinterface.event.NewHikerComesListener;
import com.cytevia.hiking.userinterface.event.NewMessageEvent;
import com.cytevia.hiking.userinterface.event.NewMessageListener;
import com.cytevia.hiking.userinterface.event.NicknameChangeEvent;
import com.cytevia.hiking.userinterface.event.NicknameChangeListener;
import com.cytevia.hiking.userinterface.event.StatusChangeEvent;
import com.cytevia.hiking.userinterface.event.StatusChangeListener;
import com.cytevia.hiking.userinterface.event.png.GroupModifierEvent;
import com.cytevia.hiking.userinterface.event.png.GroupModifierListener;
import com.cytevia.hiking.userinterface.event.png.NewPartyMessageEvent;
import com.cytevia.hiking.userinterface.event.png.NewPartyMessageListener;
import com.cytevia.hiking.userinterface.event.png.PartyInformationEvent;
import com.cytevia.hiking.userinterface.event.png.PartyInformationListener;

import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Frame;
import java.awt.Point;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.BitSet;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

class VisibleHiker
    implements
    NewHikerComesListener,
    GroupChangeListener,
    GroupModifierListener,
    PartyInformationListener,
    StatusChangeListener,
    NewMessageListener,
    AutoReplyListener,
    NicknameChangeListener,
    MynameChangeListener,
    NewPartyMessageListener,
    MyInfoChangeListener,
    WindowListener
{

    /**
     * Mouse adapter handed to every figure, group mark and own figure that the cards create.
     */
    NeonMouseAdapter nma;
    /**
     * Each Lineup, the status card included, is registered with this adapter when it is created.
     */
    MPVisibleAdapter mpva;
    /**
     * Shared change adapter: each member figure is given it, and every GroupStatus row is added as
     * its listener, so changes it carries reach all status rows.
     */
    NeonChangeAdapter ica;
    String myname;
     Frame base;
    CardLayout cardlayout;

    /**
     * Card name to Lineup for every card, GROUP_STATUS_CARD included; the forwarding methods walk
     * its values, and it is null after dispose.
     */
    Hashtable lineups;
    Lineup gs_lu;
    /**
     * Card names in the order the cards were added to base, with GROUP_STATUS_CARD at index 0; it
     * must stay aligned with the frame's children so that visible_group maps to the card
     * CardLayout shows.
     */
    Vector gns;
    /**
     * Index into gns of the shown card; it starts at 0, the status card.
     */
    int visible_group;

    /**
     * Must be set through setHikeFinishRequestListener before the window is closed, since
     * windowClosing calls it without a null check.
     */
    private HikeFinishRequestListener hfrl;

    /**
     * Name of the status card, used both as its key in lineups and as its entry in gns.
     */
    static final String GROUP_STATUS_CARD = "GROUP_STATUS_CARD";

    /**
     * ht maps each group name to a Vector of member nicknames; group cards are added in the order
     * its keys enumerate, which Hashtable does not fix.
     */
    VisibleHiker(String myname ,
                 NeonMouseAdapter nma,
                 MPVisibleAdapter mpva,
                 Hashtable ht) {
        this.myname = myname;
        this.mpva = mpva;
        this.nma = nma;

        // 表示するグループ名
        lineups = new Hashtable();
        // グループ順
        gns = new Vector();

        base = new Frame("Hike - Neon -");
        base.setBackground(Definition.BASE_COLOR);
        cardlayout = new CardLayout();
        base.setLayout(cardlayout);

        // グループステータスを表すためのカードを生成して、表示する
        gs_lu = new Lineup();
        gs_lu.setMyFigure(this.myname, this.nma);
        // The status card goes in first, so it is both the first card of the CardLayout and index
        // 0 of gns.
        gns.addElement(GROUP_STATUS_CARD);
        base.add(gs_lu, GROUP_STATUS_CARD);
        lineups.put(GROUP_STATUS_CARD, gs_lu);

        this.mpva.addMPVisibleListener(gs_lu);

        // 各グループごとにリニアップを表すカードを生成し、加える
        ica = new NeonChangeAdapter();
        // gs_lu must already exist here because each group adds its own row to it at the end of
        // the loop.
        for(Enumeration e = ht.keys() ; e.hasMoreElements() ;) {
            String gname = (String)e.nextElement();
            gns.addElement(gname);
            Lineup lineup = new Lineup();
            // マウス状態の変化を受け付ける
            this.mpva.addMPVisibleListener(lineup);
            // グループのタグを表示する
            lineup.setGroupMark(gname, this.nma);
            // 自分のフィギュアを設置する
            lineup.setMyFigure(this.myname, this.nma);
            // グループメンバーのフィギュアをセットする
            Vector v = (Vector) ht.get(gname);
            // Each nickname becomes a figure wired to both the mouse adapter and the shared change
            // adapter.
            for(int i=0;i<v.size();i++) {
                lineup.addFigure( (String) v.elementAt(i) , this.nma, ica);
            }
            // カードに加える
            base.add(lineup, gname);
            // 管理用テーブルにも登録しておく
            lineups.put(gname, lineup);
            // グループステータスに各グループごとの行を設ける
            GroupStatus gs = gs_lu.addGroupStatus(gname,
                                                  v,
                                                  this.nma);
            ica.addNeonChangeListener(gs);
        }
        // カードブックの大きさをセットする
        base.setSize( cardlayout.preferredLayoutSize(base));
        // 位置をセットして表示する
        if (Definition.PRO.getProperty("Neon.main.x") == null) {
            // 位置の指定がない場合は、既定の位置
            base.setLocation(Utility.DISPLAY_SIZE.width/3 - (base.
                             getSize().width) / 2,
                             (Utility.DISPLAY_SIZE.height) /
                             2);
        }
        else {
            // Both keys must parse as integers; a missing Neon.main.y makes parseInt throw
            // NumberFormatException, and any exception falls back to the default place.
            try {
                int x = Integer.parseInt(Definition.PRO.getProperty(
                    "Neon.main.x"));
                int y = Integer.parseInt(Definition.PRO.getProperty(
                    "Neon.main.y"));
                base.setLocation(x, y);
            }
            catch (Exception e) {
                // Same default as when no x is saved: for a 1200-pixel-wide screen and a
                // 300-pixel-wide frame, x = 400 - 150 = 250, and y is half the screen height.
                base.setLocation(Utility.DISPLAY_SIZE.width/3 - (base.
                                 getSize().width) / 2,
                                 (Utility.DISPLAY_SIZE.height) /
                                 2);

            }

        }
        // 表示するカードの指定がある場合は、そのカードを
        // 表示させる。
        final String gname = Definition.PRO.getProperty("Neon.main.group");
        // An unknown name makes CardLayout.show do nothing and the loop finds no match, so
        // visible_group stays 0, in step with the first card still shown.
        if (gname != null) {
            cardlayout.show(base, gname);
            for(int i=0;i<gns.size();i++) {
                String tmp = (String) gns.elementAt(i);
                if (gname.equals(tmp)) {
                    visible_group = i;
                }
            }
        }
        this.base.addWindowListener(this);
        base.setVisible(true);
        // 挿入位置の第１候補を決定する。
        Definition.MP_1ST_LOCATION = new Point( ( (Utility.DISPLAY_SIZE.width /
            3) + (base.getSize().width) / 2) + 20, (Utility.
            DISPLAY_SIZE.height) / 2);
        // MP_1ST_LOCATION is computed before this pack, from the preferredLayoutSize size: with a
        // 1200-pixel screen and a 300-pixel frame, x = 400 + 150 + 20 = 570, which is 20 pixels
        // right of the default frame's right edge.
        base.pack();
    }

    /**
     * Returns the live frame, which is null after dispose.
     */
    Frame getBase() {
        return base;
    }

    /**
     * Returns the live table, so callers see the same cards this class manages.
     */
    Hashtable getLineups() {
        return lineups;
    }

    /**
     * The event source is the nickname and its group name picks the card; an unknown group first
     * gets a new card, status row and registrations, appended at the end of both base and gns so
     * the two stay aligned.
     */
    public void addHiker(NewHikerComesEvent e) {
        String nickname = (String) e.getSource();
        String gname = e.getGroupname();
        Lineup lineup = (Lineup) lineups.get(gname);
        if (lineup == null) {
            lineup = new Lineup();
            gns.addElement(gname);
            GroupStatus gs = gs_lu.addGroupStatus(gname, new Vector(), nma);

            mpva.addMPVisibleListener(lineup);
            lineup.setGroupMark(gname, nma);
            lineup.setMyFigure(myname, nma);
            lineups.put(gname, lineup);
            base.add(lineup, gname, -1);

            ica.addNeonChangeListener(gs);
        }
        // For a rename, the old name is searched in every card; the loop stops at the first card
        // holding it, leaving tmp_gname and tmp_lineup on that card.
        if (e.isUpdate()) {
            String tmp_gname = null;
            Lineup tmp_lineup = null;
            for (Enumeration enu = lineups.keys(); enu.hasMoreElements(); ) {
                tmp_gname = (String) enu.nextElement();
                tmp_lineup = (Lineup) lineups.get(tmp_gname);
                if (tmp_lineup.containsFigure(e.getOldname())) {
                    break;
                }
            }
            // When the group differs, the existing Figure object is moved rather than rebuilt, and
            // its status row is moved the same way, before the rename below.
            if (!gname.equals(tmp_gname)) {
                Figure figure = tmp_lineup.removeFigure( e.getOldname());
                lineup.addFigure(e.getOldname(), figure);
                gs_lu.moveBitweenGS(e.getOldname(), tmp_gname, gname);
            }
            tmp_lineup.getGroupInHiker(gname);
            // The rename is applied in the target card and in the status card, and the frame is
            // repacked; the plain add below is then skipped.
            lineup.change(e.getOldname(), nickname);
            gs_lu.change(e.getOldname(), nickname);
            this.base.pack();
            return;
        }
        // A new member gets one figure in its group's card and one entry in that group's status
        // row, looked up directly in gs_lu.gstatuses.
        lineup.addFigure( (String) e.getSource(), nma, ica);
        ((GroupStatus) gs_lu.gstatuses.get(gname)).addNickname(nickname, null);
        this.base.pack();
    }

    /**
     * Switches the shown card and mirrors the move in visible_group: 0 is first, -1 previous, 1
     * next and 2 the card named by the event source; other codes do nothing.
     */
    public void change(GroupChangeEvent e) {
        switch (e.getAt()) {
            // 先頭のカード
            case 0:
                cardlayout.first(base);
                visible_group = 0;
                break;
            // 前のカード
            case -1:
                // CardLayout.previous wraps from the first card to the last, so the index wraps
                // too: with 3 cards, going back from 0 gives -1 and then 2.
                cardlayout.previous(base);
                visible_group--;
                if (visible_group == -1) {
                    visible_group = gns.size() - 1;
                }
                break;
            // 次のカード
            case 1:
                // CardLayout.next wraps from last to first: with 3 cards, 2 becomes 3, which
                // equals gns.size(), and is reset to 0.
                cardlayout.next(base);
                visible_group++;
                if (visible_group == gns.size()) {
                    visible_group = 0;
                }
                break;
            // グループ名で指定されたカード
            case 2:
                cardlayout.show(base, (String) e.getSource());
                // A name not in gns leaves visible_group unchanged, since CardLayout.show ignores
                // unknown names.
                for (int i = 0; i < gns.size(); i++) {
                    String gname = (String) gns.elementAt(i);
                    if ( ( (String) e.getSource()).equals(gname)) {
                        visible_group = i;
                    }
                }
                break;
            default:
        }
    }

    /**
     * Applies a Vector of GroupModifier entries in order: kind 1 creates an empty group card and
     * status row, kind 2 removes and disposes a card and its row, and kind 3 moves a member's
     * Figure between cards.
     */
    public void reflect(GroupModifierEvent e) {
        Vector vector = (Vector)e.getSource();
        for (int i = 0; i < vector.size(); i++) {
            GroupModifier gm = (GroupModifier) vector.elementAt(i);
            switch (gm.getKind()) {
                // グループの作成
                case 1: {
                    String gname = gm.getGroupname();
                    Lineup lineup = new Lineup();
                    gns.addElement(gname);
                    mpva.addMPVisibleListener(lineup);
                    lineup.setGroupMark(gname, nma);
                    lineup.setMyFigure(myname, nma);
                    base.add(lineup, gname, -1);
                    lineups.put(gname, lineup);
                    GroupStatus gs = gs_lu.addGroupStatus(gname, new Vector(),
                        nma);
                    ica.addNeonChangeListener(gs);
                    break;
                }
                // グループの削除
                case 2: {
                    String gname = gm.getGroupname();
                    Lineup lineup = (Lineup) lineups.remove(gname);
                    gns.removeElement(gname);
                    base.remove(lineup);
                    lineup.dispose();
                    gs_lu.removeGroupStatus(gname);
                    break;
                }
                // メンバーのグループ間移動
                case 3: {
                    Lineup lineup = (Lineup) lineups.get(gm.getGroupname());
                    // names[0] is the member nickname and names[1] the destination group; the
                    // source group is the modifier's own group name.
                    String[] names = gm.getData();
                    Figure figure = lineup.removeFigure(names[0]);
                    Lineup new_lineup = (Lineup) lineups.get(names[1]);
                    new_lineup.addFigure(names[0], figure);
                    gs_lu.moveBitweenGS(names[0], gm.getGroupname(), names[1]);
                    break;
                }
                default:
            }
            ( (Component) gs_lu).repaint();
            // This runs after every modifier, not only the last: the status card is brought to the
            // front, visible_group is reset to 0 to match, and the frame is repacked.
            cardlayout.show(base, GROUP_STATUS_CARD);
            visible_group = 0;
            base.pack();
        }
    }

    /**
     * Drops party information of kind 20 or 22 outright, and of kind 16 or 17 when it carries a
     * nickname; everything else goes to every card with the nickname, kind and raw data.
     */
    public void show(PartyInformationEvent pie) {
        PartyInformation pi = (PartyInformation) pie.getSource();
        String nickname = pie.getNickname();
        byte kind = pi.getKind();
        if (kind == 20 ||
            kind == 22) {
            return;
        }
        if (kind == 16 ||
            kind == 17) {
            if (nickname != null) {
                return;
            }
        }
        // lineups holds the status card too, so it is told once here.
        for (Enumeration e = this.lineups.elements(); e.hasMoreElements(); ) {
            ( (Lineup) e.nextElement()).showPartyInformation(nickname,
                kind, pi.getData());
        }
    }

    public Point getBaseLocation() {
        return base.getLocation();
    }

    /**
     * Gives the shown card's name, which is GROUP_STATUS_CARD when the status card is up; it
     * relies on visible_group staying within gns.
     */
    String getCurrentGroup() {
        return (String) gns.elementAt(visible_group);
    }

    /**
     * Children are removed from the frame before each Lineup is disposed; afterwards lineups and
     * base are null, so no listener method or getter that uses them may run.
     */
    void dispose() {
        base.removeAll();
        for (Enumeration e = lineups.elements(); e.hasMoreElements(); ) {
            ( (Lineup) e.nextElement()).dispose();
        }
        lineups.clear();
        lineups = null;
        base.dispose();
        base = null;
    }

    /**
     * This and the forwarding methods below hand the event to every card, the status card
     * included, in Hashtable order.
     */
    public void change(StatusChangeEvent e) {
        for (Enumeration enu = lineups.elements(); enu.hasMoreElements(); ) {
            ( (Lineup) enu.nextElement()).change(e);
        }
    }

    public void listen(NewMessageEvent e) {
        for (Enumeration enu = lineups.elements(); enu.hasMoreElements(); ) {
            ( (Lineup) enu.nextElement()).listen(e);
        }
    }

    public void display(NewPartyMessageEvent e) {
        for (Enumeration enu = lineups.elements(); enu.hasMoreElements(); ) {
            ( (Lineup) enu.nextElement()).display(e);
        }
    }

    public void set(AutoReplyEvent e) {
        for (Enumeration enu = lineups.elements(); enu.hasMoreElements(); ) {
            ( (Lineup) enu.nextElement()).set(e);
        }
    }

    /**
     * Name changes can change label widths, so the frame is repacked after every card has updated.
     */
    public void change(NicknameChangeEvent e) {
        for (Enumeration enu = lineups.elements(); enu.hasMoreElements(); ) {
            ( (Lineup) enu.nextElement()).change(e);
        }
        this.base.pack();
    }

    /**
     * Same forwarding and repack as for nickname changes, applied to the user's own name.
     */
    public void change(MynameChangeEvent e) {
        for (Enumeration enu = lineups.elements(); enu.hasMoreElements(); ) {
            ( (Lineup) enu.nextElement()).change(e);
        }
        this.base.pack();
    }

    /**
     * Same forwarding and repack, applied to the user's own info.
     */
    public void change(MyInfoChangeEvent e) {
        for (Enumeration enu = lineups.elements(); enu.hasMoreElements(); ) {
            ( (Lineup) enu.nextElement()).change(e);
        }
        this.base.pack();
    }

    // WindowListener に関するメソッド

    public void setHikeFinishRequestListener(HikeFinishRequestListener hfrl) {
        // Only stored here; windowClosing is its sole user.
        this.hfrl = hfrl;

    }

    public void windowActivated(WindowEvent e) {
        // do nothing
    }

    public void windowClosed(WindowEvent e) {
        // do nothing
    }

    /**
     * The frame is not disposed here; instead the finish listener gets a request whose BitSet has
     * bits 0, 1 and 2 set.
     */
    public void windowClosing(WindowEvent e) {
        BitSet bs = new BitSet(3);
        bs.set(0);
        bs.set(1);
        bs.set(2);
        HikeFinishRequestEvent hfre = new HikeFinishRequestEvent(bs);
        hfrl.finish(hfre);
    }

    public void windowDeactivated(WindowEvent e) {
        // do nothing
    }

    public void windowDeiconified(WindowEvent e) {
        // do nothing
    }

    public void windowIconified(WindowEvent e) {
        // do nothing
    }

    public void windowOpened(WindowEvent e) {
        // do nothing
    }

}
