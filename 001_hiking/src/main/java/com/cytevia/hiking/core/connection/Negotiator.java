/*
 * Handles incoming UDP echoes to find other hikers and set up TCP links to them. disposeOfEcho
 * filters each packet on its first two bytes and then branches on its category bit. An ID fire (1)
 * is answered with a category-2 reply, a category-2 reply is answered with a category-4 reply, and
 * a category-4 reply makes Connect open a socket and attach an IOKeeper. Category 8 marks a hiker
 * disconnected, and category 16 carries addresses from an IP guide. Hiker state lives in the
 * shared Pals and HikerInfoKeeper, and a pending address is held as the "neo" address until the
 * link is up.
 */
package com.cytevia.hiking.core.connection;

import com.cytevia.hiking.core.communication.IOKeeper;
import com.cytevia.hiking.core.communication.MessageDispacher;
import com.cytevia.hiking.core.element.Hiker;
import com.cytevia.hiking.core.element.HikerInfoKeeper;
import com.cytevia.hiking.core.element.Pals;
import com.cytevia.hiking.toolkit.inside.Control;
import com.cytevia.hiking.toolkit.inside.Log;
import com.cytevia.hiking.toolkit.inside.LogEvent;
import com.cytevia.hiking.toolkit.outside.Anywhere;
import com.cytevia.hiking.userinterface.adapter.IpAdditionalAdapter;
import com.cytevia.hiking.userinterface.adapter.NewHikerComesAdapter;
import com.cytevia.hiking.userinterface.event.IpAdditionalEvent;
import com.cytevia.hiking.userinterface.event.NewHikerComesEvent;
import com.cytevia.hiking.userinterface.event.StatusChangeEvent;
import com.cytevia.hiking.userinterface.event.StatusChangeListener;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.Socket;

/**
 *
 * UDPI/Fを監視し、新規Hikerの出現を処理し、 <BR>
 * 通信リンクの確立を行うクラスです。 <BR>
 * 成功すると、IOKeeperを生成しHikerにセットします。 <BR>
 * <p>
 *
 * <code>Negotiator</code> is a class, <BR>
 * watching UDP:Fire, processing new-hiker-coming-event , <BR>
 * connecting Hiker, <BR>
 * and make a IOKeeper in case of success, and set Hiker. <BR>
 * <p>
 * <pre>
 * 		Pals pals
 * 		MessageDispacher md
 * 		HikerInfoKeeper hik
 * 		StatusChangeListener sca
 * <pre>
 * <p>
 *
 *
 */

public class Negotiator implements EchoCatchListener {

	private Pals pals;
	private MessageDispacher md;
	private HikerInfoKeeper hik;
	private StatusChangeListener sca;
	private NewHikerComesAdapter nhca;
	private IpAdditionalAdapter iaa;
	/**
	 * Like iaa, this is left null by the constructor and must be set through its setter before any
	 * category-16 packet arrives.
	 */
	private ShoutYahoh syhh;


	/**
	 *
	 * Constraucter
	 * @param pals	-	<code>Pals</code>
	 * @param md	-	<code>MessageDispacher</code>
	 * @param hik	-	<code>HikerInfoKeeper</code>
	 * @param sca	-	<code>StatusChangeListener</code>
	 * @param nhca	-	<code>NewHikerComesAdapter</code>
	 *
	 */
	public Negotiator (Pals pals, MessageDispacher md,HikerInfoKeeper hik, StatusChangeListener sca, NewHikerComesAdapter nhca){
		this.pals=pals;
		this.md=md;
		this.hik=hik;
		this.sca=sca;
		this.nhca=nhca;
	}

	/**
	 * Opens a TCP socket to the peer's SERVER_PORT and wraps it in an IOKeeper bound to this
	 * hiker. On any IOException the hiker is marked non-connected, and false tells the caller to
	 * skip its status updates.
	 */
	private boolean Connect(Hiker p, InetAddress ipa) {
		try {
			Socket socket = new Socket(ipa, Control.SERVER_PORT);
			p.setIOKeeper(new IOKeeper(p, socket, md, sca));
		} catch (IOException ioe) {
			p.setNonConnection();
			return false;
		}

		return true;
	}

