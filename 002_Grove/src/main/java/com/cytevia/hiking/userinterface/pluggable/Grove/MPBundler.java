/*
 * Keeps one MessagePad per nickname in a Hashtable and routes each incoming event to the pad named
 * by that event. New messages and bulk histories are formatted with Utility.PADFMT into lines and
 * appended. Deletions append a notice, and status and party-information events switch pad state.
 * Visibility events show or hide one pad or all of them. Talk listeners are stored and pushed both
 * to existing pads and to pads added later, so they may be set before or after addMessagePad;
 * after dispose the table is null and no other method can be called.
 */
package com.cytevia.hiking.userinterface.pluggable.Grove;

import com.cytevia.hiking.toolkit.outside.Utility;
import com.cytevia.hiking.toolkit.outside.Words;
import com.cytevia.hiking.toolkit.outside.png.PartyInformation;
import com.cytevia.hiking.toolkit.outside.png.PartyWords;
import com.cytevia.hiking.userinterface.event.AllMessageEvent;
import com.cytevia.hiking.userinterface.event.AllMessageListener;
import com.cytevia.hiking.userinterface.event.MessageDeleteEvent;
import com.cytevia.hiking.userinterface.event.MessageDeleteListener;
import com.cytevia.hiking.userinterface.event.NewMessageEvent;
import com.cytevia.hiking.userinterface.event.NewMessageListener;
import com.cytevia.hiking.userinterface.event.NicknameChangeEvent;
import com.cytevia.hiking.userinterface.event.NicknameChangeListener;
import com.cytevia.hiking.userinterface.event.StatusChangeEvent;
import com.cytevia.hiking.userinterface.event.StatusChangeListener;
import com.cytevia.hiking.userinterface.event.TalkListener;
import com.cytevia.hiking.userinterface.event.png.NewPartyMessageEvent;
import com.cytevia.hiking.userinterface.event.png.NewPartyMessageListener;
import com.cytevia.hiking.userinterface.event.png.PartyInformationEvent;
import com.cytevia.hiking.userinterface.event.png.PartyInformationListener;
import com.cytevia.hiking.userinterface.event.png.PartyTalkListener;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.ResourceBundle;

/**
 * このクラスについて
 *
 * これはMessagePadManagerのサービスクラスです
 */
