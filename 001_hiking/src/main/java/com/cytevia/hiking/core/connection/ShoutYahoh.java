/*
 * Sends this node's ID fire as UDP datagrams to every entry address in AddressKeeper. Unless
 * suppressed, it also registers this node's key ids with each IP-guide address. Each public entry
 * point sets the noipg flag and then runs the same private fire, which does nothing while
 * Control.ON_LINE is false. Every send uses its own short-lived DatagramSocket, and a failure for
 * one address is only logged, so the remaining addresses are still tried.
 */
package com.cytevia.hiking.core.connection;

import com.cytevia.hiking.core.element.HikerInfoKeeper;
import com.cytevia.hiking.core.element.Pals;
import com.cytevia.hiking.toolkit.inside.Control;
import com.cytevia.hiking.toolkit.inside.Log;
import com.cytevia.hiking.toolkit.inside.LogEvent;
import com.cytevia.hiking.toolkit.outside.Anywhere;
import com.cytevia.hiking.userinterface.event.IdFireEvent;
import com.cytevia.hiking.userinterface.event.IdFireListener;
import com.cytevia.hiking.userinterface.event.LineSwitchEvent;
import com.cytevia.hiking.userinterface.event.LineSwitchListener;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Enumeration;

/**
 *
 * 集団UDP送信機(IdFire）です。 <BR>
 * EN: <BR>
 * <code>ShoutYahoh</code> is a IdFire sender to All-Group. <BR>
 *
 *
 */
public class ShoutYahoh implements IdFireListener, LineSwitchListener {
	
	private Pals pals;
	private AddressKeeper ak;
	private HikerInfoKeeper hik;

	/**
	 * When true, fire stops after the ID fire and skips the IP-guide registration.
	 */
	private boolean noipg = false;

	/**
	 *
	 *コンストラクタ <BR>
	 * EN: <BR>
	 * Constraucter
	 * 
	 * @param pals
	 *            -- <code>Pals</code>
	 * @param ak
	 *            -- <code>AddressKeeper</code>
	 * @param hik
	 *            -- <code>HikerInfoKeeper</code>
	 */
	public ShoutYahoh(Pals pals, AddressKeeper ak, HikerInfoKeeper hik) {
		this.ak = ak;
		this.pals = pals;
		this.hik = hik;
	}

	private void fire() {
		if  (! Control.ON_LINE) return;


		Enumeration enu = ak.getHikeIps();

		if (enu!=null){
			LogEvent led1 = new LogEvent(new Log("ID Fire", "to All Entry IPs"));
			Control.LOGNOTE.record(led1);

			// A single category-1, kind-1 packet with an empty target id is built once and reused
			// for every entry address.
			byte[] byt = new Yahoh((byte) 1, (byte) 1, pals.getMe().getActVersion(), pals.getMe().getMyInfo().getKeyId(),pals.getMe().getMyInfo().getSign(), pals.getMe().getMyInfo().getProfile()).getByteArray();

			while (enu.hasMoreElements()) {
				String toip = (String)enu.nextElement();
				try {
					InetAddress ipa = InetAddress.getByName(toip);
					DatagramPacket dp = new DatagramPacket(byt, byt.length, ipa, Control.RECEIVE_PORT);

					DatagramSocket ds = new DatagramSocket();
					try {
						ds.send(dp);
					} finally {
						ds.close();
					}
				} catch (UnknownHostException e) {
					LogEvent led2 = new LogEvent(new Log("ID Fire Failed", "Unknown-Host:" + toip));
					Control.LOGNOTE.record(led2);
				} catch (SocketException e){
					LogEvent led2 = new LogEvent(new Log("ID Fire Failed", "Network not available"));
					Control.LOGNOTE.record(led2);
				} catch (IOException e) {
					LogEvent led2 = new LogEvent(new Log("ID Fire Failed", "IO Error occured:" + toip));
					Control.LOGNOTE.record(led2);
				}
			}
		}

		if (noipg)	return;

		enu = ak.getIpGuideIps();
		if (enu!=null){
			// Own key id first, then every key id known to HikerInfoKeeper; with three known ids
			// the array holds four entries.
			String[] key = hik.getKeyIds();
			String[] keys = new String[key.length+1];
			keys[0]  = new String ( pals.getMe().getMyInfo().getKeyId() );
			System.arraycopy(key, 0, keys, 1, key.length);

			Anywhere a = new Anywhere((byte) 16, (byte) 1, keys);
			byte[] byt = a.getByteArray();
			while (enu.hasMoreElements()) {
				String toip = (String)enu.nextElement();
				try {
					InetAddress ipa = InetAddress.getByName(toip);
					LogEvent led2 = new LogEvent(new Log("AAS Regist", toip));
					Control.LOGNOTE.record(led2);

					DatagramPacket dp = new DatagramPacket(byt, byt.length, ipa, Control.IPGUIDE_PORT);

					DatagramSocket ds = new DatagramSocket();
					try {
						ds.send(dp);
					} finally {
						ds.close();
					}
				} catch (UnknownHostException e) {
					LogEvent led2 = new LogEvent(new Log("AAS Regist Failed", "Unknown-Host:" + toip));
					Control.LOGNOTE.record(led2);
				} catch (SocketException e){
					LogEvent led2 = new LogEvent(new Log("AAS Regist Failed", "Network not available"));
					Control.LOGNOTE.record(led2);
				} catch (IOException e) {
					LogEvent led2 = new LogEvent(new Log("AAS Regist Failed", "IO Error occured:" + toip));
					Control.LOGNOTE.record(led2);
				}
			}

		}

	}

	/**
	 *
	 * 実装する <code>com.cytevia.hiking.userinterface.event.IdFireListener</code> からの呼び出し用です。 <BR>
	 *
	 * EN:<BR>
	 * <code>fire</code> is Implements for <code>com.cytevia.hiking.userinterface.event.IdFireListener</code>
	 * 
	 * @see com.cytevia.hiking.userinterface.event.IdFireListener
	 */
	public void fire(IdFireEvent event) {
		noipg = false;
		fire();
	}

	public void shout() {
		noipg = false;
		fire();
	}

	/**
	 * Sends the ID fire without the IP-guide registration; the echo handler calls this after an
	 * IP-guide reply has supplied new addresses.
	 */
	public void shoutNoIpg() {
		noipg = true;
		fire();
	}

	public void turn(LineSwitchEvent event) {
		Byte by = (Byte) event.getSource();
		// Only a source byte of 0 triggers a full shout; any other value is ignored.
		if (by.byteValue() == 0) {
			noipg = false;
			fire();
		}
	}

}
