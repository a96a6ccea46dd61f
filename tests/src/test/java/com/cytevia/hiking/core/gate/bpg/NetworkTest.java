package com.cytevia.hiking.core.gate.bpg;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class NetworkTest {
    static Net net;
    static Node a, b;

    @BeforeClass
    public static void start() throws Exception {
        net = new Net();
        a = new Node(Node.fresh("alice"), net.a);
        b = new Node(Node.fresh("bob"), net.b);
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
    }

    @AfterClass
    public static void stop() throws Exception {
        if (a != null) a.stop();
        if (b != null) b.stop();
        net.close();
    }

    @Test
    public void launchIdLinksBothNodes() throws Exception {
        a.call("J.my", "id-hassha");
        assertEquals("STATUS bob 3", a.call("await", "STATUS bob 3"));
        assertEquals("STATUS alice 3", b.call("await", "STATUS alice 3"));
    }
}
