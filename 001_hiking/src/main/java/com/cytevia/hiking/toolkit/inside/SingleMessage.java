/*
 * Serializable content of a single message: its text, covered and usual flags, and an optional
 * response text with its own usual flag. The constructor copies message, which therefore must not
 * be null. The response text is copied only when response is true. Otherwise resp_message is
 * ignored and getResponse returns null.
 */
package com.cytevia.hiking.toolkit.inside;

import java.io.Serializable;

/**
 * Single発信のメッセージの内容を保持するクラスです。
 *
 */
public class SingleMessage implements Serializable {
	String message;
	boolean response;
	String res_msg;
	boolean covered;
	boolean usual;
	boolean res_usual;

	public SingleMessage(final String message, final boolean covered, final boolean usual, final boolean response, final boolean res_usual, final String resp_message){
		this.message = new String(message);
		this.response = response;
		if (this.response) res_msg = new String(resp_message);
		else res_msg = null;
		this.covered = covered;
		this.usual = usual;
		this.res_usual = res_usual;
	}
     public String getMessage(){
		return message;
	}
	public boolean isCovered(){	return covered;}
	public boolean isUsualWord(){ return usual;}
	public boolean isResponse(){ return response;}
	public boolean isUsualWordResponse(){ return res_usual;}
	public String getResponse(){ return res_msg;}
}