class MPBundler implements MPVisibleListener,
			   NewMessageListener, AllMessageListener,
			   MessageDeleteListener, NicknameChangeListener,
			   StatusChangeListener, NewPartyMessageListener,
			   PartyInformationListener { 
  ResourceBundle resources = Utility.SRESOURCE;
  ResourceBundle partyResources = Definition.PRESOURCE;
  /**
   * Maps each nickname String to its MessagePad; it is a raw table, so every read is cast, and it
   * is null after dispose.
   */
  Hashtable pads;
  /**
   * The last listeners given to setTalkListener and setPartyTalkListener, kept so that
   * addMessagePad can hand them to pads created later.
   */
  TalkListener talkListener;
  PartyTalkListener partyTalkListener;

  MPBundler() {
    pads = new Hashtable();
  }

  /**
   * MessagePadをpadsに登録する
   */ 
  void addMessagePad(String nickname, MPVisibleAdapter mpva, int cycle) {
    MessagePad pad = 
      new MessagePad(nickname, mpva);
    // The argument grows by 15 per cycle step, so cycle 3 passes 45.
    pad.setLocation(cycle * 15);
    // A nickname already in the table is overwritten, so the table holds at most one pad per
    // nickname.
    pads.put(nickname, pad);
    // Covers listeners that were set before this pad existed; the setters cover pads that already
    // exist.
    if(talkListener != null)
      pad.setTalkListener(talkListener);
    if(partyTalkListener != null)
      pad.setPartyTalkListener(partyTalkListener);    
  }
  
  // NicknameChangeListenerインタフェース用情報

  /**
   * @see NicknameChangeListener
   */ 
  public void change(NicknameChangeEvent nce) {
    // The event source is the old nickname; rekeying is done by change(String, String).
    change((String)nce.getSource(),
	   nce.getNewname());
  }

  // StatusChangeListenerインタフェース用情報

  public void change(StatusChangeEvent sce) {
    // The source nickname must already have a pad, because the lookup result is used directly.
    MessagePad pad = (MessagePad)pads.get((String)sce.getSource());
    // Only statuses 0 and 4 act: they clear the pad's responses and release it when getMode() is
    // true; every other status is ignored.
    switch(sce.getStatus()) {
    case 0:
    case 4:
      pad.clearResponse();
      if(pad.getMode())
	pad.release();

      break;
    }
  }

  // MPVisibleListenerインタフェース用情報

  /**
   * @see MPVisibleListener
   */ 
  public void change(MPVisibleEvent mpve) {
    String nickname = (String)mpve.getSource();

    // Events flagged isMe are skipped here; MPManager registers MyPad on the same adapter as a
    // separate listener.
    if(mpve.isMe()) return;

    // An empty nickname addresses every pad: each one loses focus and takes the event's
    // visibility.
    if(nickname.equals("")) {
      Enumeration en = pads.elements();
      while(en.hasMoreElements()) {
	MessagePad pad = (MessagePad)en.nextElement();
	pad.setFocus(false);
	pad.setVisible(mpve.getStatus());
      }
      return; 
    }
   
    // Otherwise only the named pad changes, and it must be registered.
    MessagePad pad = (MessagePad)pads.get(nickname);
    pad.setVisible(mpve.getStatus());
  }

  /**
   * MessagePadのニックネームを変更し、登録し直す
   */ 
  public void change(String oldname, String newname) {
    // The same pad object is renamed and stored under the new key, so its contents carry over.
    MessagePad pad = (MessagePad)pads.get(oldname);
    pad.setNickname(newname);
    pads.put(newname, pad);
    pads.remove(oldname);
  }
  
  // MessageDeleteListenerインタフェース用情報

  /**
   * @see MessageDeleteListener
   */ 
  public void delete(MessageDeleteEvent mde) {
    MessagePad pad = (MessagePad)pads.get(mde.getNickname());
    // The source is a Byte bit set. Bit 1 deletes a withdrawn entry and returns. Otherwise bits 2
    // and 4 each call deleteResponses, with 1 or 2 as its first argument. For example, status 6
    // runs both deleteResponses calls, while status 3 runs only deleteWITHDRAW.
    byte status = ((Byte)mde.getSource()).byteValue();
    // The same notice line, with the hoshi text on both sides, is appended in every branch.
    String msg = partyResources.getString("hoshi")+
      resources.getString("msgwosakujosita")+
      partyResources.getString("hoshi") + Utility.LINESEPARATOR;

    if((status & 1) > 0) {
      pad.deleteWITHDRAW(mde.getWithdrawNo());
      pad.append(msg, null);
      return;
    }
    if((status & 2) > 0) 
      pad.deleteResponses((byte)1, mde.getMyDeleteNo());
    if((status & 4) > 0)
      pad.deleteResponses((byte)2, mde.getYouDeleteNo());
    pad.append(msg, null);
  }

  //PartyMessageListener

  public void display(NewPartyMessageEvent npme) {

      // With a null nickname no pad is addressed, so the event is dropped.
      String nick = npme.getNickname();
      if(nick == null)
	  return;
      PartyWords pw = (PartyWords)npme.getSource();
      MessagePad pad = (MessagePad)pads.get(nick);
    
      String said = ((Words)pw).getMsg();
      String talker = pw.getCallname();
      String saidTime = ((Words)pw).getSaidTime();
    
      // Builds time, a colon, the callname in brackets, the text and a line separator, for example
      // "t:[a]hi".
      String msg = new String(saidTime + ":" + "[" + talker + "]" +
			       said + Utility.LINESEPARATOR);
      
      if(msg != null) {
	  String rmsg1 = null;	    
	  // Response mode 3 adds a second line, ">>[" target talker "]" target message, which is
	  // passed along with the main line.
	  if(((Words)pw).getResponseMode() == 3) {
	      rmsg1 = 
	      new String(">>[" + pw.getTargetTalker() + "]" + 
			 ((Words)pw).getTargetMsg() + Utility.LINESEPARATOR);
	  }
	  
	  pad.appendToParty(msg, rmsg1);
	  
	  // A non-zero sequence number also records the line as a party response entry.
	  if(((Words)pw).getSeqNo()!=0)
	      pad.appendResponseToParty(((Words)pw).getSeqNo(),
					msg);
      }

      // Here the new flag is set only when getMode() is false.
      if(pad.getMode() == false)
	  pad.setNew(true);
  }
  void dispose() {
    // Disposes every pad, then clears the table and sets it to null, so this must be the last call
    // made on the bundler.
    Enumeration en = pads.elements();
    while(en.hasMoreElements()) {
      MessagePad pad = (MessagePad)en.nextElement();
      pad.dispose();
    }
    pads.clear();
    pads = null;
  }

  /**
   * @see NewMessageListener
   */  
  public void listen(NewMessageEvent nme) {
    // Picks the label by case. Direction 1 uses "us". Otherwise a completed status uses "is" with
    // the completion time. Otherwise only a fail count of exactly 1 uses "iput"; any other count
    // leaves msg null, and nothing is appended.
    Words w = (Words)nme.getSource();
    MessagePad pad = (MessagePad)pads.get(nme.getNickname());
    
    String said = w.getMsg();
    String saidTime = w.getSaidTime();
    String msg = null;

    if(w.getDirection() == 1) {
	Object[] inserts = { saidTime,
                             resources.getString("us"),
                             said+
                             Utility.LINESEPARATOR
        };

	// PADFMT takes three inserts in order: time, label, and text with a line separator.
	msg = Utility.PADFMT.format(inserts);

    } else if(w.getStatus()  == true) {
      saidTime = w.getCompletedTime();
	Object[] inserts = { saidTime,
			     resources.getString("is"),
			     said+
			     Utility.LINESEPARATOR
        };

	msg = Utility.PADFMT.format(inserts);
    } else {
	if(w.getFailCount() == 1) {
	    //再送時メッセージともに失敗した場合
	    Object[] inserts = { saidTime,
				 resources.getString("iput"),
				 said+
				 Utility.LINESEPARATOR
            };

	    msg = Utility.PADFMT.format(inserts);
	}
    }
    
    if(msg != null) {
      String rmsg1 = null;
      // Response modes 1 and 2 reformat the line with the "iri" or "iru" label. They also build a
      // quoted second line from the "riri" or "riru" prefix, a space and the target message. The
      // time is whichever one the branch above chose.
      if(w.getResponseMode() 
	 == 1) {
	StringBuffer temp = 
	  new StringBuffer(resources.getString("riri")+" ");
	temp.append(w.getTargetMsg()+
		    Utility.LINESEPARATOR);
	rmsg1 = temp.toString();
	Object[] inserts = { saidTime,
			     resources.getString("iri"),
			     said+
			     Utility.LINESEPARATOR
        };

	msg = Utility.PADFMT.format(inserts);
      } else if(w.getResponseMode() 
		== 2) {
	StringBuffer temp = 
	  new StringBuffer(resources.getString("riru")+" ");
	temp.append(w.getTargetMsg()+
		    Utility.LINESEPARATOR);
	rmsg1 = temp.toString();
	Object[] inserts = { saidTime,
			     resources.getString("iru"),
			     said+
			     Utility.LINESEPARATOR
        };

	msg = Utility.PADFMT.format(inserts);
      }

      pad.append(msg, rmsg1);
    
      // A non-zero sequence number also stores the line as a response entry under its direction.
      if(w.getSeqNo()!=0)
	pad.appendResponse(w.getDirection(), w.getSeqNo(),
			   msg);
    }
    // The new flag is set only when getMode() is true.
    if(pad.getMode())
      pad.setNew(true);
  }
 
  /**
   * @see AllMessageListener
   */ 
  public void send(AllMessageEvent ame) {
    // The source maps nicknames to Words arrays. The loop walks the pad keys, so entries for
    // unknown nicknames are skipped and pads with no entry are left untouched.
    Hashtable ht = (Hashtable)ame.getSource();
    Enumeration en = pads.keys();

    while(en.hasMoreElements()) {
      String nickname = (String)en.nextElement();
      Words[] ws = (Words[])ht.get(nickname);

      if(ws != null) {
	MessagePad pad = (MessagePad)pads.get(nickname);
	
	for(int i = 0; i < ws.length; i++) {
	  String said = ws[i].getMsg();
	  String saidTime = ws[i].getSaidTime();
	  String msg = new String();
	  
	  // Chooses labels as listen does, except in the last branch.
	  if(ws[i].getDirection() == 1) {
	      Object[] inserts = { saidTime,
				   resources.getString("us"),
				   said+
				   Utility.LINESEPARATOR
            };

	      msg = Utility.PADFMT.format(inserts);
	  } else if(ws[i].getStatus()  == true) {
	    saidTime = ws[i].getCompletedTime();
	      Object[] inserts = { saidTime,
				   resources.getString("is"),
				   said+
				   Utility.LINESEPARATOR
            };

	      msg = Utility.PADFMT.format(inserts);
	  } else {
	      // Unlike listen, every unsent entry is shown, with no fail-count check.
	      Object[] inserts = { saidTime,
				   resources.getString("iput"),
				   said+
				   Utility.LINESEPARATOR
            };

	      msg = Utility.PADFMT.format(inserts);
	  }

	  if(msg != null) {
	    String rmsg1 = null;
 	    if(ws[i].getResponseMode() 
	       == 1) {
	      StringBuffer temp = 
		new StringBuffer(resources.getString("riri")+" ");
	      temp.append(ws[i].getTargetMsg()+
			  Utility.LINESEPARATOR);
	      rmsg1 = temp.toString();
	      Object[] inserts = { saidTime,
				   resources.getString("iri"),
				   said+
				   Utility.LINESEPARATOR
            };

	      msg = Utility.PADFMT.format(inserts);
	    } else if(ws[i].getResponseMode() 
		      == 2) {
	      StringBuffer temp = 
		new StringBuffer(resources.getString("riru")+" ");
	      temp.append(ws[i].getTargetMsg()+
			  Utility.LINESEPARATOR);
	      rmsg1 = temp.toString();
	      Object[] inserts = { saidTime,
				   resources.getString("iru"),
				   said+
				   Utility.LINESEPARATOR
            };

	      msg = Utility.PADFMT.format(inserts);
	    }

	    pad.append(msg, rmsg1);
	    // A non-zero sequence number also stores the line as a response entry, as in listen.
	    if(ws[i].getSeqNo()!=0)
	      pad.appendResponse(ws[i].getDirection(), ws[i].getSeqNo(),
				 msg);
	  }
	}
      }
    }
  }

  public void setPartyTalkListener(PartyTalkListener ptl) {
    // The listener is stored for pads added later and pushed to every current pad.
    partyTalkListener = ptl;
    Enumeration en = pads.elements();

    while(en.hasMoreElements()) {
      MessagePad pad = (MessagePad)en.nextElement();
      pad.setPartyTalkListener(partyTalkListener);
    }
  }

  public void setTalkListener(TalkListener tl) {
    talkListener = tl;
    Enumeration en = pads.elements();

    while(en.hasMoreElements()) {
      MessagePad pad = (MessagePad)en.nextElement();
      pad.setTalkListener(talkListener);
    }
  }

  //New PartyInformationListener

  public void show(PartyInformationEvent pie) {
      // With a null nickname no pad is addressed, so the event is dropped.
      String target = pie.getNickname();
      if(target == null)
	  return;
      PartyInformation pi = (PartyInformation)pie.getSource();
      String[] params = pi.getData();
      MessagePad pad = (MessagePad)pads.get(target);

      // Dispatches on the kind. Kinds 2 and 4 both release the pad. Kind 13 calls outme and then
      // invited. Kinds 6 and 7 call join, and kinds 23 and 24 call lock, with true and false
      // respectively. Kinds 20 and 22 need at least two data entries. Unlisted kinds do nothing.
      switch(pi.getKind()) {
      case 2:
	  pad.release();
	  break;
      case 4:
	  pad.release();
	  break;
      case 10:
	  pad.inme(params);
	  break;
      case 16:
	  pad.increase(params);
	  break;
      case 17:
	  pad.decrease(params);
	  break;
      case 20:
	  pad.renme(params[0], params[1]);
	  break;
      case 22:
	  pad.rename(params[0], params[1]);
	  break;
      case 13:
	  pad.outme();
	  pad.invited();
	  break;
      case 5:
	  pad.reqjoin();
	  break;
      case 6:
	  pad.join(true);
	  break;
      case 7:
	  pad.join(false);
	  break;
      case 3:
	  pad.invited();
	  break;
      case 23:
	  pad.lock(true);
	  break;
      case 24:
	  pad.lock(false);
	  break;
      }
  }

}
