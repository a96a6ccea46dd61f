/*
 * Fans a persist request out to every registered PersistRequestListener, and each listener is
 * registered at most once. save copies the list under the lock and then calls the listeners
 * outside it, so a listener may add or remove listeners while it is being called.
 */
package com.cytevia.hiking.core.connection;

import java.util.Vector;

/**
 * PersistRequest の受付係です。 <br>
 * Receiver of Persist-Request.
 * 
 *
 */
public class PersistRequestAdapter implements PersistRequestListener {

	private Vector nls;

	public PersistRequestAdapter(){
		nls = new Vector();
	}

		public synchronized void addPersistRequestListener(PersistRequestListener nel) {
		if(!nls.contains(nel)) nls.addElement(nel);
	}
	
		public synchronized void removePersistRequestListener(PersistRequestListener nel) {
		if(nls.contains(nel)) nls.removeElement(nel);
	}
	
		public void save(PersistRequestEvent event) {
			Vector targets;
			synchronized(this) {
				targets = (Vector) nls.clone();
			}
			for(int i=0; i<targets.size(); i++){
				PersistRequestListener c = (PersistRequestListener)targets.elementAt(i);
				c.save(event);
			}
	}

}
