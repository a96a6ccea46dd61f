package com.cytevia.hiking.core.connection;

import static org.junit.Assert.*;

import com.cytevia.hiking.core.element.HikerInfoKeeper;
import com.cytevia.hiking.core.element.HikerInformation;
import com.cytevia.hiking.core.element.Pals;
import com.cytevia.hiking.core.element.Profile;
import com.cytevia.hiking.core.security.KeyCreater;
import com.cytevia.hiking.core.security.SignMaker;
import com.cytevia.hiking.toolkit.inside.Control;
import com.cytevia.hiking.toolkit.outside.Anywhere;
import com.cytevia.hiking.userinterface.adapter.IpAdditionalAdapter;
import com.cytevia.hiking.userinterface.adapter.NewHikerComesAdapter;
import com.cytevia.hiking.userinterface.event.NewHikerComesEvent;
import com.cytevia.hiking.userinterface.event.StatusChangeEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Collections;
import java.util.Vector;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Negotiator's handling of each category of echo, fed real packets built with Yahoh and Anywhere;
 * the peer "taro" (whose key this node knows) answers on loopback 127.0.0.2.
 */
public class NegotiatorTest {
    static final InetAddress TARO = loopback(2), STRANGER = loopback(3);
    Pals pals;
    Negotiator ng;
    AddressKeeper ak;
    /**
     * Each test instance gets new key pairs, and only taroKey's public key is stored.
     */
    KeyCreater taroKey = new KeyCreater(), strangerKey = new KeyCreater();
    Vector events = new Vector();
    DatagramSocket udp;
    ServerSocket tcp;

