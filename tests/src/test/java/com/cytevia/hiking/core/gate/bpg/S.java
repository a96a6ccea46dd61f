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

    public static String myname(String[] a) throws Exception {
        return pals().getMyname();
    }

    /** Picks the row of the given name in the key selector and presses Select. */
    public static String selectKey(String[] a) throws Exception {
        java.awt.Window w = window(J.rb("keysentaku"));
        java.awt.List l = (java.awt.List) all(w, java.awt.List.class).elementAt(0);
        for (int i = 0; i < l.getItemCount(); i++) if (l.getItem(i).startsWith(a[0] + " ")) l.select(i);
        press(button(w, J.rb("sentaku")));
        return "";
    }

    public static String publicKey(String[] a) throws Exception {
        return java.util.Base64.getEncoder().encodeToString(pals().getMe().getMyInfo().getPublickey().getEncoded());
    }

    /** Waits until the public key differs from the given one. */
    public static String waitKeyChange(String[] a) throws Exception {
        for (int i = 0; i < 200 && publicKey(a).equals(a[0]); i++) Thread.sleep(100);
        if (publicKey(a).equals(a[0])) throw new AssertionError("key unchanged");
        return "";
    }

    /** The state of My Menu's Off-Line checkbox. */
    public static String offLineChecked(String[] a) throws Exception {
        J.myMenu();
        return "" + ((java.awt.CheckboxMenuItem) find((java.awt.Menu) field(field(uic(), "mm"), "popup"), J.rb("ofurain"))).getState();
    }

    /** Clicks an item of My Menu's Exit submenu; the reply does not come when the program ends. */
    public static String exit(String[] a) throws Exception {
        java.awt.Menu m = (java.awt.Menu) find(J.myMenu(), J.rb("shuryou"));
        final java.awt.MenuItem mi = find(m, J.rb(a[0]));
        new Thread() { public void run() { try { click((java.awt.Menu) mi.getParent(), mi.getLabel()); } catch (Exception e) { } } }.start();
        return "";
    }
}
