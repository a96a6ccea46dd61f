/*
 * Routes party chat: a statement typed locally or received from a peer is numbered, kept in a talk
 * log keyed by that number, written to the connected clingers that accept delivery, and then shown
 * through the new-message listener. The numbers come from talkCount, which say and take share, so
 * each logged statement gets the next number whichever way it arrived. A reply statement (response
 * mode 3) copies the quoted entry's sender, text and talker from the log. setNpma and setPda must
 * be called before say or take route anything, because both call the listener and the adapter
 * directly. A failed write to a peer becomes a dropout event, and the log is cleared when unite is
 * released.
 */
package com.cytevia.hiking.core.chat;

import com.cytevia.hiking.core.party.Clinger;
import com.cytevia.hiking.core.party.Joiner;
import com.cytevia.hiking.core.party.Party;
import com.cytevia.hiking.toolkit.inside.Control;
import com.cytevia.hiking.toolkit.inside.MessageWrapper;
import com.cytevia.hiking.toolkit.outside.Words;
import com.cytevia.hiking.toolkit.outside.png.PartyWords;
import com.cytevia.hiking.userinterface.adapter.png.PartyDropoutAdapter;
import com.cytevia.hiking.userinterface.event.png.NewPartyMessageEvent;
import com.cytevia.hiking.userinterface.event.png.NewPartyMessageListener;
import com.cytevia.hiking.userinterface.event.png.PartyDropoutEvent;
import com.cytevia.hiking.userinterface.event.png.PartyTalkEvent;
import com.cytevia.hiking.userinterface.event.png.PartyTalkListener;
import com.cytevia.hiking.userinterface.event.png.PartyUniteEvent;
import com.cytevia.hiking.userinterface.event.png.PartyUniteListener;
import com.cytevia.hiking.userinterface.event.png.TakePartyWordsAsLeaderEvent;
import com.cytevia.hiking.userinterface.event.png.TakePartyWordsAsLeaderListener;
import com.cytevia.hiking.userinterface.event.png.TakePartyWordsAsMemberEvent;
import com.cytevia.hiking.userinterface.event.png.TakePartyWordsAsMemberListener;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

