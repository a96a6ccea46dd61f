/*
 * Builds and drives the popup menu opened on a group: the top holds quick messages for that group,
 * and the bottom holds fixed actions that open the single-message entry in either of its two modes
 * or invite one's own party. The first MSG_MAX messages go directly into the popup and the rest
 * into a "More..." submenu, followed by a separator. show() records the target group from a
 * request event and enables the invite item only while the uniting flag, set by a PartyUniteEvent
 * and cleared by a face change, is true. Chosen messages become TalkToGroupEvents for the adapter,
 * and changeGroupMessage swaps the message section in place without touching the fixed actions.
 */
package com.cytevia.hiking.userinterface.extension.png;

import com.cytevia.hiking.toolkit.inside.Control;
import com.cytevia.hiking.toolkit.outside.Utility;
import com.cytevia.hiking.toolkit.outside.Words;
import com.cytevia.hiking.userinterface.adapter.png.PartyInviteToGroupAdapter;
import com.cytevia.hiking.userinterface.adapter.png.TalkToGroupAdapter;
import com.cytevia.hiking.userinterface.event.FaceChangeEvent;
import com.cytevia.hiking.userinterface.event.FaceChangeListener;
import com.cytevia.hiking.userinterface.event.png.GroupMenuMessageChangeEvent;
import com.cytevia.hiking.userinterface.event.png.GroupMenuMessageChangeListener;
import com.cytevia.hiking.userinterface.event.png.GroupMenuRequestEvent;
import com.cytevia.hiking.userinterface.event.png.GroupMenuRequestListener;
import com.cytevia.hiking.userinterface.event.png.PartyInviteToGroupEvent;
import com.cytevia.hiking.userinterface.event.png.PartyUniteEvent;
import com.cytevia.hiking.userinterface.event.png.PartyUniteListener;
import com.cytevia.hiking.userinterface.event.png.TalkToGroupEvent;

