/*
 * Runs inside a node's JVM as its main class and lets a test drive the program over stdin and
 * stdout. main starts Hike.main on a second thread. It then reads tab-separated command lines and
 * maps the first field to a public static method that takes String[], either on this class or on a
 * class of this package named before the last dot. It calls that method with the remaining fields
 * and prints one reply line. After Hike.main returns, the program thread hooks a Recorder onto the
 * adapters, which turns events into text lines in the shared events vector; await and none search
 * that vector under its monitor. The AWT helpers call listeners directly on the calling thread
 * instead of posting to the event queue.
 */
package com.cytevia.hiking.core.gate.bpg;

import com.cytevia.hiking.core.element.Pals;
import com.cytevia.hiking.toolkit.inside.Control;
import com.cytevia.hiking.toolkit.outside.Words;
import com.cytevia.hiking.userinterface.adapter.png.HikingEventAdapterPg;
import com.cytevia.hiking.userinterface.event.*;
import com.cytevia.hiking.userinterface.event.png.*;

import java.awt.*;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Vector;

/**
 * Test helper run as a node's main class: starts the program with Hike.main, then takes one
 * command a line on stdin ("name\targ\targ...") and answers one line ("= result" or "! error").
 * A command is a public static method of a helper class given as "Class.method" (or of this
 * class). Events that reach the program's adapters are recorded as lines that await() matches.
 */
public class NodeDriver {
    /**
     * Recorded event lines, oldest first. record appends and notifies under the vector's lock, and
     * await removes the line it matches, so each recorded line can satisfy at most one await.
     */
    static final Vector events = new Vector();

    /**
     * Counted down once, after Hike.main has returned and watch has hooked the listeners. If
     * either throws, it is never counted down and started() fails on its timeout.
     */
    static final java.util.concurrent.CountDownLatch started = new java.util.concurrent.CountDownLatch(1);

