/*
 * Serializable holder for the UI settings: the UI name, the intercom-only flag, a two-int open
 * command, the menu message arrays, a duplicate-free list of user-defined messages and the display
 * properties. Defaults come from the field initializer, the instance initializer and the
 * constructor. UiKeeper serialises this object, and no serialVersionUID is declared, so changing
 * its fields affects reading existing preference files.
 */
package com.cytevia.hiking.userinterface.standard;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

/**
 * User interface settings.
 */
public class UiPreference implements Serializable{

   /**
    * The instance initializer has already set uiname and ic_only, and the field initializer has
    * already allocated ocmd, before this body runs.
    */
   public UiPreference(){
      ocmd[0] = 79;
      ocmd[1] = 0;
      ui_property = new Properties();
      vec_user_define = new Vector();
      my_msg = new String[1];
      my_msg[0] = new String("b1");
      hiker_msg = new String[4];
      hiker_msg[0] = new String("a8");
      hiker_msg[1] = new String("a2");
      hiker_msg[2] = new String("a3");
      hiker_msg[3] = new String("a1");
   }

   public String getUiname(){
      return uiname;
   }

   public void setUiname(String name){
      uiname = null;
      uiname = new String(name);
   }

   public boolean isInterCommOnly(){
      return ic_only;
   }

   public void setInterCommOnly(boolean f){
      ic_only = f;
   }

   /**
    * Copies the values, so the caller may reuse its array; an array shorter than two throws
    * ArrayIndexOutOfBoundsException.
    */
   public void setOpenCmd(int[] ca){
      ocmd[0] = ca[0];
      ocmd[1] = ca[1];
   }

   public int[] getOpenCmd(){
      // Returns the stored array itself, so writes by a caller change the saved command.
      return ocmd;
   }

   public String[] getMyMenuMessage(){
      return my_msg;
   }

   /**
    * Replaces the array with copies of each element; a null element throws NullPointerException
    * from new String.
    */
   public void setMyMenuMessage(String[] buff){
      my_msg = null;
      my_msg = new String[buff.length];
      for (int i = 0 ; i < buff.length ; i++) {
         my_msg[i] = new String(buff[i]);
      }
   }

   public String[] getHikerMenuMessage(){
      return hiker_msg;
   }

   public void setHikerMenuMessage(String[] buff){
      hiker_msg = null;
      hiker_msg = new String[buff.length];
      for (int i = 0 ; i < buff.length ; i++) {
         hiker_msg[i] = new String(buff[i]);
      }
   }

   public String[] getUserDefineMessage(){
      // Builds a fresh array of copies, so callers cannot change the stored list through the
      // result.
      String[] temp = new String[vec_user_define.size()];
      for (int i = 0 ; i < vec_user_define.size() ; i++) {
         temp[i] = new String((String) vec_user_define.elementAt(i));
      }
      return temp;
   }

   public void addUserDefineMessage(String str){
      // Case-sensitive linear scan; adding "hi" twice leaves a single entry.
      for (int i = 0 ; i < vec_user_define.size() ; i++) {
         if (str.equals((String) vec_user_define.elementAt(i))) {
            return; // The same string is existing already.
         }
      }
      vec_user_define.addElement(new String(str));
   }

   public void removeUserDefineMessage(String str){
      // Removes the first match only, which is enough because add never stores duplicates; an
      // absent string changes nothing.
      for (int i = 0 ; i < vec_user_define.size() ; i++) {
         if (str.equals((String) vec_user_define.elementAt(i))) {
            vec_user_define.removeElementAt(i);
            return;
         }
      }
   }

   public String getUiProperty(String name){
      return (String) ui_property.get(name);
   }

   public Properties getUiProperties(){
      // The stored table becomes the defaults of a new empty one, so getProperty sees the stored
      // values while get and keys see none.
      return new Properties(ui_property);
   }

   public void setUiProperties(Properties prop){
      // Merges into the stored table: keys are added or overwritten but never removed, and a value
      // that is not a String throws ClassCastException.
      Enumeration en = prop.keys();
      while (en.hasMoreElements()) {
         String key = (String) en.nextElement();
         ui_property.put(new String(key), new String((String) prop.get(key)));
      }
   }

   protected String uiname;
   protected boolean ic_only;
   protected int[] ocmd = new int[2];
   protected String[] my_msg; // Buffer for change name of one's online ststus.
   protected String[] hiker_msg; // Buffers for change link name of the Drop Down Menu.
   protected String[] user_define;
   protected Properties ui_property; // Display properties.
   protected Vector vec_user_define;

   {
      // Runs before the constructor body and sets the default UI name and intercom-only flag.
      uiname = new String("Signal");
      ic_only = false;
   }
}
