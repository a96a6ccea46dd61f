package com.cytevia.hiking.core.gate.bpg;

import static com.cytevia.hiking.core.gate.bpg.NodeDriver.*;

import com.cytevia.hiking.toolkit.outside.Utility;

import java.awt.Menu;
import java.awt.TextField;
import java.awt.Window;

/** Node-side steps a user takes through the menus and dialogs; labels come from the bundles. */
public class J {
    static String rb(String key) { return Utility.SRESOURCE.getString(key); }

    /** The label of a key of the standard or the message bundle, or the text itself. */
    static String label(String key) {
        try {
            return Utility.SRESOURCE.getString(key);
        } catch (java.util.MissingResourceException e) {
        }
        try {
            return Utility.MRESOURCE.getString(key);
        } catch (java.util.MissingResourceException e) {
            return key;
        }
    }

    static com.cytevia.hiking.userinterface.contract.CoreConnection gui() throws Exception {
        return (com.cytevia.hiking.userinterface.contract.CoreConnection) ui();
    }

    /** Opens My Menu as the GUI does and returns it. */
    static Menu myMenu() throws Exception {
        ((com.cytevia.hiking.userinterface.event.MyMenuRequestListener) field(uic(), "mpra")).show(
            new com.cytevia.hiking.userinterface.event.MyMenuRequestEvent(gui().getMyMenuParent(), pals().getMyname(), new java.awt.Point(0, 0)));
        return (Menu) field(field(uic(), "mm"), "popup");
    }

    /** Opens the Hiker Menu on a hiker as the GUI does and returns it. */
    static Menu hikerMenu(String nick) throws Exception {
        ((com.cytevia.hiking.userinterface.event.HikerMenuRequestListener) field(uic(), "hpra")).show(
            new com.cytevia.hiking.userinterface.event.HikerMenuRequestEvent(gui().getHikerMenuParent(), nick, new java.awt.Point(0, 0)));
        return (Menu) field(field(uic(), "hm"), "popup");
    }

    /** Clicks a My Menu item by its bundle key. */
    public static String my(String[] a) throws Exception {
        click(myMenu(), label(a[0]));
        return "";
    }

    /** Clicks a Hiker Menu item on a hiker by its bundle key. */
    public static String hiker(String[] a) throws Exception {
        click(hikerMenu(a[0]), label(a[1]));
        return "";
    }

    /** Talks to a hiker through the talk listener the GUI was given. */
    public static String talk(String[] a) throws Exception {
        ((com.cytevia.hiking.userinterface.event.TalkListener) field(uic(), "swa")).talk(
            new com.cytevia.hiking.userinterface.event.TalkEvent(new com.cytevia.hiking.toolkit.outside.Words(a[1]), a[0]));
        return "";
    }

    /** Sends a popup message (covered with a third argument) from the Hiker Menu. */
    public static String popup(String[] a) throws Exception {
        click(hikerMenu(a[0]), rb(a.length > 2 ? "kaba-pop" : "single"));
        Window w = window(rb("messagenyuuryoku"));
        ((java.awt.TextArea) all(w, java.awt.TextArea.class).elementAt(0)).setText(a[1]);
        NodeDriver.press(button(w, rb("soushin")));
        return "";
    }

    /** Changes a hiker's nickname from the Hiker Menu. */
    public static String rename(String[] a) throws Exception {
        click(hikerMenu(a[0]), rb("changename"));
        Window w = window(rb("changename"));
        enter((TextField) all(w, TextField.class).elementAt(0), a[1]);
        return "";
    }

    /** Changes the profile's name through Change Profile and its confirmation. */
    public static String profile(String[] a) throws Exception {
        click(myMenu(), rb("purofairuhenkou"));
        Window w = window(rb("purofairuhenkou"));
        ((TextField) all(w, TextField.class).elementAt(0)).setText(a[0]);
        NodeDriver.press(button(w, rb("henkou")));
        NodeDriver.press(button(window("Hike"), rb("yes")));
        return await(new String[] { "MYNAME " + a[0] });
    }

    /** Adds an address with Add Address, as a hiker address or, with a second argument, an IP guide. */
    public static String address(String[] a) throws Exception {
        click(myMenu(), rb("idsakituika"));
        Window w = window(rb("idsakituika"));
        if (a.length > 1) ((java.awt.Checkbox) all(w, java.awt.Checkbox.class).elementAt(0)).setState(true);
        ((TextField) all(w, TextField.class).elementAt(0)).setText(a[0]);
        NodeDriver.press(button(w, rb("tsuikatojiru")));
        return "";
    }

    /** The labels of the showing window with the title (a bundle key or the title itself). */
    public static String labels(String[] a) throws Exception {
        return NodeDriver.labels(window(label(a[0])));
    }

    /** Presses a button (by bundle key) in the showing window with the title. */
    public static String press(String[] a) throws Exception {
        NodeDriver.press(button(window(label(a[0])), label(a[1])));
        return "";
    }

    /** Types into the n-th text field of the showing window and presses Enter. */
    public static String type(String[] a) throws Exception {
        enter((TextField) all(window(label(a[0])), TextField.class).elementAt(Integer.parseInt(a[1])), a[2]);
        return "";
    }

    /** Whether a window with the title exists, and whether it shows ("none", "hidden", "shown"). */
    public static String seen(String[] a) throws Exception {
        String r = "none";
        for (Window w : Window.getWindows()) {
            if (!w.isDisplayable()) continue;
            String t = w instanceof java.awt.Frame ? ((java.awt.Frame) w).getTitle() : null;
            if (label(a[0]).equals(t)) r = w.isShowing() ? "shown" : "hidden";
        }
        return r;
    }

    /** The labels of the items of My Menu's submenu with the key. */
    public static String items(String[] a) throws Exception {
        Menu m = (Menu) find(myMenu(), label(a[0]));
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < m.getItemCount(); i++) sb.append(m.getItem(i).getLabel()).append('|');
        return sb.toString();
    }

    /** Picks a message by key in Change Messages, moves it to the menu with the key and changes. */
    public static String messages(String[] a) throws Exception {
        click(myMenu(), rb("teikeibunhenkou"));
        Window w = window(rb("teikeibunhenkou"));
        java.awt.List teikei = (java.awt.List) all(w, java.awt.List.class).elementAt(0);
        for (int i = 0; i < teikei.getItemCount(); i++) if (teikei.getItem(i).equals(label(a[0]))) teikei.select(i);
        java.awt.Choice c = (java.awt.Choice) all(w, java.awt.Choice.class).elementAt(0);
        c.select(rb(a[1]));
        for (java.awt.event.ItemListener l : c.getItemListeners()) l.itemStateChanged(null);
        NodeDriver.press(button(w, rb("migiidou")));
        NodeDriver.press(button(w, rb("henkou")));
        return "";
    }
}
