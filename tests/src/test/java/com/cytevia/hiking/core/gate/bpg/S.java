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

    /** How many MessageIcons the showing window with the title holds. */
    public static String icons(String[] a) throws Exception {
        return "" + all(window(a[0]), com.cytevia.hiking.userinterface.standard.MessageIcon.class).size();
    }

    /** The rows of the first list in the showing window with the title (a bundle key). */
    public static String list(String[] a) throws Exception {
        java.awt.List l = (java.awt.List) all(window(J.label(a[0])), java.awt.List.class).elementAt(0);
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < l.getItemCount(); i++) sb.append(l.getItem(i)).append('|');
        return sb.toString();
    }
}
