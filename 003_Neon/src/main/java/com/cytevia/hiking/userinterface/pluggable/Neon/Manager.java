/*
 * Entry point of the Neon UI plug-in. The constructor builds a shared visibility adapter, a group
 * change adapter, a mouse adapter, the VisibleHiker and the MPManager, and wires them together.
 * Each get*Listener method returns a fresh Vector of the components that should receive that event
 * type, and each set* method forwards a listener to the component that uses it. dispose saves the
 * window position and group to the UI properties, then disposes every part.
 */
package com.cytevia.hiking.userinterface.pluggable.Neon;

import com.cytevia.hiking.toolkit.outside.Utility;
import com.cytevia.hiking.toolkit.outside.png.PiEvtConsole;
import com.cytevia.hiking.userinterface.event.AllMessageListener;
import com.cytevia.hiking.userinterface.event.HikeFinishRequestListener;
import com.cytevia.hiking.userinterface.event.HikerMenuRequestListener;
import com.cytevia.hiking.userinterface.event.MyMenuRequestListener;
import com.cytevia.hiking.userinterface.event.TalkListener;
import com.cytevia.hiking.userinterface.event.png.GroupMenuRequestListener;
import com.cytevia.hiking.userinterface.event.png.PartyTalkListener;
import com.cytevia.hiking.userinterface.template.PnGManager;

import java.awt.Component;
import java.util.Hashtable;
import java.util.Vector;

public class Manager extends PnGManager{
	MPVisibleAdapter							mpva;
	NeonMouseAdapter							nma;
	VisibleHiker								vh;
	MPManager									mpm;
	//The Constructor
	/**
	 *Constructor
	 *@param	pun	copy of personal information
	 *@param	hts	copy of hts
	 */
	public Manager(String pun, Hashtable hts){
		super();
		new Definition();
		//plugable属性初期化
		Definition.PRO = Utility.getUiProperties();
		mpva = new MPVisibleAdapter();
		GroupChangeAdapter gca = new GroupChangeAdapter();
		// The same adapter instance is shared by the mouse adapter, VisibleHiker and MPManager, so
		// visibility changes from any of them reach every registered listener.
		nma = new NeonMouseAdapter(mpva, gca);
		vh = new VisibleHiker(pun, nma, mpva, hts);
		// VisibleHiker receives group changes raised through the mouse adapter's group change
		// adapter.
		gca.addGroupChangeListener(vh);
		mpm = new MPManager(hts, mpva);
	}
	/**
	 * As a field initializer this runs after super() and before the constructor body.
	 */
	PiEvtConsole								piec = new PiEvtConsole();
	/**
	 * Every getter builds a new Vector on each call, so callers may change the result freely.
	 */
	public Vector getStatusChangeListener(){
		Vector listeners = new Vector();
		listeners.addElement(vh);
		return listeners;
	}
	public Vector getNewHikerComesListener(){
		Vector listeners = new Vector();
		listeners.addElement(mpm);
		listeners.addElement(vh);
		return listeners;
	}
	public Vector getNewMessageListener(){
		Vector listeners = new Vector();
		// Both the bundler, which fills the pads, and VisibleHiker receive each new message.
		listeners.addElement(mpm.getMPBundler());
		listeners.addElement(vh);
		return listeners;
	}	
	public void setTalkListener(TalkListener swl){
		mpm.getMPBundler().setTalkListener(swl);
	}
	public Vector getAutoReplyListener(){
		Vector listeners = new Vector();
		listeners.addElement(vh);
		return listeners;
	}
	public Vector getMynameChangeListener(){
		Vector listeners = new Vector();
		listeners.addElement(vh);
		return listeners;
	}
	public Vector getMyInfoChangeListener(){
		Vector listeners = new Vector();
		listeners.addElement(vh);
		return listeners;
	}
	public Vector getNicknameChangeListener(){
		Vector listeners = new Vector();
		listeners.addElement(mpm.getMPBundler());
		listeners.addElement(vh);
		return listeners;
	}
	public Component getHikerMenuParent(){
		return vh.getBase();
	}
	public Component getMyMenuParent(){
		return vh.getBase();
	}
	public void setHikerMenuRequestListener(HikerMenuRequestListener hmrl){
		nma.setHikerMenuRequestListener(hmrl);
	}
	public void setMyMenuRequestListener(MyMenuRequestListener mmrl){
		nma.setMyMenuRequestListener(mmrl);
	}
	public AllMessageListener getAllMessageListener(){
		return mpm.getMPBundler();
	}
	public Vector getGroupModifierListener(){
		Vector listeners = new Vector();
		listeners.addElement(vh);
		return listeners;
	}
	public Component getGroupMenuParent(){
		return vh.getBase();
	}
	public void setGroupMenuRequestListener(GroupMenuRequestListener gmrl){
		nma.setGroupMenuRequestListener(gmrl);
		nma.setGroupMenuRequestListener(gmrl);
	}
	public Vector getNewPartyMessageListener(){
		Vector listeners = new Vector();
		listeners.addElement(mpm.getMPBundler());
		// Party messages go to the per-nickname pads and to the user's own pad.
		listeners.addElement(mpm.getMyMessagePad());
		listeners.addElement(vh);
		return listeners;
	}
	public void setPartyTalkListener(PartyTalkListener spwl){
		// Both pad holders need the listener, because party talk can start from either.
		mpm.getMPBundler().setPartyTalkListener(spwl);
		mpm.getMyMessagePad().setPartyTalkListener(spwl);
	}
	public Vector getPartyInformationListener(){
		Vector listeners = new Vector();
		listeners.addElement(mpm.getMPBundler());
		listeners.addElement(mpm.getMyMessagePad());
		listeners.addElement(vh);
		// The party information console is a fourth receiver alongside the pads and VisibleHiker.
		listeners.addElement(piec);
		return listeners;
	}
	/**
	 * Dispose
	 */
	public void dispose(){
		// Position and group are read from VisibleHiker before it is disposed below.
		Definition.PRO.put("Neon.main.x", String.valueOf(vh.getBaseLocation().x));
		Definition.PRO.put("Neon.main.y", String.valueOf(vh.getBaseLocation().y));
		Definition.PRO.put("Neon.main.group", vh.getCurrentGroup());
		Utility.setUiProperties(Definition.PRO);
		// After these calls the fields are null, so no other method of this object can be used.
		nma.dispose();
		mpm.dispose();
		vh.dispose();
		piec.dispose();
		piec = null;
		vh = null;
		mpm = null;
		nma = null;
	}
	/**
	 * Listeners of message deletion
	 * @return	vector of listeners
	 */
	public Vector getMessageDeleteListener(){
		Vector listeners = new Vector();
		// Only MPManager handles deletions, looking up the pad through the bundler.
		listeners.addElement(mpm);
		return listeners;
	}
	/**
	 * Set the hike finish request listener
	 * @param	hfrl	listener of HFRL
	 */
	public void setHikeFinishRequestListener(HikeFinishRequestListener hfrl){
		vh.setHikeFinishRequestListener(hfrl);
	}
}
