/*
 * Manages one chat window per nickname that holds a one-to-one pad and a party pad side by side,
 * with toggle buttons below and a party member list that appears together with the party pad. The
 * frame is built lazily by makeWindow on the first call that needs it, while the clear methods and
 * dispose do nothing until it exists. Incoming messages and party events are routed to the pads,
 * and when the receiving pad is not showing a separate new-message window is raised, which later
 * button presses hide again. Closing the frame or pressing the close button is reported to the
 * visibility adapter rather than hiding the frame directly.
 */
package com.cytevia.hiking.userinterface.pluggable.Neon;

import com.cytevia.hiking.toolkit.outside.Utility;
import com.cytevia.hiking.userinterface.event.TalkListener;
import com.cytevia.hiking.userinterface.event.png.PartyTalkListener;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Date;
import java.util.ResourceBundle;

class MessagePad implements ActionListener, ComponentListener {
    MPVisibleAdapter mpva;
    String nickname;
    TalkListener tlsn;
    PartyTalkListener ptlsn;
    Frame mp;
    Panel padp;
    TwowayPad twp;
    PartyPad pp;
    MPButton mpb;
    PartyMembersList pml;

    /**
     * Tracks whether each pad is currently inside padp; the one-to-one pad starts added by
     * makeWindow and the party pad starts removed, and actionPerformed flips these together with
     * the add and remove calls.
     */
    boolean twp_open = true;
    boolean pp_open = false;

    private NewMessageWindow twoway_new_window;
    private NewMessageWindow party_new_window;

    private static ResourceBundle rb = Utility.SRESOURCE;

    /**
     * The nickname is copied and no window is built here, so listeners set afterwards can still
     * reach the pads.
     */
    MessagePad(String nickname, MPVisibleAdapter mpva) {
        this.mpva = mpva;
        this.nickname = new String(nickname);
    }

    /**
     * Must run after setTalkListener and setPartyTalkListener, because the listener fields are
     * read once here and handed to the pads; setting them later does not reach pads that already
     * exist. The party pad and member list are created but not added, and the party pad starts
     * locked with the resource text keyed p-hanasemasen.
     */
    void makeWindow() {
        mp = new Frame(nickname);
        mp.setLayout(new BorderLayout());
        mp.addWindowListener(
                new WindowAdapter() {
                    public void windowClosing(WindowEvent event) {
                        MPVisibleEvent ev = new MPVisibleEvent(nickname, false, false);
                        mpva.change(ev);
                    }
                }
        );
        // A two-column grid keeps the one-to-one pad on the left and the party pad on the right
        // when both are added; resize events from this panel drive componentResized.
        padp = new Panel(new GridLayout(1, 2));
        padp.addComponentListener(this);

        twp = new TwowayPad(nickname, mpva);
        padp.add(twp);

        mp.add(padp, BorderLayout.CENTER);

        pp = new PartyPad(nickname, mpva);
        pp.lockInput(rb.getString("p-hanasemasen"));
        pml = new PartyMembersList();

        mpb = new MPButton();
        mpb.addActionListener(this);
        mp.add(mpb, BorderLayout.SOUTH);
        mp.setLocation(Definition.MP_1ST_LOCATION);
        mp.pack();

        twp.setTalkListener(tlsn);
        pp.setPartyTalkListener(ptlsn);

        twoway_new_window = new NewMessageWindow(nickname, 1);
        party_new_window = new NewMessageWindow(nickname, 2);
    }

