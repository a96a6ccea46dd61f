/*
 * Fans out menu-message changes to the registered listeners, synchronously on the caller's thread.
 * One shared list serves two methods: changeMyMessage and changeHikerMessage each copy it under
 * the adapter's lock and then call the matching method on every listener.
 */
package com.cytevia.hiking.userinterface.adapter;

import com.cytevia.hiking.userinterface.event.MenuMessageChangeEvent;
import com.cytevia.hiking.userinterface.event.MenuMessageChangeListener;

import java.util.Vector;

public class MenuMessageChangeAdapter implements MenuMessageChangeListener {
	private Vector ls = new Vector();
	public void changeMyMessage(MenuMessageChangeEvent mme){
		Vector nls = null;
		synchronized(this){
			nls = (Vector)ls.clone();
		}
		for(int i = 0; i < nls.size(); i++){
			((MenuMessageChangeListener)nls.elementAt(i)).changeMyMessage(mme);
		}
	}
	public void changeHikerMessage(MenuMessageChangeEvent mme){
		Vector nls = null;
		synchronized(this){
			nls = (Vector)ls.clone();
		}
		for(int i = 0; i < nls.size(); i++){
			((MenuMessageChangeListener)nls.elementAt(i)).changeHikerMessage(mme);
		}
	}
	/**
	 * Adding a listener twice has no effect, and removing one that is absent does nothing.
	 */
	public synchronized void addMenuMessageChangeListener(MenuMessageChangeListener nl){
		if(!ls.contains(nl)){
			ls.addElement(nl);
		}
	}
	public synchronized void removeMenuMessageChangeListener(MenuMessageChangeListener nl){
		if(ls.contains(nl)){
			ls.removeElement(nl);
		}
	}
}
