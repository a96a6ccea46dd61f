/*
 * Holds one peer's state: nickname, profile, versions, addresses, connection level (cert) and an
 * in-memory conversation. addTalk files each word in talk (full history), in waiting (pending),
 * and in self_talk or you_talk keyed by sequence number by direction. getWaitingTalk snapshots
 * waiting into doing, and a later changeMode drops from waiting the snapshot words whose status is
 * true, so the two calls go in that order. deleteMsg trims the history and reports removed
 * sequence ranges to a MessageDeleteListener. Changes to nickname, UI version and cert, and
 * deletions, go to a capped log list that getProperty returns with display fields.
 */
package com.cytevia.hiking.core.element;

import com.cytevia.hiking.core.communication.IOKeeper;
import com.cytevia.hiking.toolkit.inside.Control;
import com.cytevia.hiking.toolkit.inside.Log;
import com.cytevia.hiking.toolkit.inside.LogEvent;
import com.cytevia.hiking.toolkit.inside.LogListener;
import com.cytevia.hiking.toolkit.outside.Utility;
import com.cytevia.hiking.toolkit.outside.Words;
import com.cytevia.hiking.userinterface.event.MessageDeleteEvent;
import com.cytevia.hiking.userinterface.event.MessageDeleteListener;

import java.net.InetAddress;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.MissingResourceException;
import java.util.Vector;

/*
** 各usersの持つ情報
*/
public class Hiker implements LogListener {
	/**
	 * Bit values for mode: addTalk ORs in 2 for a word with direction 0 and 1 otherwise, and
	 * changeMode clears bits by ANDing.
	 */
	public static final byte SEND_OK    = 1;
	public static final byte RECEIVE_OK = 2;
	public static final byte NOOP       = 0;

	public static final byte COMING = 1;
	public static final byte STORED = 2;

	protected IOKeeper iok;
	protected String   infofn;
	protected String   nickname;
	protected String   nninfile;
	protected Profile  prof;
	protected String   uiversion;
	protected String   neo_uiversion;
	protected String   keyversion;
	protected InetAddress address;
	protected InetAddress neo_address;
	/**
	 * Levels 0 to 4: getProperty hides given name and location at 1 or 4 and shows the IP only at
	 * 3; setNonConnection falls back to 4 or 0.
	 */
	protected byte   cert;
	protected byte   neo_cert;
	protected byte      mode;
	/**
	 * Every word in order of arrival; waiting holds the not yet settled ones and doing the last
	 * snapshot taken by getWaitingTalk.
	 */
	protected Vector    talk         = new Vector();
	protected Vector    waiting      = new Vector();
	protected Vector    doing        = new Vector();
	/**
	 * Last sequence number given to an outgoing word; deleteMsg lowers it when unsent outgoing
	 * words go, so their numbers are handed out again.
	 */
	protected int       send_count;
	/**
	 * Sequence number to word, own words (direction 0) in self_talk, the other side's in you_talk;
	 * getTarget reads them.
	 */
	protected Hashtable self_talk  = new Hashtable();
	protected Hashtable you_talk   = new Hashtable();
	protected Vector    logs         = new Vector();

	protected boolean nnchg = false;
	
	/**
	 * Peer known from an info file: cert starts at 0 and uiversion at null; new String throws on a
	 * null argument.
	 */
	public Hiker(final String nn,final String infofn_str,final String ver){
		super();
		this.nickname = new String(nn);
		this.nninfile = new String(nn);
		this.infofn   = new String(infofn_str);
		this.cert     = 0;
		this.uiversion = null;
		this.keyversion= new String(ver);
	}

	/**
	 * Peer built from a profile: nninfile stays null, so setNonConnection later resets cert to 4,
	 * not 0.
	 */
	public Hiker(final String nn, final Profile profile){
		super();
		this.nickname = new String(nn);
		this.prof = new Profile(profile);
		this.cert = 4;
	}

/*
**	更新情報を記録しておく
*/
	public String getNickname(){
		return this.nickname;
	}
	public void setNickname(final String neo_nickname){
		// The old nickname is logged before it is overwritten.
		this.record(new Log("Nickname",this.nickname+" -> "+neo_nickname));
		this.nickname = new String(neo_nickname);
		this.nnchg = true;
	}

