package com.cytevia.hiking.core.gate.bpg;

import org.junit.AfterClass;

/**
 * Test helper: the two nodes alice and bob, each in its own network namespace, linked before the
 * tests of a class that cross between them (each test class runs in its own JVM).
 */
public abstract class TwoNodes {
    static Net net;
    static Node a, b;

    /** Starts and links the nodes, with the working key version on the GUI when one is given. */
    static void start(String version, String ui) throws Exception {
        net = new Net();
        a = new Node(Node.fresh("alice"), net.a);
        b = new Node(Node.fresh("bob"), net.b);
        Node.link(net, a, b, version, ui);
    }

    @AfterClass
    public static void stop() throws Exception {
        if (a != null) a.stop();
        if (b != null) b.stop();
        net.close();
    }
}
