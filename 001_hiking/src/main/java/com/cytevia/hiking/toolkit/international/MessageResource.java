/*
 * Supplies the default-locale short chat messages as a ListResourceBundle: getContents hands the
 * key/text table to the base class for lookups, and getKeys lists the same keys in table order.
 */
package com.cytevia.hiking.toolkit.international;

import java.util.Enumeration;
import java.util.ListResourceBundle;
import java.util.Vector;

public class MessageResource extends ListResourceBundle{
/**
 * The base class reads this array when the bundle is first used, to answer getString and
 * getObject.
 */
public Object[][] getContents(){ return contents; }
/**
 * There are 47 entries, keyed a1 to a24, b1 to b12 and c1 to c11, and a localized bundle overrides
 * a message only by using the same key.
 */
static final Object[][] contents={
  {"a1","Yes"},
  {"a2","No"},
  {"a3","O.K. !"},
  {"a4","No good"},
  {"a5","Sorry !"},
  {"a6","Please"},
  {"a7","Please !"},
  {"a8","Hello !"},
  {"a9","I've just returned"},
  {"a10","Are you there ?"},
  {"a11","Come here !"},
  {"a12","Give me a reply ?"},
  {"a13","Are you free ?"},
  {"a14","Bye-bye !"},
  {"a15","Call me !"},
  {"a16","Send me a mail"},
  {"a17","Sent you a mail"},
  {"a18","Let's have a rest ?"},
  {"a19","Have you lunch ?"},
  {"a20","Shall we return to work !"},
  {"a21","I return to work"},
  {"a22","Have a new party !"},
  {"a23","Invite me to your party ?"},
  {"a24","Invited you to my party"},
  {"b1","Not in my desk"},
  {"b2","Taking a rest now"},
  {"b3","Out to lunch"},
  {"b4","At a meeting now"},
  {"b5","Not in the office"},
  {"b6","Visitor's coming now"},
  {"b7","Be right buck"},
  {"b8","Busy"},
  {"b9","Can't call by phone"},
  {"b10","Call to you later"},
  {"b11","Make a reply later"},
  {"b12","Use Pop up function"},
  {"c1","Where are you ?"},
  {"c2","Who are you ?"},
  {"c3","How're you doing ?"},
  {"c4","Your hobbies ?"},
  {"c5","What do you do ?"},
  {"c6","May I have your key ?"},
  {"c7","Give to you my key"},
  {"c8","May I have your e-mail address ?"},
  {"c9","Is there your Homepages ?"},
  {"c10","May I have your Homepage/URL ?"},
  {"c11","May I have your AAS ?"}
};
/**
 * Builds the key list straight from contents, so it leaves out keys of any parent bundle, and a
 * key repeated in the table would be listed twice.
 */
public Enumeration getKeys(){
  Vector t=new Vector(contents.length);
  for(int i=0; i<contents.length; i++){
    t.addElement(contents[i][0]);
  }
  return t.elements();
}
}
