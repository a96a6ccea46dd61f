package com.cytevia.hiking.userinterface.adapter.png;

import com.cytevia.hiking.userinterface.event.png.PartyEnterEvent;
import com.cytevia.hiking.userinterface.event.png.PartyEnterListener;

/**
*PartyEnterEvent is delivered to the listener each. After that, it is delivered synchronously
neither a listener is added, nor there is time to delete.
*PartyEnterListener is implemented.
*/
public class PartyEnterAdapter implements PartyEnterListener{
    PartyEnterListener pel;

    /**
     * Holds exactly one listener for its whole life. A null listener makes enter throw
     * NullPointerException.
     */
    public PartyEnterAdapter(PartyEnterListener pel){
        this.pel = pel;
    }

    public void enter(PartyEnterEvent evt){
        pel.enter(evt);
    }
}
