/*
 * alice and bob are linked once for the whole class and shared by all tests, so a test that
 * toggles a setting toggles it back in finally. Each test acts on one node with call and checks
 * the other with await, whose argument is a pattern and whose result is the matching line. That is
 * why literal question marks are escaped and ".*" may appear. Sent lines show up on the receiver
 * as MSG with 1 and on the sender as MSG with 0.
 */
package com.cytevia.hiking.core.gate.bpg;

import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Two nodes, alice and bob, each in its own network namespace: they exchange their keys and
 * addresses and link with Launch ID before the jobs that cross between them.
 */
public class NetworkTest extends TwoNodes {

    @BeforeClass
    public static void start() throws Exception {
        start(null, null);
    }

    @Test
    public void talkReachesTheOtherNode() throws Exception {
        a.call("Steps.talk", "bob", "hello bob");
        assertEquals("MSG alice 1 hello bob", b.call("await", "MSG alice 1 hello bob"));
    }

    @Test
    public void fixedPhraseFromTheHikerMenuArrivesAsItsText() throws Exception {
        a.call("Steps.hiker", "bob", "a8");
        // The pattern only needs Hello somewhere, but the returned line must equal the full text.
        assertEquals("MSG alice 1 Hello !", b.call("await", "MSG alice 1 .*Hello.*"));
    }

    @Test
    public void popupMessageOpensOnTheOtherNode() throws Exception {
        a.call("Steps.sendPopup", "bob", "pop to bob");
        b.call("await", "POP alice pop to bob");
        assertTrue(b.call("Steps.popups").contains("pop to bob"));
        // The cover flag makes the popup report covered instead of its text.
        a.call("Steps.sendPopup", "bob", "covered to bob", "cover");
        b.call("await", "POP alice covered to bob covered");
        assertEquals("covered", b.call("Steps.popup"));
    }

    @Test
    public void autoReplyAnswersWhileAwayAndStopsWhenCancelled() throws Exception {
        b.call("Steps.my", "b1");
        a.call("Steps.talk", "bob", "lunch?");
        assertEquals("MSG bob 1 Not in my desk", a.call("await", "MSG bob 1 Not in my desk"));
        b.call("Steps.my", "jidoukaijo");
        a.call("Steps.talk", "bob", "back?");
        b.call("await", "MSG alice 1 back\\?");
        a.call("Steps.talk", "bob", "sure?");
        b.call("await", "MSG alice 1 sure\\?");
        // Waiting for the second message after jidoukaijo gives a stray auto reply time to arrive
        // before none checks that none came.
        assertEquals("", a.call("none", "MSG bob 1 Not in my desk"));
    }

    @Test
    public void nicknameChangeFromTheHikerMenu() throws Exception {
        b.call("Steps.rename", "alice", "ally");
        assertEquals("NICK alice ally", b.call("await", "NICK alice ally"));
        b.call("Steps.rename", "ally", "alice");
        b.call("await", "NICK ally alice");
    }

    @Test
    public void refusedPopupsComeAsTalk() throws Exception {
        b.call("Steps.my", "popwokaiwahe");
        try {
            a.call("Steps.sendPopup", "bob", "no popup please");
            assertEquals("MSG alice 1 no popup please", b.call("await", "MSG alice 1 no popup please"));
            // While popwokaiwahe is on, the popup arrives as a talk line and is not among the open
            // popups.
            assertFalse(b.call("Steps.popups").contains("no popup please"));
        } finally {
            b.call("Steps.my", "popwokaiwahe");
        }
    }

    @Test
    public void popupCoverHidesAPopupUntilTheChangedUncoverKey() throws Exception {
        // The uncover key is set to Ctrl+U first; closing the popup leaves it covered, and only
        // that same key shows its text.
        b.call("Steps.openCommand", "" + java.awt.event.KeyEvent.VK_U, "" + java.awt.event.InputEvent.CTRL_MASK);
        b.call("Steps.my", "popwokaba-");
        try {
            a.call("Steps.sendPopup", "bob", "under cover");
            b.call("await", "POP alice under cover");
            assertEquals("covered", b.call("Steps.popup"));
            b.call("Steps.closePopup");
            assertEquals("covered", b.call("Steps.popup"));
            b.call("Steps.uncover", "" + java.awt.event.KeyEvent.VK_U, "" + java.awt.event.InputEvent.CTRL_MASK);
            assertEquals("under cover", b.call("Steps.popup"));
        } finally {
            b.call("Steps.my", "popwokaba-");
        }
    }

    @Test
    public void deleteAllMessagesOfAHiker() throws Exception {
        a.call("Steps.talk", "bob", "to be deleted");
        a.call("await", "MSG bob 0 to be deleted");
        a.call("Steps.hiker", "bob", "subete");
        // The count after DEL is accepted as any of 2, 3, 6 or 7.
        assertTrue(a.call("await", "DEL bob .*").matches("DEL bob [2367]"));
    }

    @Test
    public void propertyOfAHikerShowsItsNickname() throws Exception {
        a.call("Steps.hiker", "bob", "proptitle");
        assertTrue(a.call("Steps.windowLabels", "bob 's Property").contains("|bob|"));
    }

    @Test
    public void changeUiCarriesTheHikersAndMessagesOver() throws Exception {
        a.call("Steps.talk", "bob", "carried over");
        // Waiting for alice's own copy makes sure the message is there before the GUIs change.
        a.call("await", "MSG bob 0 carried over");
        for (String ui : new String[] { "Selector", "Grove", "Neon" }) {
            String shown = a.call("Steps.changeUi", ui);
            // Each change returns the new manager's class name, then '|' and the shown content,
            // which must still hold bob and the message.
            assertTrue(shown, shown.startsWith("com.cytevia.hiking.userinterface.pluggable." + ui + ".Manager|"));
            assertTrue(shown, shown.contains("carried over"));
            assertTrue(shown, shown.contains("bob"));
        }
    }

    @Test
    public void offLineDropsTheLinkAndOnLineMakesItAgain() throws Exception {
        // ofurain toggles: the first call takes alice off-line, so bob sees status 0; the second
        // brings her back, and both sides see status 3 again.
        a.call("Steps.my", "ofurain");
        assertEquals("STATUS alice 0", b.call("await", "STATUS alice 0"));
        assertEquals("true", a.call("Steps.offLineChecked"));
        a.call("Steps.my", "ofurain");
        assertEquals("STATUS alice 3", b.call("await", "STATUS alice 3"));
        a.call("await", "STATUS bob 3");
    }
}
