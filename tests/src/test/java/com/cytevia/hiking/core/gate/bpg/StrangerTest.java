/*
 * Runs carol and dave in separate namespaces where only carol holds the other's key file, then
 * checks how dave lists her. After the first "sougoninshounomi" and "id-hassha", dave reports no
 * NEW line; after a second pair he lists her as anonymouse1, and both nodes report status;
 * importing carol's Starter.info names her.
 */
package com.cytevia.hiking.core.gate.bpg;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

/**
 * carol knows dave's key, dave does not know carol's: dave links with her as an anonymous hiker
 * unless he takes mutual approval only, and importing her key names her.
 */
public class StrangerTest {

    @Test
    public void strangerLinksAnonymouslyUnlessMutualApprovalOnlyAndImportNamesHer() throws Exception {
        Net net = new Net();
        // Null until built, so the finally block stops only the nodes that were created.
        Node c = null, d = null;
        try {
            c = new Node(Node.fresh("carol"), net.a);
            d = new Node(Node.fresh("dave"), net.b);
            c.call("started");
            d.call("started");
            c.call("Steps.profile", "carol");
            d.call("Steps.profile", "dave");
            c.call("Steps.my", "hozon");
            d.call("Steps.my", "hozon");
            // Only dave's Starter.info is copied, so carol knows dave but dave does not know
            // carol.
            Files.copy(new File(d.dir, "me/Starter.info").toPath(), new File(c.dir, "hikers/dave.info").toPath());
            c.call("Steps.my", "haika-yomikomi");
            c.call("Steps.address", net.ipB);
            d.call("Steps.address", net.ipA);

            d.call("Steps.my", "sougoninshounomi");
            d.call("Steps.my", "id-hassha");
            // Two seconds give a link time to form before "none" checks that no NEW line appeared.
            Thread.sleep(2000);
            assertEquals("", d.call("none", "NEW .*"));

            d.call("Steps.my", "sougoninshounomi");
            d.call("Steps.my", "id-hassha");
            assertEquals("NEW anonymouse1 4 All", d.call("await", "NEW anonymouse1 .*"));
            assertEquals("STATUS anonymouse1 1", d.call("await", "STATUS anonymouse1 1"));
            assertEquals("STATUS dave 2", c.call("await", "STATUS dave 2"));

            Files.copy(new File(c.dir, "me/Starter.info").toPath(), new File(d.dir, "hikers/carol.info").toPath());
            d.call("Steps.my", "haika-yomikomi");
            assertEquals("NEW carol 1 All", d.call("await", "NEW carol .*"));
        } finally {
            // Each node is stopped and the network closed even when an assertion fails.
            if (c != null) c.stop();
            if (d != null) d.stop();
            net.close();
        }
    }
}
