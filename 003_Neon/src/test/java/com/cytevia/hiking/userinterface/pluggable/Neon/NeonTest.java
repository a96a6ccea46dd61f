/*
 * Builds one Neon Manager for alice with an All group of bob and carol. It then feeds core events
 * through the listener lists the Manager exposes. State is checked through package fields and, by
 * reflection, through TwowayPad's private candidate list. The Manager is static and shared by all
 * tests, so a pad, hiker or name set in one test stays for the next.
 */
package com.cytevia.hiking.userinterface.pluggable.Neon;

import static org.junit.Assert.*;

import com.cytevia.hiking.toolkit.inside.Control;
import com.cytevia.hiking.toolkit.outside.Utility;
import com.cytevia.hiking.toolkit.outside.Words;
import com.cytevia.hiking.toolkit.outside.png.PartyInformation;
import com.cytevia.hiking.userinterface.event.*;
import com.cytevia.hiking.userinterface.event.png.PartyInformationEvent;
import com.cytevia.hiking.userinterface.event.png.PartyInformationListener;
import com.cytevia.hiking.userinterface.extension.png.UiKeeperPg;

import java.lang.reflect.Field;
import java.util.Hashtable;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

/** The Neon GUI through its Manager, fed the core's events as UiConfigurator wires them. */
public class NeonTest {
    static Manager m;

    @BeforeClass
    public static void gui() {
        Control.LOGNOTE = e -> { };
        Control.WORKING_KEY_VERSION = "BPG";
        Utility.uik = new UiKeeperPg();
        Hashtable groups = new Hashtable();
        Vector all = new Vector();
        all.add("bob");
        all.add("carol");
        groups.put("All", all);
        m = new Manager("alice", groups);
    }

    /**
     * Reads the private vec_res list of the pad for a nickname and turns each CanRes into
     * "mode:number", so the candidates can be compared as one string.
     */
    static Vector candidates(String nick) throws Exception {
        Field f = TwowayPad.class.getDeclaredField("vec_res");
        f.setAccessible(true);
        Vector v = (Vector) f.get(((MessagePad) m.mpm.getMPBundler().pads.get(nick)).twp);
        Vector r = new Vector();
        for (Object o : v) r.add(((TwowayPad.CanRes) o).mode + ":" + ((TwowayPad.CanRes) o).number);
        return r;
    }

    /**
     * Sends one line "line N" with the given direction and sequence number to every new message
     * listener; direction 1 is a line from the other hiker.
     */
    static void said(String nick, int direction, int seq) {
        Words w = new Words("line " + seq);
        w.setDirection((byte) direction);
        w.setSeqNo(seq);
        if (direction == 0) w.incFail(); // an own line the pad shows as not sent yet
        for (Object l : m.getNewMessageListener()) ((NewMessageListener) l).listen(new NewMessageEvent(w, nick));
    }

    /**
     * Sends a delete event of the given kind with three ranges (withdraw, mine, yours), each as
     * {from, to}; the tests pass {-1, -1} for a range that names nothing.
     */
    static void delete(String nick, int kind, int[] withdraw, int[] mine, int[] yours) {
        MessageDeleteEvent e = new MessageDeleteEvent(Byte.valueOf((byte) kind), nick, withdraw, mine, yours);
        for (Object l : m.getMessageDeleteListener()) ((MessageDeleteListener) l).delete(e);
    }

    @Test
    public void deletionRemovesExactlyTheNumbersInTheRange() throws Exception {
        // Three own lines and three lines from carol give candidates 1:1 to 1:3 and 2:1 to 2:3.
        // Withdrawing {2, 2} must remove only 1:2; deleting yours {2, 3} must then remove 2:2 and
        // 2:3.
        for (int i = 1; i <= 3; i++) said("carol", 0, i);
        for (int i = 1; i <= 3; i++) said("carol", 1, i);
        delete("carol", MessageDeleteEvent.WITHDRAW, new int[] { 2, 2 }, new int[] { -1, -1 }, new int[] { -1, -1 });
        assertEquals("[1:1, 1:3, 2:1, 2:2, 2:3]", candidates("carol").toString());
        int[] none = { -1, -1 };
        delete("carol", MessageDeleteEvent.YOU_DEL, none, none, new int[] { 2, 3 });
        assertEquals("[1:1, 1:3, 2:1]", candidates("carol").toString());
    }

