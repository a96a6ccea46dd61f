/*
 * Checks start-up and shutdown of single nodes: the first-run profile dialog and GUI loading, the
 * key password on a later run, choosing among several saved keys, making a new key pair, the
 * -debug, -offline and -dns flags, and exiting with and without saving. Each test starts its own
 * node in a fresh directory. Most tests stop it in finally; the exit tests instead wait for the
 * process to end and then look at the files it left.
 */
package com.cytevia.hiking.core.gate.bpg;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

/** Start-up, its flags, and the ends of the program. */
public class StartTest {

    @Test
    public void firstRunLoadsTheGuiFromItsJarAndAsksTheProfile() throws Exception {
        Node n = Node.start("start");
        try {
            assertEquals("Change Profile", n.call("Steps.profileWindow"));
            assertEquals("com.cytevia.hiking.toolkit.inside.UiLoader", n.call("Steps.uiLoader"));
            assertEquals("hikeui GIF", n.call("Steps.uiImage"));
        } finally {
            n.stop();
        }
    }

    @Test
    public void laterRunAsksTheKeyPasswordSetWithKeyPasswordChange() throws Exception {
        Node n = Node.start("password");
        try {
            n.call("Steps.my", "kipwhenkou");
            n.call("Steps.type", "pwhenkou", "0", "secret");
            n.call("Steps.my", "hozon");
        } finally {
            n.stop();
        }
        // Reuses n.dir, so the new process finds the key and password that the first one saved.
        Node again = new Node(n.dir, null);
        try {
            // A wrong password must leave the dialog shown, and only the right one lets start-up
            // finish.
            again.call("Steps.type", "pwnyuuryoku", "0", "wrong");
            assertEquals("shown", again.call("Steps.seen", "pwnyuuryoku"));
            again.call("Steps.type", "pwnyuuryoku", "0", "secret");
            assertEquals("started", again.call("started"));
        } finally {
            again.stop();
        }
    }

    /** A directory whose me/ holds the saved keys of carol and dave. */
    static File twoKeys(String name) throws Exception {
        // Each key is made by its own node and saved, and its Starter.myinfo is copied under the
        // owner's name, so d/me ends up holding carol.myinfo and dave.myinfo.
        File d = Node.fresh(name);
        new File(d, "me").mkdirs();
        for (String who : new String[] { "carol", "dave" }) {
            Node n = Node.start(name + "-" + who);
            try {
                n.call("Steps.profile", who);
                n.call("Steps.my", "hozon");
            } finally {
                n.stop();
            }
            Files.copy(new File(n.dir, "me/Starter.myinfo").toPath(), new File(d, "me/" + who + ".myinfo").toPath());
        }
        return d;
    }

    @Test
    public void startAsksWhichKeyWhenMeHoldsSeveral() throws Exception {
        Node n = new Node(twoKeys("keys"), null);
        try {
            // With two keys, start-up waits in the key selector, so the key must be chosen before
            // started can return.
            n.call("Steps.selectKey", "dave");
            n.call("started");
            assertEquals("dave", n.call("Steps.myname"));
        } finally {
            n.stop();
        }
    }

    @Test
    public void changeKeySwitchesToTheChosenKeyWhileRunning() throws Exception {
        Node n = new Node(twoKeys("changekey"), null);
        try {
            n.call("Steps.selectKey", "dave");
            n.call("started");
            n.call("Steps.my", "kiikirikae");
            n.call("Steps.selectKey", "carol");
            // The switch counts as done when the MYINFO line for carol has been recorded.
            assertEquals("MYINFO carol", n.call("await", "MYINFO carol"));
            assertEquals("carol", n.call("Steps.myname"));
        } finally {
            n.stop();
        }
    }

    @Test
    public void createBasicKeyMakesANewKeyPair() throws Exception {
        Node n = Node.start("basickey");
        try {
            // Taken before the new key is made; waitKeyChange then polls up to 200 times at 100 ms
            // for a different key.
            String before = n.call("Steps.publicKey");
            n.call("Steps.my", "kihonkiisakusei");
            n.call("Steps.pressButton", "Hike", "yes");
            n.call("Steps.waitKeyChange", before);
        } finally {
            n.stop();
        }
    }

    @Test
    public void debugFlagTakesTheGuisFromTheClassPath() throws Exception {
        Node n = new Node(Node.fresh("debug"), null, "-debug");
        try {
            n.call("started");
            // Unlike the first test, the GUI's class loader must not be the jar loader.
            assertFalse(n.call("Steps.uiLoader").contains("UiLoader"));
        } finally {
            n.stop();
        }
    }

    @Test
    public void offlineFlagStartsOffLineWhereTheNodeWouldBeOnLine() throws Exception {
        Net net = new Net();
        try {
            Node on = new Node(Node.fresh("online"), net.a);
            Node off = new Node(Node.fresh("offline"), net.b, "-offline");
            try {
                on.call("started");
                off.call("started");
                // Both nodes are started on the same net, so the flag alone must account for the
                // different Off-Line states.
                assertEquals("false", on.call("Steps.offLineChecked"));
                assertEquals("true", off.call("Steps.offLineChecked"));
            } finally {
                on.stop();
                off.stop();
            }
        } finally {
            net.close();
        }
    }

    @Test
    public void dnsFlagCountsTheOwnDnsNameAsMyself() throws Exception {
        Net net = new Net();
        try {
            Node n = new Node(Node.fresh("dns"), net.a, "-dns");
            try {
                n.call("started");
                String host = java.net.InetAddress.getLocalHost().getHostName();
                n.call("Steps.address", host);
                n.call("Steps.address", "127.0.0.7");
                n.call("Steps.my", "idsakihenkou");
                String list = n.call("Steps.list", "idsakihenkou");
                assertTrue(list, list.contains("127.0.0.7"));
                // The local host name added under -dns must not show in the list, while the other
                // address must.
                assertFalse(list, list.contains(host));
            } finally {
                n.stop();
            }
        } finally {
            net.close();
        }
    }

    @Test
    public void exitWithSaveWritesTheKeyAndEnds() throws Exception {
        Node n = Node.start("exitsave");
        // Steps.exit clicks on a thread of its own, so this reply arrives before the program ends.
        n.call("Steps.exit", "shuryou_hozontuuti");
        // Exit code 1 is what both exit items are expected to give.
        assertEquals(1, n.exit());
        assertTrue(new File(n.dir, "me/Starter.myinfo").exists());
        // Saving on exit writes both the key file and ui.pref.
        assertTrue(new File(n.dir, "me/ui.pref").exists());
    }

    @Test
    public void exitWithoutSaveEndsAndWritesNothing() throws Exception {
        Node n = Node.start("exitnosave");
        n.call("Steps.exit", "shuryou_tuuti");
        assertEquals(1, n.exit());
        // Without saving, no key file appears in the fresh directory.
        assertFalse(new File(n.dir, "me/Starter.myinfo").exists());
    }
}
