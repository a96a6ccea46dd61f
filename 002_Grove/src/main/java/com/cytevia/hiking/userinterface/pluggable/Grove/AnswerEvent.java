/*
 * Event pairing its source with one byte response, read back through getResponse in
 * AnswerListener.hear.
 */
package com.cytevia.hiking.userinterface.pluggable.Grove;

import java.util.EventObject;

public class AnswerEvent extends EventObject{

  byte response;

  public AnswerEvent(Object source,byte response){
    super(source);
    this.response=response;
  }

  public byte getResponse(){
    return response;
  }

}