    @Test
    public void aHikerWhoComesLaterCountsOnTheGroupStatusCard() {
        // dave, who arrives after the build, must be among the All card's members, and the card's
        // number must be 3.
        for (Object l : m.getNewHikerComesListener()) ((NewHikerComesListener) l).addHiker(new NewHikerComesEvent("dave", (byte) 0, "All"));
        GroupStatus all = (GroupStatus) m.vh.gs_lu.gstatuses.get("All");
        assertTrue(all.members.containsKey("dave"));
        assertEquals(3, all.number);
    }

    @Test
    public void partyMembersAreCountedOnceByTheirIncrease() {
        // Kind 16 naming bob and carol is delivered twice. Own figure counts must stay at 4 on
        // both the status card and the All lineup, so the second delivery adds nothing.
        PartyInformationEvent e = new PartyInformationEvent(new PartyInformation((byte) 16, new String[] { "bob", "carol" }), null);
        for (int i = 0; i < 2; i++) {
            for (Object l : m.getPartyInformationListener()) ((PartyInformationListener) l).show(e);
        }
        assertEquals(4, m.vh.gs_lu.myfigure.number);
        assertEquals(4, ((Lineup) m.vh.lineups.get("All")).myfigure.number);
    }

    @Test
    public void aLongerNameIsNotClipped() {
        // A longer name must widen bob's preferred width by exactly the difference of the two
        // string widths in the figure's font, and the laid-out size must be at least that wide.
        Figure bob = (Figure) ((Lineup) m.vh.lineups.get("All")).figures.get("bob");
        int before = bob.getPreferredSize().width;
        NicknameChangeEvent e = new NicknameChangeEvent("bob", "bartholomew");
        for (Object l : m.getNicknameChangeListener()) ((NicknameChangeListener) l).change(e);
        assertEquals(before + bob.fm.stringWidth("bartholomew") - bob.fm.stringWidth("bob"), bob.getPreferredSize().width);
        assertTrue(bob.getSize().width >= bob.getPreferredSize().width);

        // The same holds for the own figure when alice becomes alexandrina.
        MyFigure me = m.vh.gs_lu.myfigure;
        before = me.getPreferredSize().width;
        for (Object l : m.getMynameChangeListener()) ((MynameChangeListener) l).change(new MynameChangeEvent("alexandrina"));
        assertEquals(before + me.fm.stringWidth("alexandrina") - me.fm.stringWidth("alice"), me.getPreferredSize().width);
    }

    @Test
    public void thePadRepliesToTheChosenLineWithPrevAndEnter() throws Exception {
        final Vector talks = new Vector();
        // Records each talk as nickname:message:response mode:response number.
        m.setTalkListener(e -> {
            Words w = (Words) e.getSource();
            talks.add(e.getNickname() + ":" + w.getMsg() + ":" + w.getResponseMode() + ":" + w.getResponceNo());
        });
        said("bob", 1, 9);
        TwowayPad pad = ((MessagePad) m.mpm.getMPBundler().pads.get("bob")).twp;
        Field prev = TwowayPad.class.getDeclaredField("button_prev");
        prev.setAccessible(true);
        pad.actionPerformed(new java.awt.event.ActionEvent(prev.get(pad), 0, "<"));
        pad.input.setText("yes");
        pad.actionPerformed(new java.awt.event.ActionEvent(pad.input, 0, "yes"));
        assertEquals("[bob:yes:2:9]", talks.toString());
    }
}
