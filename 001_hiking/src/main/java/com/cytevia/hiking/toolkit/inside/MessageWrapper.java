/*
 * Serializable pair of a message kind and its payload object, used as the unit passed to write.
 * The payload is kept by reference.
 */
package com.cytevia.hiking.toolkit.inside;

import java.io.Serializable;

/**
 * 送受信時のメッセージのKindと内容をMessageWrapperに入れて送信します。
 */
public class MessageWrapper implements Serializable {
	int kind;
	Object obj;

	public MessageWrapper(int kind, Object obj){
		this.kind = kind;
		this.obj = obj;
	}
	public int getKind(){
		return kind;
	}
	public Object getObject(){
		return obj;
	}
}
