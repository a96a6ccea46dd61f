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
            n.call("J.my", "purofairuhenkou");
            n.call("J.type", "purofairuhenkou", "0", "carol");
            assertTrue(n.call("J.labels", "Hike").contains("Update your profile"));
            assertEquals("1", n.call("S.icons", "Hike"));
            n.call("J.press", "Hike", "yes");
            assertEquals("MYNAME carol", n.call("await", "MYNAME carol"));
            assertEquals("hidden", n.call("J.seen", "working"));
        } finally {
            n.stop();
        }
    }

    @Test
    public void propertyAndInformationShowTheNodesOwnData() throws Exception {
        Node n = Node.start("property");
        try {
            n.call("J.my", "puropateli");
            assertTrue(n.call("J.labels", "Myself 's Property").contains("|Myself|"));
            n.call("J.my", "seihinjouhou");
            assertTrue(n.call("J.labels", "hikeinformation").contains("CoreVersion:BPG     Build:19991203"));
        } finally {
            n.stop();
        }
    }

    @Test
    public void addressesAreKeptInIpPrefAfterSave() throws Exception {
        Node n = Node.start("address");
        try {
            n.call("J.address", "127.0.0.5");
            n.call("J.address", "127.0.0.6", "guide");
            n.call("J.my", "hozon");
        } finally {
            n.stop();
        }
        assertTrue(new File(n.dir, "me/ip.pref").exists());
        Node again = new Node(n.dir, null);
        try {
            again.call("started");
            again.call("J.my", "idsakihenkou");
            String list = again.call("S.list", "idsakihenkou");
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
            n.call("J.my", "idsakihenkou");
            n.call("J.type", "idsakihenkou", "0", "1.2.3.999");
            assertTrue(n.call("J.labels", "Hike").contains("Not match the IP address"));
            n.call("J.press", "Hike", "ryoukai");
            assertEquals("none", n.call("J.seen", "Hike"));
        } finally {
            n.stop();
        }
    }

    @Test
    public void changedMessagesReachMyMenuAndAreKeptInUiPrefAfterSave() throws Exception {
        Node n = Node.start("messages");
        try {
            n.call("J.messages", "b2", "mymenu");
            assertEquals("Not in my desk|Taking a rest now|", n.call("J.items", "jidou"));
            n.call("J.messages", "c1", "hikermenu");
            assertTrue(n.call("S.menu", "hm").startsWith("Hello !|No|O.K. !|Yes|Where are you ?|-|"));
            n.call("J.messages", "a5", "groupmenu");
            assertTrue(n.call("S.menu", "gm").startsWith("Hello !|No|O.K. !|Yes|Sorry !|-|"));
            n.call("J.my", "hozon");
        } finally {
            n.stop();
        }
        Node again = new Node(n.dir, null);
        try {
            again.call("started");
            assertEquals("Not in my desk|Taking a rest now|", again.call("J.items", "jidou"));
            assertTrue(again.call("S.menu", "hm").startsWith("Hello !|No|O.K. !|Yes|Where are you ?|-|"));
        } finally {
            again.stop();
        }
    }
}
