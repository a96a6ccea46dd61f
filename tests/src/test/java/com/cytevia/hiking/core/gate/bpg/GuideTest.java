/*
 * Starts stubs/IpGuide.java in carol's namespace and waits for its startup line. It then starts
 * carol and dave in two namespaces, swaps their Starter.info files so each knows the other's key,
 * and gives both only the guide's address. The guide's console lines, collected in order in the
 * queue said, are then read one per step: who registered, what each was answered, and the Quit
 * logged when carol exits.
 */
package com.cytevia.hiking.core.gate.bpg;

import static org.junit.Assert.*;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/**
 * carol and dave know each other's keys but not their addresses; each is told only the address of
 * the IP guide stand-in (stubs/IpGuide.java), which runs beside carol.
 */
public class GuideTest {

    @Test
    public void nodesFindEachOtherThroughTheGuideWhichForgetsANodeThatExits() throws Exception {
        Net net = new Net();
        Node c = null, d = null;
        Process guide = null;
        try {
            // With the default jack.dir of ../jar/jack, two parents up from jack is the directory
            // that holds jar, and stubs/IpGuide.java is resolved against it.
            File root = Node.JACK.getAbsoluteFile().getParentFile().getParentFile();
            // The guide runs in namespace a, so it listens on ipA; the class path of the built
            // core lets the single-file launcher resolve Control and Anywhere.
            guide = new ProcessBuilder("ip", "netns", "exec", net.a[0],
                    new File(System.getProperty("java.home"), "bin/java").getPath(),
                    "-cp", Node.location(Hike.class), "stubs/IpGuide.java")
                    .directory(root).redirectErrorStream(true).start();
            final BlockingQueue<String> said = new LinkedBlockingQueue<String>();
            final BufferedReader out = new BufferedReader(new InputStreamReader(guide.getInputStream()));
            // A daemon thread drains the guide's output so its pipe never fills, and it does not
            // keep the test JVM alive.
            Thread t = new Thread() {
                public void run() {
                    try {
                        for (String l; (l = out.readLine()) != null; ) said.add(l);
                    } catch (Exception e) {
                    }
                }
            };
            t.setDaemon(true);
            t.start();
            String line;
            // Skips lines until the banner with the bound port; a 60 second poll timeout yields
            // null, which ends the loop and fails the next assert.
            do line = said.poll(60, TimeUnit.SECONDS); while (line != null && !line.startsWith("IP guide on UDP 8191"));
            assertNotNull(line);

            c = new Node(Node.fresh("carol"), net.a);
            d = new Node(Node.fresh("dave"), net.b);
            c.call("started");
            d.call("started");
            c.call("Steps.my", "hozon");
            d.call("Steps.my", "hozon");
            // Each node gets the other's Starter.info before haika-yomikomi loads it, so each
            // knows the other's key but not its address.
            Files.copy(new File(d.dir, "me/Starter.info").toPath(), new File(c.dir, "hikers/dave.info").toPath());
            Files.copy(new File(c.dir, "me/Starter.info").toPath(), new File(d.dir, "hikers/carol.info").toPath());
            c.call("Steps.my", "haika-yomikomi");
            d.call("Steps.my", "haika-yomikomi");
            c.call("Steps.address", net.ipA, "guide");
            d.call("Steps.address", net.ipA, "guide");

            // Order matters: carol registers while the guide knows nobody, so the answer is empty;
            // dave's request then names carol's key id, now mapped to ipA, so he is answered
            // [ipA].
            c.call("Steps.my", "id-hassha");
            assertTrue(said.poll(20, TimeUnit.SECONDS).endsWith("at " + net.ipA + ", answered []"));
            d.call("Steps.my", "id-hassha");
            assertTrue(said.poll(20, TimeUnit.SECONDS).endsWith("at " + net.ipB + ", answered [" + net.ipA + "]"));
            assertEquals("STATUS Myself 3", d.call("await", "STATUS Myself 3"));
            assertEquals("STATUS Myself 3", c.call("await", "STATUS Myself 3"));

            c.call("Steps.exit", "shuryou_tuuti");
            c.exit();
            // Exiting with shuryou_tuuti sends QUIT_UP, so the guide drops carol's entry and
            // dave's next registration is answered with an empty list.
            assertTrue(said.poll(20, TimeUnit.SECONDS).startsWith("Quit "));
            d.call("Steps.my", "id-hassha");
            assertTrue(said.poll(20, TimeUnit.SECONDS).endsWith("at " + net.ipB + ", answered []"));
        } finally {
            // Nodes and guide are killed and the namespaces removed even when a step fails; the
            // null checks cover a failure before a process started.
            if (c != null) c.stop();
            if (d != null) d.stop();
            if (guide != null) guide.destroyForcibly();
            net.close();
        }
    }
}
