package com.cytevia.hiking.core.connection;

import java.util.EventListener;

/**
 * PersistRequestEvent を受け取り、保存を行います。 <br>
 * Receiver of Persist-Request.
 */
public interface PersistRequestListener extends EventListener {
	public void save(PersistRequestEvent e);
}
