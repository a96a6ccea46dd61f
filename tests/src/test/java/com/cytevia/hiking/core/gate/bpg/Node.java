package com.cytevia.hiking.core.gate.bpg;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Test helper: one node of the program in its own process and working directory (with jar/jack
 * linked to the built GUI jars), optionally in a network namespace that Net made. Its calls go to
 * NodeDriver.
 */
public class Node {
    static final File JACK = new File(System.getProperty("jack.dir", "../jar/jack"));
    final File dir;
    final Process process;
    final PrintWriter in;
    final BlockingQueue<String> replies = new LinkedBlockingQueue<String>();
    final StringBuffer output = new StringBuffer();

    public static File fresh(String name) throws IOException {
        File d = new File("target/nodes/" + name).getAbsoluteFile();
        delete(d);
        new File(d, "jar").mkdirs();
        Files.createSymbolicLink(new File(d, "jar/jack").toPath(), JACK.getAbsoluteFile().toPath());
        return d;
    }

    static void delete(File f) {
        File[] fs = f.listFiles();
        if (fs != null && !Files.isSymbolicLink(f.toPath())) for (File c : fs) delete(c);
        f.delete();
    }

    /** Starts a node in dir; ns is the network namespace (null for this host, off-line). */
    public Node(File dir, String[] ns, String... flags) throws Exception {
        this.dir = dir;
        List<String> cmd = new ArrayList<String>();
        if (ns != null) {
            cmd.add("ip"); cmd.add("netns"); cmd.add("exec"); cmd.add(ns[0]);
        }
        cmd.add(new File(System.getProperty("java.home"), "bin/java").getPath());
        if (ns != null) cmd.add("-Djdk.net.hosts.file=" + ns[1]);
        cmd.add("-cp");
        if (java.util.Arrays.asList(flags).contains("-debug")) {
            // debug mode takes the GUIs named in bin/... from the class path
            for (String ui : new String[] { "Grove", "Neon", "Selector" }) {
                new File(dir, "bin/com/cytevia/hiking/userinterface/pluggable/" + ui).mkdirs();
            }
            cmd.add(System.getProperty("java.class.path"));
        } else {
            // the core and the test classes only: the GUIs come from jar/jack
            cmd.add(location(Hike.class) + File.pathSeparator + location(NodeDriver.class));
        }
        cmd.add(NodeDriver.class.getName());
        for (String f : flags) cmd.add(f);
        ProcessBuilder pb = new ProcessBuilder(cmd).directory(dir).redirectErrorStream(true);
        process = pb.start();
        in = new PrintWriter(new OutputStreamWriter(process.getOutputStream(), "UTF-8"), true);
        final BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream(), "UTF-8"));
        Thread t = new Thread() {
            public void run() {
                try {
                    for (String line; (line = out.readLine()) != null; ) {
                        output.append(line).append('\n');
                        if (line.startsWith("= ") || line.startsWith("! ")) replies.add(line);
                    }
                } catch (IOException e) {
                }
                replies.add("! exited");
            }
        };
        t.setDaemon(true);
        t.start();
    }

    /** A node in a fresh directory, waited for until it has started. */
    public static Node start(String name, String... flags) throws Exception {
        Node n = new Node(fresh(name), null, flags);
        n.call("started");
        return n;
    }

    static String location(Class c) throws Exception {
        return new File(c.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
    }

    String reply() throws Exception {
        String r = replies.poll(60, TimeUnit.SECONDS);
        if (r == null || !r.startsWith("= ")) throw new AssertionError(dir.getName() + ": " + r + "\n" + output);
        return r.substring(2);
    }

    /** Calls a NodeDriver command ("method" or "Class.method") in the node and returns its result. */
    public String call(String command, String... args) throws Exception {
        StringBuffer sb = new StringBuffer(command);
        for (String a : args) sb.append('\t').append(a);
        in.println(sb);
        return reply();
    }

    /** Waits for the process to end and returns its exit code. */
    public int exit() throws Exception {
        if (!process.waitFor(30, TimeUnit.SECONDS)) throw new AssertionError("still running\n" + output);
        return process.exitValue();
    }

    public void stop() {
        process.destroyForcibly();
    }

    /** Writes a file of the node's working directory. */
    public static void write(File f, String text) throws IOException {
        FileWriter w = new FileWriter(f);
        w.write(text);
        w.close();
    }

    /**
     * Waits for alice and bob, makes them known to each other by their keys and addresses and links
     * them with Launch ID; with a version, first sets it and changes to the GUI (Steps.version).
     */
    public static void link(Net net, Node a, Node b, String version, String ui) throws Exception {
        a.call("started");
        b.call("started");
        a.call("Steps.profile", "alice");
        b.call("Steps.profile", "bob");
        a.call("Steps.my", "hozon");
        b.call("Steps.my", "hozon");
        Files.copy(new File(a.dir, "me/Starter.info").toPath(), new File(b.dir, "hikers/alice.info").toPath());
        Files.copy(new File(b.dir, "me/Starter.info").toPath(), new File(a.dir, "hikers/bob.info").toPath());
        a.call("Steps.my", "haika-yomikomi");
        b.call("Steps.my", "haika-yomikomi");
        if (version != null) {
            a.call("Steps.version", version, ui);
            b.call("Steps.version", version, ui);
        }
        a.call("Steps.address", net.ipB);
        b.call("Steps.address", net.ipA);
        a.call("Steps.my", "id-hassha");
        a.call("await", "STATUS bob 3");
        b.call("await", "STATUS alice 3");
    }
}
