/*
 * Abstract base for CoreConnection in which every method here does nothing: getters return null
 * and setters discard the listener passed in. A subclass overrides only the hooks it uses and
 * inherits these defaults for the rest; no fields exist, so no state or call order applies.
 */
package com.cytevia.hiking.userinterface.template;

import com.cytevia.hiking.userinterface.contract.CoreConnection;
import com.cytevia.hiking.userinterface.event.AllMessageListener;
import com.cytevia.hiking.userinterface.event.HikeFinishRequestListener;
import com.cytevia.hiking.userinterface.event.HikerMenuRequestListener;
import com.cytevia.hiking.userinterface.event.MyMenuRequestListener;
import com.cytevia.hiking.userinterface.event.TalkListener;

import java.awt.Component;
import java.util.Vector;

/**
 * Coreへ接続する際に使用する。<br>
 * 以下のメソッドをオーバーライドするだけでCoreへの機能追加が可能。
 * すべてのメソッドのデフォルトの動作は以下の通り<br>
 * なにもしない。<br>
 * 戻り値のあるメソッドはnullを返す。<br>
 * @see com.cytevia.hiking.userinterface.contract.CoreConnection
 */

abstract public class CoreManager implements CoreConnection {

	public Component getMyMenuParent(){
		return null;
	}
	/**
	 * The listener is not stored, so a subclass that must call it back has to override this and
	 * keep the reference itself.
	 */
	public void setMyMenuRequestListener(MyMenuRequestListener l){}

	public Component getHikerMenuParent(){
		return null;
	}
	public void setHikerMenuRequestListener(HikerMenuRequestListener l){}

	/**
	 * Returns null, not an empty Vector; an override supplies a Vector of its listeners.
	 */
	public Vector getNewMessageListener() {
		return null;
	}
	public void setTalkListener(TalkListener l){}

	public Vector getAutoReplyListener() {
		return null;
	}

	public Vector getMessageDeleteListener() {
		return null;
	}

	public Vector getStatusChangeListener() {
		return null;
	}

	public Vector getLineSwitchListener() {
		return null;
	}

	public Vector getNewHikerComesListener() {
		return null;
	}

	public Vector getMynameChangeListener() {
		return null;
	}

	public Vector getNicknameChangeListener() {
		return null;
	}

	public Vector getMyInfoChangeListener() {
		return null;
	}
	public AllMessageListener getAllMessageListener() {
		return null;
	}
	public void setHikeFinishRequestListener(HikeFinishRequestListener l) {}
	/**
	 * The body is empty, so a subclass that acquires resources must release them in its own
	 * override.
	 */
	public void dispose() {}
}
