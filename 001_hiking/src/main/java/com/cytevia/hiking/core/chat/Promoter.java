/*
 * Dispatches each incoming MessageWrapper from a peer by its kind: chat kinds become talk,
 * single-message or party-words events, and party-control kinds either raise an event on one of
 * the adapters or answer the peer directly. Request kinds (joint, member and leader queries, and
 * accept) are answered by writing the matching return kind to the requesting clinger. A peer that
 * receives a return kind stores the payload on its clinger with setRtnBuffer instead of raising an
 * event. Kinds with no case are ignored, and write failures here are swallowed, so no dropout is
 * reported from this class.
 */
package com.cytevia.hiking.core.chat;

import com.cytevia.hiking.core.communication.MessageDispacher;
import com.cytevia.hiking.core.element.Pals;
import com.cytevia.hiking.core.party.Clinger;
import com.cytevia.hiking.core.party.Joiner;
import com.cytevia.hiking.core.party.Party;
import com.cytevia.hiking.core.party.PartyBusInformationEvent;
import com.cytevia.hiking.toolkit.inside.Control;
import com.cytevia.hiking.toolkit.inside.MessageWrapper;
import com.cytevia.hiking.toolkit.inside.SingleMessage;
import com.cytevia.hiking.toolkit.inside.png.PartyAcceptParameter;
import com.cytevia.hiking.toolkit.outside.Words;
import com.cytevia.hiking.toolkit.outside.png.PartyInformation;
import com.cytevia.hiking.toolkit.outside.png.PartyWords;
import com.cytevia.hiking.userinterface.adapter.TalkAdapter;
import com.cytevia.hiking.userinterface.adapter.png.HikingEventAdapterPg;
import com.cytevia.hiking.userinterface.adapter.png.PartyGetLeaveAdapter;
import com.cytevia.hiking.userinterface.adapter.png.PartyGetReleaseAdapter;
import com.cytevia.hiking.userinterface.event.SingleMessageComeEvent;
import com.cytevia.hiking.userinterface.event.TalkEvent;
import com.cytevia.hiking.userinterface.event.png.PartyGetDissolveEvent;
import com.cytevia.hiking.userinterface.event.png.PartyGetEnterEvent;
import com.cytevia.hiking.userinterface.event.png.PartyGetInviteEvent;
import com.cytevia.hiking.userinterface.event.png.PartyGetJoinEvent;
import com.cytevia.hiking.userinterface.event.png.PartyGetJoinRequestEvent;
import com.cytevia.hiking.userinterface.event.png.PartyGetLeaveEvent;
import com.cytevia.hiking.userinterface.event.png.PartyGetReleaseEvent;
import com.cytevia.hiking.userinterface.event.png.TakePartyWordsAsLeaderEvent;
import com.cytevia.hiking.userinterface.event.png.TakePartyWordsAsMemberEvent;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

public class Promoter implements MessageDispacher {

    /**
     * The release and leave adapters are held separately; every other party event goes through
     * hikingEventAdapter.
     */
    protected PartyGetReleaseAdapter partyGetReleaseAdapter;
    protected PartyGetLeaveAdapter partyGetLeaveAdapter;
    protected TalkAdapter talkAdapter;
    protected HikingEventAdapterPg hikingEventAdapter;
    protected Pals pals;
    protected Party party;

    public Promoter(TalkAdapter talkAdapter, HikingEventAdapterPg hikingEventAdapter, Pals pals, Party party
                   ,PartyGetReleaseAdapter partyGetReleaseAdapter
		   ,PartyGetLeaveAdapter   partyGetLeaveAdapter) {

        this.talkAdapter = talkAdapter;
        this.hikingEventAdapter = hikingEventAdapter;
        this.pals = pals;
        this.party = party;
        this.partyGetReleaseAdapter = partyGetReleaseAdapter;
        this.partyGetLeaveAdapter   = partyGetLeaveAdapter;
    }

