package com.cytevia.hiking.core.gate.bpg;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Two nodes, alice and bob, each in its own network namespace: they exchange their keys and
 * addresses and link with Launch ID before the jobs that cross between them.
 */
public class NetworkTest {
    static Net net;
    static Node a, b;

    @BeforeClass
    public static void start() throws Exception {
        net = new Net();
        a = new Node(Node.fresh("alice"), net.a);
        b = new Node(Node.fresh("bob"), net.b);
        a.call("started");
        b.call("started");
        a.call("J.profile", "alice");
        b.call("J.profile", "bob");
        a.call("J.my", "hozon");
        b.call("J.my", "hozon");
        Files.copy(new File(a.dir, "me/Starter.info").toPath(), new File(b.dir, "hikers/alice.info").toPath(), StandardCopyOption.REPLACE_EXISTING);
        Files.copy(new File(b.dir, "me/Starter.info").toPath(), new File(a.dir, "hikers/bob.info").toPath(), StandardCopyOption.REPLACE_EXISTING);
        a.call("J.my", "haika-yomikomi");
        b.call("J.my", "haika-yomikomi");
        a.call("J.address", net.ipB);
        b.call("J.address", net.ipA);
        a.call("J.my", "id-hassha");
        a.call("await", "STATUS bob 3");
        b.call("await", "STATUS alice 3");
    }

    @AfterClass
    public static void stop() throws Exception {
        if (a != null) a.stop();
        if (b != null) b.stop();
        net.close();
    }

    @Test
    public void talkReachesTheOtherNode() throws Exception {
        a.call("J.talk", "bob", "hello bob");
        assertEquals("MSG alice 1 hello bob", b.call("await", "MSG alice 1 hello bob"));
    }

    @Test
    public void fixedPhraseFromTheHikerMenuArrivesInTheOtherLanguageOfItsKey() throws Exception {
        a.call("J.hiker", "bob", "a8");
        assertEquals("MSG alice 1 Hello !", b.call("await", "MSG alice 1 .*Hello.*"));
    }

    @Test
    public void popupMessageOpensOnTheOtherNode() throws Exception {
        a.call("J.popup", "bob", "pop to bob");
        b.call("await", "POP alice pop to bob");
        assertTrue(b.call("S.popups").contains("pop to bob"));
        a.call("J.popup", "bob", "covered to bob", "cover");
        b.call("await", "POP alice covered to bob covered");
        assertEquals("covered", b.call("S.popup"));
    }

    @Test
    public void autoReplyAnswersWhileAwayAndStopsWhenCancelled() throws Exception {
        b.call("J.my", "b1");
        a.call("J.talk", "bob", "lunch?");
        assertEquals("MSG bob 1 Not in my desk", a.call("await", "MSG bob 1 Not in my desk"));
        b.call("J.my", "jidoukaijo");
        a.call("J.talk", "bob", "back?");
        b.call("await", "MSG alice 1 back\\?");
        a.call("J.talk", "bob", "sure?");
        b.call("await", "MSG alice 1 sure\\?");
        assertEquals("", a.call("none", "MSG bob 1 Not in my desk"));
    }

    @Test
    public void nicknameChangeFromTheHikerMenu() throws Exception {
        b.call("J.rename", "alice", "ally");
        assertEquals("NICK alice ally", b.call("await", "NICK alice ally"));
        b.call("J.rename", "ally", "alice");
        b.call("await", "NICK ally alice");
    }

    @Test
    public void refusedPopupsComeAsTalk() throws Exception {
        b.call("J.my", "popwokaiwahe");
        try {
            a.call("J.popup", "bob", "no popup please");
            assertEquals("MSG alice 1 no popup please", b.call("await", "MSG alice 1 no popup please"));
            assertFalse(b.call("S.popups").contains("no popup please"));
        } finally {
            b.call("J.my", "popwokaiwahe");
        }
    }

    @Test
    public void popupCoverHidesAPopupUntilTheChangedUncoverKey() throws Exception {
        b.call("S.openCommand", "" + java.awt.event.KeyEvent.VK_U, "" + java.awt.event.InputEvent.CTRL_MASK);
        b.call("J.my", "popwokaba-");
        try {
            a.call("J.popup", "bob", "under cover");
            b.call("await", "POP alice under cover");
            assertEquals("covered", b.call("S.popup"));
            b.call("S.closePopup");
            assertEquals("covered", b.call("S.popup"));
            b.call("S.uncover", "" + java.awt.event.KeyEvent.VK_U, "" + java.awt.event.InputEvent.CTRL_MASK);
            assertEquals("under cover", b.call("S.popup"));
        } finally {
            b.call("J.my", "popwokaba-");
        }
    }

    @Test
    public void deleteAllMessagesOfAHiker() throws Exception {
        a.call("J.talk", "bob", "to be deleted");
        a.call("await", "MSG bob 0 to be deleted");
        a.call("J.hiker", "bob", "subete");
        assertTrue(a.call("await", "DEL bob .*").matches("DEL bob [2367]"));
    }

    @Test
    public void propertyOfAHikerShowsItsNickname() throws Exception {
        a.call("J.hiker", "bob", "proptitle");
        assertTrue(a.call("J.labels", "bob 's Property").contains("|bob|"));
    }

    @Test
    public void changeUiCarriesTheHikersAndMessagesOver() throws Exception {
        a.call("J.talk", "bob", "carried over");
        a.call("await", "MSG bob 0 carried over");
        for (String ui : new String[] { "Selector", "Grove", "Neon" }) {
            String shown = a.call("S.changeUi", ui);
            assertTrue(shown, shown.startsWith("com.cytevia.hiking.userinterface.pluggable." + ui + ".Manager|"));
            assertTrue(shown, shown.contains("carried over"));
            assertTrue(shown, shown.contains("bob"));
        }
    }

    @Test
    public void offLineDropsTheLinkAndOnLineMakesItAgain() throws Exception {
        a.call("J.my", "ofurain");
        assertEquals("STATUS alice 0", b.call("await", "STATUS alice 0"));
        assertEquals("true", a.call("S.offLineChecked"));
        a.call("J.my", "ofurain");
        assertEquals("STATUS alice 3", b.call("await", "STATUS alice 3"));
        a.call("await", "STATUS bob 3");
    }
}