	public Profile getProfile(){
		return this.prof;
	}
	public void setProfile(final Profile profile){
		this.prof = new Profile(profile);
	}

	public void setInfoFilename(final String str){
		this.infofn = new String(str);
	}

	public void setNicknameInFile(final String str){
		this.nninfile = new String(str);
	}

	public String getKeyVersion(){
		return this.keyversion;
	}
	public void setKeyVersion(final String str){
		this.keyversion = new String(str);
	}

	public String getUiVersion(){
		return this.uiversion;
	}
	public void setUiVersion(final String str){
		// On the first call the old value is null, so the log reads "null -> " plus the new
		// version.
		this.record(new Log("Active Veresion",this.uiversion+" -> "+str));
		this.uiversion = new String(str);
	}

	public String getNeoUiVersion(){
		return this.neo_uiversion;
	}
	public void setNeoUiVersion(final String str){
		this.neo_uiversion = new String(str);
	}

	public InetAddress getAddress(){
		if(this.address != null){
			return this.address;
		}
		return null;
	}
	public void setAddress(final InetAddress addr){
		this.address = addr;
	}
	public InetAddress getNeoAddress(){
		if(this.neo_address != null){
			return this.neo_address;
		}
		return null;
	}
	public void setNeoAddress(final InetAddress addr){
		this.neo_address = addr;
	}
	public IOKeeper getIOKeeper(){
		return this.iok;
	}
	public void setIOKeeper(final IOKeeper keeper){
		this.iok = keeper;
	}

	/**
	 * Logs before cert changes; both 0 and 4 map to "None" in getCertString, so the log text
	 * matches either result. Closes and drops the IOKeeper and clears both addresses.
	 */
	public void setNonConnection(){
		this.record(new Log("Connect State",
			this.getCertString(this.cert)+" -> None"));
		if(this.iok != null){
			this.iok.close();
			this.iok = null;
		}
		this.address = null;
		this.neo_address = null;
		if(this.nninfile == null){
			this.cert = 4;
		}else{
			this.cert = 0;
		}
	}

	/**
	 * Same steps and results as setNonConnection.
	 */
	public void setNonConnection2(){
		this.record(new Log("Connect State",
			this.getCertString(this.cert)+" -> None"));
		if(this.iok != null){
			this.iok.close();
			this.iok = null;
		}
		this.address = null;
		this.neo_address = null;
		if(this.nninfile == null){
			this.cert = 4;
		}else{
			this.cert = 0;
		}
	}

	public byte getCert(){
		return this.cert;
	}
	public void setCert(final byte num){
		// getCertString runs on the old cert before the assignment, e.g. 0 then 3 logs "None ->
		// Intercom".
		this.record(new Log("Connect State",
			this.getCertString(this.cert)+" -> "+this.getCertString(num)));
		this.cert = num;
	}
	/**
	 * 1 gives Trusted, 2 Trust, 3 Intercom; any other value, including 0 and 4, keeps "None".
	 */
	private String getCertString(final byte num){
		String st = "None";
		switch(num){
			case 2:
				st = new String("Trust");
				break;
			case 1:
				st = new String("Trusted");
				break;
			case 3:
				st = new String("Intercom");
				break;
		}
		return st;
	}
	public byte getNeoCert(){
		return this.neo_cert;
	}
	public void setNeoCert(final byte num){
		this.neo_cert = num;
	}

	public byte getMode(){
		return this.mode;
	}
/*
	Now,これ進行中(ackが来ない状態)ではなくなり、
	waitingから外される。
*/
	public void changeMode(final byte be){
		// Clears every mode bit not set in be, e.g. mode 3 with be 1 leaves 1.
		this.mode = (byte)(this.mode & be);
		synchronized(this.waiting){
			// Words in doing, the snapshot from getWaitingTalk, are removed from waiting by element,
			// as deleteMsg may have removed or shifted entries since the snapshot was taken.
			for(int i = this.doing.size()-1; i >= 0; i--){
				if(((Words)this.doing.elementAt(i)).getStatus()){
					this.waiting.removeElement(this.doing.elementAt(i));
				}
			}
		}
		// Emptying the snapshot means a second changeMode without a new getWaitingTalk removes
		// nothing from waiting.
		this.doing.removeAllElements();
	}