    public static void main(final String[] args) throws Exception {
        // the program starts beside the command loop, so that a start-up dialog can be answered
        new Thread() {
            public void run() {
                try {
                    Hike.main(args);
                    // watch reads adapters through the chain of fields below, so it runs only
                    // after Hike.main returns; events raised while Hike.main is still running are
                    // never recorded.
                    watch();
                    started.countDown();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
        // Commands are decoded as UTF-8 whatever the platform charset is; the loop ends when stdin
        // is closed.
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        for (String line; (line = in.readLine()) != null; ) {
            // The limit -1 keeps trailing empty fields, so "type\tw\t0\t" passes an empty last
            // argument. An empty line still gives one field, so a has length zero and the lookup
            // of method "" fails into a "!" reply.
            String[] w = line.split("\t", -1);
            String[] a = new String[w.length - 1];
            System.arraycopy(w, 1, a, 0, a.length);
            String reply;
            try {
                int dot = w[0].lastIndexOf('.');
                // With no dot the method is looked up on this class, e.g. "await". "Steps.hiker"
                // splits at the last dot into class com.cytevia.hiking.core.gate.bpg.Steps and
                // method "hiker", so class names are relative to this package.
                Class c = dot < 0 ? NodeDriver.class : Class.forName(NodeDriver.class.getPackage().getName() + "." + w[0].substring(0, dot));
                // Only methods with exactly one String[] parameter can be reached this way;
                // overloads such as click(Menu, String) cannot be called from stdin.
                Method m = c.getMethod(w[0].substring(dot + 1), new Class[] { String[].class });
                // A null result prints as "= null". Newlines are turned into spaces so that every
                // reply stays a single line for the reading side.
                reply = "= " + String.valueOf(m.invoke(null, new Object[] { a })).replace('\n', ' ');
            } catch (Throwable t) {
                while (t.getCause() != null) t = t.getCause();
                // The loop above unwraps InvocationTargetException and any further causes, so the
                // reply names the innermost throwable, e.g. "! java.lang.AssertionError: no event
                // ...".
                reply = "! " + t;
            }
            System.out.println(reply);
        }
    }

    /** Waits until Hike.main has returned. */
    public static String started(String[] a) throws Exception {
        // The sixty seconds leave room for start-up dialogs that other commands must answer first.
        // A timeout becomes an AssertionError, which reaches the test as a "!" reply.
        if (!started.await(60, java.util.concurrent.TimeUnit.SECONDS)) throw new AssertionError("not started");
        return "started";
    }

    // ---- the program's objects, found from the adapters Hike.main wires -----------------------

    /** A field of o (or of the class when o is a Class), by name, from any superclass. */
    public static Object field(Object o, String name) throws Exception {
        // The walk starts at o's runtime class and climbs superclasses, so inherited private
        // fields are found too. For a Class argument the field is read as static with get(null).
        Class c = o instanceof Class ? (Class) o : o.getClass();
        for (; c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(o instanceof Class ? null : o);
            } catch (NoSuchFieldException e) {
            }
        }
        // Reached only when no class up to Object declares the name.
        throw new NoSuchFieldException(name);
    }

    /**
     * The program's objects are reached from the static Control.LOGNOTE by reading private fields
     * one hop at a time, so renaming any of those fields breaks every step built on this chain.
     */
    public static HikingEventAdapterPg hea() { return (HikingEventAdapterPg) Control.LOGNOTE; }

    public static Pals pals() throws Exception { return (Pals) field(hea(), "pals"); }

    public static HikeFinish kernel() throws Exception { return (HikeFinish) field(pals().getMe(), "hfrl"); }

    public static UiConfigurator uic() throws Exception { return (UiConfigurator) field(kernel(), "uic"); }

    /**
     * Read anew on every call, so after the GUI has been changed callers get the current one.
     */
    public static Object ui() throws Exception { return field(uic(), "currentUi"); }

    // ---- recorded events --------------------------------------------------------------------

    static void record(String s) {
        // notifyAll wakes any await blocked on this vector so that it rescans with the new line.
        synchronized (events) {
            events.addElement(s);
            events.notifyAll();
        }
    }

    /**
     * Words render as their message text; any other value, null included, renders through
     * String.valueOf.
     */
    static String text(Object o) {
        return o instanceof Words ? ((Words) o).getMsg() : String.valueOf(o);
    }

    static void watch() throws Exception {
        // One Recorder serves every listener type and is added once to each adapter, so one event
        // gives one line.
        Recorder r = new Recorder();
        hea().addNewMessageListener(r);
        hea().addSingleMessageComeListener(r);
        hea().addStatusChangeListener(r);
        hea().addMessageDeleteListener(r);
        hea().addNewPartyMessageListener(r);
        ((com.cytevia.hiking.userinterface.adapter.NicknameChangeAdapter) field(uic(), "nca")).addNicknameChangeListener(r);
        ((com.cytevia.hiking.userinterface.adapter.NewHikerComesAdapter) field(uic(), "nhca")).addNewHikerComesListener(r);
        ((com.cytevia.hiking.userinterface.adapter.MynameChangeAdapter) field(uic(), "mca")).addMynameChangeListener(r);
        ((com.cytevia.hiking.userinterface.adapter.png.PartyInformationAdapter) field(uic(), "pifa")).addPartyInformationListener(r);
        ((com.cytevia.hiking.userinterface.adapter.MyInfoChangeAdapter) field(uic(), "mica")).addMyInfoChangeListener(r);
        ((com.cytevia.hiking.userinterface.adapter.png.GroupModifierAdapter) field(uic(), "gma")).addGroupModifierListener(r);
        hea().addPartyGetInviteListener(r);
    }

    /**
     * Each callback writes a line that begins with a fixed tag (MSG, POP, PINFO and so on)
     * followed by space-separated fields. Tests match these lines by regular expression, so
     * changing a format breaks their patterns.
     */
    static class Recorder implements NewMessageListener, SingleMessageComeListener, StatusChangeListener,
            MessageDeleteListener, NewPartyMessageListener, NicknameChangeListener, NewHikerComesListener,
            MynameChangeListener, PartyInformationListener, MyInfoChangeListener, GroupModifierListener,
            PartyGetInviteListener {
        public void listen(NewMessageEvent e) {
            Words w = (Words) e.getSource();
            record("MSG " + e.getNickname() + " " + w.getDirection() + " " + w.getMsg());
        }
        public void pop(SingleMessageComeEvent e) {
            record("POP " + e.getNickname() + " " + e.getSource() + (e.isCovered() ? " covered" : ""));
        }
        public void change(StatusChangeEvent e) { record("STATUS " + e.getSource() + " " + e.getStatus()); }
        public void delete(MessageDeleteEvent e) { record("DEL " + e.getNickname() + " " + e.getSource()); }
        public void display(NewPartyMessageEvent e) { record("PMSG " + e.getNickname() + " " + text(e.getSource())); }
        public void change(NicknameChangeEvent e) { record("NICK " + e.getSource() + " " + e.getNewname()); }
        public void addHiker(NewHikerComesEvent e) { record("NEW " + e.getSource() + " " + e.getStatus() + " " + e.getGroupname()); }
        public void change(MynameChangeEvent e) { record("MYNAME " + e.getSource()); }
        public void change(MyInfoChangeEvent e) { record("MYINFO " + e.getSource()); }
        public void reflect(GroupModifierEvent e) {
            // A single modifier event can record several GROUP lines, one per modifier in the
            // vector. Data strings are joined by spaces, and nothing is added when data is null.
            for (Object o : (Vector) e.getSource()) {
                com.cytevia.hiking.toolkit.outside.png.GroupModifier m = (com.cytevia.hiking.toolkit.outside.png.GroupModifier) o;
                record("GROUP " + m.getKind() + " " + m.getGroupname() + (m.getData() == null ? "" : " " + String.join(" ", m.getData())));
            }
        }
        public void inform(PartyGetInviteEvent e) { record("INVITE " + e.getSource() + " " + e.getKind()); }
        public void show(PartyInformationEvent e) {
            record("PINFO " + e.getNickname() + " " + ((com.cytevia.hiking.toolkit.outside.png.PartyInformation) e.getSource()).getKind());
        }
    }

    /** Waits up to 20 seconds for a recorded event matching the regular expression. */
    public static String await(String[] a) throws Exception {
        // The deadline is fixed once, so wake-ups for unrelated events do not extend the total
        // wait.
        long end = System.currentTimeMillis() + 20000;
        synchronized (events) {
            while (true) {
                // Scanning from index 0 returns and removes the oldest matching line first.
                for (int i = 0; i < events.size(); i++) {
                    String e = (String) events.elementAt(i);
                    // matches needs the whole line to match, so the pattern "PINFO null 1" does
                    // not accept "PINFO null 11".
                    if (e.matches(a[0])) {
                        events.removeElementAt(i);
                        return e;
                    }
                }
                long left = end - System.currentTimeMillis();
                // The message lists every line still recorded, which shows what did arrive
                // instead.
                if (left <= 0) throw new AssertionError("no event " + a[0] + " in " + events);
                // wait releases the monitor so that record can add lines; any wake-up simply
                // rescans and recomputes the time left.
                events.wait(left);
            }
        }
    }

    /** Fails if a recorded event matches the regular expression. */
    public static String none(String[] a) throws Exception {
        synchronized (events) {
            for (int i = 0; i < events.size(); i++) {
                // Checks only lines recorded so far and does not wait, so an event that comes
                // later passes.
                if (((String) events.elementAt(i)).matches(a[0])) throw new AssertionError("event " + events.elementAt(i));
            }
        }
        return "";
    }

    // ---- the user's hand on menus, buttons and fields -----------------------------------------

    /** Clicks the item with the label on the menu (and its submenus); a checkbox item toggles. */
    public static void click(Menu menu, String label) throws Exception {
        MenuItem mi = find(menu, label);
        if (mi == null) throw new AssertionError("no item " + label);
        if (!mi.isEnabled()) throw new AssertionError("disabled " + label);
        if (mi instanceof CheckboxMenuItem) {
            CheckboxMenuItem c = (CheckboxMenuItem) mi;
            // The state is flipped before the event is built, so listeners read the state a real
            // click would leave.
            c.setState(!c.getState());
            ItemEvent ie = new ItemEvent(c, ItemEvent.ITEM_STATE_CHANGED, c.getLabel(),
                    c.getState() ? ItemEvent.SELECTED : ItemEvent.DESELECTED);
            // Listeners run on the calling thread, not the AWT event thread; a listener that opens
            // a modal dialog blocks this call until the dialog is closed.
            for (ItemListener l : c.getItemListeners()) l.itemStateChanged(ie);
        } else {
            ActionEvent ae = new ActionEvent(mi, ActionEvent.ACTION_PERFORMED, mi.getActionCommand());
            for (ActionListener l : mi.getActionListeners()) l.actionPerformed(ae);
        }
    }

    /**
     * Depth-first in item order. A submenu's own label is checked before its items, and the first
     * match wins.
     */
    static MenuItem find(Menu menu, String label) {
        for (int i = 0; i < menu.getItemCount(); i++) {
            MenuItem mi = menu.getItem(i);
            if (label.equals(mi.getLabel())) return mi;
            if (mi instanceof Menu) {
                MenuItem f = find((Menu) mi, label);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Presses a button, as its action listeners see it. */
    public static void press(Button b) {
        // Only the listeners are called, so the button does not have to be enabled or showing.
        ActionEvent ae = new ActionEvent(b, ActionEvent.ACTION_PERFORMED, b.getActionCommand());
        for (ActionListener l : b.getActionListeners()) l.actionPerformed(ae);
    }

    /** Types into a text field and presses Enter. */
    public static void enter(TextField tf, String text) {
        // The text is set before the event fires so that listeners reading the field see it; the
        // action command carries the same text.
        tf.setText(text);
        ActionEvent ae = new ActionEvent(tf, ActionEvent.ACTION_PERFORMED, text);
        for (ActionListener l : tf.getActionListeners()) l.actionPerformed(ae);
    }

    /** The showing window with the title, waiting up to 10 seconds for it. */
    public static Window window(String title) throws Exception {
        // Polls every 100 ms for up to 10 seconds. Only Frame and Dialog titles are compared, and
        // the first showing match is returned.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            for (Window w : Window.getWindows()) {
                String t = w instanceof Frame ? ((Frame) w).getTitle() : w instanceof Dialog ? ((Dialog) w).getTitle() : null;
                if (w.isShowing() && title.equals(t)) return w;
            }
            if (System.currentTimeMillis() > end) throw new AssertionError("no window " + title);
            Thread.sleep(100);
        }
    }

    /** The components of a type under a container, in layout order. */
    public static Vector all(Container c, Class type) {
        Vector v = new Vector();
        // Pre-order walk: a container of the wanted type is added before its children, which keeps
        // layout order for the index lookups made by callers.
        for (Component k : c.getComponents()) {
            if (type.isInstance(k)) v.addElement(k);
            if (k instanceof Container) v.addAll(all((Container) k, type));
        }
        return v;
    }

    public static Button button(Container c, String label) {
        // Returns the first button with the label in all()'s order; a second button with the same
        // label is never reached here.
        for (Object b : all(c, Button.class)) {
            if (label.equals(((Button) b).getLabel())) return (Button) b;
        }
        throw new AssertionError("no button " + label);
    }

    /** The texts of every label under a container, joined by "|". */
    public static String labels(Container c) {
        StringBuffer sb = new StringBuffer();
        // Every text is followed by "|", so labels "a" and "b" give "a|b|" and a container without
        // labels gives "".
        for (Object l : all(c, Label.class)) sb.append(((Label) l).getText()).append('|');
        return sb.toString();
    }
}