    /**
     * Entry point for one message. from names the peer and is used both to tag events and to find
     * that peer's clinger for replies. Each case casts the payload to the type its kind carries,
     * so a mismatched payload throws ClassCastException.
     */
    public void bring(MessageWrapper mw, String from) {
        switch (mw.getKind()) {
        case Control.TALK_MSG: {
            // Builds a new Words from the received one and sets its direction to 1 before handing
            // it to the talk adapter.
            Words context = new Words((Words) mw.getObject());
            context.setDirection((byte) 1);
            TalkEvent te = new TalkEvent(context, from);
            talkAdapter.talk(te);
            return;
        }

        case Control.SINGLE_MSG: {
            SingleMessage context = (SingleMessage) mw.getObject();
            SingleMessageComeEvent ste = new SingleMessageComeEvent(context.getMessage(), from, context.isCovered(),
                                                                    context.isUsualWord(), context.isResponse(),
                                                                    context.isUsualWordResponse(),
                                                                    context.getResponse());
            hikingEventAdapter.pop(ste);
            return;
        }

        // Party statements are split by the kind the sender chose: leader messages are wrapped as
        // TakePartyWordsAsLeaderEvent, the type CrossRoad2's leader-side take accepts, and member
        // messages as the member variant.
        case Control.TALK2LDR_MSG: {
            PartyWords pw = (PartyWords) mw.getObject();
            talkToLeader(pw, from);
            return;
        }

        case Control.TALK2MEM_MSG: {
            PartyWords pw = (PartyWords) mw.getObject();
            talkToMember(pw, from);
            return;
        }

        // The Byte payload is unwrapped to the primitive passed to invite as modeAndType.
        case Control.INVITE_PTY: {
            Byte helper = (Byte) mw.getObject();
            invite(helper.byteValue(), from);
            return;
        }

        case Control.ENTER_PTY: {
            String detail = (String) mw.getObject();
            enter(detail, from);
            return;
        }

	// Release, leave and dissolve notices carry no payload; only the sender's name reaches the
	// matching adapter.
	case Control.WASOVER_PTY:
            wasOver(from);
            return;

        case Control.TELLBYE_PTY:
	    tellBye(from);
            return;

        // GETJ, GETM and GETL are requests answered here; RTNJ, RTNM and RTNL are the answers
        // coming back to the side that asked.
        case Control.GETJ_PTY:
            getJoint(from);
            return;

        case Control.RTNJ_PTY: {
            Hashtable rtn = (Hashtable) mw.getObject();
            returnJoint(rtn, from);
            return;
        }

        case Control.GETM_PTY:
            getMembers(from);
            return;

        case Control.RTNM_PTY: {
            String[] rtn = (String[]) mw.getObject();
            returnMembers(rtn, from);
            return;
        }

        case Control.GETL_PTY:
            getLeader(from);
            return;

        case Control.RTNL_PTY: {
            String rtn = (String) mw.getObject();
            returnLeader(rtn, from);
            return;
        }

        case Control.JOIN_PTY:
            join(from);
            return;

        case Control.ACCEPT_PTY: {
            PartyAcceptParameter parameter = (PartyAcceptParameter) mw.getObject();
            accept(parameter, from);
            return;
        }

        case Control.RTNACC_PTY: {
            Boolean ob = (Boolean) mw.getObject();
            returnAccept(ob, from);
            return;
        }

        case Control.DISSOLVE_PTY:
            dissolve(from);
            return;

         case Control.NOTIFY_PTY: {
            PartyInformation message = (PartyInformation) mw.getObject();
            notify(message, from);
            return;
        }


        // Unknown kinds are dropped silently.
        default:
            return;
        }
    }

    protected void talkToMember(PartyWords pw, String from) {
        TakePartyWordsAsMemberEvent pmte = new TakePartyWordsAsMemberEvent(pw, from);
        hikingEventAdapter.take(pmte);
    }

    protected void talkToLeader(PartyWords pw, String from) {
        TakePartyWordsAsLeaderEvent ptae = new TakePartyWordsAsLeaderEvent(pw, from);
        hikingEventAdapter.take(ptae);
    }

    protected void invite(byte modeAndType, String from) {
        if (pals.getMe().getActVersion().indexOf("P") >= 0) {
            // 自分のバージョンが "P" を含む場合のみ招待を通知する。
            PartyGetInviteEvent pgite = new PartyGetInviteEvent(from, modeAndType);
            hikingEventAdapter.inform(pgite);
        }
    }

    protected void enter(String detail, String from) {
        if (party.isUnite()) {
            // ユナイト中なら入室イベントを発火する
            PartyGetEnterEvent pgtee = new PartyGetEnterEvent(from, detail);
            hikingEventAdapter.admit(pgtee);
        } else {
            // ユナイト中でなければ送信元へ種別 13 (値 5) を返す。
            Clinger liaison = party.getClinger(from);
            try {
                liaison.write(new MessageWrapper(Control.INVITE_PTY, new Byte((byte) 5)));
            } catch (IOException ie) {
            }
        }
    }

    protected void wasOver(String from) {

	PartyGetReleaseEvent pgre
	    = new PartyGetReleaseEvent(from);

	partyGetReleaseAdapter.remove(pgre);
    }

