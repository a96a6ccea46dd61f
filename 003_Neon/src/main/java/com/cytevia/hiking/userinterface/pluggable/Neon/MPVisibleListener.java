package com.cytevia.hiking.userinterface.pluggable.Neon;

import java.util.EventListener;

/**
 * Interface of mpva
 */
public interface MPVisibleListener extends EventListener{
	/**
	 * Change Window
	 * passing as mpva for nickname or callname
	 * @param	mpve		All listner events message
	 */
	public void change(MPVisibleEvent mpve);
}
