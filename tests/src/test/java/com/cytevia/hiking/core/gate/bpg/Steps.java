package com.cytevia.hiking.core.gate.bpg;

import static com.cytevia.hiking.core.gate.bpg.NodeDriver.*;

import com.cytevia.hiking.toolkit.outside.Utility;

import java.awt.Menu;
import java.awt.TextField;
import java.awt.Window;

/**
 * Node-side steps of the tests (NodeDriver calls them as "Steps.name"): what a user does through
 * the menus and dialogs, and what the program then shows. Labels come from the bundles.
 */
public class Steps {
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
    public static String sendPopup(String[] a) throws Exception {
        click(hikerMenu(a[0]), rb(a.length > 2 ? "kaba-pop" : "single"));
        Window w = window(rb("messagenyuuryoku"));
        ((java.awt.TextArea) all(w, java.awt.TextArea.class).elementAt(0)).setText(a[1]);
        press(button(w, rb("soushin")));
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

    /** The labels of the showing window with the title (a bundle key or the title itself). */
    public static String windowLabels(String[] a) throws Exception {
        return labels(window(label(a[0])));
    }

    /** Presses a button (by bundle key) in the showing window with the title. */
    public static String pressButton(String[] a) throws Exception {
        press(button(window(label(a[0])), label(a[1])));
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
        press(button(w, rb("migiidou")));
        press(button(w, rb("henkou")));
        return "";
    }

    public static String profileWindow(String[] a) throws Exception {
        return ((java.awt.Frame) window("Change Profile")).getTitle();
    }
    public static String uiLoader(String[] a) throws Exception {
        return ui().getClass().getClassLoader().getClass().getName();
    }

    /** The protocol of the URL of an image of the GUI, and how its bytes begin. */
    public static String uiImage(String[] a) throws Exception {
        String ui = ui().getClass().getPackage().getName().replaceAll(".*\\.", "");
        String image = ui.equals("Grove") ? "images/oko00.gif" : ui.equals("Neon") ? "images/noevt.gif" : "awt/images/none.gif";
        java.io.InputStream in = ui().getClass().getResourceAsStream(image);
        return ui().getClass().getResource(image).getProtocol() + " " + new String(in.readAllBytes(), 0, 3, "ISO-8859-1");
    }

    /** How many MessageIcons the showing window with the title holds. */
    public static String icons(String[] a) throws Exception {
        return "" + all(window(a[0]), com.cytevia.hiking.userinterface.standard.MessageIcon.class).size();
    }

    /** The rows of the first list in the showing window with the title (a bundle key). */
    public static String list(String[] a) throws Exception {
        java.awt.List l = (java.awt.List) all(window(label(a[0])), java.awt.List.class).elementAt(0);
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < l.getItemCount(); i++) sb.append(l.getItem(i)).append('|');
        return sb.toString();
    }

    public static String myname(String[] a) throws Exception {
        return pals().getMyname();
    }

    /** Picks the row of the given name in the key selector and presses Select. */
    public static String selectKey(String[] a) throws Exception {
        java.awt.Window w = window(rb("keysentaku"));
        java.awt.List l = (java.awt.List) all(w, java.awt.List.class).elementAt(0);
        for (int i = 0; i < l.getItemCount(); i++) if (l.getItem(i).startsWith(a[0] + " ")) l.select(i);
        press(button(w, rb("sentaku")));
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
        myMenu();
        return "" + ((java.awt.CheckboxMenuItem) find((java.awt.Menu) field(field(uic(), "mm"), "popup"), rb("ofurain"))).getState();
    }

    /** Clicks an item of My Menu's Exit submenu; the reply does not come when the program ends. */
    public static String exit(String[] a) throws Exception {
        java.awt.Menu m = (java.awt.Menu) find(myMenu(), rb("shuryou"));
        final java.awt.MenuItem mi = find(m, rb(a[0]));
        new Thread() { public void run() { try { click((java.awt.Menu) mi.getParent(), mi.getLabel()); } catch (Exception e) { } } }.start();
        return "";
    }

    /** The newest showing popup window: its text when open, "covered" while covered. */
    static java.awt.Frame newestPopup() throws Exception {
        java.awt.Frame f = null;
        for (java.awt.Window w : java.awt.Window.getWindows()) {
            if (w.isShowing() && w instanceof java.awt.Frame && rb("single").equals(((java.awt.Frame) w).getTitle())) f = (java.awt.Frame) w;
        }
        if (f == null) throw new AssertionError("no popup");
        return f;
    }

    public static String popup(String[] a) throws Exception {
        java.awt.Frame f = newestPopup();
        java.util.Vector ta = all(f, java.awt.TextArea.class);
        return ta.isEmpty() ? "covered" : ((java.awt.TextArea) ta.elementAt(0)).getText();
    }

