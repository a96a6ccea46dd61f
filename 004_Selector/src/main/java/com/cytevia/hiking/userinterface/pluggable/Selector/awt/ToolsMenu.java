/*
 * Builds a popup menu of tools attached to a given component and routes each item's click either
 * to Function helpers or to listeners fetched from Listeners. The beep, res-mode, party-log and
 * party-window pairs keep one item enabled and the other disabled, swapping them on each click.
 * The group and hiker list-size submenus are rebuilt each time show is called, from the current
 * and total item counts reported by the list listeners, and the generated items are kept in two
 * vectors so actionPerformed can recognise them. show opens the menu and first resyncs the
 * party-window pair with the window's actual visibility.
 */
package com.cytevia.hiking.userinterface.pluggable.Selector.awt;

import com.cytevia.hiking.userinterface.pluggable.Selector.util.Define;
import com.cytevia.hiking.userinterface.pluggable.Selector.util.Function;
import com.cytevia.hiking.userinterface.pluggable.Selector.util.Listeners;

import java.awt.Component;
import java.awt.Menu;
import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

public class ToolsMenu implements ActionListener {

    /**
     * Parent of the popup and the origin it is shown against.
     */
    private Component component;

    private PopupMenu popupmenu;

    /**
     * Hold the generated list-size items of the current show; cleared and refilled by setListMenu,
     * and matched by identity in actionPerformed.
     */
    private Vector vec_group, vec_hiker;

    private Menu _sort;
    private Menu _font;
    private Menu _list_change;
    private Menu _beep;
    private Menu _res_mode;
    private Menu _party;
    private MenuItem _find;
    private MenuItem _pack;
    private MenuItem _lock;
    private MenuItem _clear;
    private MenuItem __up_groupname;
    private MenuItem __dn_groupname;
    private MenuItem __up_new;
    private MenuItem __dn_new;
    private MenuItem __up_status;
    private MenuItem __dn_status;
    private MenuItem __up_hikername;
    private MenuItem __dn_hikername;
    private MenuItem __up_last;
    private MenuItem __dn_last;
    private MenuItem __big;
    private MenuItem __small;
    private Menu __group;
    private Menu __hiker;
    private Menu __log;
    private Menu __window;
    private MenuItem __pl_show;
    private MenuItem __pl_hide;
    private MenuItem __pw_show;
    private MenuItem __pw_hide;
    private MenuItem __on;
    private MenuItem __off;
    private MenuItem __show;
    private MenuItem __hide;

