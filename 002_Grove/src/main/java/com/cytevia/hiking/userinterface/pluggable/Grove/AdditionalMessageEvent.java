/*
 * Event object carrying nothing but its source, passed to AdditionalMessageListener.add.
 */
package com.cytevia.hiking.userinterface.pluggable.Grove;

import java.util.EventObject;

public class AdditionalMessageEvent extends EventObject{

  public AdditionalMessageEvent(Object source){
    super(source);
  }

}
