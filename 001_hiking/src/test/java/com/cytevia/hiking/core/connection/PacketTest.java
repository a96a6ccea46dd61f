package com.cytevia.hiking.core.connection;

import static org.junit.Assert.*;

import com.cytevia.hiking.core.element.Profile;
import com.cytevia.hiking.toolkit.outside.Anywhere;

import org.junit.Test;

/** The UDP packet formats: Yahoh for the shout and its echoes, Anywhere for the IP guide. */
public class PacketTest {

    @Test
    public void yahohRoundTripsAndRefusesShortOrBadPackets() {
        Profile p = new Profile("taro", "here", "hi", "", "");
        byte[] sign = { 1, 2, 3 };
        byte[] b = new Yahoh((byte) 2, (byte) 1, "BPG", "512345", "598765", sign, p).getByteArray();
        Yahoh y = new Yahoh(b);
        assertEquals(2, y.getCategory());
        assertEquals(1, y.getKind());
        assertEquals("BPG", y.getUiVersion());
        assertEquals("512345", y.getId());
        assertEquals("598765", y.getTagetId());
        assertArrayEquals(sign, y.getSign());
        assertEquals("taro", y.getProfile().getGivenname());
        // an empty field keeps its place, so the profile comes back as it was signed
        Profile q = new Profile("taro", "", "hi", "t@example.com", "");
        Profile back = new Yahoh(new Yahoh((byte) 2, (byte) 1, "BPG", "512345", sign, q).getByteArray()).getProfile();
        assertEquals("hi", back.getComment());
        assertArrayEquals(q.getByteArray(), back.getByteArray());

        for (byte[] bad : new byte[][] { null, new byte[13], java.util.Arrays.copyOf(b, b.length - 1) }) {
            try {
                new Yahoh(bad);
                fail("accepted a bad packet");
            } catch (IllegalArgumentException e) {
            }
        }
        byte[] onetoken = new Yahoh((byte) 1, (byte) 1, "B", "5", sign, p).getByteArray();
        onetoken[14 + sign.length + 1] = '_'; // "B!5!" loses its first "!"
        try {
            new Yahoh(onetoken);
            fail("accepted a message of one token");
        } catch (IllegalArgumentException e) {
        }
    }

    @Test
    public void anywhereRoundTripsAndLeavesNoDataForShortOrBadPackets() {
        byte[] b = new Anywhere((byte) 0x10, (byte) 4, new String[] { "10.0.0.1", "10.0.0.2" }).getByteArray();
        Anywhere a = new Anywhere(b);
        assertEquals(0x10, a.getCategory());
        assertEquals(4, a.getKind());
        assertArrayEquals(new String[] { "10.0.0.1", "10.0.0.2" }, a.getData());
        // the length is four decimal digits
        assertArrayEquals(new byte[] { 0, 0, 1, 7 }, java.util.Arrays.copyOfRange(b, 2, 6));

        assertNull(new Anywhere(new byte[5]).getData());
        assertNull(new Anywhere(new Anywhere((byte) 0x10, (byte) 2, null).getByteArray()).getData());
        assertNull(new Anywhere(java.util.Arrays.copyOf(b, b.length - 1)).getData());
        // a received buffer is longer than the packet: the rest is not data
        assertArrayEquals(new String[] { "10.0.0.1", "10.0.0.2" }, new Anywhere(java.util.Arrays.copyOf(b, 1024)).getData());
    }
}
