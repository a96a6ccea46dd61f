/*
 * Creates the MPBundler and a pad for every nickname in the grouped table, and registers the
 * bundler and MyMessagePad on the shared visibility adapter. It then keeps the bundler in step
 * with arrivals and renames, and applies message deletions to the named pad's talk window. The
 * bundler and own pad stay owned here until dispose.
 */
package com.cytevia.hiking.userinterface.pluggable.Neon;

import com.cytevia.hiking.userinterface.event.MessageDeleteEvent;
import com.cytevia.hiking.userinterface.event.MessageDeleteListener;
import com.cytevia.hiking.userinterface.event.NewHikerComesEvent;
import com.cytevia.hiking.userinterface.event.NewHikerComesListener;

import java.util.Enumeration;
import java.util.EventObject;
import java.util.Hashtable;
import java.util.Vector;

class MPManager
		implements NewHikerComesListener, MessageDeleteListener{
	MPVisibleAdapter					mpva;
	MPBundler							mpb;
	MyMessagePad						mmp;
	/**
	 * Insert talk window
	 * @param	hts			copy of HTS
	 * @param	mpva			listener of mpva
	 */
	MPManager(Hashtable hts, MPVisibleAdapter mpva){
		this.mpva = mpva;
		mpb = new MPBundler();
		this.mpva.addMPVisibleListener(mpb);
		// Each value is a Vector of nickname Strings; a nickname listed in two groups leads to a
		// second pad that replaces the first in the table.
		Enumeration st = hts.elements();
		while(st.hasMoreElements()){
			Vector v = (Vector)st.nextElement();
			for(int i = 0; i < v.size(); i++){
				String hinm = (String)v.elementAt(i);
				mpb.addMessagePad(hinm, this.mpva);
			}
		}
		mmp = new MyMessagePad(this.mpva);
		this.mpva.addMPVisibleListener(mmp);
	}
	MPBundler getMPBundler(){
		return mpb;
	}
	MyMessagePad getMyMessagePad(){
		return mmp;
	}
	/**
	 * Adding a hiker
	 * passing as parameter the nickname
	 * @param	nhce	new hiker event
	 */
	public void addHiker(NewHikerComesEvent nhce){
		// An update carries the old name and, as its source, the new one, so the existing pad is
		// renamed instead of a new one being added.
		if(nhce.isUpdate()){
			String oldnm = nhce.getOldname();
			String newnm = (String)((EventObject)nhce).getSource();
			mpb.change(oldnm, newnm);
		}
		else{
			String nickname = (String)((EventObject)nhce).getSource();
			mpb.addMessagePad(nickname, mpva);
		}
	}
	/**
	 * Dispose
	 */
	void dispose(){
		mpb.dispose();
		mpb = null;
		mmp.dispose();
		mmp = null;
	}
	/**
	 * Delete Message
	 * passing as parameter for nickname
	 * @param	mde	message delete event
	 */
	public void delete(MessageDeleteEvent mde){
		String opName = mde.getNickname();
		// The source Byte holds flags. Bit 1 means withdraw only and returns at once. Otherwise
		// bits 2 and 4 may both apply, for example 6 deletes both kinds. deleteMsgEnd runs once in
		// either path.
		byte resType = ((Byte)((EventObject)mde).getSource()).byteValue();
		MessagePad mp = (MessagePad)mpb.pads.get(opName);
		// Deletions for a nickname without a pad are ignored.
		if(mp == null)
			return;
		if((resType & 1) > 0){
			mp.twp.deleteMsgWITHDRAW(mde.getWithdrawNo());
			mp.twp.deleteMsgEnd();
			return;
		}
		else{
			if((resType & 2) > 0)
				mp.twp.deleteMsgMY_DEL(mde.getMyDeleteNo());
			if((resType & 4) > 0)
				mp.twp.deleteMsgYOU_DEL(mde.getYouDeleteNo());
			mp.twp.deleteMsgEnd();
		}
	}
}
