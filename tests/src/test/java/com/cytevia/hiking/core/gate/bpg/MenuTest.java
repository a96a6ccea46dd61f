/*
 * Each test starts a fresh off-line node in its own directory and drives one My Menu job through
 * NodeDriver commands. It checks window labels, list items or menus. Two tests then save with
 * hozon, stop the process and start a second Node on the same directory to check that what was
 * typed came back from the saved files. No test depends on another, since each uses its own
 * directory name.
 */
package com.cytevia.hiking.core.gate.bpg;

import static org.junit.Assert.*;

import java.io.File;

import org.junit.Test;

/** The jobs of My Menu on one node, off-line. */
public class MenuTest {

    @Test
    public void profileChangeIsConfirmedWithTheQuestionAndShowsTheWaitWindow() throws Exception {
        Node n = Node.start("profile");
        try {
            // Typing the new name opens the Hike question window with one icon; only pressing yes
            // applies it, which the node reports as MYNAME, and the working window is hidden
            // after.
            n.call("Steps.my", "purofairuhenkou");
            n.call("Steps.type", "purofairuhenkou", "0", "carol");
            assertTrue(n.call("Steps.windowLabels", "Hike").contains("Update your profile"));
            assertEquals("1", n.call("Steps.icons", "Hike"));
            n.call("Steps.pressButton", "Hike", "yes");
            assertEquals("MYNAME carol", n.call("await", "MYNAME carol"));
            assertEquals("hidden", n.call("Steps.seen", "working"));
        } finally {
            n.stop();
        }
    }

    @Test
    public void propertyAndInformationShowTheNodesOwnData() throws Exception {
        Node n = Node.start("property");
        try {
            n.call("Steps.my", "puropateli");
            assertTrue(n.call("Steps.windowLabels", "Myself 's Property").contains("|Myself|"));
            n.call("Steps.my", "seihinjouhou");
            // The information window carries the core version and build as one label, spacing
            // included.
            assertTrue(n.call("Steps.windowLabels", "hikeinformation").contains("CoreVersion:BPG     Build:19991203"));
        } finally {
            n.stop();
        }
    }

    @Test
    public void addressesAreKeptInIpPrefAfterSave() throws Exception {
        Node n = Node.start("address");
        try {
            // One address is given plainly and one with the guide flag; in the reloaded list the
            // guide entry is expected to be followed by AAS, the plain one only to be present.
            n.call("Steps.address", "127.0.0.5");
            n.call("Steps.address", "127.0.0.6", "guide");
            n.call("Steps.my", "hozon");
        } finally {
            n.stop();
        }
        assertTrue(new File(n.dir, "me/ip.pref").exists());
        // Constructing a Node on an existing directory does not reset it and does not wait, so
        // started is called here before any menu step.
        Node again = new Node(n.dir, null);
        try {
            again.call("started");
            again.call("Steps.my", "idsakihenkou");
            String list = again.call("Steps.list", "idsakihenkou");
            assertTrue(list, list.contains("127.0.0.5"));
            assertTrue(list, list.matches(".*127.0.0.6 .* AAS.*"));
        } finally {
            again.stop();
        }
    }

    @Test
    public void aBadAddressInChangeAddressesShowsTheOkDialog() throws Exception {
        Node n = Node.start("badaddress");
        try {
            n.call("Steps.my", "idsakihenkou");
            // The octet 999 is outside 0 to 255, so the address is refused with a Hike dialog;
            // pressing ryoukai closes it and the window is then reported as none.
            n.call("Steps.type", "idsakihenkou", "0", "1.2.3.999");
            assertTrue(n.call("Steps.windowLabels", "Hike").contains("Not match the IP address"));
            n.call("Steps.pressButton", "Hike", "ryoukai");
            assertEquals("none", n.call("Steps.seen", "Hike"));
        } finally {
            n.stop();
        }
    }

    @Test
    public void changedMessagesReachMyMenuAndAreKeptInUiPrefAfterSave() throws Exception {
        Node n = Node.start("messages");
        try {
            // Each menu reads back as its items joined by '|', with '-' as a separator item, so
            // only the start of the menu is compared; the group menu is not checked again after
            // the restart.
            n.call("Steps.messages", "b2", "mymenu");
            assertEquals("Not in my desk|Taking a rest now|", n.call("Steps.items", "jidou"));
            n.call("Steps.messages", "c1", "hikermenu");
            assertTrue(n.call("Steps.menu", "hm").startsWith("Hello !|No|O.K. !|Yes|Where are you ?|-|"));
            n.call("Steps.messages", "a5", "groupmenu");
            assertTrue(n.call("Steps.menu", "gm").startsWith("Hello !|No|O.K. !|Yes|Sorry !|-|"));
            n.call("Steps.my", "hozon");
        } finally {
            n.stop();
        }
        Node again = new Node(n.dir, null);
        try {
            again.call("started");
            assertEquals("Not in my desk|Taking a rest now|", again.call("Steps.items", "jidou"));
            assertTrue(again.call("Steps.menu", "hm").startsWith("Hello !|No|O.K. !|Yes|Where are you ?|-|"));
        } finally {
            again.stop();
        }
    }
}
