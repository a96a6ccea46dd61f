/*
 * Builds one Selector Manager for alice with an All group of bob and carol and a stranger group
 * holding anonymouse1. It takes the Manager's UIProducer by reflection and records own and hiker
 * menu requests. Tests drive the AWT parts directly or through listener lists, mostly on the event
 * dispatch thread, and find the windows these open by title. The Manager, the recorder and the
 * Function and Listeners tables are shared, so a lock or rename in one test stays for later ones.
 * The lock tests therefore unlock with the same key before they end.
 */
package com.cytevia.hiking.userinterface.pluggable.Selector;

import static org.junit.Assert.*;

import com.cytevia.hiking.toolkit.inside.Control;
import com.cytevia.hiking.toolkit.outside.Utility;
import com.cytevia.hiking.userinterface.event.MynameChangeEvent;
import com.cytevia.hiking.userinterface.event.MynameChangeListener;
import com.cytevia.hiking.userinterface.event.NewHikerComesEvent;
import com.cytevia.hiking.userinterface.event.NewHikerComesListener;
import com.cytevia.hiking.userinterface.event.StatusChangeEvent;
import com.cytevia.hiking.userinterface.event.StatusChangeListener;
import com.cytevia.hiking.userinterface.extension.png.UiKeeperPg;
import com.cytevia.hiking.userinterface.pluggable.Selector.awt.*;
import com.cytevia.hiking.userinterface.pluggable.Selector.table.Data;
import com.cytevia.hiking.userinterface.pluggable.Selector.util.Define;
import com.cytevia.hiking.userinterface.pluggable.Selector.util.Function;
import com.cytevia.hiking.userinterface.pluggable.Selector.util.Listeners;

import java.awt.*;
import java.awt.event.*;
import java.lang.reflect.Field;
import java.util.Hashtable;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

/** The Selector GUI through its Manager, fed the core's events as UiConfigurator wires them. */
public class SelectorTest {
    static Manager m;
    static UIProducer ui;
    /**
     * Holds "MY nick source class" for own menu requests and "HIKER nick" for hiker menu requests.
     */
    static final Vector menus = new Vector();

    @BeforeClass
    public static void gui() throws Exception {
        Control.LOGNOTE = e -> { };
        Control.WORKING_KEY_VERSION = "BPG";
        Utility.uik = new UiKeeperPg();
        Hashtable groups = new Hashtable();
        Vector all = new Vector();
        all.add("bob");
        all.add("carol");
        groups.put("All", all);
        Vector strangers = new Vector();
        strangers.add("anonymouse1");
        // The stranger group lets a later test rename anonymouse1 after his key is imported.
        groups.put(NewHikerComesEvent.UHO_GROUP, strangers);
        m = new Manager("alice", groups);
        ui = (UIProducer) field(m, "uiproducer");
        m.setMyMenuRequestListener(e -> menus.add("MY " + e.getNickname() + " " + e.getSource().getClass().getSimpleName()));
        m.setHikerMenuRequestListener(e -> menus.add("HIKER " + e.getNickname()));
    }

    /**
     * Reads a private field declared on the object's own class; getDeclaredField does not look in
     * superclasses.
     */
    static Object field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /**
     * Runs the code on the AWT event thread and waits for it, so the state checked afterwards is
     * already set.
     */
    static void onEdt(Runnable r) throws Exception {
        EventQueue.invokeAndWait(r);
    }

