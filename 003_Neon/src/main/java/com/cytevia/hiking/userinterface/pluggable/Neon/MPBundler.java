/*
 * Keeps one MessagePad per nickname and routes incoming events to the pad they name. Direct
 * messages (listen), a replayed history (send) and party messages (display) are each turned into
 * one text line plus an optional quoted reply and appended to the pad. Party information events
 * are dispatched by kind to pad actions, visibility events show or hide a pad, and nickname
 * changes re-key the table. The talk listeners are remembered so that pads created later get them
 * too. After dispose the table field is null, so dispose must be the last call.
 */
package com.cytevia.hiking.userinterface.pluggable.Neon;

import com.cytevia.hiking.toolkit.outside.Utility;
import com.cytevia.hiking.toolkit.outside.Words;
import com.cytevia.hiking.toolkit.outside.png.PartyInformation;
import com.cytevia.hiking.toolkit.outside.png.PartyWords;
import com.cytevia.hiking.userinterface.event.AllMessageEvent;
import com.cytevia.hiking.userinterface.event.AllMessageListener;
import com.cytevia.hiking.userinterface.event.NewMessageEvent;
import com.cytevia.hiking.userinterface.event.NewMessageListener;
import com.cytevia.hiking.userinterface.event.NicknameChangeEvent;
import com.cytevia.hiking.userinterface.event.NicknameChangeListener;
import com.cytevia.hiking.userinterface.event.TalkListener;
import com.cytevia.hiking.userinterface.event.png.NewPartyMessageEvent;
import com.cytevia.hiking.userinterface.event.png.NewPartyMessageListener;
import com.cytevia.hiking.userinterface.event.png.PartyInformationEvent;
import com.cytevia.hiking.userinterface.event.png.PartyInformationListener;
import com.cytevia.hiking.userinterface.event.png.PartyTalkListener;

import java.util.Enumeration;
import java.util.EventObject;
import java.util.Hashtable;
import java.util.ResourceBundle;

/**
 * Bind the MessagePad
 */
