/*
 * Relays each single-message switch event to the one listener passed in at construction.
 */
package com.cytevia.hiking.userinterface.adapter;

import com.cytevia.hiking.userinterface.event.SingleMessageSwitchEvent;
import com.cytevia.hiking.userinterface.event.SingleMessageSwitchListener;

public class SingleMessageSwitchAdapter implements com.cytevia.hiking.userinterface.event.SingleMessageSwitchListener{

    /**
     * Package-private rather than private, so other classes in this package can read or replace
     * the target.
     */
    SingleMessageSwitchListener smsl;

    public SingleMessageSwitchAdapter(SingleMessageSwitchListener smsl){

        this.smsl = smsl;

    }

    public void turn(SingleMessageSwitchEvent smse){

        smsl.turn(smse);

    }
}
