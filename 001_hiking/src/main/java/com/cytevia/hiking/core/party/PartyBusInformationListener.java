/*
 * Callback interface whose notify method receives a PartyBusInformationEvent.
 */
package com.cytevia.hiking.core.party;

import java.util.EventListener;

public interface PartyBusInformationListener extends EventListener{
	public void notify(PartyBusInformationEvent pe);
}
