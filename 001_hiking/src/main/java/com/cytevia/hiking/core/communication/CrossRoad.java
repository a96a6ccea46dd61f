/*
 * Queues talk for pals and delivers it on a worker thread started by the constructor. talk() adds
 * the Words to each target Hiker's waiting list and queues that Hiker, and change() queues a Hiker
 * whose status becomes 2 or 3; both then notify the worker. The worker snapshots the queue, writes
 * unfinished outgoing talk through each Hiker's IOKeeper, completes incoming talk with an auto
 * reply while absent, and passes a copy of each handled Words to the HikingEventAdapter. set()
 * switches presence and the reply text.
 */
package com.cytevia.hiking.core.communication;

import com.cytevia.hiking.core.element.Hiker;
import com.cytevia.hiking.core.element.Pals;
import com.cytevia.hiking.toolkit.inside.Control;
import com.cytevia.hiking.toolkit.inside.Log;
import com.cytevia.hiking.toolkit.inside.LogEvent;
import com.cytevia.hiking.toolkit.inside.MessageWrapper;
import com.cytevia.hiking.toolkit.outside.Utility;
import com.cytevia.hiking.toolkit.outside.Words;
import com.cytevia.hiking.userinterface.adapter.HikingEventAdapter;
import com.cytevia.hiking.userinterface.event.AutoReplyEvent;
import com.cytevia.hiking.userinterface.event.AutoReplyListener;
import com.cytevia.hiking.userinterface.event.NewMessageEvent;
import com.cytevia.hiking.userinterface.event.StatusChangeEvent;
import com.cytevia.hiking.userinterface.event.StatusChangeListener;
import com.cytevia.hiking.userinterface.event.TalkEvent;
import com.cytevia.hiking.userinterface.event.TalkListener;

import java.io.IOException;
import java.util.MissingResourceException;
import java.util.Vector;

/**
 * This class queues talks for pals and delivers them on its own thread.
 *
 */
public class CrossRoad implements TalkListener, AutoReplyListener, StatusChangeListener, Runnable {
	private Pals pals;		// The list of pal for send messages.
	private volatile boolean present = true;
	/**
	 * Hikers with pending work, changed only while holding its own lock; talk() keeps each Hiker
	 * in it at most once.
	 */
	private Vector hikerQ = new Vector();
	private volatile String auto_replay = new String("b1");
	private HikingEventAdapter hea;
	private Thread th;
	
	public CrossRoad(Pals pals, HikingEventAdapter hea) {
		this.pals = pals;
		this.hea = hea;
		th = new Thread(this);
		th.start();
	}
	/**
	 * This mehtod add talks to the hiker's waitingTalks, and
	 * set run.
	 */
	public void talk(TalkEvent talk) {
		if (talk.getNickname() == null) {	// to all pals.
			Vector vp = pals.getPals();
			for (int i = 0; i < vp.size(); i++) {
				Hiker h = (Hiker) vp.elementAt(i);
				h.addTalk((Words) talk.getSource());
				synchronized(hikerQ) {
					if (hikerQ.indexOf(h) == -1) {
						hikerQ.addElement(h);
					}
				}
			}
		} else {		// to a pal.
			Hiker h = pals.getHiker(talk.getNickname());
			h.addTalk((Words) talk.getSource());
			synchronized(hikerQ) {
				if (hikerQ.indexOf(h) == -1) {
					hikerQ.addElement(h);
				}
			}
		}
		// The worker tests the queue and waits while holding th, and this notify also needs th, so
		// a Hiker queued just after the worker's test still wakes it.
		synchronized(th) {
			th.notify();
		}
	}
	
