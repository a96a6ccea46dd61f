package com.cytevia.hiking.core.gate.bpg;

import static org.junit.Assert.*;

import org.junit.Test;

public class StartTest {
    @Test
    public void firstRunLoadsTheGuiFromItsJarAndAsksTheProfile() throws Exception {
        Node n = Node.start("start");
        try {
            assertEquals("Change Profile", n.call("S.profileWindow"));
            assertEquals("com.cytevia.hiking.toolkit.inside.UiLoader", n.call("S.uiLoader"));
        } finally {
            n.stop();
        }
    }
}