public class CrossRoad2
    implements PartyTalkListener, TakePartyWordsAsLeaderListener, TakePartyWordsAsMemberListener, PartyUniteListener {

    private Party                  party;
    /**
     * Statements keyed by their Integer sequence number, looked up when a reply names the number
     * it answers.
     */
    private Hashtable              talkLog;

    /**
     * Next sequence number to hand out. It starts at 1, so no logged statement carries 0, and take
     * treats a mode-3 statement with seqNo 0 as one whose quote still has to be filled from this
     * log.
     */
    private int                    talkCount;

    private NewPartyMessageListener newMessageListener;
    private PartyDropoutAdapter     dropoutAdapter;

    public CrossRoad2(Party party) {
        this.party = party;
        talkLog     = new Hashtable();
        talkCount = 1;
    }

    public void setNpma(NewPartyMessageListener newMessageListener) {
        this.newMessageListener = newMessageListener;
    }

    public void setPda(PartyDropoutAdapter dropoutAdapter) {
        this.dropoutAdapter = dropoutAdapter;
    }

    /**
     * Handles a statement from the local user (null nickname) or one passed up from a peer; the
     * three branches differ in who may speak and whether the statement is numbered and logged.
     */
    public void say(PartyTalkEvent pte) {
        String nickname = pte.getNickname();
        // Works on a clone of the clinger table so the loops below walk a fixed snapshot even if
        // the party's table changes while messages are being written.
        Hashtable clingers = (Hashtable) party.getAllClingers().clone();
        if (nickname == null) { /* me */
            // The local user can broadcast only while united and at the top of the party;
            // otherwise the statement is dropped without being displayed.
            if (party.isUnite() == false) {
                return;
            }
            if (party.isTop() == false) {
                return;
            }
            PartyWords statement = new PartyWords((Words) pte.getSource(), party.getMyCallname());
            statement.setSeqNo(talkCount);
            // Mode 3 is a reply. The quoted sender, text and talker are copied from the log entry
            // whose number it names, while that entry is still in the log.
            if (statement.getResponseMode() == 3) {
                PartyWords log = (PartyWords) talkLog.get(new Integer(statement.getResponceNo()));
                if (log != null) {
                    statement.setTargetFrom(log.getFrom());
                    statement.setTargetMsg(log.getMsg());
                    statement.setTargetTalker(log.getCallname());
                }
            }
            // Numbered and logged before sending, so every recipient and the local display see the
            // same seqNo; for example with talkCount 4 the statement is stored under 4 and the
            // next one gets 5.
            talkLog.put(new Integer(talkCount), statement);
            talkCount++;
            for (Enumeration stanby = clingers.keys(); stanby.hasMoreElements();) {
                String someone = (String) stanby.nextElement();
                Clinger clinger = (Clinger) clingers.get(someone);
                if (clinger.isDelivery() == false) {
                    continue;
                }

                try {
                    // Leaders get the leader-kind message only when isIntoThere holds, and members
                    // get the member kind; a failed write raises a dropout for that nickname and
                    // the loop carries on with the rest.
                    if (clinger.isLeader()) {
                        if (clinger.isIntoThere()) {
                            clinger.write(new MessageWrapper(Control.TALK2LDR_MSG, statement));
                        }
                        continue;
                    }
                    if (clinger.isDelivery()) {
                        clinger.write(new MessageWrapper(Control.TALK2MEM_MSG, statement));
                    }
                } catch (IOException e) {
                    PartyDropoutEvent pde = new PartyDropoutEvent(someone);
                    dropoutAdapter.clean(pde);
                }
            }
            NewPartyMessageEvent myevent = new NewPartyMessageEvent(statement);
            newMessageListener.display(myevent);

            return;
        }
        Clinger clinger = (Clinger) clingers.get(nickname);
        if (clinger == null) {
            return;
        }
        // From a leader, only the party's upper nickname is accepted; a statement from any other
        // leader is ignored.
        if (clinger.isLeader()) {
            String boss = party.getUpperNickname();
            if (nickname.equals(boss) == false) {
                return;
            }
                    PartyWords statement = new PartyWords((Words) pte.getSource(), party.getMyCallname());
            try {
                // A reply from the upper leader is written straight back to it as a leader message
                // and the method returns without numbering, logging or display; an IOException
                // here drops the upper leader.
                if (statement.getResponseMode() == 3) {
                    Clinger up = (Clinger)clingers.get(boss);
                    clinger.write(new MessageWrapper(Control.TALK2LDR_MSG, statement));
                    return;
                }
            } catch (IOException e) {
                PartyDropoutEvent pde = new PartyDropoutEvent(boss);
                dropoutAdapter.clean(pde);
                return;
            }
            // Any other statement from the upper leader is numbered, logged and fanned out like a
            // local one, then displayed tagged with the sender's nickname.
            statement.setSeqNo(talkCount);
            talkLog.put(new Integer(talkCount), statement);
            talkCount++;
            for (Enumeration stanby = clingers.keys(); stanby.hasMoreElements();) {
                String someone = (String) stanby.nextElement();
                Clinger someok = (Clinger) clingers.get(someone);
                if (someok.isDelivery() == false) {
                    continue;
                }
                try {
                    if (someok.isLeader()) {
                        if (someok.isIntoThere()) {
                            someok.write(new MessageWrapper(Control.TALK2LDR_MSG, statement));
                        }
                        continue;
                    }
                    if (someok.isDelivery()) {
                        someok.write(new MessageWrapper(Control.TALK2MEM_MSG, statement));
                    }
                } catch (IOException e) {
                    PartyDropoutEvent pde = new PartyDropoutEvent(someone);
                    dropoutAdapter.clean(pde);
                }
            }
            NewPartyMessageEvent myevent = new NewPartyMessageEvent(statement, nickname);
            newMessageListener.display(myevent);

            return;

        } else {
        // From a non-leader clinger the statement is labelled with the callname "member" and
        // written back only to that clinger as a leader message, with no numbering or logging;
        // nothing is sent if its isIntoThere is false.
        PartyWords statement = new PartyWords((Words) pte.getSource(), "member");
            if ((party.isTop() == true) && (clinger.isLeader())) {
                return;
            }
            try {
                if(clinger.isIntoThere() == false) {
                    return;
                }
                clinger.write(new MessageWrapper(Control.TALK2LDR_MSG, statement));
            } catch (IOException e) {
                PartyDropoutEvent pde = new PartyDropoutEvent(nickname);
                dropoutAdapter.clean(pde);
            }
        }
    }

    /**
     * Handles a statement that arrived as a leader message from the clinger named in the event.
     * responce stays true unless the statement is a reply that already carries a seqNo.
     */
    public void take(TakePartyWordsAsLeaderEvent pte) {
        Hashtable clingers = (Hashtable) party.getAllClingers().clone();
        String from = pte.getNickname();
        PartyWords statement = (PartyWords) pte.getSource();
        Joiner client = (Clinger) clingers.get(from);
        boolean responce = true;
        if ((statement.getResponseMode() == 3) && (statement.getSeqNo() != 0)) {
            responce = false;
        }
        // When the sender has no hang leader, a reply with seqNo 0 gets its quote filled from the
        // log and is discarded entirely if the quoted number is no longer logged; a non-leader
        // sender's callname replaces the one in the statement.
        if (client.getHangLeader() == null) {
            if ((statement.getResponseMode() == 3) && (statement.getSeqNo() == 0)) {
                PartyWords log = (PartyWords) talkLog.get(new Integer(statement.getResponceNo()));
                if (log == null) {
                    return;
                }
                statement.setTargetFrom(log.getFrom());
                statement.setTargetMsg(log.getMsg());
                statement.setTargetTalker(log.getCallname());
            }
            if (client.isLeader() == false) {
                statement.setCallname(client.getCallname());
            }
        }
        // Renumbered with this node's counter whatever seqNo it arrived with.
        statement.setSeqNo(talkCount);
        talkLog.put(new Integer(talkCount), statement);
        talkCount++;
        for (Enumeration stanby = clingers.keys(); stanby.hasMoreElements();) {
            String someone = (String) stanby.nextElement();
            Clinger someok = (Clinger) clingers.get(someone);
            // The sender itself is skipped when it is a leader sending a non-reply, when it is the
            // upper leader, or when its reply already had a number. Example: a member sending
            // plain text is not skipped, so it receives its own statement back as a member message
            // carrying the assigned seqNo.
            if ((from.equals(someone) == true) && 
                		(((someok.isLeader() == true) && (statement.getResponseMode() != 3))
                   	    || (from.equals(party.getUpperNickname()))
                   	    || (responce == false))) {
                continue;
            }
            if (someok.isDelivery() == false) {
                continue;
            }
            try {
                if (someok.isLeader()) {
                    if (someok.isIntoThere()) {
                        someok.write(new MessageWrapper(Control.TALK2LDR_MSG, statement));
                    }
                    continue;
                }
                if (someok.isDelivery()) {
                    someok.write(new MessageWrapper(Control.TALK2MEM_MSG, statement));
                }
            } catch (IOException e) {
                PartyDropoutEvent pde = new PartyDropoutEvent(someone);
                dropoutAdapter.clean(pde);
            }
        }
        // At the top the statement is shown without a source; elsewhere it is tagged with the
        // upper leader's nickname, not the actual sender.
        if (party.isTop() == true) {
              NewPartyMessageEvent myevent = new NewPartyMessageEvent(statement);
              newMessageListener.display(myevent);
        } else {
              NewPartyMessageEvent myevent = new NewPartyMessageEvent(statement, party.getUpperNickname());
              newMessageListener.display(myevent);
        }
        return;
    }

    /**
     * Statements received as member messages are only displayed, tagged with the sender; they are
     * not numbered or logged.
     */
    public void take(TakePartyWordsAsMemberEvent pmte) {
        String from = pmte.getNickname();
        PartyWords statement = (PartyWords) pmte.getSource();
              NewPartyMessageEvent myevent = new NewPartyMessageEvent(statement, from);
              newMessageListener.display(myevent);

        return;
    }
    /**
     * The unite state arrives as a Boolean source and only false acts. talkCount is not reset, so
     * numbering continues past the cleared entries.
     */
    public void invert(PartyUniteEvent pue) {
        if ((Boolean) pue.getSource() == false) {
            /** Unite released: drop the talk log */
            talkLog.clear();
        }
    }

}