    /**
     * Builds every menu and item, nests them, attaches the popup to the component, registers this
     * as the action listener and sets the starting enabled states.
     */
    public ToolsMenu(Component component) {
        this.component = component;

        _sort = new Menu(Define._SORT);
        _font = new Menu(Define._FONT);
        _list_change = new Menu(Define._LIST_CHANGE);
        _beep = new Menu(Define._BEEP);
        _res_mode = new Menu(Define._RES_MODE);
        _party = new Menu(Define._PARTY);

        _find = new MenuItem(Define._FIND);
        _pack = new MenuItem(Define._PACK);
        _lock = new MenuItem(Define._LOCK);
        _clear = new MenuItem(Define._ClearText);

        __up_groupname = new MenuItem(Define.__UP_GROUPNAME);
        __dn_groupname = new MenuItem(Define.__DN_GROUPNAME);
        __up_new = new MenuItem(Define.__UP_NEW);
        __dn_new = new MenuItem(Define.__DN_NEW);
        __up_status = new MenuItem(Define.__UP_STATUS);
        __dn_status = new MenuItem(Define.__DN_STATUS);
        __up_hikername = new MenuItem(Define.__UP_HIKERNAME);
        __dn_hikername = new MenuItem(Define.__DN_HIKERNAME);
        __up_last = new MenuItem(Define.__UP_LAST);
        __dn_last = new MenuItem(Define.__DN_LAST);
        __big = new MenuItem(Define.__BIG);
        __small = new MenuItem(Define.__SMALL);
        __group = new Menu(Define.__GROUP);
        __hiker = new Menu(Define.__HIKER);
        __log = new Menu(Define.__PARTY_LOG);
        __window = new Menu(Define.__PARTY_WINDOW);
        __on = new MenuItem(Define.__ON);
        __off = new MenuItem(Define.__OFF);
        __show = new MenuItem(Define.__SHOW);
        __hide = new MenuItem(Define.__HIDE);
        // The party log and party window submenus each need their own show and hide items, because
        // an AWT menu component can belong to only one parent; they reuse the same labels.
        __pl_show = new MenuItem(Define.__SHOW);
        __pl_hide = new MenuItem(Define.__HIDE);
        __pw_show = new MenuItem(Define.__SHOW);
        __pw_hide = new MenuItem(Define.__HIDE);

        _sort.add(__up_groupname);
        _sort.add(__up_new);
        _sort.add(__up_status);
        _sort.add(__up_hikername);
        _sort.add(__up_last);
        _sort.addSeparator();
        _sort.add(__dn_groupname);
        _sort.add(__dn_new);
        _sort.add(__dn_status);
        _sort.add(__dn_hikername);
        _sort.add(__dn_last);

        _font.add(__big);
        _font.add(__small);

        _list_change.add(__group);
        _list_change.add(__hiker);

        _beep.add(__on);
        _beep.add(__off);

        _res_mode.add(__show);
        _res_mode.add(__hide);

        _party.add(__log);
        _party.add(__window);

        __log.add(__pl_show);
        __log.add(__pl_hide);

        __window.add(__pw_show);
        __window.add(__pw_hide);

        popupmenu = new PopupMenu();

        popupmenu.add(_sort);
        popupmenu.add(_font);
        popupmenu.add(_list_change);
        popupmenu.add(_beep);
        popupmenu.add(_res_mode);
        popupmenu.add(_party);
        popupmenu.add(_pack);
        popupmenu.add(_lock);
        popupmenu.add(_clear);
        popupmenu.add(_find);

        // PopupMenu.show needs its origin to be the parent or inside the parent's hierarchy, so
        // the popup is attached to the component it will be shown on.
        component.add(popupmenu);

        _find.addActionListener(this);
        _clear.addActionListener(this);
        _pack.addActionListener(this);
        _lock.addActionListener(this);
        __up_groupname.addActionListener(this);
        __dn_groupname.addActionListener(this);
        __up_new.addActionListener(this);
        __dn_new.addActionListener(this);
        __up_status.addActionListener(this);
        __dn_status.addActionListener(this);
        __up_hikername.addActionListener(this);
        __dn_hikername.addActionListener(this);
        __up_last.addActionListener(this);
        __dn_last.addActionListener(this);
        __big.addActionListener(this);
        __small.addActionListener(this);
        __group.addActionListener(this);
        __hiker.addActionListener(this);
        __on.addActionListener(this);
        __off.addActionListener(this);
        __show.addActionListener(this);
        __hide.addActionListener(this);
        __pl_show.addActionListener(this);
        __pl_hide.addActionListener(this);
        __pw_show.addActionListener(this);
        __pw_hide.addActionListener(this);

        // The beep pair starts from the current beep mode: with beep on, only the off item is
        // enabled, and the reverse.
        if (Function.get_BeepMode()) {
            __on.setEnabled(false);
            __off.setEnabled(true);
        } else {
            __on.setEnabled(true);
            __off.setEnabled(false);
        }

        // Res mode starts with show disabled and hide enabled, the party log with show disabled,
        // the party window with show enabled; show later resyncs only the window pair.
        __show.setEnabled(false);

        vec_group = new Vector();
        vec_hiker = new Vector();

        __pl_show.setEnabled(false);
        __pl_hide.setEnabled(true);

        __pw_show.setEnabled(true);
        __pw_hide.setEnabled(false);
    }