    static InetAddress loopback(int last) {
        try {
            return InetAddress.getByAddress(new byte[] { 127, 0, 0, (byte) last });
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Deletes children first, since a directory that still has contents is not deleted.
     */
    public static void delete(File f) {
        File[] fs = f.listFiles();
        if (fs != null) for (File c : fs) delete(c);
        f.delete();
    }

    @Before
    public void node() throws Exception {
        delete(new File("me"));
        delete(new File("hikers"));
        new File("hikers").mkdirs();
        ObjectOutputStream o = new ObjectOutputStream(new FileOutputStream("hikers/taro.info"));
        o.writeObject(new HikerInformation("taro", "5111", "B", "", "", taroKey.getPublic()));
        o.close();
        Control.LOGNOTE = e -> { };
        Control.WORKING_IP4 = Control.WORKING_LOCAL_HOSTNAME = "127.0.0.1";
        // These settings are static, so each test resets them here before using them.
        Control.INTERCOM_ONLY = false;
        HikerInfoKeeper hik = new HikerInfoKeeper();
        pals = new Pals(hik.getNickAndFilenames());
        hik.setPals(pals);
        NewHikerComesAdapter nhca = new NewHikerComesAdapter();
        nhca.addNewHikerComesListener(e -> events.add("NEW " + e.getSource() + " " + e.getStatus()));
        ng = new Negotiator(pals, (m, from) -> { }, hik,
                e -> events.add("STATUS " + e.getSource() + " " + e.getStatus()), nhca);
        ak = new AddressKeeper(pals);
        ng.setIaa(new IpAdditionalAdapter(ak));
        ng.setSyhh(new ShoutYahoh(pals, ak, hik));
        // The timeout makes reply() fail after 5 seconds instead of hanging when no answer is
        // sent.
        udp = new DatagramSocket(8190, TARO);
        udp.setSoTimeout(5000);
        tcp = new ServerSocket(8190, 5, TARO);
    }

    @After
    public void close() throws Exception {
        udp.close();
        tcp.close();
    }

    /**
     * Builds a Yahoh from category, kind, a signature over the profile bytes made with key, and
     * the profile. It then hands the Yahoh to disposeOfEcho as if it arrived from the given
     * address.
     */
    void echo(byte category, byte kind, KeyCreater key, String name, InetAddress from) {
        Profile p = new Profile(name, "", "", "", "");
        byte[] b = new Yahoh(category, kind, "B", "5111", new SignMaker(key.getPrivate(), p.getByteArray()).getSign(), p).getByteArray();
        ng.disposeOfEcho(new EchoCatchEvent(new DatagramPacket(b, b.length, from, 8190)));
    }

    /**
     * Reads one datagram sent to taro's address, up to 1024 bytes.
     */
    Yahoh reply() throws Exception {
        byte[] buf = new byte[1024];
        DatagramPacket dp = new DatagramPacket(buf, buf.length);
        udp.receive(dp);
        return new Yahoh(buf);
    }

    @Test
    public void idFromAKnownHikerIsAnsweredWithTheMutualApprovalKind() throws Exception {
        echo((byte) 1, (byte) 1, taroKey, "taro", TARO);
        Yahoh y = reply();
        assertEquals(2, y.getCategory());
        assertEquals(1, y.getKind());
        // The reply carries this node's own key id, and taro's address is taken from the packet.
        assertEquals(pals.getMe().getMyInfo().getKeyId(), y.getId());
        assertEquals(TARO, pals.getHiker("taro").getNeoAddress());

        // A known hiker is still answered when INTERCOM_ONLY is set.
        Control.INTERCOM_ONLY = true;
        echo((byte) 1, (byte) 1, taroKey, "taro", TARO);
        assertEquals(2, reply().getKind());
    }

    @Test
    public void answerFromAStrangerMakesAnAnonymousHikerUnlessMutualApprovalOnly() throws Exception {
        Control.INTERCOM_ONLY = true;
        echo((byte) 2, (byte) 1, strangerKey, "jiro", TARO);
        // With INTERCOM_ONLY set, the unknown signer is dropped without any event.
        assertTrue(events.isEmpty());

        Control.INTERCOM_ONLY = false;
        echo((byte) 2, (byte) 1, strangerKey, "jiro", TARO);
        // Otherwise the signer is added under Control.NO_KEY_MAN with 1 appended, and a NEW event
        // with status 4 is raised.
        assertEquals(Collections.singletonList("NEW " + Control.NO_KEY_MAN + "1 4"), events);
        Yahoh y = reply();
        assertEquals(4, y.getCategory());
        assertEquals(2, y.getKind());
    }

    @Test
    public void acknowledgementConnectsAndFarewellDisconnects() throws Exception {
        echo((byte) 1, (byte) 1, taroKey, "taro", TARO);
        reply();
        // taro's side of the link answers the object stream's header
        java.util.concurrent.FutureTask<Socket> taro = new java.util.concurrent.FutureTask<Socket>(() -> {
            Socket s = tcp.accept();
            new java.io.ObjectOutputStream(s.getOutputStream()).flush();
            return s;
        });
        new Thread(taro).start();
        // The accept thread is started before this echo, which makes the node connect to taro.
        echo((byte) 4, (byte) 1, taroKey, "taro", TARO);
        Socket s = taro.get();
        assertEquals(Collections.singletonList("STATUS taro 3"), events);
        assertNotNull(pals.getHiker("taro").getIOKeeper());

        // A farewell echo drops the link: status becomes 0 and the IOKeeper is gone.
        echo((byte) 8, (byte) 1, taroKey, "taro", TARO);
        assertEquals("STATUS taro 0", events.lastElement());
        assertNull(pals.getHiker("taro").getIOKeeper());
        s.close();
    }

    @Test
    public void ownEchoesAndUnknownCategoriesAreIgnored() throws Exception {
        // Three ignored cases: an echo from the node's own address, an unknown category, and an
        // unknown kind.
        echo((byte) 2, (byte) 1, strangerKey, "jiro", loopback(1));
        echo((byte) 3, (byte) 1, strangerKey, "jiro", STRANGER);
        echo((byte) 2, (byte) 3, strangerKey, "jiro", STRANGER);
        assertTrue(events.isEmpty());
        // The pals table keeps exactly one entry.
        assertEquals(1, pals.getPals().size());
    }

    @Test
    public void guideAnswerAddsTheAddressesAsHikerAddresses() throws Exception {
        byte[] b = new Anywhere((byte) 0x10, (byte) 4, new String[] { "127.0.0.2" }).getByteArray();
        ng.disposeOfEcho(new EchoCatchEvent(new DatagramPacket(b, b.length, STRANGER, 8190)));
        assertEquals("127.0.0.2", ak.getHikeIps().nextElement());
        // and shouts to them at once, without the guide
        assertEquals(1, reply().getCategory());
    }
}
