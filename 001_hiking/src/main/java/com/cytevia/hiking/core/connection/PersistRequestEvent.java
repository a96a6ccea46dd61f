package com.cytevia.hiking.core.connection;

import java.util.EventObject;

/**
 * 変更データの保存を求めるイベントです。 <br>
 * Event asking the keepers to save their changed data.
 */
public class PersistRequestEvent extends EventObject {
	public PersistRequestEvent(Object source) {
		super(source);
	}
}