	public void addTalk(final Words word){
		Words target = null;
		if(word.getDirection() == 0){
			this.mode = (byte)(this.mode | 2);
			// Outgoing words get the next number before copying, so the stored word carries it;
			// incoming words keep their own number.
			word.setSeqNo(this.getSendCount());
		}else{
			this.mode = (byte)(this.mode | 1);
		}
		Words new_word = new Words(word);		

		/*
		** 返事なら対象の言葉を付ける
		*/
		if(new_word.getResponseMode()!=0){
			target = this.getTarget(word);
			if(target == null){
				new_word.setResponseMode((byte)3);
			}else{
				new_word.setTargetFrom(target.getFrom());
				if(target.getFrom() == 1){
					try{
						new_word.setTargetMsg(Utility.MRESOURCE.getString(target.getMsg()));
					}catch(final MissingResourceException e){
						new_word.setTargetMsg(target.getMsg());
					}
				}else{
					new_word.setTargetMsg(target.getMsg());
				}
			}
		}
		/*
		**	言葉を代える
		*/
		if(new_word.getFrom() == 2){
			if(Control.isUserDefineMessage(new_word.getMsg())){
				new_word.setMsg(new_word.getMsg().substring(1));
			}else{
				try{
					new_word.setMsg(Utility.MRESOURCE.getString(new_word.getMsg()));
				}catch(final MissingResourceException e){
					new_word.setMsg(new_word.getMsg());
				}
			}
		}

		// A repeated sequence number replaces the earlier entry in self_talk or you_talk, but talk
		// and waiting keep both.
		this.talk.addElement(new_word);
		this.waiting.addElement(new_word);
		if(new_word.getDirection() == 0){
			this.self_talk.put(new Integer(new_word.getSeqNo()),new_word);
		}else{
			this.you_talk.put(new Integer(new_word.getSeqNo()),new_word);
		}
	}
	/**
	 * Returns per-entry Words built from talk, resolving from 1 messages through the resource
	 * bundle only in the result; talk keeps the keys.
	 */
	public Words[] getTalk(){
		Words[] wd = new Words[this.talk.size()];
		for(int i = 0 ; i < this.talk.size(); i++){
			wd[i] = new Words((Words)this.talk.elementAt(i));
			if(wd[i].getFrom() == 1){
				try{
					wd[i].setMsg(Utility.MRESOURCE.getString(wd[i].getMsg()));
				}catch(final MissingResourceException e){
					wd[i].setMsg(wd[i].getMsg());
				}
			}
		}
		return wd;
	}

	public Words[] getWaitingTalk(){
		final Words[] wd = new Words[this.waiting.size()];
		synchronized(this.waiting){
			this.waiting.copyInto(wd);
			// This snapshot is what changeMode later matches against waiting by element.
			this.doing = (Vector)this.waiting.clone();
		}
		return wd;
	}

	/**
	 * Pre-increment: the first call returns 1, and each call uses up a number.
	 */
	public int getSendCount(){
		this.send_count++;
		return this.send_count;
	}

