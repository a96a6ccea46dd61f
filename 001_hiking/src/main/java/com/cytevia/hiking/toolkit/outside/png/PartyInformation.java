/*
 * Carries one party event as a byte kind plus an optional string array, and is Serializable so it
 * can be passed as a whole object; PiEvtConsole reads both parts to print one text line per event.
 */
package com.cytevia.hiking.toolkit.outside.png;

import java.io.Serializable;

/**
 * A class about information of party. 
 */
public class PartyInformation implements Serializable{
	static public final byte UNITE = 1;
	static public final byte RELEASE = 2;
	static public final byte INVITED = 3;
	static public final byte REFUSED = 4;
	static public final byte JOINT_REQ = 5;
	static public final byte JOINT_BEGIN = 6;
	static public final byte JOINT_END = 7;

	static public final byte ME_IN = 10; 
	static public final byte ME_OUT = 13; 
	static public final byte HIKER_IN = 11; 
	static public final byte HIKER_OUT = 14; 
	static public final byte ANY_IN = 12; 
	static public final byte ANY_OUT = 15; 
	static public final byte INCREASE = 16; 
	static public final byte DECREASE = 17; 
	static public final byte ME_REN = 20;
	static public final byte ANY_REN = 21;

	/** The event kind to send to other client */
	/** 該当パスのメンバーのロック、解除からの授受*/
	static public final byte RENAME = 22;
	static public final byte LOCK = 23;
	static public final byte UNLOCK = 24;

	/** The event kind in client */
	/** 各成員の自主ロック、解除の命令*/
	static public final byte DO_LOCK = 25;
	static public final byte DO_UNLOCK = 26;
	static public final byte DO_LOCKOUT = 27;//ロックアウト

	protected byte kind;
	protected String[] data;
			
	/**
	 * Clones the array itself, so later changes to the caller's array do not reach this object; a
	 * null array leaves data null.
	 */
	public PartyInformation(byte kind, String[] data) {
		this.kind = kind;
		if(data != null) this.data = (String [])data.clone();
	}
	
	public byte getKind() {
		return kind;
	}
	
	/**
	 * Returns the held array directly, not a copy, so changes made by a caller are seen by every
	 * other holder of this object.
	 */
	public String [] getData() { return data; }
	
	
}
