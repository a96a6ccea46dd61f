/*
 * Builds one Grove Manager for alice with an All group of bob and carol. It hooks recorders to the
 * talks and finish requests the Manager sends, then delivers core events to the listeners it
 * exposes and checks the pads, images and windows that result. The Manager and the recorders are
 * static and shared by every test, and bob is set to status 3 once before any test. Tests
 * therefore see each other's effects, such as pads that are already open. Package fields such as
 * mpm, hbase and eva are read directly to inspect the GUI's state.
 */
package com.cytevia.hiking.userinterface.pluggable.Grove;

import static org.junit.Assert.*;

import com.cytevia.hiking.toolkit.inside.Control;
import com.cytevia.hiking.toolkit.outside.Utility;
import com.cytevia.hiking.toolkit.outside.Words;
import com.cytevia.hiking.toolkit.outside.png.PartyInformation;
import com.cytevia.hiking.userinterface.event.*;
import com.cytevia.hiking.userinterface.event.png.PartyInformationEvent;
import com.cytevia.hiking.userinterface.extension.png.UiKeeperPg;

import java.awt.Button;
import java.awt.CheckboxMenuItem;
import java.awt.Dialog;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.WindowEvent;
import java.util.BitSet;
import java.util.Hashtable;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

/** The Grove GUI through its Manager, fed the core's events as UiConfigurator wires them. */
public class GroveTest {
    /**
     * Shared by every test; built once in gui().
     */
    static Manager m;
    /**
     * talks holds "message/response mode" for each line sent; finishes holds the BitSet of each
     * finish request.
     */
    static final Vector talks = new Vector(), finishes = new Vector();

    @BeforeClass
    public static void gui() {
        // Mutes notes, sets the key version to BPG and installs the PG UI keeper, all before the
        // Manager is built.
        Control.LOGNOTE = e -> { };
        Control.WORKING_KEY_VERSION = "BPG";
        Utility.uik = new UiKeeperPg();
        Hashtable groups = new Hashtable();
        Vector all = new Vector();
        all.add("bob");
        all.add("carol");
        groups.put("All", all);
        m = new Manager("alice", groups);
        m.setTalkListener(e -> talks.add(((Words) e.getSource()).getMsg() + "/" + ((Words) e.getSource()).getResponseMode()));
        m.setHikeFinishRequestListener(e -> finishes.add(e.getSource()));
        // Status 3 for bob, sent to every status listener as the core would, before any test runs.
        StatusChangeEvent on = new StatusChangeEvent("bob", (byte) 3, "BPG");
        for (Object l : m.getStatusChangeListener()) ((StatusChangeListener) l).change(on);
    }

    /**
     * Returns the pad that the bundler's pads table keeps for a nickname, cast to MessagePad.
     */
    static MessagePad pad(String nick) {
        return (MessagePad) m.mpm.getMPBundler().pads.get(nick);
    }

    @Test
    public void replayAfterChangeUiShowsAnUnsentMessage() {
        // Bob's only line has no direction set. After the all-message event, his pad must show it
        // after the iput label and "] ".
        Hashtable all = new Hashtable();
        all.put("bob", new Words[] { new Words("not sent yet") });
        m.getAllMessageListener().send(new AllMessageEvent(all));
        assertTrue(pad("bob").display.getText().contains(Utility.SRESOURCE.getString("iput") + "] not sent yet"));
    }

    @Test
    public void checkedReplyGoesWhenTheStatusDropsAndTheNextMessageIsSent() {
        // An incoming line (direction 1) with sequence number 7 gives the pad a line to reply to.
        Words in = new Words("question");
        in.setDirection((byte) 1);
        in.setSeqNo(7);
        m.mpm.getMPBundler().listen(new NewMessageEvent(in, "bob"));
        MessagePad pad = pad("bob");
        // The first response item is checked and its item event is fired by hand, since setState
        // alone sends no ItemEvent.
        CheckboxMenuItem reply = (CheckboxMenuItem) pad.respop.items.elementAt(0);
        reply.setState(true);
        pad.respop.itemStateChanged(new ItemEvent(reply, ItemEvent.ITEM_STATE_CHANGED, reply.getLabel(), ItemEvent.SELECTED));
        assertNotNull(pad.respop.getResponse());

        // Status 0 for bob must clear the chosen reply, so the next line goes out with response
        // mode 0.
        m.mpm.getMPBundler().change(new StatusChangeEvent("bob", (byte) 0, "BPG"));
        assertNull(pad.respop.getResponse());
        pad.input.setText("answer");
        // Enter in the input field is simulated by sending an ActionEvent to the pad.
        pad.actionPerformed(new ActionEvent(pad.input, ActionEvent.ACTION_PERFORMED, "answer"));
        assertEquals("answer/0", talks.lastElement());
    }

    /**
     * Sends a party information event of the given kind to every party listener; when no data is
     * given, the event carries null rather than an empty array.
     */
    static void party(int kind, String nick, String... data) {
        PartyInformationEvent e = new PartyInformationEvent(new PartyInformation((byte) kind, data.length == 0 ? null : data), nick);
        for (Object l : m.getPartyInformationListener()) ((com.cytevia.hiking.userinterface.event.png.PartyInformationListener) l).show(e);
    }