	/**
	 * Response mode 1 looks in the map of the word's own direction, mode 2 in the opposite one;
	 * any other mode returns null.
	 */
	public Words getTarget(final Words wd){
		Words ret = null;
		switch(wd.getResponseMode()){
			case 0:
				break;
			case 1:
				if(wd.getDirection() == 0){
					ret = (Words)this.self_talk.get(new Integer(wd.getResponceNo()));
				}else{
					ret = (Words)this.you_talk.get(new Integer(wd.getResponceNo()));
				}
				break;
			case 2:
				if(wd.getDirection() == 0){
					ret = (Words)this.you_talk.get(new Integer(wd.getResponceNo()));
				}else{
					ret = (Words)this.self_talk.get(new Integer(wd.getResponceNo()));
				}
				break;
		}
		return ret;
	}
	/**
	 * Mode 1 drops unsent words, 2 the oldest half, 3 everything; other modes only log. The
	 * listener is called only when something is removed, and the log is always written.
	 */
	public void deleteMsg(final byte mode,final MessageDeleteListener mdu){
		String msg = "Stored Msg";
		switch(mode){
			/*
			** 送っていないものを消す
			*/
			case 1:
				if(this.waiting.size()>0){
					int range1[]   = new int[2];
					int range_m1[] = new int[2];
					int range_m2[] = new int[2];
					int del_flag   = 0x01;
					// range1 spans the first and last waiting sequence numbers, and only flag 0x01
					// is sent.
					range1[0] = ((Words)(this.waiting.firstElement())).getSeqNo();
					range1[1]  = ((Words)(this.waiting.lastElement())).getSeqNo();
					range_m1[0] = range_m2[0] = -1;
					range_m1[1]   = range_m2[1]   = -1;
					// waiting is emptied wholesale, but talk and self_talk lose only outgoing
					// words whose status is false; incoming words stay in talk.
					this.waiting.removeAllElements();
					for(int i = this.talk.size()-1; i>=0; i--){
						Words wd = (Words)this.talk.elementAt(i);
						if(wd.getDirection() == 0){
							if(!wd.getStatus()){
								this.self_talk.remove(new Integer(wd.getSeqNo()));
								this.talk.removeElementAt(i);
								this.send_count--;
							}
						}
					}
					Byte whole = new Byte((byte)del_flag);
					MessageDeleteEvent mde = new MessageDeleteEvent(whole,this.nickname,range1,range_m1,range_m2);
					mdu.delete(mde);
				}
				break;
			/*
			** 古い半分を消す
			*/
			case 2:
				msg = "Old Half Msg";
				// Integer half: 5 words remove the first 2; a single word gives 0 and nothing
				// happens.
				int half  = this.talk.size()/2;
				if(half>0){
					int range1[]   = new int[2];
					int range_m1[] = new int[2];
					int range_m2[] = new int[2];
					int del_flag   = 0x00;
					range1[0] = range1[1]       = -1;
					range_m1[0] = range_m1[1]   = -1;
					range_m2[0] = range_m2[1]   = -1;
					for(int i = 0; i < half;i++){
						Words wd = (Words)this.talk.elementAt(0);
						int seq  = wd.getSeqNo();
						this.talk.removeElementAt(0);
						// A word with false status widens range1 and leaves waiting and self_talk,
						// giving its number back to send_count.
						if(!wd.getStatus()){
							if(range1[0] == -1){
								range1[0] = seq;
							}
							range1[1] = seq;
							this.waiting.removeElement(wd);
							this.self_talk.remove(new Integer(wd.getSeqNo()));
							this.send_count--;
						}
						// Ranges hold the first and last number met in talk order, not a minimum
						// and maximum.
						if(wd.getDirection() == 0){
							if(range_m1[0] == -1){
								range_m1[0] = seq;
							}
							range_m1[1] = seq;
							this.self_talk.remove(new Integer(seq));
						}else{
							if(range_m2[0] == -1){
								range_m2[0] = seq;
							}
							range_m2[1] = seq;
							this.you_talk.remove(new Integer(seq));
						}
					}
					// 0x01 unsent, 0x02 own, 0x04 other side; removing only settled incoming words
					// gives 0x04.
					if(range1[0] > -1  ){
						del_flag = del_flag | 0x01;
					}
					if(range_m1[0] > -1){
						del_flag = del_flag | 0x02;
					}
					if(range_m2[0] > -1){
						del_flag = del_flag | 0x04;
					}
					Byte whole = new Byte((byte)del_flag);
					MessageDeleteEvent mde = new MessageDeleteEvent(whole,this.nickname,range1,range_m1,range_m2);
					mdu.delete(mde);
				}
				break;
			/*
			** 全部消す
			*/
			case 3:
				msg = "All Msg";
				if(this.talk.size()>0){
					int del_flag = 0x00;
					int range1[]   = new int[2];
					int range_m1[] = new int[2];
					int range_m2[] = new int[2];
					range1[0] = range1[1]       = -1;
					range_m1[0] = range_m1[1]   = -1;
					range_m2[0] = range_m2[1]   = -1;					
					if(this.waiting.size()>0){
						del_flag = del_flag | 0x01;
						range1[0] = ((Words)(this.waiting.firstElement())).getSeqNo();
				        range1[1]  = ((Words)(this.waiting.lastElement())).getSeqNo();
						// Every waiting word counts against send_count here, whatever its
						// direction.
						this.send_count -= this.waiting.size();
					}
					if(this.self_talk.size()>0){
						del_flag = del_flag | 0x02;
						int self_min = -1;
						int self_max = -1;
						// Hashtable keys come in no set order, so minimum and maximum are found by
						// scanning from -1.
						Enumeration ennu = this.self_talk.keys();
						while(ennu.hasMoreElements()){
							int seq = ((Integer)(ennu.nextElement())).intValue();
							if(self_min == -1){
								self_min = seq;
							}
							if(self_min > seq){
								self_min = seq;
							}
							if(self_max < seq){
								self_max = seq;
							}
						}
						range_m1[0] = self_min;
						range_m1[1]   = self_max;
					}
					if(this.you_talk.size()>0){
						del_flag = del_flag | 0x04;
						int you_min = -1;
						int you_max = -1;
						Enumeration ennu = this.you_talk.keys();
						while(ennu.hasMoreElements()){
							int seq = ((Integer)(ennu.nextElement())).intValue();
							if(you_min == -1){
								you_min = seq;
							}
							if(you_min > seq){
								you_min = seq;
							}
							if(you_max < seq){
								you_max = seq;
							}
						}
						range_m2[0] = you_min;
						range_m2[1]   = you_max;
					}
					this.talk.removeAllElements();
					this.self_talk.clear();
					this.you_talk.clear();
					this.waiting.removeAllElements();
					Byte b = new Byte((byte)del_flag);
					MessageDeleteEvent mde = new MessageDeleteEvent(b,this.nickname,range1,range_m1,range_m2);
					mdu.delete(mde);
				}
				break;
		}
		this.record(new Log("Message Delete",msg));
	}

