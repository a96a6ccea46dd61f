/*
 * A popup context menu for one MessagePad. It holds a clear item and a font-size submenu with
 * enlarge and shrink items. Every item reports to this object's actionPerformed, which calls the
 * matching MessagePad method. addPopup must attach the popup to a component before show is used on
 * that component.
 */
package com.cytevia.hiking.userinterface.pluggable.Grove;

import com.cytevia.hiking.toolkit.outside.Utility;

import java.awt.Component;
import java.awt.Menu;
import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

/**
 * このクラスについて
 *
 * コンテキストメニュークラス
 *
 */
public class MPMenu implements ActionListener {
    
    private PopupMenu popup;
    private MessagePad pad;
    private MyPad mypad;
    private ResourceBundle resources = Utility.SRESOURCE;
    private ResourceBundle partyResources = Definition.PRESOURCE;
    
    public MPMenu(MessagePad target) {
	pad = target;
	// Title and items are built once, from labels in the resource bundles.
	popup = new PopupMenu(resources.getString("tu-ru"));
	addMenu();
    }
    
    public void actionPerformed(ActionEvent e) {
	// Compares the command with the same bundle labels used to build the items. An AWT MenuItem's
	// action command defaults to its label, so the two stay in step.
	String command = e.getActionCommand();
    
	if(command.equals(partyResources.getString("clear"))) {
	    pad.clearMessages();
	} else if(command.equals(resources.getString("ookiku"))) {
	    // setFont(true) enlarges the font and setFont(false) shrinks it.
	    pad.setFont(true);
	} else if(command.equals(resources.getString("tiisaku"))) {
	    pad.setFont(false);
	}
    }
    
    public void addMenu() {
	MenuItem item = new MenuItem(partyResources.getString("clear"));
	item.setName("clear");
	item.addActionListener(this);
	popup.add(item);
	
	Menu Submenu = new Menu(resources.getString("fontsaizu"));
	MenuItem subitem = new MenuItem(resources.getString("ookiku"));
	subitem.setName("ookiku");
	subitem.addActionListener(this);
	Submenu.add(subitem);
	subitem = new MenuItem(resources.getString("tiisaku"));
	subitem.setName("tiisakur");
	subitem.addActionListener(this);
	Submenu.add(subitem);
	popup.add(Submenu);
    }
    
    public void addPopup(Component target) {
	// An AWT popup can only be shown over a component in its parent's hierarchy, so this must come
	// before show.
	target.add(popup);
    }
    
    public void removePopup(Component target) {
	target.remove(popup);
    }
    
    public void show(Component target, int x, int y) {
	if(popup != null)
	    popup.show(target, x, y);
    }
    
}
