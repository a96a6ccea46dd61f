/*
 * Fans each NeonChangeEvent out to the registered listeners in registration order. Adding a
 * listener that is already registered does nothing, so each listener receives an event once.
 */
package com.cytevia.hiking.userinterface.pluggable.Neon;

import java.util.Vector;

/*
 * NeonChangeEventを登録されたリスナーに配る.
 */
public class NeonChangeAdapter implements NeonChangeListener {
	private Vector listeners;
	//
	public NeonChangeAdapter() {
		listeners = new Vector();
	}
	//
	public void change(NeonChangeEvent ev) {
		for (int i=0; i<listeners.size(); i++) {
			NeonChangeListener target 
				= (NeonChangeListener) listeners.elementAt(i);
			target.change(ev);
		}
	}
	//
	public void addNeonChangeListener(NeonChangeListener sensl) {
		if (!listeners.contains(sensl)) listeners.addElement(sensl);
	}
	//
	public void removeNeonChangeListener(NeonChangeListener sensl) {
		// Removing a listener that is not registered does nothing.
		if (listeners.contains(sensl)) listeners.removeElement(sensl);
	}
}
