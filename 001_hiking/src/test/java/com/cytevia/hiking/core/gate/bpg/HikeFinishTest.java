/*
 * Starts from empty me and hikers folders and builds the core objects HikeFinish is given: the
 * keeper, Pals, a Party and a Group. It also builds an AddressKeeper that listens for persist
 * requests and adds one address to it. It then calls finish twice. With no bit set nothing is
 * written; with only bit 1 the address preferences and own info files appear while the test goes
 * on running.
 */
package com.cytevia.hiking.core.gate.bpg;

import static org.junit.Assert.*;

import com.cytevia.hiking.core.connection.AddressKeeper;
import com.cytevia.hiking.core.connection.PersistRequestAdapter;
import com.cytevia.hiking.core.element.HikerInfoKeeper;
import com.cytevia.hiking.core.element.Pals;
import com.cytevia.hiking.core.group.Group;
import com.cytevia.hiking.core.party.Party;
import com.cytevia.hiking.toolkit.inside.Control;
import com.cytevia.hiking.userinterface.event.HikeFinishRequestEvent;
import com.cytevia.hiking.userinterface.event.IpAdditionalEvent;

import java.io.File;
import java.util.BitSet;

import org.junit.Test;

/**
 * The meanings of HikeFinish's BitSet: bit 1 saves everything changed and, without bit 0, keeps
 * running; no bit does nothing. (Bit 0 ends the program; the tests module runs that in a node.)
 */
public class HikeFinishTest {

    @Test
    public void saveBitWritesTheChangedDataAndKeepsRunning() throws Exception {
        // Removes the folders left by earlier runs so the existence checks start from nothing; the
        // delete helper is NegotiatorTest's.
        for (String d : new String[] { "me", "hikers" }) com.cytevia.hiking.core.connection.NegotiatorTest.delete(new File(d));
        Control.LOGNOTE = e -> { };
        Control.ON_LINE = false;
        HikerInfoKeeper hik = new HikerInfoKeeper();
        Pals pals = new Pals(hik.getNickAndFilenames());
        AddressKeeper ak = new AddressKeeper(pals);
        // This added address is the changed data the save must write to me/ip.pref.
        ak.addIp(new IpAdditionalEvent(new String[] { "127.0.0.2" }, new byte[] { 2 }));
        PersistRequestAdapter prqa = new PersistRequestAdapter();
        prqa.addPersistRequestListener(ak);
        HikeFinish kernel = new HikeFinish(prqa, hik, pals, ak, new Party(pals), new Group(pals.getNicknames()));

        // An empty BitSet: finish must leave both files absent.
        kernel.finish(new HikeFinishRequestEvent(new BitSet()));
        assertFalse(new File("me/ip.pref").exists());
        assertFalse(new File("me/Starter.myinfo").exists());

        // Only bit 1, without bit 0, so the program is not ended and the checks after this call
        // can still run.
        BitSet save = new BitSet();
        save.set(1);
        kernel.finish(new HikeFinishRequestEvent(save));
        assertTrue(new File("me/ip.pref").exists());
        assertTrue(new File("me/Starter.myinfo").exists());
        assertTrue(new File("me/Starter.info").exists());
    }
}
