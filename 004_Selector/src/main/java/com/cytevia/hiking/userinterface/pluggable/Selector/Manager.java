/*
 * Adapts the Selector user interface to the PnGManager contract. The constructor loads the UI
 * properties into the shared static Define.property and then builds a single UIProducer. Each
 * listener getter hands back what that producer supplies. Each listener setter stores the incoming
 * listener in the static Listeners registry, where Selector components look it up. dispose writes
 * the frame position, font size and beep mode back into the properties, saves them, and only then
 * disposes the producer.
 */
package com.cytevia.hiking.userinterface.pluggable.Selector;

import com.cytevia.hiking.toolkit.outside.Utility;
import com.cytevia.hiking.userinterface.event.AllMessageListener;
import com.cytevia.hiking.userinterface.event.HikeFinishRequestListener;
import com.cytevia.hiking.userinterface.event.HikerMenuRequestListener;
import com.cytevia.hiking.userinterface.event.MyMenuRequestListener;
import com.cytevia.hiking.userinterface.event.TalkListener;
import com.cytevia.hiking.userinterface.event.png.GroupMenuRequestListener;
import com.cytevia.hiking.userinterface.event.png.PartyTalkListener;
import com.cytevia.hiking.userinterface.pluggable.Selector.awt.UIProducer;
import com.cytevia.hiking.userinterface.pluggable.Selector.util.Define;
import com.cytevia.hiking.userinterface.pluggable.Selector.util.Function;
import com.cytevia.hiking.userinterface.pluggable.Selector.util.Listeners;
import com.cytevia.hiking.userinterface.template.PnGManager;

import java.awt.Component;
import java.util.Hashtable;
import java.util.Vector;

public class Manager extends PnGManager {
	/**
	 * The one producer built by the constructor; every getter and dispose read from it, so it must
	 * exist for the manager's whole life.
	 */
	private UIProducer uiproducer;

	public Manager(String user_name, Hashtable state) {
		// The properties are loaded into the shared static Define.property before the producer is
		// built; dispose later updates this same object and saves it back.
		Define.property = Utility.getUiProperties();
		uiproducer = new UIProducer(user_name, state);
	}

	/**
	 * Each setting is stored as a string. The frame location and font size are read from the live
	 * producer, so these puts must run before uiproducer.dispose at the end.
	 */
	public void dispose() {
		/** プロパティーの変更 */
		/** ユーザーインターフェースの座標を変更 */
		Define.property.put(
			"Selector.frame.location.x",
			String.valueOf(uiproducer.frame.getLocation().x));
		Define.property.put(
			"Selector.frame.location.y",
			String.valueOf(uiproducer.frame.getLocation().y));
		/** フォントサイズを変更 */
		Define.property.put(
			"Selector.font.size",
			String.valueOf(uiproducer.getFontSize()));
		// The beep mode comes from the static Function state rather than from the producer.
		Define.property.put(
			"Selector.beep",
			String.valueOf(Function.get_BeepMode()));

		/** プロパティーの保存 */
		Utility.setUiProperties(Define.property);
		// The producer is torn down last, after every value read from its frame has been saved.
		uiproducer.dispose();
	}

	/*********************************************************/
	/* PnGManager */
	/*********************************************************/
	public AllMessageListener getAllMessageListener() {
		// Plain delegation: the manager keeps no listeners of its own, and each getter returns
		// whatever the producer holds at the moment of the call.
		return uiproducer.getAllMessageListener();
	}

	/** AutoReplyListener */
	public Vector getAutoReplyListener() {
		return uiproducer.getAutoReplyListener();
	}

	/** GroupMenuParent */
	public Component getGroupMenuParent() {
		// The group, hiker and own-menu parent getters all return the same frame, so every pop-up
		// menu is placed relative to one window.
		return uiproducer.frame;
	}

	public Vector getGroupModifierListener() {
		return uiproducer.getGroupModifierListener();
	}

	/** HikerMenuParent */
	public Component getHikerMenuParent() {
		return uiproducer.frame;
	}

	/** LineSwitchListener */
	public Vector getLineSwitchListener() {
		return uiproducer.getLineSwitchListener();
	}

	public Vector getMessageDeleteListener() {
		return uiproducer.getMessageDeleteListener();
	}

	public Vector getMyInfoChangeListener() {
		return uiproducer.getMynameChangeListener();
	}

	public Component getMyMenuParent() {
		return uiproducer.frame;
	}

	/** MynameChangeListener */
	public Vector getMynameChangeListener() {
		return uiproducer.getMynameChangeListener();
	}

	/** NewHikerComesListener */
	public Vector getNewHikerComesListener() {
		return uiproducer.getNewHikerComesListener();
	}

	/** NewMessageListener */
	public Vector getNewMessageListener() {
		return uiproducer.getNewMessageListener();
	}

	/** NewPartyMessageListener */
	public Vector getNewPartyMessageListener() {
		return uiproducer.getNewPartyMessageListener();
	}

	/** NicknameChangeListener */
	public Vector getNicknameChangeListener() {
		return uiproducer.getNicknameChangeListener();
	}

	/** PartyInformationListener */
	public Vector getPartyInformationListener() {
		return uiproducer.getPartyInformationListener();
	}

	/** StatusChangeListener */
	public Vector getStatusChangeListener() {
		return uiproducer.getStatusChangeListener();
	}

	/** GroupMenuRequestListener */
	public void setGroupMenuRequestListener(GroupMenuRequestListener gmrl) {
		// The setters keep nothing in the manager. They store the listener in the static Listeners
		// registry, from which components fetch it when needed; for example, LockWindow calls
		// Listeners.get_HikeFinishRequestListener().
		Listeners.set_GroupMenuRequestListener(gmrl);
	}

	/** HikeFinishRequestListener */
	public void setHikeFinishRequestListener(HikeFinishRequestListener hfrl) {
		Listeners.set_HikeFinishRequestListener(hfrl);
	}

	/** HikerMenuRequestListener */
	public void setHikerMenuRequestListener(HikerMenuRequestListener hmrl) {
		Listeners.set_HikerMenuRequestListener(hmrl);
	}

	/** MyMenuRequestListener */
	public void setMyMenuRequestListener(MyMenuRequestListener mmrl) {
		Listeners.set_MyMenuRequestListener(mmrl);
	}

	/** PartyTalkListener */
	public void setPartyTalkListener(PartyTalkListener ptl) {
		Listeners.set_PartyTalkListener(ptl);
	}

	/** TalkListener */
	public void setTalkListener(TalkListener tl) {
		Listeners.set_TalkListener(tl);
	}
}
