package com.cytevia.hiking.core.gate.bpg;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The group jobs between alice and bob, linked with working key version "BPG": the groups need a
 * "G" key, which is licensed, so the tests set the version behind that check.
 */
public class GroupTest {
    static Net net;
    static Node a, b;

    /** Starts two nodes of the version on the GUI, exchanges their keys and links them. */
    static void link(Net net, Node a, Node b, String version, String ui) throws Exception {
        a.call("started");
        b.call("started");
        a.call("J.profile", "alice");
        b.call("J.profile", "bob");
        a.call("J.my", "hozon");
        b.call("J.my", "hozon");
        Files.copy(new File(a.dir, "me/Starter.info").toPath(), new File(b.dir, "hikers/alice.info").toPath());
        Files.copy(new File(b.dir, "me/Starter.info").toPath(), new File(a.dir, "hikers/bob.info").toPath());
        a.call("J.my", "haika-yomikomi");
        b.call("J.my", "haika-yomikomi");
        assertEquals(version, a.call("S.version", version, ui));
        assertEquals(version, b.call("S.version", version, ui));
        a.call("J.address", net.ipB);
        b.call("J.address", net.ipA);
        a.call("J.my", "id-hassha");
        a.call("await", "STATUS bob 3");
        b.call("await", "STATUS alice 3");
    }

    @BeforeClass
    public static void start() throws Exception {
        net = new Net();
        a = new Node(Node.fresh("alice"), net.a);
        b = new Node(Node.fresh("bob"), net.b);
        link(net, a, b, "BPG", "Selector");
    }

    @AfterClass
    public static void stop() throws Exception {
        if (a != null) a.stop();
        if (b != null) b.stop();
        net.close();
    }

    @Test
    public void changeGroupsMakesMovesAndRenames() throws Exception {
        a.call("S.makeGroup", "friends", "bob", "All");
        assertEquals("GROUP 1 friends", a.call("await", "GROUP 1 friends"));
        assertEquals("GROUP 3 All bob friends", a.call("await", "GROUP 3 All bob friends"));
        a.call("S.renameGroup", "friends", "mates");
        a.call("await", "GROUP 1 mates");
        a.call("await", "GROUP 3 friends bob mates");
        a.call("await", "GROUP 2 friends");
    }

    @Test
    public void groupTalkReachesTheMembers() throws Exception {
        a.call("S.group", a.call("S.groupOf", "bob"), "a8");
        assertEquals("MSG alice 1 Hello !", b.call("await", "MSG alice 1 Hello !"));
    }

    @Test
    public void popupToAGroupReachesTheMembers() throws Exception {
        a.call("S.groupPopup", a.call("S.groupOf", "bob"), "to the group");
        assertEquals("POP alice to the group", b.call("await", "POP alice to the group"));
    }
}
