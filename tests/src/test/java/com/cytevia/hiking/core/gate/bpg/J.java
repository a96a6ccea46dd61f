package com.cytevia.hiking.core.gate.bpg;

import static com.cytevia.hiking.core.gate.bpg.NodeDriver.*;

import com.cytevia.hiking.toolkit.outside.Utility;

import java.awt.Menu;
import java.awt.TextField;
import java.awt.Window;

/** Node-side steps a user takes through the menus and dialogs; labels come from the bundles. */
public class J {
    static String rb(String key) { return Utility.SRESOURCE.getString(key); }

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
        click(myMenu(), rb(a[0]));
        return "";
    }

    /** Changes the profile's name through Change Profile and its confirmation. */
    public static String profile(String[] a) throws Exception {
        click(myMenu(), rb("purofairuhenkou"));
        Window w = window(rb("purofairuhenkou"));
        ((TextField) all(w, TextField.class).elementAt(0)).setText(a[0]);
        press(button(w, rb("henkou")));
        press(button(window("Hike"), rb("yes")));
        return await(new String[] { "MYNAME " + a[0] });
    }

    /** Adds an address with Add Address, as a hiker address or, with a second argument, an IP guide. */
    public static String address(String[] a) throws Exception {
        click(myMenu(), rb("idsakituika"));
        Window w = window(rb("idsakituika"));
        if (a.length > 1) ((java.awt.Checkbox) all(w, java.awt.Checkbox.class).elementAt(0)).setState(true);
        ((TextField) all(w, TextField.class).elementAt(0)).setText(a[0]);
        press(button(w, rb("tsuikatojiru")));
        return "";
    }
}