    @Test
    public void invitationImageIsRestoredAndAnUninvitedHikerKeepsItsImage() {
        // Kind 3 twice must change bob's image, and kind 4 must then bring back the very first
        // Image object, not the changed one.
        Ermine bob = (Ermine) m.hbase.getKeeper().ermines.get("bob");
        java.awt.Image before = bob.okojo;
        party(3, "bob");
        party(3, "bob");
        assertNotSame(before, bob.okojo);
        party(4, "bob");
        assertSame(before, bob.okojo);

        Ermine carol = (Ermine) m.hbase.getKeeper().ermines.get("carol");
        before = carol.okojo;
        // Kind 10 with data naming carol and alice must leave carol's image as the same object.
        party(10, "carol", "fun", "carol", "alice");
        assertNotNull(before);
        assertSame(before, carol.okojo);
    }

    @Test
    public void ownIconComesBackWhenTheAutoReplyEnds() {
        // An auto reply event with FALSE must move alice's own image away from S_IMAGE[7]; TRUE
        // must set it back to that same image.
        MyErmine me = m.hbase.getMyKeeper().ermine;
        for (Object l : m.getAutoReplyListener()) ((AutoReplyListener) l).set(new AutoReplyEvent(Boolean.FALSE, "b1"));
        assertNotSame(Definition.S_IMAGE[7], me.okojo);
        for (Object l : m.getAutoReplyListener()) ((AutoReplyListener) l).set(new AutoReplyEvent(Boolean.TRUE, "b1"));
        assertSame(Definition.S_IMAGE[7], me.okojo);
    }

    @Test
    public void closingTheMainWindowAsksWhetherToSave() throws Exception {
        final Window base = m.hbase.base;
        // windowClosing runs on its own thread so a dialog that waits for an answer does not hold
        // the test. The loop polls up to 100 times, 100 ms apart, for a showing Dialog titled
        // Hike.
        new Thread(() -> m.hbase.windowClosing(new WindowEvent(base, WindowEvent.WINDOW_CLOSING))).start();
        Dialog ask = null;
        for (int i = 0; i < 100 && ask == null; i++) {
            Thread.sleep(100);
            for (Window w : Window.getWindows()) if (w instanceof Dialog && w.isShowing() && "Hike".equals(((Dialog) w).getTitle())) ask = (Dialog) w;
        }
        assertNotNull(ask);
        Button no = null;
        // The No button is found by its resource label among all nested buttons, and its listeners
        // are called directly.
        for (Object b : com.cytevia.hiking.userinterface.pluggable.Grove.GroveTest.buttons(ask)) if (Utility.SRESOURCE.getString("no").equals(((Button) b).getLabel())) no = (Button) b;
        for (java.awt.event.ActionListener l : no.getActionListeners()) l.actionPerformed(new ActionEvent(no, ActionEvent.ACTION_PERFORMED, no.getLabel()));
        // Answering No must request bit 0 alone: end without saving.
        BitSet exitWithoutSave = new BitSet();
        exitWithoutSave.set(0);
        assertEquals(exitWithoutSave, finishes.lastElement());
    }

    @Test
    public void theFenceHidesAndShowsAHikerWhoCameAfterGroveWasBuilt() {
        // dave joins All after the Manager was built; the All fence event must hide him and then
        // show him again.
        for (Object l : m.getNewHikerComesListener()) ((NewHikerComesListener) l).addHiker(new NewHikerComesEvent("dave", (byte) 1, "All"));
        Keeper kp = m.hbase.getKeeper();
        kp.move(new ErmineMoveEvent("dave", true));
        m.eva.change(new ErmineVisibleEvent("All", false));
        assertFalse(kp.isView("dave"));
        m.eva.change(new ErmineVisibleEvent("All", true));
        assertTrue(kp.isView("dave"));
    }

    @Test
    public void aStrangerWhoseKeyIsImportedIsHiddenByHisFenceUnderHisNewName() {
        // A stranger anonymouse1 arrives, then comes again as Bob with the flag set and the old
        // name given; the All fence must hide him under Bob.
        for (Object l : m.getNewHikerComesListener()) ((NewHikerComesListener) l).addHiker(new NewHikerComesEvent("anonymouse1", (byte) 1, "All"));
        for (Object l : m.getNewHikerComesListener()) ((NewHikerComesListener) l).addHiker(new NewHikerComesEvent("Bob", (byte) 1, "All", true, "anonymouse1"));
        Keeper kp = m.hbase.getKeeper();
        kp.move(new ErmineMoveEvent("Bob", true));
        m.eva.change(new ErmineVisibleEvent("All", false));
        assertFalse(kp.isView("Bob"));
    }

    /**
     * Collects every Button in a container, going down through nested containers.
     */
    static Vector buttons(java.awt.Container c) {
        Vector v = new Vector();
        for (java.awt.Component k : c.getComponents()) {
            if (k instanceof Button) v.add(k);
            if (k instanceof java.awt.Container) v.addAll(buttons((java.awt.Container) k));
        }
        return v;
    }
}
