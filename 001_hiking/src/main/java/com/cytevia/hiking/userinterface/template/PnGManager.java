/*
 * Abstract base implementing CoreConnection, PartyExtension and GroupExtension together, with
 * every method here left as a no-op: getters return null and setters drop their listener argument.
 * The first block gives the same core defaults as CoreManager; the second adds the party and group
 * hooks with the same behaviour. A subclass overrides only what it needs, and with no fields there
 * is no shared state or required call order.
 */
package com.cytevia.hiking.userinterface.template;

import com.cytevia.hiking.userinterface.contract.CoreConnection;
import com.cytevia.hiking.userinterface.contract.GroupExtension;
import com.cytevia.hiking.userinterface.contract.PartyExtension;
import com.cytevia.hiking.userinterface.event.AllMessageListener;
import com.cytevia.hiking.userinterface.event.HikeFinishRequestListener;
import com.cytevia.hiking.userinterface.event.HikerMenuRequestListener;
import com.cytevia.hiking.userinterface.event.MyMenuRequestListener;
import com.cytevia.hiking.userinterface.event.TalkListener;
import com.cytevia.hiking.userinterface.event.png.GroupMenuRequestListener;
import com.cytevia.hiking.userinterface.event.png.PartyTalkListener;

import java.awt.Component;
import java.util.Vector;

/**
 * PnGへ接続する際に使用する。<br>
 * デフォルトではなにもせず、戻り値のあるメソッドはnullを返す。<br>
 * @see com.cytevia.hiking.userinterface.contract.PartyExtension
 * @see com.cytevia.hiking.userinterface.contract.GroupExtension
 */
abstract public class PnGManager implements CoreConnection,PartyExtension,GroupExtension {

	/**
	 * Like every getter here, this returns null until a subclass overrides it.
	 */
	public Component getMyMenuParent(){return null;}
	public void setMyMenuRequestListener(MyMenuRequestListener l) {}
	public Component getHikerMenuParent() {return null;}
	public void setHikerMenuRequestListener(HikerMenuRequestListener l) {}
	public Vector getNewMessageListener() {return null;}
	public void setTalkListener(TalkListener l) {}
	public Vector getAutoReplyListener() {return null;}
	public Vector getMessageDeleteListener() {return null;}
	public Vector getStatusChangeListener() {return null;}
	public Vector getLineSwitchListener() {return null;}
	public Vector getNewHikerComesListener() {return null;}
	public Vector getMynameChangeListener() {return null;}
	public Vector getNicknameChangeListener() {return null;}
	public Vector getMyInfoChangeListener() {return null;}
	public AllMessageListener getAllMessageListener() {return null;}
	public void setHikeFinishRequestListener(HikeFinishRequestListener l) {}
	/**
	 * The body is empty; a subclass holding resources overrides this to release them.
	 */
	public void dispose() {}


	/**
	 * The party and group hooks start here and follow the same null-return and ignore-listener
	 * defaults as the core block above.
	 */
	public Vector getNewPartyMessageListener() {return null;}
	public Vector getPartyInformationListener() {return null;}
	/**
	 * The PartyTalkListener is discarded, so a subclass that needs party talk callbacks must
	 * override this and keep the reference.
	 */
	public void setPartyTalkListener(PartyTalkListener l) {}
	public Vector getGroupModifierListener() {return null;}
	public Component getGroupMenuParent() {return null;}
	/**
	 * Nothing is stored here; the GroupMenuRequestListener is lost unless a subclass overrides
	 * this.
	 */
	public void setGroupMenuRequestListener(GroupMenuRequestListener l) {}
}