    protected void tellBye(String from) {
	PartyGetLeaveEvent pgle
	    = new PartyGetLeaveEvent(from);
	partyGetLeaveAdapter.getOut(pgle);
    }


    /**
     * Replies with a shallow clone of the party's joint table, so later additions to or removals
     * from the live table do not change what is sent.
     */
    protected void getJoint(String from) {
        Clinger Clinger = party.getClinger(from);
        try {
            Clinger.write(new MessageWrapper(Control.RTNJ_PTY, (Hashtable) party.getJoint().clone()));
        } catch (IOException e) {
        }
    }

    /**
     * The returned table is only stored on the sender's clinger; no event is raised.
     */
    protected void returnJoint(Hashtable rtn, String from) {
        Clinger Clinger = party.getClinger(from);
        Clinger.setRtnBuffer(rtn);
    }

    /**
     * Builds the member list for a peer: slot 0 holds the party title, slot 1 this node's
     * callname, slot 2 the requester's callname, then every joint member's callname except the
     * requester's.
     */
    protected void getMembers(String from) {
        Clinger Clinger = party.getClinger(from);
        String callname = Clinger.getCallname();
        Hashtable joint = party.getJoint();
        // Three fixed slots are added while the requester's own joint entry is left out, hence
        // size + 2. Example: a joint of 3 entries including the requester gives an array of 5,
        // with the other two callnames at indices 3 and 4.
        String[] rtn = new String[joint.size() + 2];
        rtn[0]       = new String(party.getTitle());
        rtn[1]       = new String(party.getMyCallname());
        rtn[2]       = new String(callname);
        int i = 3;

	Joiner member;
	for (Enumeration enumeration = joint.elements(); enumeration.hasMoreElements(); ) {
            member = (Joiner) enumeration.nextElement();
            if ((callname.equals(member.getCallname())) == false) {
                rtn[i] = new String(member.getCallname());
                i++;
            }
        }
        Clinger = party.getClinger(from);
        try {
            Clinger.write(new MessageWrapper(Control.RTNM_PTY, rtn));
        } catch (IOException e) {
        }
    }

    protected void returnMembers(String[] rtn, String from) {

	Clinger Clinger = party.getClinger(from);
        Clinger.setRtnBuffer(rtn);
    }

    protected void getLeader(String from) {
        Clinger Clinger = party.getClinger(from);
        try {
            Clinger.write(new MessageWrapper(Control.RTNL_PTY, party.getMyCallname()));
        } catch (IOException e) {
        }
    }

    protected void returnLeader(String leader, String from) {
        Clinger Clinger = party.getClinger(from);
        Clinger.setRtnBuffer(leader);
    }

    protected void join(String from) {
        PartyGetJoinRequestEvent pgire = new PartyGetJoinRequestEvent(from);
        hikingEventAdapter.request(pgire);
    }

    /**
     * Only the top of the party admits a joiner; anywhere else the sender gets a false RTNACC
     * reply.
     */
    protected void accept(PartyAcceptParameter parameter, String from) {
        Clinger Clinger = party.getClinger(from);
        try {
            if (party.isTop() == false) /* トップでない */  {
                Clinger.write(new MessageWrapper(Control.RTNACC_PTY, new Boolean(false)));
            } else {
                // The join event is raised before the true reply is written, so the adapter
                // handles the join before the requester is told it was accepted.
                PartyGetJoinEvent pgje
                    = new PartyGetJoinEvent(from, parameter.getNewNames(), parameter.getMembers(),
                                            parameter.getUpperCallname());
                hikingEventAdapter.follow(pgje);
                Clinger.write(new MessageWrapper(Control.RTNACC_PTY, new Boolean(true)));
            }
        } catch (IOException e) {
        }
    }

    /**
     * Stores the Boolean answer to an earlier accept request on the sender's clinger.
     */
    protected void returnAccept(Boolean rtn, String from) {
        Clinger Clinger = party.getClinger(from);
        Clinger.setRtnBuffer(rtn);
    }

    protected void dissolve(String from) {
        PartyGetDissolveEvent pgde = new PartyGetDissolveEvent(from);
        hikingEventAdapter.cut(pgde);
    }

    /**
     * Pairs the party information with its sender in a bus information event for the adapter.
     */
    protected void notify(PartyInformation message, String from) {
        PartyBusInformationEvent pie = new PartyBusInformationEvent(message, from);
        hikingEventAdapter.notify(pie);
    }
}
