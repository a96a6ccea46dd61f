/*
 * Keeps the local user's own hiker (me) and a list of other hikers, and answers user-interface
 * request events about them: property and profile display, nickname and profile changes, key
 * creation, message history and deletion, and password change. Results go back out through the
 * listener and adapter fields installed by the setters, so each setter must be called before its
 * matching event arrives. change(ProfileChangeEvent) and createKey ask the user a question and
 * block on this object's monitor until hear stores the answer in response and notifies. turnOff
 * sends a finishing datagram to every hiker whose cert is 1, 2 or 3 and marks each of them as not
 * connected.
 */
package com.cytevia.hiking.core.element;

import com.cytevia.hiking.core.connection.ShoutYahoh;
import com.cytevia.hiking.core.connection.Yahoh;
import com.cytevia.hiking.toolkit.inside.Control;
import com.cytevia.hiking.toolkit.inside.Log;
import com.cytevia.hiking.toolkit.inside.LogEvent;
import com.cytevia.hiking.toolkit.outside.Utility;
import com.cytevia.hiking.userinterface.adapter.LongTimeAdapter;
import com.cytevia.hiking.userinterface.adapter.MyInfoChangeAdapter;
import com.cytevia.hiking.userinterface.adapter.MynameChangeAdapter;
import com.cytevia.hiking.userinterface.adapter.NicknameChangeAdapter;
import com.cytevia.hiking.userinterface.event.AllMessageEvent;
import com.cytevia.hiking.userinterface.event.AllMessageListener;
import com.cytevia.hiking.userinterface.event.AllMessageRequestEvent;
import com.cytevia.hiking.userinterface.event.AllMessageRequestListener;
import com.cytevia.hiking.userinterface.event.AnswerFromUserEvent;
import com.cytevia.hiking.userinterface.event.AnswerFromUserListener;
import com.cytevia.hiking.userinterface.event.AskToUserEvent;
import com.cytevia.hiking.userinterface.event.AskToUserListener;
import com.cytevia.hiking.userinterface.event.HikeFinishRequestListener;
import com.cytevia.hiking.userinterface.event.KeyCreateRequestEvent;
import com.cytevia.hiking.userinterface.event.KeyCreateRequestListener;
import com.cytevia.hiking.userinterface.event.LongTimeEvent;
import com.cytevia.hiking.userinterface.event.MessageDeleteListener;
import com.cytevia.hiking.userinterface.event.MessageDeleteRequestEvent;
import com.cytevia.hiking.userinterface.event.MessageDeleteRequestListener;
import com.cytevia.hiking.userinterface.event.MyInfoChangeEvent;
import com.cytevia.hiking.userinterface.event.MyInfoChangeRequestEvent;
import com.cytevia.hiking.userinterface.event.MyInfoChangeRequestListener;
import com.cytevia.hiking.userinterface.event.MynameChangeEvent;
import com.cytevia.hiking.userinterface.event.NicknameChangeEvent;
import com.cytevia.hiking.userinterface.event.NicknameChangeRequestEvent;
import com.cytevia.hiking.userinterface.event.NicknameChangeRequestListener;
import com.cytevia.hiking.userinterface.event.PasswordChangeEvent;
import com.cytevia.hiking.userinterface.event.PasswordChangeListener;
import com.cytevia.hiking.userinterface.event.ProfileChangeEvent;
import com.cytevia.hiking.userinterface.event.ProfileChangeListener;
import com.cytevia.hiking.userinterface.event.ProfileDisplayEvent;
import com.cytevia.hiking.userinterface.event.ProfileDisplayListener;
import com.cytevia.hiking.userinterface.event.ProfileRequestEvent;
import com.cytevia.hiking.userinterface.event.ProfileRequestListener;
import com.cytevia.hiking.userinterface.event.PropertyDisplayEvent;
import com.cytevia.hiking.userinterface.event.PropertyDisplayListener;
import com.cytevia.hiking.userinterface.event.PropertyRequestEvent;
import com.cytevia.hiking.userinterface.event.PropertyRequestListener;
import com.cytevia.hiking.userinterface.event.StatusChangeEvent;
import com.cytevia.hiking.userinterface.event.StatusChangeListener;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Hikr$Uer$Bt\C$k>pJs$rMJ$a$F$$$k!#(B<br>
 * ProfileRequest$B!A(BMynameChange$B$^$G$r=hM}$9$k!#(B<br>
 * KeyCreateRequest, MessageDeleteRequest$B$b=hM}$9$k!#(B<br>
 */
