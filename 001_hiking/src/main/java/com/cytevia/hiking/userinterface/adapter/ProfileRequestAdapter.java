/*
 * Forwards each profile request event to the single listener supplied at construction; the target
 * is protected and not final, so a subclass can replace or wrap it.
 */
package com.cytevia.hiking.userinterface.adapter;

import com.cytevia.hiking.userinterface.event.ProfileRequestListener;

public class ProfileRequestAdapter implements com.cytevia.hiking.userinterface.event.ProfileRequestListener{

    protected ProfileRequestListener prl;

    public ProfileRequestAdapter(com.cytevia.hiking.userinterface.event.ProfileRequestListener prl){

        this.prl = prl;

    }

    public void sendProfile(com.cytevia.hiking.userinterface.event.ProfileRequestEvent pre){

        prl.sendProfile(pre);

    }
}
