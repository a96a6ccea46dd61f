/*
 * Builds a Pals from two hikers and wires a NicknameChangeAdapter whose listener records each
 * accepted rename as "old>new". It then asks for three renames: to a name another hiker already
 * has, to a name built from Control.NO_KEY_MAN, and to a free name. The first two must leave the
 * recorder empty and taro in place; the third must move taro to saburo.
 */
package com.cytevia.hiking.core.element;

import static org.junit.Assert.*;

import com.cytevia.hiking.toolkit.inside.Control;
import com.cytevia.hiking.userinterface.adapter.NicknameChangeAdapter;
import com.cytevia.hiking.userinterface.event.NicknameChangeRequestEvent;

import java.util.Vector;

import org.junit.Test;

/** Pals renames a hiker only to a name no other hiker has and that is not the anonymous one. */
public class PalsTest {

    @Test
    public void nicknameChangeRefusesATakenOrAnonymousName() {
        // Replaces the note hook with one that does nothing.
        Control.LOGNOTE = e -> { };
        Pals pals = new Pals(new String[][] { { "taro", "hikers/taro.info", "B" }, { "jiro", "hikers/jiro.info", "B" } });
        final Vector changes = new Vector();
        NicknameChangeAdapter nca = new NicknameChangeAdapter();
        nca.addNicknameChangeListener(e -> changes.add(e.getSource() + ">" + e.getNewname()));
        pals.setNca(nca);

        pals.change(new NicknameChangeRequestEvent("taro", "jiro"));
        pals.change(new NicknameChangeRequestEvent("taro", Control.NO_KEY_MAN + "7"));
        assertTrue(changes.isEmpty());
        assertNotNull(pals.getHiker("taro"));

        pals.change(new NicknameChangeRequestEvent("taro", "saburo"));
        assertEquals("[taro>saburo]", changes.toString());
        assertNull(pals.getHiker("taro"));
        assertNotNull(pals.getHiker("saburo"));
    }
}