	/**
	 * The Thread part.
	 */
	public void run() {
		while (true) {
			try {
				synchronized(th) {
					if (hikerQ.isEmpty()) {
						th.wait();
					}
				}
			} catch (InterruptedException ie) {}
			
			Vector vh = null;
			synchronized(hikerQ) {
				// The snapshot is taken and the queue cleared under the lock, so talk() and
				// change() can keep queuing while the worker blocks on socket writes; Hikers
				// queued meanwhile are handled on the next pass.
				vh = (Vector) hikerQ.clone();
				hikerQ.removeAllElements();
			}
			
			while (!vh.isEmpty()) {
				Hiker h = (Hiker) vh.elementAt(0);
				vh.removeElementAt(0);
				// A Hiker in mode 0 leaves the queue with its talk still waiting, and is looked at
				// again only once talk() or change() queues it anew.
				if (h.getMode() == 0) {
					continue;
				}
				Words [] words = h.getWaitingTalk();
				for (int i = 0; i < words.length; i++) {
					if (!words[i].getStatus()) {
						try {
							if (words[i].getDirection() == 0) {		// outgoing.
								if (h.getIOKeeper() != null) {
									h.getIOKeeper().write(new MessageWrapper(Control.TALK_MSG, words[i]));
									words[i].complete();
								} else {	// The connection of this hiker is now closed.
									// Failed outgoing talk stays incomplete with its fail count
									// raised, so it is tried again the next time this Hiker is
									// processed.
									words[i].incFail();
								}
							} else {
								// Replies only while absent and connected, and never to a talk
								// whose from is 2; the reply itself carries from 2, so two absent
								// users cannot answer each other's auto replies endlessly.
								if (!present && h.getIOKeeper() != null && words[i].getFrom() != 2) {
									Words reply = new Words(auto_replay);
									reply.setFrom((byte) 2);
									h.getIOKeeper().write(new MessageWrapper(Control.TALK_MSG, reply));
								}
								words[i].complete();
							}
						} catch (IOException ioe) {
							if (words[i].getDirection() == 0) {
								words[i].incFail();
							}
							h.setNonConnection();
							StatusChangeEvent ev = new StatusChangeEvent(h.getNickname(), h.getCert(), h.getUiVersion());
							hea.change(ev);
						}
						Words to_ui_words = new Words(words[i]);
						// From 1 marks text that is a key in Utility.MRESOURCE; the copy sent on
						// gets the looked-up string, or the raw text when the key is missing.
						if (to_ui_words.getFrom() == 1) {		// by input talk.
							try {
								String temp = words[i].getMsg();
								to_ui_words.setMsg(Utility.MRESOURCE.getString(temp));
							} catch (MissingResourceException mre) {
								to_ui_words.setMsg(words[i].getMsg());
							}
							NewMessageEvent nme = new NewMessageEvent(to_ui_words, h.getNickname());
							hea.listen(nme);
						} else {
							NewMessageEvent nme = new NewMessageEvent(to_ui_words, h.getNickname());
							hea.listen(nme);
						}
					}
				}
				boolean finish = true;
				for (int i = 0; i < words.length; i++) {
					if (!words[i].getStatus() && words[i].getDirection() == 0) {
						finish = false;
						break;
					}
				}
				if (finish) {
						h.changeMode((byte) 1);
				}
				h.changeMode((byte) 2);
			}
		}
	}
	/**
	 * Set present and replace(if not present).
	 */
	public void set(AutoReplyEvent are) {
		present = ((Boolean) are.getSource()).booleanValue();
		if (present) {
			LogEvent logev = new LogEvent(new Log("AutoReplay", "Clear"));
			Control.LOGNOTE.record(logev);
		} else {
			auto_replay = new String(are.getMessage());
			LogEvent logev = new LogEvent(new Log("AutoReplay", "Set to "+ auto_replay));
			Control.LOGNOTE.record(logev);
		}
	}
	
	public void change(StatusChangeEvent sce) {
		byte status = sce.getStatus();
		// Only statuses 2 and 3 queue the Hiker, so that its waiting talk is processed again.
		if (status != 2 && status != 3) {
			return;
		}
		Hiker h = pals.getHiker((String) sce.getSource());
		synchronized (hikerQ) {
			hikerQ.addElement(h);
		}
		synchronized (th) {
			th.notify();
		}
	}
}
