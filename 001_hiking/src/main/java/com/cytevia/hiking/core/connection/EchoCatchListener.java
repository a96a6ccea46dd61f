/*
 * Receives each EchoCatchEvent and handles the echo it carries.
 */
package com.cytevia.hiking.core.connection;

import java.util.EventListener;

/**
 * EchoCatchEvent を受け取り、エコーを処理します。
 */
public interface EchoCatchListener extends EventListener {
	public void disposeOfEcho(EchoCatchEvent e);
}