	/* from EchoCatcher */
	/**
	 *
	 * EchoCatcherからのエコーを処理するメソッドです。 <BR>
	 * リンク確立が必要なヒカーに対し、Socketを開きます。 <BR>
	 * また、IpGuideから返事があった場合の処理をします。 <BR><BR>
	 * EN:
	 * <p>
	 * <code>disposeOfEcho</code> is a method, archieving streaming Socket connections <BR>
	 * in case of <code>Pals</code> Hiker, <BR>
	 * shout <code>IpAdditionalAdapter.addIp(IpAdditionalEvent)</code> from <code>Anywhere</code>. <BR>
	 * <p>
	 * @param event	-	<code>EchoCatchEvent</code>
	 */
	public void disposeOfEcho(EchoCatchEvent event) {
		DatagramPacket dp = (DatagramPacket) event.getSource();
		byte[] buf = dp.getData();
		InetAddress ipa = dp.getAddress();
		String ip = ipa.getHostAddress();
		Hiker p;

		if (buf == null || buf.length < 2)
			return;

		byte category = buf[0];
		byte kind = buf[1];

		// Every accepted category is a single bit, so exactly one bit test below applies. Only the
		// pairs 1/1, 2/1, 2/2, 4/1, 4/2, 8/1 and 16/4 pass. Packets from this host's own
		// WORKING_IP4 are dropped for every category except 16.
		switch (category) {
			case 1 : {
				if (kind != 1)
					return;
				if (ip.equals(Control.WORKING_IP4))
					return;

				break;
			}
			case 2 : {
				if ((kind != 1) && (kind != 2))
					return;
				if (ip.equals(Control.WORKING_IP4))
					return;

				break;
			}
			case 4 : {
				if ((kind != 1) && (kind != 2))
					return;
				if (ip.equals(Control.WORKING_IP4))
					return;

				break;
			}
			case 8 : {
				if (kind != 1)
					return;
				if (ip.equals(Control.WORKING_IP4))
					return;

				break;
			}
			case 16 : {
				if (kind != 4)
					return;

				break;
			}
			default :
				{
					return;
				}
		}

		// For an IP-guide reply, the decoded IPv4 strings are offered to the UI with status 2.
		// They are then fired at through shoutNoIpg, which skips another IP-guide registration.
		if ((category & 0x10) > 0) {
			Anywhere keq = new Anywhere(buf);
			String[] ip4s = keq.getData();
			LogEvent le = new LogEvent(new Log("AAS Reply", ip));
			Control.LOGNOTE.record(le);
			if (ip4s == null)
				return;

			byte[] statuses = new byte[ip4s.length];
			for (int i = 0; i < ip4s.length; i++)
				statuses[i] = 2;
			IpAdditionalEvent iae = new IpAdditionalEvent(ip4s, statuses);
			iaa.addIp(iae);
			syhh.shoutNoIpg();
			return;
		}

		Yahoh yaho;
		try {
			yaho = new Yahoh(buf);
		} catch (IllegalArgumentException iae) {
			return;
		}

		// A disconnect notice is ignored for unknown senders and for hikers whose cert is 0 or 4.
		// Otherwise the hiker is marked non-connected and the UI is told its nickname, cert and UI
		// version.
		if ((category & 8) > 0) {
			p = pals.getHikerByIAddress(ipa);
			if (p == null)
				return;

			if (p.getCert() == 0 || p.getCert() == 4)
				return;

			p.setNonConnection();

			StatusChangeEvent ev = new StatusChangeEvent(p.getNickname(), p.getCert(), p.getUiVersion());
			sca.change(ev);

			return;
		}
		// An ID fire is answered only when its signed profile matches a known sign. The sender's
		// address is parked as the neo address, and the reply has kind 2 in intercom-only mode and
		// kind 1 otherwise.
		if ((category & 1) > 0) {
			String id = hik.testSign(yaho.getProfile().getByteArray(), yaho.getSign());
			if (id == null)
				return;

			Hiker me = pals.getHiker(id);
			me.setNeoAddress(ipa);

			if (Control.INTERCOM_ONLY)
				sendPacket((byte) 2, (byte) 2, yaho.getId(), ipa);
			else
				sendPacket((byte) 2, (byte) 1, yaho.getId(), ipa);
			return;
		}
		if ((category & 2) > 0) {
			String I = null;

			I = hik.testSign(yaho.getProfile().getByteArray(), yaho.getSign());

			//まだ未知なHiker
			if (I == null) {
				// An unknown sender is added only outside intercom-only mode, for kind 1, and when
				// no hiker already has this address. It gets neo cert 1, its sign is remembered,
				// and the UI hears of it in the UHO group when the key version contains "G".
				if (Control.INTERCOM_ONLY)
					return;
				if (kind == 2)
					return;
				if (pals.getHikerByIAddress(ipa) != null)
					return;

				p = pals.addHiker(yaho.getProfile());
				p.setNeoUiVersion(yaho.getUiVersion());
				p.setNeoCert((byte) 1);
				p.setNeoAddress(ipa);

				hik.addKnowSign(p.getNickname(), yaho.getProfile().getByteArray(), yaho.getSign());
			//リストに登録、注意人物リストに登録
				String add = NewHikerComesEvent.ALL_GROUP;
				if (Control.WORKING_KEY_VERSION.indexOf("G") != -1) {
					add = NewHikerComesEvent.UHO_GROUP;
				}
				NewHikerComesEvent nhcev = new NewHikerComesEvent(p.getNickname(), (byte) 4, add);
				nhca.addHiker(nhcev);


			} else {
				p = pals.getHiker(I);
				// A known hiker already at this address with cert 3 and the same UI version gets
				// no reply, so no link is reopened.
				if ((ipa.equals(p.getAddress())) && (p.getCert() == 3) && (yaho.getUiVersion().equals(p.getUiVersion()))) {
					return;
				}

				p.setNeoUiVersion(yaho.getUiVersion());
				p.setNeoCert((byte) 3);
				p.setProfile(yaho.getProfile());
				p.setNeoAddress(ipa);
			}
			// The reply kind tells the peer whether the sender was already known (1) or just added
			// (2).
			byte repwords = (byte) 0;
			if (I != null)
				repwords = (byte) 1;
			else
				repwords = (byte) 2;

			sendPacket((byte) 4, repwords, yaho.getId(), ipa);

			return;
		}
		if ((category & 4) > 0) {
			int next;

			// Kind 1 maps to cert 3 and kind 2 to cert 2. The hiker is looked up by the neo
			// address that was parked when it sent its ID fire.
			if (kind == 1) {
				next = 3;
			} else if (kind == 2) {
				next = 2;
			} else
				return;

			p = pals.getHikerByNeoIAddress(ipa);
			if (p == null)
				return;
			byte oldstate = p.getCert();
			String oldui = p.getUiVersion();

			p.setProfile(yaho.getProfile());
			// The neo address is cleared before connecting, so a failed Connect still leaves no
			// pending address but keeps the new profile.
			p.setNeoAddress(null);

			if (!Connect(p, ipa))
				return;

			p.setAddress(ipa);
			// For example, a kind-1 reply from a hiker already at cert 3 with the same UI version
			// fires no status change.
			if ((oldstate != next) || (!oldui.equals(yaho.getUiVersion()))) {
				p.setUiVersion(yaho.getUiVersion());
				p.setCert((byte) next);
				StatusChangeEvent ev = new StatusChangeEvent(p.getNickname(), (byte) next, yaho.getUiVersion());
				sca.change(ev);
			}

			return;
		}

		return;

	}



	/**
	 * Sends one datagram to the peer's RECEIVE_PORT from a fresh socket that is closed afterwards.
	 * A failed send is dropped, and no retry follows.
	 */
	private void sendPacket(byte category, byte kind, String targetid, InetAddress ipa) {
		try {
			Yahoh yaho =
				new Yahoh(category, kind, pals.getMe().getActVersion(), pals.getMe().getMyInfo().getKeyId(), targetid, pals.getMe().getMyInfo().getSign(), pals.getMe().getMyInfo().getProfile());
			byte[] byt =
				yaho
					.getByteArray();

			DatagramPacket dp = new DatagramPacket(byt, byt.length, ipa, Control.RECEIVE_PORT);

			DatagramSocket ds = new DatagramSocket();
			try {
				ds.send(dp);
			} finally {
				ds.close();
			}
		} catch (IOException e) {
		}
	}





	public void setIaa(IpAdditionalAdapter iaa) {
		this.iaa = iaa;
	}
	public void setSyhh(ShoutYahoh shohh) {
		this.syhh = shohh;
	}



}
