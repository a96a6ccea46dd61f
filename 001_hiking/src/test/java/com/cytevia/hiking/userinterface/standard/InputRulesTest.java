/*
 * Checks AddressEntry.checkIpFormat's return codes and Control.isRightName on sample inputs.
 */
package com.cytevia.hiking.userinterface.standard;

import static org.junit.Assert.*;

import com.cytevia.hiking.toolkit.inside.Control;

import org.junit.Test;

/** The rules for what the user types as an address or as a name. */
public class InputRulesTest {

    @Test
    public void addressFormats() {
        // 1 is a host name, 2 a single dotted address and 3 a range in the last part; -1 is any
        // form that is refused.
        assertEquals(1, AddressEntry.checkIpFormat("host.example"));
        assertEquals(2, AddressEntry.checkIpFormat("10.0.0.1"));
        assertEquals(3, AddressEntry.checkIpFormat("10.1.1.1-20"));
        assertEquals(-1, AddressEntry.checkIpFormat("10.0.1.1-20"));
        assertEquals(-1, AddressEntry.checkIpFormat("10.0.0.256"));
        assertEquals(-1, AddressEntry.checkIpFormat("10.0.0."));
        assertEquals(-1, AddressEntry.checkIpFormat("10.0.1"));
        // A range whose end is below its start is refused.
        assertEquals(-1, AddressEntry.checkIpFormat("10.0.0.20-1"));
        assertEquals(-1, AddressEntry.checkIpFormat("10.0.x-1.1"));
        assertEquals(-1, AddressEntry.checkIpFormat("10.0. 0.1"));
        // Full-width digits give DBCS_ERROR rather than -1.
        assertEquals(AddressEntry.DBCS_ERROR, AddressEntry.checkIpFormat("１０.0.0.1"));
    }

    @Test
    public void rightNames() {
        assertTrue(Control.isRightName("taro"));
        assertFalse(Control.isRightName(null));
        assertFalse(Control.isRightName(""));
        assertFalse(Control.isRightName("ta ro"));
        // Each forbidden character is refused even when it sits between ordinary letters.
        for (char c : Control.FORBIDDEN_CHAR) assertFalse(Control.isRightName("a" + c + "b"));
    }
}
