/*
 * Wraps an existing Words object, passed to the superclass constructor, and adds a call name and
 * an optional target talker for a message to party members.
 */
package com.cytevia.hiking.toolkit.outside.png;

import com.cytevia.hiking.toolkit.outside.Words;

import java.io.Serializable;

/** 
 *集団登山の仲間への発言に関するクラス.
 */
public class PartyWords  extends Words implements Serializable {

	static public final byte PARTY_RESPONSE = 3;
	protected String callname;
	protected String target_talker;
	
	public PartyWords(Words words, String callname) { 
		super(words);
		this.callname = new String(callname);
	}
	
	/**
	 * A null callname or target_talker throws NullPointerException from new String; the
	 * two-argument constructor leaves target_talker null.
	 */
	public PartyWords(Words words, String callname, String target_talker) { 
		super(words);
		this.callname = new String(callname);
		this.target_talker = new String(target_talker);
	}

	public void setCallname(String name) { callname = new String(name); }

	public String getCallname() { return callname; }
	public void setTargetTalker(String talker) {target_talker = new String(talker); }
	public String getTargetTalker() { return target_talker; }
}