    /**
     * Polls up to 50 times, 100 ms apart, for a showing Frame with exactly this title, and fails
     * after about five seconds.
     */
    static Frame showing(String title) throws Exception {
        for (int i = 0; i < 50; i++) {
            for (Window w : Window.getWindows()) {
                if (w.isShowing() && w instanceof Frame && title.equals(((Frame) w).getTitle())) return (Frame) w;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no window " + title);
    }

    /**
     * Types the text, then fires the field's action listeners as Enter would.
     */
    static void enter(TextField tf, String text) {
        tf.setText(text);
        for (ActionListener l : tf.getActionListeners()) l.actionPerformed(new ActionEvent(tf, ActionEvent.ACTION_PERFORMED, text));
    }

    /**
     * Returns the first TextField directly inside the container; nested containers are not
     * searched.
     */
    static TextField field(Container c) {
        for (Component k : c.getComponents()) if (k instanceof TextField) return (TextField) k;
        throw new AssertionError("no field");
    }

    static MemberList members() throws Exception {
        return (MemberList) field(ui, "hiker_list");
    }

    @Test
    public void doubleClickOnAMemberOpensItsTalk() throws Exception {
        // Row 1 is carol; a click count of 2 must give her a talk area and show the talk panel,
        // which is closed again at the end for later tests.
        final java.awt.List list = members().list;
        onEdt(() -> {
            list.select(1);
            for (MouseListener l : list.getMouseListeners()) {
                l.mouseClicked(new MouseEvent(list, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 2, false));
            }
        });
        Data carol = Function.get_GroupHikerTBL().getData_Hikername("carol");
        assertNotNull(carol.ta);
        assertTrue(((Panel) field(ui, "talk_panel")).isShowing());
        onEdt(() -> Listeners.get_TalkAreaListener().talkareaClose());
    }

    @Test
    public void toolsPictureOpensTheToolsMenuWhoseLockAsksForTheKeyAndShowsThePictureOnAWrongOne() throws Exception {
        final ToolsPicture tools = (ToolsPicture) field(ui, "toolspicture");
        // The first click, while unlocked, opens the tools menu; its lock item then asks for a key
        // in the lock window.
        final MouseEvent click = new MouseEvent(tools, MouseEvent.MOUSE_CLICKED, 0, 0, 3, 3, 1, false);
        onEdt(() -> { for (MouseListener l : tools.getMouseListeners()) l.mouseClicked(click); });
        ToolsMenu tm = (ToolsMenu) field(tools, "tm");
        MenuItem lock = (MenuItem) field(tm, "_lock");
        for (ActionListener l : lock.getActionListeners()) l.actionPerformed(new ActionEvent(lock, 0, lock.getLabel()));
        enter(field(showing(Define._LockTitle)), "key");

        // Now locked, the same click opens the unlock window instead, and a wrong key must bring
        // up an error frame whose picture is 16 by 16.
        onEdt(() -> { for (MouseListener l : tools.getMouseListeners()) l.mouseClicked(click); });
        enter(field(showing(Define._UnlockTitle)), "wrong");
        Frame error = showing(Define._ErrorTitle);
        PictureLoader picture = null;
        for (Component k : error.getComponents()) if (k instanceof PictureLoader) picture = (PictureLoader) k;
        assertEquals(new Dimension(16, 16), picture.getPreferredSize());
        // Unlocks with the right key so later tests do not start locked.
        Listeners.get_LockManagerListener().inputUnlock("key");
    }

    @Test
    public void nameChangeReachesTheNameLabelAndAnUnchangedNameKeepsTheOwnParty() throws Exception {
        Myname myname = (Myname) field(ui, "uimyname");
        // A rename must reach the label. Renaming again to the same name must keep alicia's own
        // party entry and the party item list.
        for (Object l : m.getMynameChangeListener()) ((MynameChangeListener) l).change(new MynameChangeEvent("alicia"));
        assertEquals("alicia", myname.label.getText());
        for (Object l : m.getMynameChangeListener()) ((MynameChangeListener) l).change(new MynameChangeEvent("alicia"));
        assertNotNull(Function.get_PartyDataTBL().getData("alicia"));
        assertNotNull(Function.get_GroupHikerTBL().getMemberItemString_Party());
    }

    @Test
    public void controlKeysInTheTalkFieldOpenTheMenus() throws Exception {
        final Data bob = Function.get_GroupHikerTBL().getData_Hikername("bob");
        onEdt(() -> bob.initTalkArea());
        final TextField tf = (TextField) field(bob, "tf");
        menus.clear();
        // Ctrl+N pressed in bob's talk field must send exactly one own menu request, whose source
        // is the TextField.
        final KeyEvent ctrlN = new KeyEvent(tf, KeyEvent.KEY_PRESSED, 0, InputEvent.CTRL_MASK, KeyEvent.VK_N, 'n');
        onEdt(() -> { for (KeyListener l : tf.getKeyListeners()) l.keyPressed(ctrlN); });
        assertEquals("[MY " + Listeners.get_getMynameListener().getMyname() + " TextField]", menus.toString());
    }

    @Test
    public void aClickNearTheListsRightEdgeDoesNotFreeze() throws Exception {
        final java.awt.List list = members().list;
        // Clicks 5 pixels from the right edge on a plain thread with a 3 second limit; a thread
        // still alive after that counts as frozen.
        final int x = list.getSize().width - 5;
        Thread t = new Thread(() -> {
            for (MouseListener l : list.getMouseListeners()) {
                l.mousePressed(new MouseEvent(list, MouseEvent.MOUSE_PRESSED, 0, 0, x, 5, 1, false));
                l.mouseReleased(new MouseEvent(list, MouseEvent.MOUSE_RELEASED, 0, 0, x, 5, 1, false));
                l.mouseClicked(new MouseEvent(list, MouseEvent.MOUSE_CLICKED, 0, 0, x, 5, 1, false));
            }
        });
        t.start();
        t.join(3000);
        assertFalse(t.isAlive());
    }

    @Test
    public void longPressMenusOpenAgainAfterTheGuiWasLockedAndUnlocked() throws Exception {
        final Label name = ((Myname) field(ui, "uimyname")).label;
        // A long press while locked, then an unlock and a cleared recorder; the next long press
        // must give exactly one menu request.
        Listeners.get_LockManagerListener().inputLock("key");
        longPress(name);
        Listeners.get_LockManagerListener().inputUnlock("key");
        menus.clear();
        longPress(name);
        assertEquals(1, menus.size());
    }

    /**
     * Presses, holds for one second, then leaves the component with no button held, making the
     * long press the label reacts to.
     */
    static void longPress(final Component c) throws Exception {
        onEdt(() -> c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), 0, 3, 3, 1, false)));
        Thread.sleep(1000);
        onEdt(() -> c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_EXITED, System.currentTimeMillis(), 0, 3, 3, 0, false)));
    }

    @Test
    public void toolsMenuFontSizeEnlargesTheTalk() throws Exception {
        // The tools menu's big item must enlarge bob's talk font by exactly one point.
        final Data bob = Function.get_GroupHikerTBL().getData_Hikername("bob");
        onEdt(() -> bob.initTalkArea());
        int before = bob.ta.getFont().getSize();
        ToolsMenu tm = (ToolsMenu) field((ToolsPicture) field(ui, "toolspicture"), "tm");
        MenuItem big = (MenuItem) field(tm, "__big");
        onEdt(() -> { for (ActionListener l : big.getActionListeners()) l.actionPerformed(new ActionEvent(big, 0, big.getLabel())); });
        assertEquals(before + 1, bob.ta.getFont().getSize());
    }

    @Test
    public void aHikerNotConnectedShowsAsLevelZeroAndTheMemberListIsStillDrawn() throws Exception {
        // NON_CONNECT for carol, then the list is redrawn; her row must hold level 0's mark
        // followed by a space and her name.
        for (Object l : m.getStatusChangeListener()) ((StatusChangeListener) l).change(new StatusChangeEvent("carol", StatusChangeEvent.NON_CONNECT, "BPG"));
        final MemberList list = members();
        onEdt(() -> list.changeGroupname());
        String carol = null;
        for (String item : list.list.getItems()) if (item.contains("carol")) carol = item;
        assertTrue(carol, carol.contains(Define._Level[0] + " carol"));
    }

    @Test
    public void aStrangerWhoseKeyIsImportedIsRenamedInThePartyTooAndThePartyIsDrawn() throws Exception {
        // Bob arrives as the former anonymouse1 with his key imported; the party table must know
        // him as Bob, and no party row may still show anonymouse1.
        for (Object l : m.getNewHikerComesListener()) ((NewHikerComesListener) l).addHiker(new NewHikerComesEvent("Bob", (byte) 1, "All", true, "anonymouse1"));
        assertEquals("Bob", Function.get_PartyDataTBL().getData("Bob").getHikername(false));
        for (String item : Function.get_GroupHikerTBL().getMemberItemString_Party()) assertFalse(item, item.contains("anonymouse1"));
    }
}
