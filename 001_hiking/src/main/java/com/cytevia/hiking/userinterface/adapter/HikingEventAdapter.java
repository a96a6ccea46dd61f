/*
 * Queues UI and network events from any thread and delivers them, in order, on one background
 * thread that the constructor starts. Each enqueue method wraps its event in an EventPack tagged
 * with a kind number, adds it to the shared queue under the queue's lock, then notifies the
 * dispatcher. The dispatcher takes the whole queue at once and hands each event to a copy of the
 * listeners registered for that kind. Single-message and log events go through the Pals set by
 * setPals instead of registered listeners, so setPals and setTalkAdapter must be called before
 * such events arrive.
 */
package com.cytevia.hiking.userinterface.adapter;

import com.cytevia.hiking.core.element.Hiker;
import com.cytevia.hiking.core.element.Pals;
import com.cytevia.hiking.toolkit.inside.LogEvent;
import com.cytevia.hiking.toolkit.inside.LogListener;
import com.cytevia.hiking.toolkit.inside.Control;
import com.cytevia.hiking.toolkit.inside.MessageWrapper;
import com.cytevia.hiking.toolkit.inside.SingleMessage;
import com.cytevia.hiking.toolkit.outside.Utility;
import com.cytevia.hiking.toolkit.outside.Words;
import com.cytevia.hiking.userinterface.event.IdFireEvent;
import com.cytevia.hiking.userinterface.event.IdFireListener;
import com.cytevia.hiking.userinterface.event.KeyCreateRequestEvent;
import com.cytevia.hiking.userinterface.event.KeyCreateRequestListener;
import com.cytevia.hiking.userinterface.event.MessageDeleteEvent;
import com.cytevia.hiking.userinterface.event.MessageDeleteListener;
import com.cytevia.hiking.userinterface.event.MyInfoChangeRequestEvent;
import com.cytevia.hiking.userinterface.event.MyInfoChangeRequestListener;
import com.cytevia.hiking.userinterface.event.NewMessageEvent;
import com.cytevia.hiking.userinterface.event.NewMessageListener;
import com.cytevia.hiking.userinterface.event.ProfileChangeEvent;
import com.cytevia.hiking.userinterface.event.ProfileChangeListener;
import com.cytevia.hiking.userinterface.event.SingleMessageComeEvent;
import com.cytevia.hiking.userinterface.event.SingleMessageComeListener;
import com.cytevia.hiking.userinterface.event.SingleMessageEvent;
import com.cytevia.hiking.userinterface.event.SingleMessageListener;
import com.cytevia.hiking.userinterface.event.StatusChangeEvent;
import com.cytevia.hiking.userinterface.event.StatusChangeListener;
import com.cytevia.hiking.userinterface.event.TalkEvent;
import com.cytevia.hiking.userinterface.event.TalkListener;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;
import java.util.Vector;

