/*
 * Passes each add or remove request straight to the single listener given to the constructor. It
 * keeps no state of its own and does not check that listener for null.
 */
package com.cytevia.hiking.userinterface.adapter;

import com.cytevia.hiking.userinterface.event.IpAdditionalEvent;
import com.cytevia.hiking.userinterface.event.IpAdditionalListener;

public class IpAdditionalAdapter implements IpAdditionalListener {
	private IpAdditionalListener ial;
	public IpAdditionalAdapter(IpAdditionalListener ial){
		this.ial = ial;
	}
	public void addIp(IpAdditionalEvent iae){
		ial.addIp(iae);
	}
	public void removeIp(IpAdditionalEvent iae){
		ial.removeIp(iae);
	}
}
