/*
 * Bundles two Hashtables and a callname string into one Serializable object, and each getter
 * returns the field the constructor stored.
 */
package com.cytevia.hiking.toolkit.inside.png;

import java.io.Serializable;
import java.util.Hashtable;

public class PartyAcceptParameter implements Serializable{
  Hashtable new_names;
  Hashtable members;
  String upper_callname;
  /**
   * Keeps the given references as passed, so a null argument stays null.
   */
  public PartyAcceptParameter(Hashtable new_names, Hashtable members, String upper_callname){
    this.new_names = new_names;
    this.members = members;
    this.upper_callname = upper_callname;
  }
  public Hashtable getNewNames(){
    return new_names;
  }
  public Hashtable getMembers(){
    return members;
  }
  public String getUpperCallname(){
    return upper_callname;
  }
}
