/*
 * Checks that AddressKeeper sorts added addresses into hiker and IP guide tables, writes them on a
 * save request, and reads them back in a new instance. Each test removes the me directory first so
 * no earlier file is read.
 */
package com.cytevia.hiking.core.connection;

import static org.junit.Assert.*;

import com.cytevia.hiking.core.element.Pals;
import com.cytevia.hiking.toolkit.inside.Control;
import com.cytevia.hiking.userinterface.event.IpAdditionalEvent;

import java.io.File;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

/** AddressKeeper keeps hiker and IP guide addresses in me/ip.pref. */
public class AddressKeeperTest {

    /**
     * Enumerations become sets so the checks ignore order.
     */
    static Set<String> set(Enumeration e) {
        Set<String> s = new HashSet<String>();
        for (Object o : Collections.list(e)) s.add((String) o);
        return s;
    }

    @Test
    public void addressesAreKeptAndReloadedAndTheOwnOneIsRefused() throws Exception {
        NegotiatorTest.delete(new File("me"));
        Control.LOGNOTE = e -> { };
        Control.WORKING_IP4 = Control.WORKING_LOCAL_HOSTNAME = "127.0.0.9";
        Pals pals = new Pals(null);
        AddressKeeper ak = new AddressKeeper(pals);
        ak.addIp(new IpAdditionalEvent(new String[] { "127.0.0.2", "127.0.1.10-12", "127.0.0.5", "127.0.0.9" },
                new byte[] { 2, 3, 5, 2 }));
        Set<String> hikers = set(ak.getHikeIps());
        assertEquals(new HashSet<String>(java.util.Arrays.asList("127.0.0.2", "127.0.1.10", "127.0.1.11", "127.0.1.12")), hikers);
        assertEquals(Collections.singleton("127.0.0.5"), set(ak.getIpGuideIps()));

        ak.save(new PersistRequestEvent(this));
        AddressKeeper again = new AddressKeeper(pals);
        assertEquals(hikers, set(again.getHikeIps()));
        assertEquals(Collections.singleton("127.0.0.5"), set(again.getIpGuideIps()));

        // Removing the guide and saving again leaves a new keeper with no guides.
        again.removeIp(new IpAdditionalEvent(new String[] { "127.0.0.5" }, new byte[] { AddressData.TO_IPGUIDE }));
        again.save(new PersistRequestEvent(this));
        assertTrue(set(new AddressKeeper(pals).getIpGuideIps()).isEmpty());
    }

    @Test
    public void anUnreadableFileLeavesEmptyTablesThatTakeNewAddresses() throws Exception {
        NegotiatorTest.delete(new File("me"));
        new File("me").mkdir();
        // A file that is not a readable table must not stop the constructor.
        java.nio.file.Files.write(new File("me", "ip.pref").toPath(), "not a table".getBytes());
        Control.LOGNOTE = e -> { };
        AddressKeeper ak = new AddressKeeper(new Pals(null));
        ak.addIp(new IpAdditionalEvent(new String[] { "127.0.0.2" }, new byte[] { 2 }));
        assertEquals(Collections.singleton("127.0.0.2"), set(ak.getHikeIps()));
    }
}