    /** Types a key (code and modifiers) on a component's key listeners, pressed then typed. */
    static void key(java.awt.Component c, int code, int modifiers) {
        java.awt.event.KeyEvent p = new java.awt.event.KeyEvent(c, java.awt.event.KeyEvent.KEY_PRESSED, 0, modifiers, code, (char) code);
        java.awt.event.KeyEvent t = new java.awt.event.KeyEvent(c, java.awt.event.KeyEvent.KEY_TYPED, 0, modifiers, 0, (char) code);
        for (java.awt.event.KeyListener l : c.getKeyListeners()) l.keyPressed(p);
        for (java.awt.event.KeyListener l : c.getKeyListeners()) l.keyTyped(t);
    }

    /** Types the uncover key on the newest covered popup. */
    public static String uncover(String[] a) throws Exception {
        key(button(newestPopup(), rb("typekey")), Integer.parseInt(a[0]), Integer.parseInt(a[1]));
        return "";
    }

    /** Sets the uncover command with Change Uncover Command. */
    public static String openCommand(String[] a) throws Exception {
        my(new String[] { "ankaba-kamandohenkou" });
        key(button(window(rb("uncoversettei")), rb("inputkey")), Integer.parseInt(a[0]), Integer.parseInt(a[1]));
        return "";
    }

    /** The texts of every showing popup window, joined by "|". */
    public static String popups(String[] a) throws Exception {
        StringBuffer sb = new StringBuffer();
        for (java.awt.Window w : java.awt.Window.getWindows()) {
            if (w.isShowing() && w instanceof java.awt.Frame && rb("single").equals(((java.awt.Frame) w).getTitle())) {
                for (Object t : all(w, java.awt.TextArea.class)) sb.append(((java.awt.TextArea) t).getText()).append('|');
            }
        }
        return sb.toString();
    }

    /** Closes the newest popup with its close box, as the window manager would. */
    public static String closePopup(String[] a) throws Exception {
        java.awt.Frame f = newestPopup();
        java.awt.event.WindowEvent e = new java.awt.event.WindowEvent(f, java.awt.event.WindowEvent.WINDOW_CLOSING);
        for (java.awt.event.WindowListener l : f.getWindowListeners()) l.windowClosing(e);
        return "";
    }

    /** Changes the GUI with My Menu's Change UI and returns what its new windows hold. */
    public static String changeUi(String[] a) throws Exception {
        java.util.List before = java.util.Arrays.asList(java.awt.Window.getWindows());
        click((java.awt.Menu) find(myMenu(), rb("gamenkirikae")), a[0]);
        Thread.sleep(1000);
        StringBuffer sb = new StringBuffer(ui().getClass().getName()).append('|');
        for (java.awt.Window w : java.awt.Window.getWindows()) {
            if (before.contains(w)) continue;
            if (w instanceof java.awt.Frame) sb.append(((java.awt.Frame) w).getTitle()).append('|');
            for (Object t : all(w, java.awt.TextArea.class)) sb.append(((java.awt.TextArea) t).getText()).append('|');
            for (Object l : all(w, java.awt.Label.class)) sb.append(((java.awt.Label) l).getText()).append('|');
            for (Object l : all(w, java.awt.List.class)) {
                for (String i : ((java.awt.List) l).getItems()) sb.append(i).append('|');
            }
        }
        return sb.toString();
    }

    /**
     * Sets the working key version, as a licensed key would, and changes the GUI so that the
     * program takes it up (licensed keys cannot be made here: this begins behind the check).
     */
    public static String version(String[] a) throws Exception {
        com.cytevia.hiking.toolkit.inside.Control.WORKING_KEY_VERSION = a[0];
        changeUi(new String[] { a[1] });
        return pals().getMe().getActVersion();
    }

    /** Opens the Group Menu on a group as the GUI does and clicks an item by its bundle key. */
    public static String group(String[] a) throws Exception {
        ((com.cytevia.hiking.userinterface.event.png.GroupMenuRequestListener) field(uic(), "gmra")).show(
            new com.cytevia.hiking.userinterface.event.png.GroupMenuRequestEvent(
                ((com.cytevia.hiking.userinterface.contract.GroupExtension) ui()).getGroupMenuParent(), a[0], new java.awt.Point(0, 0)));
        click((java.awt.Menu) field(field(uic(), "gm"), "popup"), label(a[1]));
        return "";
    }

