/*
 * Callback receiving each incoming MessageWrapper with its sender's nickname.
 */
package com.cytevia.hiking.core.communication;

import com.cytevia.hiking.toolkit.inside.MessageWrapper;

public interface MessageDispacher {
	void bring(MessageWrapper smw, String from);
}