	/**
	 * Null fields become placeholder text because Hashtable rejects null values. Given name and
	 * location are hidden at cert 1 or 4, and the IP is shown only at cert 3.
	 */
	public Hashtable getProperty(){
		final Hashtable hash = new Hashtable();
		if(this.nickname == null){
			hash.put("Nickname","None");
		}else{
			hash.put("Nickname",this.nickname);
		}
		if(this.prof != null){
			if(this.cert != 1 && this.cert != 4){
				hash.put("Givenname",this.prof.getGivenname());
				hash.put("Location",this.prof.getLocation());
			}else{
				hash.put("Givenname","Blinded for anonymous");
				hash.put("Location","Blinded for anonymous");
			}
			hash.put("Comment",this.prof.getComment());
		}
		if(this.keyversion == null){
			hash.put("KeyVersion","None");
		}else{
			hash.put("KeyVersion",this.keyversion);
		}
		if(this.uiversion == null){
			hash.put("ActiveVersion","Unknown");
		}else{
			hash.put("ActiveVersion",this.uiversion);
		}
		if(this.address == null){
			hash.put("IP","No Address");
		}else if(this.cert == 3){
			hash.put("IP",this.address.getHostAddress());
		}else{
			hash.put("IP","Blinded for Security");
		}
		if(this.infofn == null){
			hash.put("Filename","None");
		}else{
			hash.put("Filename",this.infofn);
		}
		switch(this.cert){
			case 0:
				hash.put("Certification","No Connect");
				break;
			case 2:
				hash.put("Certification","Trust");
				break;
			case 1:
				hash.put("Certification","Trusted");
				break;
			case 3:
				hash.put("Certification","Trust&Trusted");
				break;
			case 4:
				hash.put("Certification","Not Yet Connect");
				break;
		}
		// The logs are cloned under the lock on logs, so the map holds a snapshot.
		synchronized(this.logs){
			hash.put("Logs",this.logs.clone());
		}
		return hash;
	}

	/**
	 * The event source must be a Log, or the cast throws.
	 */
	public synchronized void record(final LogEvent evt){
		deleteLog();
		this.logs.addElement((Log)evt.getSource());
	}
	private void record(final Log log){
		deleteLog();
		this.logs.addElement(log);
	}
/*
** 400件を超えたら先頭以外の古いlogを消す
*/
	private void deleteLog(){
		if(this.logs.size()>Control.LOG_MAX){
			for(int i = 1; i < Control.LOG_DEL; i++){
				this.logs.removeElementAt(1);
			}
			this.logs.addElement(new Log("Log Addjusted", "2-"+Control.LOG_DEL));
		}
	}
}