class MPBundler
	implements	MPVisibleListener, NewMessageListener, NicknameChangeListener,
				AllMessageListener, NewPartyMessageListener, PartyInformationListener{
	/**
	 * Source of the "us", "is" and "iput" strings that label every formatted line.
	 */
	ResourceBundle								rb = Utility.SRESOURCE;
	ResourceBundle								mrb = Utility.MRESOURCE;
	/**
	 * Null until setTalkListener is called; addMessagePad hands it to each new pad only once it is
	 * set.
	 */
	TalkListener								swl; 
	PartyTalkListener							spwl;
	/**
	 * Maps a nickname String to its MessagePad; as a Hashtable it rejects null keys and values
	 * with a NullPointerException.
	 */
	Hashtable									pads = new Hashtable();
	/**
	 * Add a MessagePad
	 * passing as parameter for nickname
	 * @param	hinm	nickname
	 * @param	mpva	listener of MPVisibleAdapter
	 */
	void addMessagePad(String hinm, MPVisibleAdapter mpva){
		MessagePad mp = new MessagePad(hinm, mpva);
		// A repeated nickname replaces the stored mapping, so lookups then reach only the newest
		// pad.
		pads.put(hinm, mp);
		// Listeners set before this pad existed are applied here, so the order of addMessagePad
		// and the setters does not matter.
		if(swl != null)
			mp.setTalkListener(swl);
		if(spwl != null)
			mp.setPartyTalkListener(spwl);
	}
	/**
	 * Dispose
	 */
	void dispose(){
		Enumeration st = pads.elements();
		while(st.hasMoreElements())
			((MessagePad)st.nextElement()).dispose();
		// The table is emptied after every pad is disposed, then dropped.
		pads.clear();
		pads = null;
	}
	/**********************************************************
	 ****    MPVisibleListener methods
	 **********************************************************/
	public void change(MPVisibleEvent mpve){
		String hinm = (String)mpve.getSource();
		// Events flagged as the user's own are skipped here; MPManager also registers MyMessagePad
		// on the same adapter to handle them.
		if(mpve.isMe())
			return;
		((MessagePad)pads.get(hinm)).setVisible(mpve.getStatus());
	}
	/**
	 * Display the talk
	 * passing as parameter for new message event
	 * @param	nme	new message event
	 */
	public void listen(NewMessageEvent nme){
		Words w = (Words)((EventObject)nme).getSource();
		MessagePad mp = (MessagePad)pads.get(nme.getNickname());
		String msg = w.getMsg();
		String ast = w.getSaidTime();
		String res = null;
		// Picks one of three labels and times. Sent words use the said time, completed ones the
		// completed time, and an unsent word only on its first failure. For example, direction 0,
		// status false and fail count 2 leaves res null, so nothing is appended.
		if(w.getDirection() == 1){
			Object[] p = {ast, rb.getString("us"), msg + Utility.LINESEPARATOR};
			res = Utility.PADFMT.format(p);
		}
		else if(w.getStatus()){
			String cot = w.getCompletedTime();
			Object[] p = {cot, rb.getString("is"), msg + Utility.LINESEPARATOR};
			res = Utility.PADFMT.format(p);
		}
		else if(w.getFailCount() == 1){
			Object[] p = {ast, rb.getString("iput"), msg + Utility.LINESEPARATOR};
			res = Utility.PADFMT.format(p);
		}
		if(res != null){
			String resp = null;
			// Modes 1 and 2 build a quoted reply from two resource strings and the target message;
			// any other mode leaves resp null.
			if(w.getResponseMode() == 1){
				StringBuffer mbf = new StringBuffer(rb.getString("is") + rb.getString("is") + " ");
				mbf.append(w.getTargetMsg() + Utility.LINESEPARATOR);
				resp = mbf.toString();
			}
			else if(w.getResponseMode() == 2){
				StringBuffer mbf = new StringBuffer(rb.getString("us") + rb.getString("is") + " ");
				mbf.append(w.getTargetMsg() + Utility.LINESEPARATOR);
				resp = mbf.toString();
			}
			// Direction 1 goes through append and every other direction through append_AllMessage.
			if(w.getDirection() == 1)
				mp.append(res, resp);
			else
				mp.append_AllMessage(res, resp);
			// A non-zero sequence number also registers the message with the pad for later
			// replies.
			if(w.getSeqNo() != 0)
				mp.appendCanRes(w.getDirection(), w.getSeqNo(), msg);
		}
	}
	/**
	 * Stores the listener for future pads and pushes it to every existing pad.
	 */
	public void setTalkListener(TalkListener swl){
		this.swl = swl;
		Enumeration st = pads.elements();
		while(st.hasMoreElements())
			((MessagePad)st.nextElement()).setTalkListener(this.swl);
	}
	/**
	 * Showing Message
	 * passing as parameter for new group message event
	 * @param	ngme	new group message event
	 */
	public void display(NewPartyMessageEvent ngme){
		String nickname = ngme.getNickname();
		// Events without a nickname are dropped before any lookup.
		if(nickname == null) return;//temp処理
		PartyWords pw = (PartyWords)((EventObject)ngme).getSource();
		MessagePad mp = (MessagePad)pads.get(nickname);
		String msg = ((Words)pw).getMsg();
		String callname = pw.getCallname();
		String ast = ((Words)pw).getSaidTime();
		// For a said time "12:00", callname "A" and message "hi" this gives "12:00:[A]hi" followed
		// by the line separator.
		String text = new String(ast + ":[" + callname + "]" + msg + Utility.LINESEPARATOR);
		
		String res = text;
		// The text is never null here, so every party message is appended.
		if(res != null){
			String resp = null;
			// Only response mode 3 adds a quote, shaped as ">>[talker]target message".
			if(((Words)pw).getResponseMode() == 3){
				StringBuffer sb = new StringBuffer(">>[");
				sb.append(pw.getTargetTalker() + "]");
				sb.append(((Words)pw).getTargetMsg() + Utility.LINESEPARATOR);
				resp = new String(sb);
			}
			mp.appendToParty(res, resp);
			if(((Words)pw).getSeqNo() != 0)
				mp.appendCanResToParty(((Words)pw).getSeqNo(), msg);
		}
	}
	/**
	 * Same pattern as setTalkListener: stored for later pads and pushed to current ones.
	 */
	public void setPartyTalkListener(PartyTalkListener spwl){
		this.spwl = spwl;
		Enumeration st = pads.elements();
		while(st.hasMoreElements())
			((MessagePad)st.nextElement()).setPartyTalkListener(this.spwl);
	}
	/**
	 * Change the nickname of talk participant with the event parameters
	 * @param	nce	nickname change event
	 */
	public void change(NicknameChangeEvent nce){
		// The event source is the old nickname.
		String oldnm = (String)((EventObject)nce).getSource();
		String newnm = nce.getNewname();
		change(oldnm, newnm);
	}
	/**
	 * Change the nickname of talk participant with the old nickname and the new nickname
	 * @param	oldnm	old nickname
	 * @param	newnm	new nickname
	 */
	public void change(String oldnm, String newnm){
		MessagePad mp = (MessagePad)pads.get(oldnm);
		// The same pad object is kept; it is told its new name and then stored under the new key
		// before the old key is removed.
		mp.setNickname(newnm);
		pads.put(newnm, mp);
		pads.remove(oldnm);
	}
	/**
	 * The AllMessageListener method passing as a parameter for all message
	 */
	public void send(AllMessageEvent ame){
		// The source maps each nickname to an array of Words holding that pad's history.
		Hashtable old = (Hashtable)((EventObject)ame).getSource();
		// Iterates the pad keys, so history for nicknames without a pad is ignored and pads with
		// no history entry are skipped.
		Enumeration st = pads.keys();
		while(st.hasMoreElements()){
			String nickname = (String)st.nextElement();
			Words[] w = (Words[])old.get(nickname);
			if(w != null){
				MessagePad mp = (MessagePad)pads.get(nickname);
				for(int i = 0; i < w.length; i++){
					String msg = w[i].getMsg();
					String ast = w[i].getSaidTime();
					String res = new String();
					if(w[i].getDirection() == 1){
						Object[] p = {ast, rb.getString("us"), msg + Utility.LINESEPARATOR};
						res = Utility.PADFMT.format(p);
					}
					else if(w[i].getStatus()){
						String cot = w[i].getCompletedTime();
						Object[] p = {cot, rb.getString("is"), msg + Utility.LINESEPARATOR};
						res = Utility.PADFMT.format(p);
					}
					else{
						Object[] p = {ast, rb.getString("iput"), msg + Utility.LINESEPARATOR};
						res = Utility.PADFMT.format(p);
					}
					if(res != null){
						String resp = null;
						if(w[i].getResponseMode() == 1){
							StringBuffer mbf = new StringBuffer(rb.getString("is") + rb.getString("is")
																+ " ");
							mbf.append(w[i].getTargetMsg() + Utility.LINESEPARATOR);
							resp = mbf.toString();
						}
						else if(w[i].getResponseMode() == 2){
							StringBuffer mbf = new StringBuffer(rb.getString("us") + rb.getString("is")
																+ " ");
							mbf.append(w[i].getTargetMsg() + Utility.LINESEPARATOR);
							resp = mbf.toString();
						}
						// All replayed words go through append_AllMessage, whatever their
						// direction.
						mp.append_AllMessage(res, resp);
						if(w[i].getSeqNo() != 0)
							mp.appendCanRes(w[i].getDirection(), w[i].getSeqNo(), msg);
					}
				}
			}
		}
	}
	/**
	 * Switchable the party chat screen controlling from Adaptor
	 * passing as parameter for the party information event
	 * @param	piev	party information event
	 */
	public void show(PartyInformationEvent piev){
		String nickname = piev.getNickname();
		if(nickname == null) return;//temp処理
		PartyInformation spi = (PartyInformation)((EventObject)piev).getSource();
		String[] partydata = spi.getData();
		// Kinds not listed in the switch fall through and do nothing.
		MessagePad mp = (MessagePad)pads.get(nickname);
		// dispatch on the kind of party information
		switch(spi.getKind()){
			case 2:
				mp.release();
				return;
			case 3:
				mp.invited();
				return;
			case 5:
				mp.reqjoin();
				return;
			case 6:
				mp.join(true);
				return;
			case 7:
				mp.join(false);
				return;
			case 10:
				mp.inme(partydata);
				return;
			case 13:
				mp.outme();
				return;
			case 16:
				mp.increase(partydata);
				return;
			case 17:
				mp.decrease(partydata);
				return;
			case 20:
				// Kinds 20 and 22 read the first two data entries, so the array must hold at least
				// two.
				mp.renme(partydata[0], partydata[1]);
				return;
			case 22:
				mp.rename(partydata[0], partydata[1]);
				return;
			case 23:
				mp.lock(true);
				return;
			case 24:
				mp.lock(false);
				return;
		}
	}
}
