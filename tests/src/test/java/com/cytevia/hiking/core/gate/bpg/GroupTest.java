package com.cytevia.hiking.core.gate.bpg;

import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The group jobs between alice and bob, linked with working key version "BPG": the groups need a
 * "G" key, which is licensed, so the tests set the version behind that check.
 */
public class GroupTest extends TwoNodes {

    @BeforeClass
    public static void start() throws Exception {
        start("BPG", "Selector");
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