public class HikingEventAdapter implements Runnable, MyInfoChangeRequestListener, ProfileChangeListener, SingleMessageListener, SingleMessageComeListener, StatusChangeListener, ActionListener, NewMessageListener, MessageDeleteListener, LogListener{
	/**
	 * Pairs an event with its kind number; run uses that number both to pick the listener slot and
	 * to pick the switch case that casts and delivers the event.
	 */
	public class EventPack{
		public int kind;
		public Object event;
		public EventPack(int kindIn, Object eventIn){
			kind = kindIn;
			event = eventIn;
		}
	}
	/**
	 * Never assigned, so it holds 0, which matches the `case 0` in run and slot 0 of the listeners
	 * array.
	 */
	protected int MYINFOCHANGEREQUEST;
	protected final int PROFILECHANGE = 1;
	protected final int SINGLEMESSAGE = 2;
	protected final int SINGLEMESSAGECOME = 3;
	protected final int STATUSCHANGE = 4;
	protected final int IDFIRE = 5;
	protected final int NEWMESSAGE = 6;
	protected final int MESSAGEDELETE = 7;
	protected final int LOG = 8;
	protected final int KEYCREATEREQUEST = 9;
	/**
	 * One listener Vector per kind, indexed by the kind constants 0 to 9. The single-message and
	 * log slots are never filled by the methods shown, but run still copies them.
	 */
	protected Vector[] listeners;
	/**
	 * Pending EventPacks in arrival order; producers add to it and the dispatcher drains it, both
	 * while holding its lock.
	 */
	protected Vector evtq;
	protected ResourceBundle rb = Utility.SRESOURCE;
	protected Thread th;
	protected Pals pals;
	protected TalkListener ta;
	/**
	 * The dispatcher thread starts here and loops forever, so an event queued before setPals is
	 * dispatched against whatever pals holds at that moment.
	 */
	public HikingEventAdapter(){
		listeners = new Vector[10];
		for(int i = 0; i < 10; i++){
			listeners[i] = new Vector();
		}
		evtq = new Vector();
		th = new Thread(this);
		th.start();
	}
	public void run(){
		while(true){
			// Sleeps only while nothing is queued; every enqueue method notifies on this to wake
			// it, so the check is made under the same monitor.
			try{
				synchronized(this){
					if(evtq.isEmpty()){
						this.wait();
					}
				}
			}catch(InterruptedException ie){}
			// Copies and clears the queue in one locked step, so producers are blocked only
			// briefly and can keep adding while this batch is delivered. Anything added during
			// delivery is handled on the next pass, which skips the wait because the queue is not
			// empty.
			Vector neq = null;
			synchronized(evtq){
				neq = (Vector)evtq.clone();
				evtq.removeAllElements();
			}
			for(int i = 0; i < neq.size(); i++){
				EventPack ep = (EventPack)neq.elementAt(i);
				Vector nls = null;
				// Copies the slot under the same monitor that the synchronized add and remove
				// methods use, so a listener that registers or unregisters during delivery does
				// not disturb the loop's indices.
				synchronized(this){
					nls = (Vector)listeners[ep.kind].clone();
				}
				switch(ep.kind){
				case 0:
					fireMyInfoChangeRequestEvent(nls, (MyInfoChangeRequestEvent)ep.event);
					break;
				case PROFILECHANGE:
					fireProfileChangeEvent(nls, (ProfileChangeEvent)ep.event);
					break;
				case SINGLEMESSAGE:
					fireSingleMessageEvent((SingleMessageEvent)ep.event);
					break;
				case SINGLEMESSAGECOME:
					fireSingleMessageComeEvent(nls, (SingleMessageComeEvent)ep.event);
					break;
				case STATUSCHANGE:
					fireStatusChangeEvent(nls, (StatusChangeEvent)ep.event);
					break;
				case IDFIRE:
					fireIdFireEvent(nls, (IdFireEvent)ep.event);
					break;
				case NEWMESSAGE:
					fireNewMessageEvent(nls, (NewMessageEvent)ep.event);
					break;
				case MESSAGEDELETE:
					fireMessageDeleteEvent(nls, (MessageDeleteEvent)ep.event);
					break;
				case LOG:
					fireLogEvent((LogEvent)ep.event);
					break;
				case KEYCREATEREQUEST:
					fireKeyCreateRequestEvent(nls, (KeyCreateRequestEvent)ep.event);
					break;
				}
			}
		}
	}
	/**
	 * Every enqueue method follows this pattern and returns without waiting for delivery: it adds
	 * under the queue lock, then notifies under `this` to wake the dispatcher.
	 */
	public void pop(SingleMessageComeEvent smce){
		synchronized(evtq){
			evtq.addElement(new EventPack(SINGLEMESSAGECOME,smce));
		}
		synchronized(this){
			notify();
		}
	}
	protected void fireSingleMessageComeEvent(Vector nls, SingleMessageComeEvent smce){
		for(int i = 0; i < nls.size(); i++){
			((SingleMessageComeListener)nls.elementAt(i)).pop(smce);
		}
	}
	/**
	 * Registration ignores a listener that is already present, so each listener gets an event
	 * once. Removing a listener that is not present does nothing.
	 */
	public synchronized void addSingleMessageComeListener(SingleMessageComeListener ml){
		if(!listeners[SINGLEMESSAGECOME].contains(ml)){
			listeners[SINGLEMESSAGECOME].addElement(ml);
		}
	}
	public synchronized void removeSingleMessageComeListener(SingleMessageComeListener ml){
		if(listeners[SINGLEMESSAGECOME].contains(ml)){
			listeners[SINGLEMESSAGECOME].removeElement(ml);
		}
	}
	public void change(MyInfoChangeRequestEvent mycre){
		synchronized(evtq){
			evtq.addElement(new EventPack(MYINFOCHANGEREQUEST, mycre));
		}
		synchronized(this){
			notify();
		}
	}
	protected void fireMyInfoChangeRequestEvent(Vector nls, MyInfoChangeRequestEvent mycre){
		for(int i = 0; i < nls.size(); i++){
			((MyInfoChangeRequestListener)nls.elementAt(i)).change(mycre);
		}
	}
	public synchronized void addMyInfoChangeRequestListener(MyInfoChangeRequestListener mcrl){
		if(!listeners[MYINFOCHANGEREQUEST].contains(mcrl)){
			listeners[MYINFOCHANGEREQUEST].addElement(mcrl);
		}
	}
	public synchronized void removeMyInfoChangeRequestListener(MyInfoChangeRequestListener mcrl){
		if(listeners[MYINFOCHANGEREQUEST].contains(mcrl)){
			listeners[MYINFOCHANGEREQUEST].removeElement(mcrl);
		}
	}
	public void change(ProfileChangeEvent pce){
		synchronized(evtq){
			evtq.addElement(new EventPack(PROFILECHANGE, pce));
		}
		synchronized(this){
			notify();
		}
	}
	protected void fireProfileChangeEvent(Vector nls, ProfileChangeEvent pce){
		for(int i = 0; i < nls.size(); i++){
			((ProfileChangeListener)nls.elementAt(i)).change(pce);
		}
	}
	public synchronized void addProfileChangeListener(ProfileChangeListener pcl){
		if(!listeners[PROFILECHANGE].contains(pcl)){
			listeners[PROFILECHANGE].addElement(pcl);
		}
	}
	public synchronized void removeProfileChangeListener(ProfileChangeListener pcl){
		if(listeners[PROFILECHANGE].contains(pcl)){
			listeners[PROFILECHANGE].removeElement(pcl);
		}
	}
	public void push(SingleMessageEvent sme){
		synchronized(evtq){
			evtq.addElement(new EventPack(SINGLEMESSAGE,sme));
		}
		synchronized(this){
			notify();
		}
	}
	/**
	 * Builds one SingleMessage from the event, reading its source as the message text. A null
	 * nickname broadcasts that message to every nickname in pals, one send call each; otherwise it
	 * goes to that one hiker only.
	 */
	protected void fireSingleMessageEvent(SingleMessageEvent sme){
		SingleMessage sm = new SingleMessage((String)sme.getSource(), sme.isCovered(), sme.isUsualWord(), sme.isResponse(), sme.isUsualWordResponse(), sme.getResponse());
		String nickname = sme.getNickname();
		if(nickname == null){
			String[] nicknames = pals.getNicknames();
			for(int i = 0; i < nicknames.length; i++){
				send(nicknames[i], sm);
			}
		}else{
			send(nickname, sm);
		}
	}
	/**
	 * Writes the message to the hiker's connection when there is one. If there is no connection,
	 * or the write throws, the message is turned into a Words record and passed to the talk
	 * listener instead.
	 */
	protected void send(String nickname, SingleMessage sm){
		Hiker hiker = pals.getHiker(nickname);
		if(hiker.getIOKeeper() != null){
			try{
				hiker.getIOKeeper().write(new MessageWrapper(Control.SINGLE_MSG, sm));
			}catch(Exception e){
				hiker.setNonConnection();
				change(new StatusChangeEvent(nickname,hiker.getCert(), hiker.getUiVersion()));
				Words words = new Words(sm.getMessage());
				words.setDirection((byte)0);
				// From is set to 1 for a usual-word message and 0 otherwise; direction is 0 in
				// both cases.
				if(sm.isUsualWord()){
					words.setFrom((byte)1);
				}else{
					words.setFrom((byte)0);
				}
				TalkEvent te = new TalkEvent(words, nickname);
				ta.talk(te);
			}
		}else{
			Words words = new Words(sm.getMessage());
			words.setDirection((byte)0);
			if(sm.isUsualWord()){
				words.setFrom((byte)1);
			}else{
				words.setFrom((byte)0);
			}
			TalkEvent te = new TalkEvent(words, nickname);
			ta.talk(te);
		}
	}
	/**
	 * Needed before any single-message or log event is dispatched, since both read from pals.
	 */
	public void setPals(Pals pals){
		this.pals = pals;
	}
	/**
	 * Receives every message that could not be written to a hiker's connection.
	 */
	public void setTalkAdapter(TalkListener ta){
		this.ta = ta;
	}
	public void change(StatusChangeEvent sce){
		synchronized(evtq){
			evtq.addElement(new EventPack(STATUSCHANGE, sce));
		}
		synchronized(this){
			notify();
		}
	}
	protected void fireStatusChangeEvent(Vector nls, StatusChangeEvent sce){
		for(int i = 0; i < nls.size(); i++){
			((StatusChangeListener)nls.elementAt(i)).change(sce);
		}
	}
	public synchronized void addStatusChangeListener(StatusChangeListener scl){
		if(!listeners[STATUSCHANGE].contains(scl)){
			listeners[STATUSCHANGE].addElement(scl);
		}
	}
	public synchronized void removeStatusChangeListener(StatusChangeListener scl){
		if(listeners[STATUSCHANGE].contains(scl)){
			listeners[STATUSCHANGE].removeElement(scl);
		}
	}
	public void listen(NewMessageEvent nme){
		synchronized(evtq){
			evtq.addElement(new EventPack(NEWMESSAGE, nme));
		}
		synchronized(this){
			notify();
		}
	}
	protected void fireNewMessageEvent(Vector nls, NewMessageEvent nme){
		for(int i = 0; i < nls.size(); i++){
			((NewMessageListener)nls.elementAt(i)).listen(nme);
		}		
	}
	public synchronized void addNewMessageListener(NewMessageListener nl){
		if(!listeners[NEWMESSAGE].contains(nl)){
			listeners[NEWMESSAGE].addElement(nl);
		}
	}
	public synchronized void removeNewMessageListener(NewMessageListener nl){
		if(listeners[NEWMESSAGE].contains(nl)){
			listeners[NEWMESSAGE].removeElement(nl);
		}
	}
	public void delete(MessageDeleteEvent mde){
		synchronized(evtq){
			evtq.addElement(new EventPack(MESSAGEDELETE, mde));
		}
		synchronized(this){
			notify();
		}
	}
	protected void fireMessageDeleteEvent(Vector nls, MessageDeleteEvent mde){
		for(int i = 0; i < nls.size(); i++){
			((MessageDeleteListener)nls.elementAt(i)).delete(mde);
		}
	}
	public synchronized void addMessageDeleteListener(MessageDeleteListener mdl){
		if(!listeners[MESSAGEDELETE].contains(mdl)){
			listeners[MESSAGEDELETE].addElement(mdl);
		}
	}
	public synchronized void removeMessageDeleteListener(MessageDeleteListener mdl){
		if(listeners[MESSAGEDELETE].contains(mdl)){
			listeners[MESSAGEDELETE].removeElement(mdl);
		}
	}
	/**
	 * The action command is compared with two labels loaded from the resource bundle. A match
	 * queues an IdFireEvent or a KeyCreateRequestEvent carrying the action's source; any other
	 * command queues nothing.
	 */
	public void actionPerformed(ActionEvent ae){
		String label = ae.getActionCommand();
		if(label.equals(rb.getString("id-hassha"))){
			synchronized(evtq){
				evtq.addElement(new EventPack(IDFIRE, new IdFireEvent(ae.getSource())));
			}
		}else if(label.equals(rb.getString("kihonkiisakusei"))){
			synchronized(evtq){
				evtq.addElement(new EventPack(KEYCREATEREQUEST, new KeyCreateRequestEvent(ae.getSource())));
			}
		}
		// Notifies even when nothing was queued; the dispatcher then finds an empty queue,
		// delivers nothing and waits again.
		synchronized(this){
			notify();
		}
	}
	protected void fireIdFireEvent(Vector nls, IdFireEvent ife){
		for(int i = 0; i < nls.size(); i++){
			((IdFireListener)nls.elementAt(i)).fire(ife);
		}
	}
	public synchronized void addIdFireListener(IdFireListener ifl){
		if(!listeners[IDFIRE].contains(ifl)){
			listeners[IDFIRE].addElement(ifl);
		}
	}
	public synchronized void removeIdFireListener(IdFireListener ifl){
		if(listeners[IDFIRE].contains(ifl)){
			listeners[IDFIRE].removeElement(ifl);
		}
	}
	public void record(LogEvent le){
		synchronized(evtq){
			evtq.addElement(new EventPack(LOG, le));
		}
		synchronized(this){
			notify();
		}
	}
	/**
	 * A null nickname records the log entry on the local user from pals.getMe(). Otherwise it goes
	 * to the first hiker in pals whose nickname is equal, and if no hiker matches the entry is
	 * dropped.
	 */
	protected void fireLogEvent(LogEvent le){
		LogListener me = pals.getMe();
		Vector pls = pals.getPals();
		if(le.getNickname() == null){
			me.record(le);
		}else{
			for(int i = 0; i < pls.size(); i++){
				Hiker hiker = (Hiker)pls.elementAt(i);
				if(hiker.getNickname().equals(le.getNickname())){
					hiker.record(le);
					break;
				}
			}
		}
	}
	protected void fireKeyCreateRequestEvent(Vector nls, KeyCreateRequestEvent kcre){
		for(int i = 0; i < nls.size(); i++){
			((KeyCreateRequestListener)nls.elementAt(i)).createKey(kcre);
		}
	}
	public synchronized void addKeyCreateRequestListener(KeyCreateRequestListener kcrl){
		if(!listeners[KEYCREATEREQUEST].contains(kcrl)){
			listeners[KEYCREATEREQUEST].addElement(kcrl);
		}
	}
	public synchronized void removeKeyCreateRequestListener(KeyCreateRequestListener kcrl){
		if(listeners[KEYCREATEREQUEST].contains(kcrl)){
			listeners[KEYCREATEREQUEST].removeElement(kcrl);
		}
	}
}
