/*
 * Holds one socket to a Hiker: the constructor builds object streams, limits what may be
 * deserialized and starts a reading thread. write() sends on the caller's thread, and the reader
 * passes each received MessageWrapper to the MessageDispacher together with the Hiker's nickname.
 * A read failure of any kind marks the Hiker unconnected, reports a StatusChangeEvent and ends the
 * reader. close() shuts the streams and the socket, ignoring the errors of each.
 */
package com.cytevia.hiking.core.communication;

import com.cytevia.hiking.core.element.Hiker;
import com.cytevia.hiking.toolkit.inside.MessageWrapper;
import com.cytevia.hiking.userinterface.event.StatusChangeEvent;
import com.cytevia.hiking.userinterface.event.StatusChangeListener;

import java.io.IOException;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.Socket;

public class IOKeeper implements Runnable {
	Hiker hiker;
	MessageDispacher md;
	StatusChangeListener sca;
	ObjectOutputStream oos;
	ObjectInputStream ois;
	Socket socket;
	Thread th;
	public IOKeeper(Hiker hiker, Socket socket, MessageDispacher md, StatusChangeListener sca) throws IOException {
		this.hiker = hiker;
		this.md = md;
		this.socket = socket;
		this.sca = sca;
		// The output stream goes first because its constructor writes the stream header that the
		// peer's ObjectInputStream constructor blocks on; creating the input first at both ends
		// would hang.
		oos = new ObjectOutputStream(socket.getOutputStream());
		ois = new ObjectInputStream(socket.getInputStream());
		// Only classes under com.cytevia.hiking, and classes directly in java.lang or java.util,
		// may be deserialized. "!*" rejects every other class.
		ois.setObjectInputFilter(ObjectInputFilter.Config.createFilter(
			"com.cytevia.hiking.**;java.lang.*;java.util.*;!*"));
		th = new Thread(this);
		th.start();
	}
	
	public void write(Object msg) throws IOException {
		if (oos != null) {
			oos.writeObject(msg);
		}
	}
	
	public void run() {		// Reading thread.
		while (ois != null) {
			MessageWrapper smw = null;
			try {
				smw = (MessageWrapper) ois.readObject();
				md.bring(smw, hiker.getNickname());
			} catch (Exception e) {
				hiker.setNonConnection2();
				ois = null;
				StatusChangeEvent ev = new StatusChangeEvent(hiker.getNickname(), hiker.getCert(), hiker.getUiVersion());
				sca.change(ev);
			}
		}
	}
	
	public void close() {
		try {
			if (oos != null) {
				oos.close();
				oos = null;
			}
		} catch (Exception e) {}
		try {
			if (ois != null) {
				ois.close();
				ois = null;
			}
		} catch (Exception e) {}
		try {
			if (socket != null) {
				socket.close();
				socket = null;
			}
		} catch (Exception e) {}
	}
}
