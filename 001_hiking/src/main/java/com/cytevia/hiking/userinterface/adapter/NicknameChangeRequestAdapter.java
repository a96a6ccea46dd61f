/*
 * Passes each nickname change request event to all registered NicknameChangeRequestListeners in
 * insertion order, calling them on the caller's thread after copying the list under the adapter's
 * lock.
 */
package com.cytevia.hiking.userinterface.adapter;

import com.cytevia.hiking.userinterface.event.NicknameChangeRequestEvent;
import com.cytevia.hiking.userinterface.event.NicknameChangeRequestListener;

import java.util.Vector;

public class NicknameChangeRequestAdapter implements com.cytevia.hiking.userinterface.event.NicknameChangeRequestListener{

    private Vector nls = new Vector();

    public void change(NicknameChangeRequestEvent ncre){

        Vector t;
        synchronized(this){

            t = (Vector)nls.clone();

        }

        // An exception from one listener ends the loop, so the listeners after it miss this event.
        for(int i=0; i<t.size(); i++){

            ((NicknameChangeRequestListener)t.elementAt(i)).change(ncre);

        }

    }

    public synchronized void addNicknameChangeRequestListener(NicknameChangeRequestListener nl){

        if(!nls.contains(nl)){nls.addElement(nl);}

    }

    public synchronized void removeChangeRequestNicknameListener(NicknameChangeRequestListener nl){

        if(nls.contains(nl)){nls.removeElement(nl);}

    }
}