    /**
     * Each toggle button adds or removes its pad and repacks the frame so the window grows or
     * shrinks to fit; the party toggle also adds or removes the member list on the east side. The
     * close button sends the same not-visible event as closing the window.
     */
    public void actionPerformed(ActionEvent event) {
        String butname = event.getActionCommand();
        if (butname.equals(Definition.TWB_NAME)) {
            if (twp_open) {
                padp.remove(twp);
                mp.pack();
                twp_open = false;
            } else {
                // Index 0 reinserts the one-to-one pad before the party pad, keeping it in the
                // left column even if the party pad was added in the meantime.
                padp.add(twp, 0);
                mp.pack();
                twp_open = true;
            }
        } else if (butname.equals(Definition.PP_NAME)) {
            if (pp_open) {
                padp.remove(pp);
                mp.remove(pml);
                mp.pack();
                pp_open = false;
            } else {
                padp.add(pp);
                mp.add(pml, BorderLayout.EAST);
                mp.pack();
                pp_open = true;
            }
        } else if (butname.equals(Definition.CB_NAME)) {
            MPVisibleEvent ev = new MPVisibleEvent(nickname, false, false);
            mpva.change(ev);
        }
        // After any button, a pad that is now on screen needs no new-message notice, so its notice
        // window is hidden.
        if (mp.isShowing()) {
            if (twp.isShowing()) twoway_new_window.hide();
            if (pp.isShowing()) party_new_window.hide();
        }
    }

    void setTalkListener(TalkListener listener) {
        tlsn = listener;
    }

    void setPartyTalkListener(PartyTalkListener listener) {
        ptlsn = listener;
    }

    /**
     * When a window exists, the new name also goes to the frame title, both pads and both notice
     * windows; before makeWindow only the field changes, and makeWindow picks it up.
     */
    void setNickname(String nickname) {
        this.nickname = new String(nickname);
        if (mp != null) {
            mp.setTitle(this.nickname);
            twp.setNickname(this.nickname);
            pp.setNickname(this.nickname);
            twoway_new_window.setHikername(this.nickname);
            party_new_window.setHikername(this.nickname);
        }
    }

    /**
     * Unlike append_AllMessage, this raises the one-to-one notice window when the pad is removed
     * or the frame is not showing.
     */
    void append(String hname, String msg) {
        if (mp == null) {
            makeWindow();
        }
        twp.append(hname, msg);
        if (!twp.isShowing()) {
            twoway_new_window.show();
        }
    }

    void append_AllMessage(String hname, String msg) {
        if (mp == null) {
            makeWindow();
        }
        twp.append(hname, msg);
    }

    void appendCanRes(byte cmd, int msgnum, String msg) {
        if (mp == null) {
            makeWindow();
        }
        twp.appendCanRes(cmd, msgnum, msg);
    }

    /**
     * Returns without building the window, since before makeWindow there is no pad holding
     * anything to clear.
     */
    void clearCanRes() {
        if (mp == null) {
            return;
        }
        twp.clearCanRes();
    }

    void appendToParty(String hname, String msg) {
        if (mp == null) {
            makeWindow();
        }
        pp.append(hname, msg);
        if (!pp.isShowing()) {
            party_new_window.show();
        }
    }

    void appendCanResToParty(int msgnum, String msg) {
        if (mp == null) {
            makeWindow();
        }
        pp.appendCanResP(msgnum, msg);
    }

    void clearCanResToParty() {
        if (mp == null) {
            return;
        }
        pp.clearCanResP();
    }

    void setVisible(boolean show) {
        if (mp == null) {
            makeWindow();
        }
        mp.setVisible(show);
    }

    void dispose() {
        if (mp == null) {
            return;
        }
        mp.dispose();
        twoway_new_window.dispose();
        party_new_window.dispose();
    }

    /**
     * The invitation notice goes to both pads, time-stamped by getNow.
     */
    void invited() {
        if (mp == null) {
            makeWindow();
        }
        twp.append(getNow() + "* " + rb.getString("p-sasowareta") + " *" + Utility.LINESEPARATOR, null);
        pp.append(getNow() + "* " + rb.getString("p-sasowareta") + " *" + Utility.LINESEPARATOR, null);
    }

    /**
     * hnames needs at least one element: the first name goes into the title after "P : " and the
     * rest fill the member list. For {"A","B","C"} the title becomes the nickname plus "    P :
     * A", and B and C are added as members. An empty array makes the copy length -1 and throws.
     * Party input is unlocked here.
     */
    void inme(String[] hnames) {
        if (mp == null) {
            makeWindow();
        }
        pp.append(getNow() + "* " + rb.getString("p-sankasita") + " *" + Utility.LINESEPARATOR, null);
        mp.setTitle(nickname + "    P : " + hnames[0]);
        pp.unlockInput();
        String[] mem = new String[hnames.length - 1];
        System.arraycopy(hnames, 1, mem, 0, hnames.length - 1);
        pml.addMembers(mem);
    }

