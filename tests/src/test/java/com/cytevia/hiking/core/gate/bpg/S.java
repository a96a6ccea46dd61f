package com.cytevia.hiking.core.gate.bpg;

import static com.cytevia.hiking.core.gate.bpg.NodeDriver.*;

/** Node-side steps of the start-up tests. */
public class S {
    public static String profileWindow(String[] a) throws Exception {
        return ((java.awt.Frame) window("Change Profile")).getTitle();
    }
    public static String uiLoader(String[] a) throws Exception {
        return ui().getClass().getClassLoader().getClass().getName();
    }
}