    /**
     * Dispatch is by identity of the event source, and each fixed item returns after its action.
     * Sort helpers get 1 from the up item and 2 from the down item, and the font size change gets
     * +1 for big and -1 for small.
     */
    public void actionPerformed(ActionEvent event) {
        if (event.getSource() == _pack) {
            Listeners.get_AllpackListener().allpack();
            return;
        }

        if (event.getSource() == _find) {
            Listeners.get_NextSearchListener().nextFind();
            return;
        }

        if (event.getSource() == _clear) {
            Function.clearText();
            return;
        }

        if (event.getSource() == _lock) {
            Listeners.get_LockManagerListener().lockShow();
            return;
        }

        if (event.getSource() == __up_groupname) {
            Function.sortGroupname(1);
            return;
        }

        if (event.getSource() == __dn_groupname) {
            Function.sortGroupname(2);
            return;
        }

        if (event.getSource() == __up_new) {
            Function.sortNew(1);
            return;
        }

        if (event.getSource() == __dn_new) {
            Function.sortNew(2);
            return;
        }

        if (event.getSource() == __up_status) {
            Function.sortStatus(1);
            return;
        }

        if (event.getSource() == __dn_status) {
            Function.sortStatus(2);
            return;
        }

        if (event.getSource() == __up_hikername) {
            Function.sortHikername(1);
            return;
        }

        if (event.getSource() == __dn_hikername) {
            Function.sortHikername(2);
            return;
        }

        if (event.getSource() == __up_last) {
            Function.sortLast(1);
            return;
        }

        if (event.getSource() == __dn_last) {
            Function.sortLast(2);
            return;
        }

        if (event.getSource() == __big) {
            Listeners.get_ChangeFontSizeListener().changeFontSize(1);
            return;
        }

        if (event.getSource() == __small) {
            Listeners.get_ChangeFontSizeListener().changeFontSize(-1);
            return;
        }

        // The beep branches do not return, so control continues through the remaining identity
        // checks and both loops; since the source matches none of them, nothing else runs.
        if (event.getSource() == __on) {
            __on.setEnabled(false);
            __off.setEnabled(true);

            Function.set_BeepMode(true);
        }

        if (event.getSource() == __off) {
            __on.setEnabled(true);
            __off.setEnabled(false);

            Function.set_BeepMode(false);
        }

        // Res, window and log branches call the listener first, then swap the pair so only the
        // opposite item can be chosen next.
        if (event.getSource() == __show) {
            Listeners.get_ResModeListener().resShow();
            __show.setEnabled(false);
            __hide.setEnabled(true);
            return;
        }

        if (event.getSource() == __hide) {
            Listeners.get_ResModeListener().resHide();
            __show.setEnabled(true);
            __hide.setEnabled(false);
            return;
        }

        if (event.getSource() == __pw_show) {
            Listeners.get_PartyWindowListener().show();
            __pw_show.setEnabled(false);
            __pw_hide.setEnabled(true);
            return;
        }

        if (event.getSource() == __pw_hide) {
            Listeners.get_PartyWindowListener().hide();
            __pw_show.setEnabled(true);
            __pw_hide.setEnabled(false);
            return;
        }

        if (event.getSource() == __pl_show) {
            Listeners.get_PartyWindowListener().setDisplayLog(true);
            __pl_show.setEnabled(false);
            __pl_hide.setEnabled(true);
            return;
        }

        if (event.getSource() == __pl_hide) {
            Listeners.get_PartyWindowListener().setDisplayLog(false);
            __pl_show.setEnabled(true);
            __pl_hide.setEnabled(false);
            return;
        }

        // A generated group item's action command, which is its label unless set otherwise, is
        // trimmed and parsed as the new item count, e.g. " 20" becomes 20; non-numeric text would
        // throw NumberFormatException.
        for (int i = 0; i < vec_group.size(); i++) {
            MenuItem mi = (MenuItem)vec_group.elementAt(i);
            if (event.getSource() == mi) {
                String str = event.getActionCommand();
                Integer integer = new Integer(str.trim());

                Listeners.get_GroupListChangeListener().changeItemCount(integer);
                return;
            }
        }

        // Same handling for hiker items, passed to the member list listener instead.
        for (int i = 0; i < vec_hiker.size(); i++) {
            MenuItem mi = (MenuItem)vec_hiker.elementAt(i);
            if (event.getSource() == mi) {
                String str = event.getActionCommand();
                Integer integer = new Integer(str.trim());

                Listeners.get_MemberListChangeListener().changeItemCount(integer);
                return;
            }
        }
    }

    /**
     * Clears both submenus and both vectors first, so items from an earlier show are dropped and
     * no longer matched; then asks Function for fresh items from the current and total counts,
     * adds each to its submenu and vector and registers this as its listener.
     */
    private void setListMenu() {
        MenuItem item_group[];
        MenuItem item_hiker[];

        __group.removeAll();
        __hiker.removeAll();

        vec_group.removeAllElements();
        vec_hiker.removeAllElements();

        item_group = Function.getListMenuItem(Listeners.get_GroupListChangeListener().getItemCount(),
                Listeners.get_GroupListChangeListener().getAllItemCount());

        for (int i = 0; i < item_group.length; i++) {
            __group.add(item_group[i]);
            item_group[i].addActionListener(this);
            vec_group.addElement(item_group[i]);
        }

        item_hiker = Function.getListMenuItem(Listeners.get_MemberListChangeListener().getItemCount(),
                Listeners.get_MemberListChangeListener().getAllItemCount());

        for (int i = 0; i < item_hiker.length; i++) {
            __hiker.add(item_hiker[i]);
            item_hiker[i].addActionListener(this);
            vec_hiker.addElement(item_hiker[i]);
        }
    }

    /**
     * The list submenus are rebuilt and the window pair synced with isShowing before the popup
     * opens at the component's top-right corner, x equal to its width and y zero.
     */
    public void show() {
        setListMenu();

        if (Listeners.get_PartyWindowListener().isShowing()) {
            __pw_show.setEnabled(false);
            __pw_hide.setEnabled(true);
        } else {
            __pw_show.setEnabled(true);
            __pw_hide.setEnabled(false);
        }

        popupmenu.show(component, component.getSize().width, 0);
    }
}
