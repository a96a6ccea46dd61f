/*
 * Runs party scenarios between the two nodes a and b of TwoNodes, driving each node through
 * NodeDriver commands and waiting for the PINFO, INVITE and PMSG lines its Recorder writes. Both
 * nodes are started once for the class. Each test builds its party with enter or Steps.haveParty.
 * After every test, breakUp disbands any party on both nodes and clears their recorded events, so
 * the next test's awaits see only its own lines.
 */
package com.cytevia.hiking.core.gate.bpg;

import static org.junit.Assert.*;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The party jobs between alice and bob, linked with working key version "BPG": parties need a "P"
 * key, which is licensed, so the tests set the version behind that check. Each test ends with no
 * party on either side.
 */
public class PartyTest extends TwoNodes {

    @BeforeClass
    public static void start() throws Exception {
        // Runs once for the class, so both nodes live across all tests and must be reset between
        // them.
        start("BPG", "Selector");
    }

    @After
    public void breakUp() throws Exception {
        // Runs even after a failed test, so a leftover party or a stale event line does not reach
        // the next test.
        for (Node n : new Node[] { a, b }) n.call("Steps.breakUp");
    }

    /** alice has a party, invites bob, and bob enters it. */
    static void enter(Node a, String alice, Node b, String bob) throws Exception {
        a.call("Steps.haveParty", "fun");
        // Each step waits on the node that should see its effect before the next step begins, so
        // steps do not race over the network. The leader's own PINFO lines carry null as nickname,
        // while the member's carry the leader's name.
        a.call("await", "PINFO null 1");
        a.call("Steps.hiker", bob, "partyhesasou");
        b.call("await", "INVITE " + alice + " 1");
        b.call("Steps.enterParty", alice);
        b.call("await", "PINFO " + alice + " 10");
        b.call("await", "INVITE " + alice + " 3");
        a.call("await", "PINFO null 11");
    }

    @Test
    public void haveInviteEnterTalkAndLeave() throws Exception {
        enter(a, "alice", b, "bob");
        a.call("Steps.partyTalk", "-", "hi party");
        // await returns the line it matched, so the assertion confirms the exact text; a miss
        // already fails inside await.
        assertEquals("PMSG alice hi party", b.call("await", "PMSG alice hi party"));
        b.call("Steps.partyTalk", "alice", "hi leader");
        assertEquals("PMSG null hi leader", a.call("await", "PMSG null hi leader"));
        b.call("Steps.hiker", "alice", "partywonukeru");
        b.call("await", "PINFO alice 13");
        assertEquals("PINFO null 14", a.call("await", "PINFO null 14"));
    }

    @Test
    public void joinRequestAcceptedThenDissolved() throws Exception {
        enter(a, "alice", b, "bob");
        // The second enter makes bob lead a party that alice joins, so each node leads one party
        // and is a member of the other's before the request below.
        enter(b, "bob", a, "alice");
        a.call("Steps.hiker", "bob", "partynogouryuuyousei");
        b.call("await", "PINFO alice 5");
        b.call("Steps.hiker", "alice", "partywogouryuusaseru");
        assertEquals("PINFO bob 6", a.call("await", "PINFO bob 6"));
        b.call("await", "PINFO alice 23");
        a.call("Steps.hiker", "bob", "partynogouryuukaijo");
        a.call("await", "PINFO bob 7");
        assertEquals("PINFO null 7", b.call("await", "PINFO null 7"));
    }

    @Test
    public void inviteAGroupToTheParty() throws Exception {
        a.call("Steps.haveParty", "fun");
        a.call("await", "PINFO null 1");
        // The group name is a's reply to groupOf, and the item label is built in the test JVM from
        // two bundle labels, so this JVM's bundles must give the same texts as the node's.
        a.call("Steps.group", a.call("Steps.groupOf", "bob"), Steps.label("jibunnoparty") + Steps.label("partyhesasou"));
        assertEquals("INVITE alice 1", b.call("await", "INVITE alice 1"));
    }
}
