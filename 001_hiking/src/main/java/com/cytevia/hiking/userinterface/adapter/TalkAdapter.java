/*
 * Forwards every talk event unchanged to the single TalkListener held since construction, so the
 * adapter can be used wherever a TalkListener is expected.
 */
package com.cytevia.hiking.userinterface.adapter;

import com.cytevia.hiking.userinterface.event.TalkEvent;
import com.cytevia.hiking.userinterface.event.TalkListener;

public class TalkAdapter implements com.cytevia.hiking.userinterface.event.TalkListener{

    private TalkListener swl;

    public TalkAdapter(TalkListener swl){

        this.swl = swl;

    }

    public void talk(TalkEvent te){

        swl.talk(te);

    }
}
