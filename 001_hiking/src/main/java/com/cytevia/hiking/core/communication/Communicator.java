/*
 * Turns incoming wrapped messages into user-interface events. bring() checks the wrapper's kind:
 * talk Words goes to the TalkAdapter as a TalkEvent, and a SingleMessage's text and flags are
 * unpacked into a SingleMessageComeEvent for the pop listener.
 */
package com.cytevia.hiking.core.communication;

import com.cytevia.hiking.toolkit.inside.Control;
import com.cytevia.hiking.toolkit.inside.MessageWrapper;
import com.cytevia.hiking.toolkit.inside.SingleMessage;
import com.cytevia.hiking.toolkit.outside.Words;
import com.cytevia.hiking.userinterface.adapter.TalkAdapter;
import com.cytevia.hiking.userinterface.event.SingleMessageComeEvent;
import com.cytevia.hiking.userinterface.event.SingleMessageComeListener;
import com.cytevia.hiking.userinterface.event.TalkEvent;

public class Communicator implements MessageDispacher {
	protected TalkAdapter ta;
	protected SingleMessageComeListener smca;
	public Communicator(TalkAdapter ta, SingleMessageComeListener smca) {
		this.ta = ta;
		this.smca = smca;
	}
	
	public void bring(MessageWrapper smw, String from) {
		switch (smw.getKind()) {
			case Control.TALK_MSG:		// talk
				// The Words is copied and its direction set to 1, the non-zero value that
				// CrossRoad.run handles as received rather than outgoing talk.
				Words talks = new Words((Words) smw.getObject());
				talks.setDirection((byte) 1);
				TalkEvent talk_ev = new TalkEvent(talks, from);
				ta.talk(talk_ev);
				break;
			case Control.SINGLE_MSG:		// single message
				SingleMessage msg = (SingleMessage) smw.getObject();
				SingleMessageComeEvent msg_ev = new SingleMessageComeEvent(msg.getMessage(), from, msg.isCovered(), 
					msg.isUsualWord(), msg.isResponse(), msg.isUsualWordResponse(), msg.getResponse());
				smca.pop(msg_ev);
				break;
			// Any other kind is dropped without raising an event.
			default:
				break;
		}
	}
}
