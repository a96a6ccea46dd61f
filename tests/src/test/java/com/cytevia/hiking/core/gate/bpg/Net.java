/*
 * Builds two Linux network namespaces joined by one veth pair, each end holding one address of a
 * /24 derived from the test process id. Each namespace also gets a hosts file naming this
 * machine's host name at that namespace's own address. Node passes that file to the JVM, so a node
 * resolves its local host to its own side of the link. a[0] and b[0] are the namespace names, a[1]
 * and b[1] the hosts files.
 */
package com.cytevia.hiking.core.gate.bpg;

import java.io.File;

/**
 * Test helper: two network namespaces joined by a veth pair, made and removed by the test (root
 * needed), with a hosts file each so that a node's InetAddress.getLocalHost() is its own address.
 */
public class Net implements AutoCloseable {
    /**
     * The pid keeps parallel runs apart: pid 1234567 gives tag hkt34567 and, since 1234567 % 200
     * is 167, subnet 177, so ipA is 10.77.177.1.
     */
    final String tag = "hkt" + ProcessHandle.current().pid() % 100000;
    final int subnet = 10 + (int) (ProcessHandle.current().pid() % 200);
    final String[] a = { tag + "a", new File("target/hosts-a").getAbsolutePath() };
    final String[] b = { tag + "b", new File("target/hosts-b").getAbsolutePath() };
    final String ipA = "10.77." + subnet + ".1", ipB = "10.77." + subnet + ".2";

    public Net() throws Exception {
        // A run with the same tag may have left namespaces behind; deleting them first keeps the
        // adds below from failing.
        close();
        sh("ip", "netns", "add", a[0]);
        sh("ip", "netns", "add", b[0]);
        sh("ip", "link", "add", tag + "va", "type", "veth", "peer", "name", tag + "vb");
        sh("ip", "link", "set", tag + "va", "netns", a[0]);
        sh("ip", "link", "set", tag + "vb", "netns", b[0]);
        sh("ip", "-n", a[0], "addr", "add", ipA + "/24", "dev", tag + "va");
        sh("ip", "-n", b[0], "addr", "add", ipB + "/24", "dev", tag + "vb");
        for (String[] n : new String[][] { { a[0], tag + "va" }, { b[0], tag + "vb" } }) {
            sh("ip", "-n", n[0], "link", "set", n[1], "up");
            sh("ip", "-n", n[0], "link", "set", "lo", "up");
        }
        String host = java.net.InetAddress.getLocalHost().getHostName();
        new File(a[1]).getParentFile().mkdirs();
        Node.write(new File(a[1]), ipA + " " + host + "\n");
        Node.write(new File(b[1]), ipB + " " + host + "\n");
    }

    /**
     * ip's output and errors go to the test's console; the exit code is returned but the
     * constructor does not check it.
     */
    static int sh(String... cmd) throws Exception {
        return new ProcessBuilder(cmd).inheritIO().start().waitFor();
    }

    public void close() throws Exception {
        // Exit codes are not checked, so close also works when the namespaces were never made.
        new ProcessBuilder("ip", "netns", "del", a[0]).start().waitFor();
        new ProcessBuilder("ip", "netns", "del", b[0]).start().waitFor();
    }
}
