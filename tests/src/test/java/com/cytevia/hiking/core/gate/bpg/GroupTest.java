package com.cytevia.hiking.core.gate.bpg;

import static org.junit.Assert.*;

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

    @BeforeClass
    public static void start() throws Exception {
        net = new Net();
        a = new Node(Node.fresh("alice"), net.a);
        b = new Node(Node.fresh("bob"), net.b);
        Node.link(net, a, b, "BPG", "Selector");
    }

    @AfterClass
    public static void stop() throws Exception {
        if (a != null) a.stop();
        if (b != null) b.stop();
        net.close();
    }

    @Test
    public void changeGroupsMakesMovesAndRenames() throws Exception {
        a.call("Steps.makeGroup", "friends", "bob", "All");
        assertEquals("GROUP 1 friends", a.call("await", "GROUP 1 friends"));
        assertEquals("GROUP 3 All bob friends", a.call("await", "GROUP 3 All bob friends"));
        a.call("Steps.renameGroup", "friends", "mates");
        a.call("await", "GROUP 1 mates");
        a.call("await", "GROUP 3 friends bob mates");
        a.call("await", "GROUP 2 friends");
    }

    @Test
    public void groupTalkReachesTheMembers() throws Exception {
        a.call("Steps.group", a.call("Steps.groupOf", "bob"), "a8");
        assertEquals("MSG alice 1 Hello !", b.call("await", "MSG alice 1 Hello !"));
    }

    @Test
    public void popupToAGroupReachesTheMembers() throws Exception {
        a.call("Steps.groupPopup", a.call("Steps.groupOf", "bob"), "to the group");
        assertEquals("POP alice to the group", b.call("await", "POP alice to the group"));
    }
}
