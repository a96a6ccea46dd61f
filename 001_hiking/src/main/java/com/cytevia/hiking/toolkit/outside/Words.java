/*
 * Represents one message said in the main conversation: its direction, speaker kind, text, the
 * time it was said and the word it replies to. New instances start as SEND from HIKER_SAY, stamped
 * with the current time, and the three-argument form also records which word it answers. complete
 * sets status to true and stamps ctime, while incFail counts failures.
 */
package com.cytevia.hiking.toolkit.outside;

import java.io.Serializable;
import java.util.Date;

/**
 * HikeMain上で発行された言葉を表現したクラス
 * 既発言の通知時に相手に表示されるウィンドウのもとになっていたりもするでよ
 *
 */
public class Words implements Serializable {

    public  static final byte SEND = 0x00;
    public static final byte RECIEVE = 0x01;

	 /** 單語／定型文／自動応答／单発、の種別 */
	public static final byte HIKER_SAY = 0x00;
    public static final byte USUAL_WORD = 0x01;
    public static final byte AUTO_REPLAY = 0x02;
    public static final byte SINGLE_MESSAGE = 0x03;
    
	//直接の返答に関する種別
	public static final byte NOT_RESPONSE = 0x00;
	public static final byte SELF_RESPONSE = 0x01;
	public static final byte YOU_RESPONSE = 0x02;
	public static final byte UNEXPECTED_RESPONSE = 0x03;

	protected byte direction;
	/** Speaker's Information */
	protected byte from;
	protected String msg;
	/** Time to send msg(in the case of answer), time to hear word */
	protected Date time;	
	/** Time of Send */
	protected Date ctime;

	/*-- Reply --*/
    /** Responsed Mode */
	protected byte res_mode;
	/** seqno of this word*/
	protected int seqno;
	/** seqno of responsed word if has */
	protected int resno;	
	/** Speaker's Information of responsed word*/
	protected byte target_from;
    /** String of responsed word*/
	protected String target_msg;

	//送信（で、かつ返信がある）場合のみ使用、受信は用無し
	private boolean status;
	private int failcount;
	
	/** Generate a new instance by indirect input */
	public Words(String msg) {
		// msg must be non-null, because new String(null) throws NullPointerException. seqno stays
		// at 0 until setSeqNo is called.
		this.direction = SEND;
		this.from = HIKER_SAY;
		this.msg = new String(msg);
		this.time = new Date();

		//結果的にはあまり使用しないかも
		this.res_mode = NOT_RESPONSE;
		this.resno=0;
		this.target_from = HIKER_SAY;
		status =false;
		failcount=0;
	}

	/** Generate a new instance by indirect input as RE:msg */
	public Words(String msg,byte q_kind, int seqno) {
		// q_kind goes into res_mode and the seqno argument into resno, the number of the word
		// being answered. This word's own seqno stays at 0 until setSeqNo is called.
		this.direction = SEND;
		this.from = HIKER_SAY;
		this.msg = new String(msg);
		this.time = new Date();

		//結果的にはあまり使用しないかも
		this.res_mode = q_kind;
		this.resno=seqno;
		this.target_from = HIKER_SAY;
		status =false;
		failcount=0;
	}

	/** Copy Constructor */
	public Words(Words mia) {
		// Copies the strings and dates into new objects, so the copy shares no Date with the
		// source. msg and time must be non-null, while a null target_msg or ctime stays null.
		this.direction    = mia.direction;
		this.from        = mia.from;
		this.msg         = new String(mia.msg);
		this.res_mode    = mia.res_mode;
		this.seqno       = mia.seqno;
		this.resno       = mia.resno;
		this.status       = mia.status;
		this.failcount    = mia.failcount;
		
		this.target_from = mia.target_from;		
		if(mia.target_msg!=null) this.target_msg  = new String(mia.target_msg);
		this.time        = new Date(mia.time.getTime());
		if(mia.ctime!=null)this.ctime       = new Date(mia.ctime.getTime());		
	}
    
	public void complete(){
		// Until this runs, status is false and ctime is null.
		status = true;
		ctime = new Date();
	}

    public String getSaidTime() {
		// Formats with Utility.TIMEFMT, whose hour field has two digits, for example 09:05 in a
		// 24-hour locale.
		return  Utility.TIMEFMT.format(time);
    }

    public String getCompletedTime() {
		// ctime is null until complete has run, so call this only after complete.
		return Utility.TIMEFMT.format(ctime);
    }
    
    public void setDirection(byte kind){
        direction=kind;
    }
    
    public byte getDirection(){
        return direction;
    }
    
    public void setFrom(byte hfr){
        from=hfr;
    }
    
    public byte getFrom(){
        return from;
    }

    public void setMsg(String said){
        // Stores a copy of the text; a null argument throws NullPointerException.
        msg=new String(said);
    }

    public String getMsg(){
        return msg;
    }

	public void incFail(){
		failcount++;
	}
	
	public int getFailCount(){
		return failcount;
	}

    public boolean getStatus(){
        return status;
    }

    public void setSeqNo(int seq_no){
         seqno=seq_no;
    }

    public int getSeqNo(){
        return seqno;
    }

    public void setResponseMode(byte q_kind){
        res_mode=q_kind;
    }

    public byte getResponseMode(){
        return res_mode;
    }

    public int getResponceNo(){
        return resno;
    }

    public void setTargetFrom(byte hfr){
        target_from=hfr;
    }
    
    public byte getTargetFrom(){
        return target_from;
    }

    public void setTargetMsg(String said){
        target_msg=new String(said);
    }
    
    public String getTargetMsg(){
        return target_msg;
    }

    
    
}
