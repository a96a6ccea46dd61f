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
        assertEquals("POP alice pop to bob", b.call("await", "POP alice pop to bob"));
        a.call("J.popup", "bob", "covered to bob", "cover");
        assertEquals("POP alice covered to bob covered", b.call("await", "POP alice covered.*"));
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
}
