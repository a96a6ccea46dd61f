package com.cytevia.hiking.userinterface.pluggable.Neon;

import java.util.Vector;

/**
 * Adaptor mpva of talk window
 */
public class MPVisibleAdapter implements MPVisibleListener{
	/**
	 * Define vector
	 */
	private	Vector									listeners = new Vector();
	/**
	 * Route the message to all listeners
	 * @param	mp		All listner events message
	 */
	public void change(MPVisibleEvent mp){
		// Listeners are called in the order they were registered.
		for(int i = 0; i < listeners.size(); i++)
			((MPVisibleListener)listeners.elementAt(i)).change(mp);
	}
	/*************************************
	 *addMPVisibleListener
	 *************************************/
	/**
	 * mpva 
	 * passing as parameter for listener of mpva
	 * @param	mpl		Listener mpva
	 */
	public void addMPVisibleListener(MPVisibleListener mpl){
		// A listener that is already present (by equals) is not added twice, so it sees each event
		// once.
		if(!listeners.contains(mpl))
			listeners.addElement(mpl);
	}
	/**
	 * MPVisibleListener removal method 
	 * passing as parameter for listener of mpva
	 * @param	mpl		Listener mpva
	 */
	public void removeMPVisibleListener(MPVisibleListener mpl){
		if(listeners.contains(mpl))
			listeners.removeElement(mpl);
	}
}
