package com.cytevia.hiking.core.connection;

import java.util.EventObject;

/**
 * UDPで受けたエコーを知らせるイベントです。 <br>
 * The source is the received DatagramPacket.
 */
public class EchoCatchEvent extends EventObject {
	public EchoCatchEvent(Object source) {
		super(source);
	}
}