import java.awt.Component;
import java.awt.Menu;
import java.awt.MenuItem;
import java.awt.Point;
import java.awt.PopupMenu;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class GroupMenu implements PartyUniteListener, GroupMenuRequestListener, ActionListener, FaceChangeListener, GroupMenuMessageChangeListener{
    
	private PopupMenu popup;
	private String groupname=new String();
	private MenuItem pi_mi;
	private Point location;

	/**
	 * Set by invert() and reset by changeUi(); decides whether the invite item is enabled when the
	 * menu opens.
	 */
	private boolean uniting;
	private TalkToGroupAdapter swtga;
	private SingleMessageToGroupEntry smtge;
	private PartyInviteToGroupAdapter pitga;
	
	/**
	 * One slot per message string, indexed like the source array; changeGroupMessage() uses it to
	 * remove the old items.
	 */
	private MenuItem[] msg_mis;
	private Menu more_msg;
	
	private ResourceBundle rb=Utility.SRESOURCE;
	private ResourceBundle mrb=Utility.MRESOURCE;

	private int MSG_MAX=10;
		
	public GroupMenu(TalkToGroupAdapter swtga, SingleMessageToGroupEntry smtge, PartyInviteToGroupAdapter pitga ,String[] msgsets){
		this.swtga=swtga;
		this.smtge=smtge;
		this.pitga=pitga;
		popup=new PopupMenu(rb.getString("groupmenu"));

		msg_mis=new MenuItem[msgsets.length];
		more_msg = new Menu ("More...");
		for(int i=0;i<msgsets.length;i++){
			MenuItem temp_mi=null;
			// User-defined messages carry a leading marker character that is dropped for the
			// label. Other entries are keys looked up in the message bundle, and a key with no
			// entry is skipped, leaving its slot empty.
			if(Control.isUserDefineMessage(msgsets[i]))
				temp_mi=new MenuItem(msgsets[i].substring(1));
			else
				try{
					temp_mi=new MenuItem(mrb.getString(msgsets[i]));
				}catch (MissingResourceException e){
					continue;
				}
				
			// The item name keeps the raw string so actionPerformed() can tell user-defined text
			// from a bundle key.
			temp_mi.setName(msgsets[i]);
			temp_mi.addActionListener(this);
			msg_mis[i]=temp_mi;
			// The position in the source array decides placement, so with 12 strings, indices 0-9
			// go in the popup and 10-11 in More..., even if an earlier key was skipped.
			if(i<MSG_MAX)
				popup.add(temp_mi);
			else
				more_msg.add(temp_mi);
		}
		if(msgsets.length>MSG_MAX)
			popup.add(more_msg);
		if(msgsets.length>0)
			popup.addSeparator();

		MenuItem mi=new MenuItem(rb.getString("single"));
		mi.addActionListener(this);
		popup.add(mi);
		mi=new MenuItem(rb.getString("kaba-pop"));
		mi.addActionListener(this);
		popup.add(mi);
		pi_mi=new MenuItem(rb.getString("jibunnoparty")+rb.getString("partyhesasou"));
		pi_mi.addActionListener(this);
		popup.add(pi_mi);
	}
	
	public void addPopup(Component comp){
		comp.add(popup);
	}
	
	public void removePopup(Component comp){
		comp.remove(popup);
	}
	
	/**
	 * The enable state is reset on every opening so it always reflects the current uniting flag.
	 */
	public void show(GroupMenuRequestEvent gmre){
		groupname=gmre.getGroupname();
		if(uniting)
			pi_mi.setEnabled(true);
		else
			pi_mi.setEnabled(false);
		if(popup !=null)
			popup.show((Component)gmre.getSource(),gmre.getPoint().x,gmre.getPoint().y);
		location=((Component)gmre.getSource()).getLocation();
	}
	
	public void actionPerformed(ActionEvent ae){
		String temp=ae.getActionCommand();
			 // Fixed actions are recognised by their localized labels, which serve as the action
			 // command; anything else is taken as a message item.
			 if(temp.equals(rb.getString("single"))){
			smtge.show(groupname,false);
			
		}else if(temp.equals(rb.getString("kaba-pop"))){
			smtge.show(groupname,true);
			
		}else if(temp.equals(rb.getString("jibunnoparty")+rb.getString("partyhesasou"))){
			PartyInviteToGroupEvent pitge=new PartyInviteToGroupEvent(groupname, (byte)1);
			pitga.invite(pitge);

		}else{
			MenuItem temp_mi=(MenuItem)ae.getSource();
			// User-defined messages are sent as their visible text with setFrom(0), and bundle
			// messages as their key with setFrom(1).
			if(Control.isUserDefineMessage(temp_mi.getName())){
				Words words=new Words(temp_mi.getLabel());
				words.setFrom((byte)0);
				TalkToGroupEvent ttre=new TalkToGroupEvent(words,groupname);
				swtga.divide(ttre);
			}else{
				Words words=new Words(temp_mi.getName());
				words.setFrom((byte)1);
				TalkToGroupEvent ttre=new TalkToGroupEvent(words,groupname);
				swtga.divide(ttre);
			}
		}
	}

	public void invert(PartyUniteEvent pue){
    	// The event source is a Boolean carrying the new uniting state.
    	uniting=((Boolean)pue.getSource()).booleanValue();
	}

	public void changeUi(FaceChangeEvent fce){
		uniting=false;
	}

	public void changeGroupMessage(GroupMenuMessageChangeEvent gmmce){
		// Removal mirrors the build: first the message items, then More... emptied if it was
		// added, then index 0, which is the old separator now that everything above it is gone.
		for(int i=0;i<msg_mis.length;i++){
			popup.remove(msg_mis[i]);
		}
		if(msg_mis.length>MSG_MAX){
			popup.remove(more_msg);
			more_msg.removeAll();
		}
		if(msg_mis.length>0)
			popup.remove(0);
		
		String[] temps=(String[])gmmce.getSource();
		msg_mis=new MenuItem[temps.length];
		// Counts only the items actually inserted, so inserts stay contiguous from index 0, ahead
		// of the fixed actions, even when a key is skipped.
		int direct=0;
		for(int i=0;i<temps.length;i++){
			MenuItem temp_mi=null;
			if(Control.isUserDefineMessage(temps[i]))
				temp_mi=new MenuItem(temps[i].substring(1));
			else
				try{
					temp_mi=new MenuItem(mrb.getString(temps[i]));
				}catch (MissingResourceException e){
					continue;
				}
				
			temp_mi.setName(temps[i]);
			temp_mi.addActionListener(this);
			msg_mis[i]=temp_mi;
			if(i<MSG_MAX)
				popup.insert(temp_mi,direct++);
			else
				more_msg.add(temp_mi);
		}
		// The separator goes after the last direct item: right after More when More is present,
		// otherwise right after the inserted direct items.
		if(temps.length>MSG_MAX){
			// With 12 resolvable strings, the items go to indices 0-9, More... to 10 and the
			// separator to 11, leaving the three actions at 12-14.
			popup.insert(more_msg,direct);
			popup.insertSeparator(direct+1);
		}else if(temps.length>0)
			popup.insertSeparator(direct);
	}
}
