/*
 * Event pairing its source with a boolean status, read through getStatus by
 * AttentionListener.change implementations.
 */
package com.cytevia.hiking.userinterface.pluggable.Grove;

import java.util.EventObject;

public class AttentionEvent extends EventObject{

  boolean status;

  public AttentionEvent(Object source,boolean status){
    super(source);
    this.status=status;
  }

  public boolean getStatus(){
    return status;
  }

}