public class Pals implements	PropertyRequestListener,
							ProfileRequestListener,
							ProfileChangeListener,
							NicknameChangeRequestListener,
							KeyCreateRequestListener,
		 					AllMessageRequestListener,
		 					AnswerFromUserListener,
		 					MyInfoChangeRequestListener,
		 					MessageDeleteRequestListener,
		 					PasswordChangeListener {
	/**
	 * Raw Vector of Hiker objects; every lookup below is a linear scan in list order, and the
	 * first match wins.
	 */
	private Vector  hikers;           // Hiker$B$NJ#?t$N>pJs$rM}$7$F$$$k(B
	private MyHiker me;

	private PropertyDisplayListener pdl;
	private ProfileDisplayListener  pfl;
	private NicknameChangeAdapter   nca;
	private AllMessageListener      aml;
	private MynameChangeAdapter     mca;
	private StatusChangeListener    sca;
	private ShoutYahoh syhh;
	private MyInfoChangeAdapter mica;
	private MessageDeleteListener   mda;

	private LongTimeAdapter         lta;
	private AskToUserListener       atua;
	
	/**
	 * Suffix for names built from Control.NO_KEY_MAN; it starts at 1, rises with each
	 * addHiker(Profile), and is never reused within one Pals.
	 */
	private int namecount=1;// new Hiker$B$N>l9g$r=&$the number of NO KEY MAN
	/**
	 * Written by hear and read by change(ProfileChangeEvent) and createKey after their wait
	 * returns; the value 1 means the user agreed.
	 */
	private byte response;
	
	private ResourceBundle rb=Utility.SRESOURCE;

	/**
	 * Each row of as holds nickname, info filename and key version. Rows are added last-first, so
	 * the final row becomes element 0; a null as gives an empty list.
	 */
	public Pals(String[][] as){
		me=new MyHiker();
		hikers=new Vector();
		if (as!=null) {
			for(int i=(as.length-1);i>=0;i--) {
				hikers.addElement(new Hiker(as[i][0],as[i][1],as[i][2]));
			}
		}
	}
	public boolean isFirst() {return me.isFirst();}

	// $B%a%s%P!<=`Hw(B
	public Hiker addHiker(Profile pp){// create new hiker -> welcome to Hiking
		// With namecount at 1 the hiker is named NO_KEY_MAN+"1", and the next one NO_KEY_MAN+"2".
		Hiker hiker=new Hiker(Control.NO_KEY_MAN+namecount,
							  pp);
		hikers.addElement(hiker);
		namecount++;
		LogEvent le=new LogEvent(new Log("Hiker Appeard","Not have HisKey, But He has MyKey"),
								 hiker.getNickname());
		Control.LOGNOTE.record(le);
		return hiker;
	}
	public void addHiker(String nickname,String filename,String kv){
		// No duplicate check is made, so a repeated nickname leaves two entries, and getHiker
		// finds only the first.
		hikers.addElement(new Hiker(nickname,filename,kv));
		LogEvent le=new LogEvent(new Log("Hiker Appeard","Read File:"+filename),
								 nickname);
		Control.LOGNOTE.record(le);
	}
	public void updateHiker(String onick,String nickname,String filename,String kv){
		LogEvent le=new LogEvent(new Log("Hiker Updated","Read File:"+filename),
								 nickname);
		Control.LOGNOTE.record(le);
		// getHiker returns null for an unknown onick, so onick must name a listed hiker; the new
		// nickname is also stored as the nickname in the file.
		Hiker hiker=getHiker(onick);
		hiker.setNickname(nickname);
		hiker.setInfoFilename(filename);
		hiker.setNicknameInFile(nickname);
		hiker.setKeyVersion(kv);
	}
	
	public void setPdl(PropertyDisplayListener pdl){this.pdl=pdl;}
	public void setPfl(ProfileDisplayListener pfl){this.pfl=pfl;}
	public void setNca(NicknameChangeAdapter nca){this.nca=nca;}
	public void setAml(AllMessageListener aml){this.aml=aml;}
	public void setMca(MynameChangeAdapter mca){this.mca=mca;}
	public void setHfrl(HikeFinishRequestListener hfrl){me.setHikeFinishRequestListener(hfrl);}
	public void setSca(StatusChangeListener sca){this.sca=sca;}
	public void setSyhh(ShoutYahoh syhh) {this.syhh=syhh;}
	public void setMica(MyInfoChangeAdapter mica) {this.mica=mica;}
	public void setMda(MessageDeleteListener mda){this.mda=mda;}
	public void setLta(LongTimeAdapter lta) {this.lta=lta;}
	public void setAtua(AskToUserListener atua) {this.atua=atua;}

	public Vector getPals(){return hikers;}
	public MyHiker getMe(){return me;}
	public String[] getNicknames(){
		String [] result=new String[hikers.size()];
		Hiker hiker;
		for(int i=0;i<hikers.size();i++){
			hiker=(Hiker)hikers.elementAt(i);
			// Nicknames are copied in list order, so index i matches hikers.elementAt(i).
			result[i]=new String(hiker.getNickname());
		}
		return result;
	}
	public String getMyname(){
		return me.getMyInfo().getProfile().getGivenname();
	}
	public Hiker getHiker(String nickname){
		Hiker hiker;
		for(int i=0;i<hikers.size();i++){
			hiker=(Hiker)hikers.elementAt(i);
			// nickname must not be null, because equals is called on it; null is returned when no
			// hiker matches.
			if(nickname.equals(hiker.getNickname())) return hiker;
		}
		return null;
	}
	public Hiker getHikerByIAddress(InetAddress address){
		Hiker hiker;
		for(int i=0;i<hikers.size();i++){
			hiker=(Hiker)hikers.elementAt(i);
			// Matches against getAddress; getHikerByNeoIAddress does the same against
			// getNeoAddress.
			if(address.equals(hiker.getAddress())) return hiker;
		}
		return null;
	}
	public Hiker getHikerByNeoIAddress(InetAddress address){
		Hiker hiker;
		for(int i=0;i<hikers.size();i++){
			hiker=(Hiker)hikers.elementAt(i);
			if(address.equals(hiker.getNeoAddress())) return hiker;
		}
		return null;
	}
	
	public InetAddress getAddress(String nickname) {
		Hiker hiker;
		for(int i=0;i<hikers.size();i++){
			hiker=(Hiker)hikers.elementAt(i);
			// Same as getHiker(nickname).getAddress(), but returns null instead of failing when no
			// hiker matches.
			if(nickname.equals(hiker.getNickname())) return hiker.getAddress();
		}
		return null;
	}

	// $B%$%Y%s%HJ}LL=`Hw(B
	public void request(PropertyRequestEvent pre){
		// JTable$B$r;H$o$J$+$C$?$i(Breturn$B$7$F(BDeploy
		if(pdl==null) return;
		Hashtable p=new Hashtable();
		Hiker hiker;
		// Category 0 shows my own properties and 1 a named hiker's; any other category or an
		// unmatched nickname shows the empty table created above.
		switch(pre.getCategory()){
			case 0:// my own property
				p=me.getProperty();
				break;
			case 1:
				for(int i=0;i<hikers.size();i++){// get property from one hiker
					hiker=(Hiker)hikers.elementAt(i);
					if(hiker.getNickname().equals(pre.getNickname())) {
						p=hiker.getProperty();
						// This break leaves only the for loop; the case's own break follows it.
						break;
					}
				}
				break;
		}
		PropertyDisplayEvent pde=new PropertyDisplayEvent(p);
		pdl.show(pde);
	}
	// $B>\:Y>pJs$NI=<((BProfile$B$NI=<((B)
	public void sendProfile(ProfileRequestEvent pre){// send profile to listener who wants to
		ProfileDisplayEvent pde=new ProfileDisplayEvent(me.getMyInfo().getProfile());
		// pfl must be set beforehand; the request event's contents are not used.
		pfl.show(pde);
	}
	// Profile$B$NJQ99!J<+CN!K(B
	public synchronized void change(ProfileChangeEvent pce){
		// A given name with the no-key prefix is ignored, so the user cannot take a name that
		// addHiker generates.
		if(((Profile)pce.getSource()).getGivenname().startsWith(Control.NO_KEY_MAN))
			return;
		AskToUserEvent atue=new AskToUserEvent(this,
											   rb.getString("profilecertify"),
											   (byte)2);
		// The question goes out first, then wait releases this monitor so the synchronized hear
		// can enter, store response and notify; any exception from wait is swallowed and response
		// is read as it stands.
		atua.ask(atue);
		try{
			this.wait();
		}catch(Exception e){};
		if (response==1){// profile$B$KJQ98$HMH5v$,$"$k;~E@!+6X;;(B
			// The false and true long-time events bracket the slow profile reset so the interface
			// can show and clear a waiting message.
			LongTimeEvent lte=new LongTimeEvent(rb.getString("profilewait"),false);
			lta.change(lte);
			me.resetProfile((Profile)pce.getSource());
			lte=new LongTimeEvent(rb.getString("profilewait"),true);
			lta.change(lte);
			MynameChangeEvent mce=new MynameChangeEvent(((Profile)pce.getSource()).getGivenname());
			mca.change(mce);
		}
	}
	synchronized public void hear(AnswerFromUserEvent afue){
		// notify wakes one waiter; if nothing is waiting, the answer is only stored and the notify
		// has no effect.
		response=afue.getResponse();
		try{
			this.notify();
		}catch(Exception e){};
	}
	// Nickname$B$NJQ99(B
	public void change(NicknameChangeRequestEvent ncre) {
		Hiker hiker;
		boolean exist=false;
		// The loop runs to the end even after a match; an existing name or the no-key prefix
		// rejects the new name without any event.
		for (int i=0;i<hikers.size();i++) {
			hiker=(Hiker)hikers.elementAt(i);
			if (hiker.getNickname().equals(ncre.getNewname())) exist=true;
		}
		if (ncre.getNewname().startsWith(Control.NO_KEY_MAN)) exist=true;
		if (exist) return;// can't change nickname If the same nickname exists
		// The event source is the old nickname and must belong to a listed hiker, or getHiker
		// returns null.
		String onick=(String)ncre.getSource();
		this.getHiker(onick).setNickname(ncre.getNewname());
		NicknameChangeEvent nce=new NicknameChangeEvent(onick,ncre.getNewname());
		nca.change(nce);
	}
	public void change(MyInfoChangeRequestEvent mirce) {
		// When selectMyInfo(true) returns false, nothing below runs and no hiker changes.
		if (me.selectMyInfo(true)){
			if (me.getMyInfo().getPassword().length()!=0) me.checkPassword();
			// password$B$,@_Dj$5$l$F$$$k$H$-$O(Bpassword check
			// a lot of idiotic lines to change status of hikers corresponding to myhiker status
			Hiker hiker;
			int uicert;
			for(int i=0;i<hikers.size();i++) {
				hiker=(Hiker)hikers.elementAt(i);
				// Status mapping: cert 1 becomes 4, certs 2 and 3 become 0, and any other cert
				// stays and sends no event. For example, a hiker with cert 2 gets a status 0
				// event, has cert set to 0, and is disconnected.
				uicert=3;// 3 means the status stays as it is
				switch(hiker.getCert()) {
					case 1:
						uicert=4;
						break;
					case 2:
					case 3:
						uicert=0;
						break;
				}
				if (uicert!=3) {
					StatusChangeEvent sce=new StatusChangeEvent(hiker.getNickname(),
																(byte)uicert,
																hiker.getUiVersion());
					sca.change(sce);
					hiker.setCert((byte)uicert);
					hiker.setNonConnection();
				}
			}
			MyInfoChangeEvent mice=new MyInfoChangeEvent(me.getMyInfo().getProfile().getGivenname());
			mica.change(mice);
			// The shout goes out only after every hiker's status and my own info event have been
			// sent.
			syhh.shout();
			LogEvent le=new LogEvent(new Log("MyKey Changed","I became completely Other Hiker!!!"));
			Control.LOGNOTE.record(le);
		}
	}
	// KeyCreate
	synchronized public void createKey(KeyCreateRequestEvent kcre) {
		AskToUserEvent atue=new AskToUserEvent(this,
											   rb.getString("keycertify"),
											   (byte)2);
		atua.ask(atue);
		try{
			this.wait();
		}catch(Exception e){};
		if (response==1){// key$B$KJQ98$HMH5v$,$"$k;~E@!+6X;;(B
			LongTimeEvent lte=new LongTimeEvent(rb.getString("keywait"),false);
			lta.change(lte);
			me.resetKey();
			lte=new LongTimeEvent(rb.getString("keywait"),true);
			lta.change(lte);
		}
	}
	public void persist() {
		me.persistMyInfo();
	}
	// Message History
	public void request(AllMessageRequestEvent amre){
		Hashtable allmsg=new Hashtable();
		Hiker hiker;
		for(int i=0;i<hikers.size();i++){
			hiker=(Hiker)hikers.elementAt(i);
			// Keyed by nickname, so hikers sharing a nickname keep only the last one's talk in the
			// table.
			allmsg.put(hiker.getNickname(),hiker.getTalk());
		}
		AllMessageEvent ame=new AllMessageEvent(allmsg);
		aml.send(ame);
	}
	public void turnOff(){
		Hiker asptr;
		byte[] dab;
		DatagramPacket dp;
		DatagramSocket ds;
		Yahoh yaho;
		for(int i=0;i<hikers.size();i++) {
			asptr=(Hiker)hikers.elementAt(i);
			switch(asptr.getCert()) {
				case 1:
				case 2:
				case 3:
					// tell the hiker that this side is finishing
					try{
						// The finishing message carries my act version, key id, signature and
						// profile, and goes to the hiker's address on Control.RECEIVE_PORT.
						yaho=new Yahoh((byte)8,
									   (byte)1,
									   me.getActVersion(),
									   me.getMyInfo().getKeyId(),
									   me.getMyInfo().getSign(),
									   me.getMyInfo().getProfile());
						dab=yaho.getByteArray();
						dp=new DatagramPacket(dab,dab.length,asptr.getAddress(),Control.RECEIVE_PORT);
						// A fresh socket is used per hiker and closed in finally even when send
						// throws; the swallowed exception lets the loop go on, and the hiker is
						// still marked not connected.
						ds=new DatagramSocket();
						try{
							ds.send(dp);
						}finally{
							ds.close();
						}
					}catch(Exception e){};
					asptr.setNonConnection();
					break;
			}
		}
	}
	public void delete(MessageDeleteRequestEvent mdre){
		Hiker asptr;
		// A null nickname applies the deletion to every hiker; the event source must be a Byte,
		// passed on with mda to each deleteMsg.
		if (mdre.getNickname()==null) {// all delete
			for(int i=0;i<hikers.size();i++) {
				asptr=(Hiker)hikers.elementAt(i);
				asptr.deleteMsg((Byte)mdre.getSource(),mda);
			}
		} else{
			// An unknown nickname yields null here.
			asptr=getHiker(mdre.getNickname());
			asptr.deleteMsg((Byte)mdre.getSource(),mda);
		}
	}
	// Password Change
	public void change(PasswordChangeEvent pce) {
		// The event source is the new password as a String.
		me.setPassword((String)pce.getSource());
	}
}