    /** Change Groups: makes a group and moves a hiker from another group into it. */
    public static String makeGroup(String[] a) throws Exception {
        my(new String[] { "guru-puhenkou" });
        java.awt.Window w = window(rb("grouphenshu"));
        press(button(w, rb("add")));
        enter((java.awt.TextField) all(window(rb("groupnyuuryoku")), java.awt.TextField.class).elementAt(0), a[0]);
        java.awt.List groups = (java.awt.List) all(w, java.awt.List.class).elementAt(0);
        pick(groups, a[2]);
        press(button(w, rb("sentaku")));
        pick(groups, a[0]);
        press(button(w, rb("sentaku")));
        pick((java.awt.List) all(w, java.awt.List.class).elementAt(1), a[1]);
        press(button(w, rb("migiidou")));
        press(lastButton(w, rb("henkou")));
        return "";
    }

    /** Change Groups: renames a group. */
    public static String renameGroup(String[] a) throws Exception {
        my(new String[] { "guru-puhenkou" });
        java.awt.Window w = window(rb("grouphenshu"));
        pick((java.awt.List) all(w, java.awt.List.class).elementAt(0), a[0]);
        press((java.awt.Button) all(w, java.awt.Button.class).elementAt(2));
        enter((java.awt.TextField) all(window(rb("grouphenkou")), java.awt.TextField.class).elementAt(0), a[1]);
        press(lastButton(w, rb("henkou")));
        return "";
    }

    /** The last button with the label: Change Groups has a Change for a group and one for all. */
    static java.awt.Button lastButton(java.awt.Container c, String label) {
        java.awt.Button b = null;
        for (Object o : all(c, java.awt.Button.class)) if (label.equals(((java.awt.Button) o).getLabel())) b = (java.awt.Button) o;
        return b;
    }

    static void pick(java.awt.List l, String item) {
        for (int i = 0; i < l.getItemCount(); i++) if (l.getItem(i).equals(item)) l.select(i);
    }

    /** Sends a popup message to a group from the Group Menu. */
    public static String groupPopup(String[] a) throws Exception {
        group(new String[] { a[0], "single" });
        java.awt.Window w = window(rb("messagenyuuryoku"));
        ((java.awt.TextArea) all(w, java.awt.TextArea.class).elementAt(0)).setText(a[1]);
        press(button(w, rb("soushin")));
        return "";
    }

    /** The name of the group that holds the hiker now. */
    public static String groupOf(String[] a) throws Exception {
        java.util.Hashtable g = ((com.cytevia.hiking.core.group.Group) field(kernel(), "group")).getGroup();
        for (Object k : g.keySet()) if (((java.util.Vector) g.get(k)).contains(a[0])) return (String) k;
        throw new AssertionError("no group of " + a[0]);
    }

    /** Have a party: My Menu, then the party's title in Party Information, then Start. */
    public static String haveParty(String[] a) throws Exception {
        my(new String[] { "partywokumu" });
        java.awt.Window w = window(rb("partyentry"));
        ((java.awt.TextField) all(w, java.awt.TextField.class).elementAt(0)).setText(a[0]);
        press(button(w, rb("kaishi")));
        return "";
    }

    /** Join a hiker's party from the Hiker Menu under the own name. */
    public static String enterParty(String[] a) throws Exception {
        hiker(new String[] { a[0], "partynihairu" });
        press(button(window(rb("callname")), rb("sanka")));
        return "";
    }

    /** Party talk as the GUI's party pad does: to the own party ("-") or to the party of a hiker. */
    public static String partyTalk(String[] a) throws Exception {
        ((com.cytevia.hiking.userinterface.event.png.PartyTalkListener) hea()).say(
            a[0].equals("-") ? new com.cytevia.hiking.userinterface.event.png.PartyTalkEvent(new com.cytevia.hiking.toolkit.outside.Words(a[1]))
                : new com.cytevia.hiking.userinterface.event.png.PartyTalkEvent(new com.cytevia.hiking.toolkit.outside.Words(a[1]), a[0]));
        return "";
    }

    /** Breaks up the own party, if there is one, and forgets the recorded events. */
    public static String breakUp(String[] a) throws Exception {
        if (((com.cytevia.hiking.core.party.Party) field(kernel(), "party")).isUnite()) {
            my(new String[] { "partywokaisan" });
            await(new String[] { "PINFO null 2" });
        }
        Thread.sleep(500);
        events.clear();
        return "";
    }

    /** The labels of the items of the Hiker Menu ("hm") or the Group Menu ("gm"). */
    public static String menu(String[] a) throws Exception {
        java.awt.Menu m = (java.awt.Menu) field(field(uic(), a[0]), "popup");
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < m.getItemCount(); i++) sb.append(m.getItem(i).getLabel()).append('|');
        return sb.toString();
    }
}
