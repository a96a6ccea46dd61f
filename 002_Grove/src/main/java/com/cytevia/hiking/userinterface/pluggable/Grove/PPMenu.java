/*
 * Builds the tools popup for a PartyPad: a clear item, a font-size submenu with larger and smaller
 * items, and an information checkbox. Labels come from the two resource bundles, and
 * actionPerformed tells the items apart by comparing the action command with those same labels. A
 * label and its dispatch branch must therefore use the same key. The popup must be attached to a
 * component with addPopup before show is called.
 */
package com.cytevia.hiking.userinterface.pluggable.Grove;

import com.cytevia.hiking.toolkit.outside.Utility;

import java.awt.CheckboxMenuItem;
import java.awt.Component;
import java.awt.Menu;
import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ResourceBundle;

/**
 * PPMenuクラスは、そのGUI要素であるポップアップメニューを管理するクラス。
 *
 */
public class PPMenu implements ActionListener, ItemListener {
	private PopupMenu popup;
	private PartyPad pad;
	private ResourceBundle rb = Utility.SRESOURCE;
	private ResourceBundle pb = Definition.PRESOURCE;
	/**
	 * Kept as a field so that actionPerformed can read the checkbox state.
	 */
	CheckboxMenuItem cmi;
	
	public PPMenu(PartyPad pad) { 
		this.pad = pad;
		popup = new PopupMenu(rb.getString("tu-ru"));
		addMenu();
	}
	
	public void actionPerformed(ActionEvent evt) {
		String cmd = evt.getActionCommand();
		if (cmd.equals(pb.getString("clear"))) 
			pad.clearMessages();
		else if (cmd.equals(rb.getString("ookiku"))) 
			pad.setFont(true);
		else if (cmd.equals(rb.getString("tiisaku"))) 
			pad.setFont(false);
		else if (cmd.equals(pb.getString("information"))) 
			pad.setInfoMode(cmi.getState());
	}

	public void addMenu() {
		MenuItem mi = new MenuItem(pb.getString("clear"));
		mi.setName("clear");
		mi.addActionListener(this);
		popup.add(mi);
		
		Menu chmne = new Menu(rb.getString("fontsaizu"));
		mi = new MenuItem(rb.getString("ookiku"));
		mi.setName("ookiku");
		mi.addActionListener(this);
		chmne.add(mi);
		mi = new MenuItem(rb.getString("tiisaku"));
		mi.setName("tiisaku");
		mi.addActionListener(this);
		chmne.add(mi);
		popup.add(chmne);
		
		cmi = new CheckboxMenuItem(pb.getString("information"));
		cmi.setName("information");
		cmi.addItemListener(this);
		// The checkbox starts checked to match PartyPad's default info value of true.
		cmi.setState(true);
		popup.add(cmi);
	}
	
	/**
	 * 引数で示されるコンポーネントにポップアップメニューを加える
	 * 
	 * @param comp ポップアップメニューを加えるコンポーネント
	 */
	public void addPopup(Component comp) {
		comp.add(popup);
	}
	
	/**
	 * information表示のチェック状態をPartyPadに反映する。
	 */
	public void itemStateChanged(ItemEvent ievt) {
		CheckboxMenuItem cmi = (CheckboxMenuItem)ievt.getSource();
		// Each toggle copies the new state into the pad's info mode, which MyPad reads before
		// writing member and rename announcement lines.
		pad.setInfoMode(cmi.getState());
	}
	
	/**
	 * 引数で示されるコンポーネントからポップアップメニューを削除する。
	 * 
	 * @param comp ポップアップメニューが取り出されるコンポーネント
	 */
	public void removePopup(Component comp) {
		comp.remove(popup);
	}
	
	public void show(Component comp, int x, int y) {
		if (popup != null)
			popup.show(comp, x, y);
	}
}