    /**
     * Undoes inme: the title goes back to the nickname, input is locked again, and the members and
     * pending party responses are cleared.
     */
    void outme() {
        if (mp == null) {
            makeWindow();
        }
        pp.append(getNow() + "* " + rb.getString("p-nuketa") + " *" + Utility.LINESEPARATOR, null);
        mp.setTitle(nickname);
        pp.lockInput(rb.getString("p-hanasemasen"));
        pml.clear();
        pp.clearCanResP();
    }

    /**
     * Logs the rename as the old name, the resource text keyed us, then the new name, and renames
     * the matching entry in the member list.
     */
    void renme(String oldname, String newname) {
        if (mp == null) {
            makeWindow();
        }
        pp.append(getNow() + "* " + rb.getString("namaehenkou") + ":" + oldname + rb.getString("us") + newname + " *" + Utility.LINESEPARATOR, null);
        pml.renameMember(oldname, newname);
    }

    void rename(String oldname, String newname) {
        if (mp == null) {
            makeWindow();
        }
        pp.append(getNow() + "* " + rb.getString("namaehenkou") + ":" + oldname + rb.getString("us") + newname + " *" + Utility.LINESEPARATOR, null);
        pml.renameMember(oldname, newname);
    }

    void reqjoin() {
        if (mp == null) {
            makeWindow();
        }
        pp.append(getNow() + "* " + rb.getString("gouryuyoubousareta") + " *" + Utility.LINESEPARATOR, null);
    }

    void join(boolean accept) {
        if (mp == null) {
            makeWindow();
        }
        if (accept) {
            pp.append(getNow() + "* " + rb.getString("gouryusimasita") + " *" + Utility.LINESEPARATOR, null);
        } else {
            pp.append(getNow() + "* " + rb.getString("gouryukaishousareta") + " *" + Utility.LINESEPARATOR, null);
        }
    }

    /**
     * Performs the same cleanup as outme, logged with the dissolution text instead.
     */
    void release() {
        if (mp == null) {
            makeWindow();
        }
        pp.append(getNow() + "* " + rb.getString("p-kaisansita") + " *" + Utility.LINESEPARATOR, null);
        mp.setTitle(nickname);
        pp.lockInput(rb.getString("p-hanasemasen"));
        pml.clear();
        pp.clearCanResP();
    }

    /**
     * Locking replaces the input with the text keyed p-rokkusareta; unlocking reopens input
     * whatever the party state is.
     */
    void lock(boolean lock) {
        if (mp == null) {
            makeWindow();
        }
        if (lock) {
            pp.lockInput(rb.getString("p-rokkusareta"));
        } else {
            pp.unlockInput();
        }
    }

    /**
     * Names are added to the member list exactly as given; nothing here checks for duplicates.
     */
    void increase(String[] hnames) {
        if (mp == null) {
            makeWindow();
        }
        pml.addMembers(hnames);
    }

    void decrease(String[] hnames) {
        if (mp == null) {
            makeWindow();
        }
        pml.removeMembers(hnames);
    }

    /**
     * Prefixes log lines with a time formatted by Utility.TIMEFMT followed by ":".
     */
    String getNow() {
        return Utility.TIMEFMT.format(new Date()) + ":";
    }

    public void componentHidden(ComponentEvent event) {
    }

    public void componentMoved(ComponentEvent event) {
    }

    /**
     * Pads that are currently removed are given the panel's height so they fit when toggled back
     * in. A zero height is ignored, so the pads are never set to zero.
     */
    public void componentResized(ComponentEvent event) {
        if (padp.getSize().height == 0) {
            return;
        }
        if (!padp.isAncestorOf(twp)) {
            twp.setHeight(padp.getSize().height);
        }
        if (!padp.isAncestorOf(pp)) {
            pp.setHeight(padp.getSize().height);
        }
    }

    public void componentShown(ComponentEvent event) {
    }
}
