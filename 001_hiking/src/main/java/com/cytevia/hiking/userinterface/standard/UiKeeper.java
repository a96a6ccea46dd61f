/*
 * Keeps the user-interface preferences in one UiPreference and persists them as a serialized
 * object in "ui.pref" under the "me" directory. The constructor loads that file. If the file is
 * missing or any exception occurs while reading, it falls back to defaults and marks them changed
 * so they get written out. Setters and the face-change and intercom-only listener callbacks update
 * the preference and set the change flag. save, called on a persist request, writes the file only
 * when that flag is set.
 */
package com.cytevia.hiking.userinterface.standard;

import com.cytevia.hiking.core.connection.PersistRequestEvent;
import com.cytevia.hiking.core.connection.PersistRequestListener;
import com.cytevia.hiking.toolkit.inside.Control;
import com.cytevia.hiking.toolkit.inside.Log;
import com.cytevia.hiking.toolkit.inside.LogEvent;
import com.cytevia.hiking.toolkit.outside.Utility;
import com.cytevia.hiking.userinterface.event.FaceChangeEvent;
import com.cytevia.hiking.userinterface.event.FaceChangeListener;
import com.cytevia.hiking.userinterface.event.InterCommOnlySwitchEvent;
import com.cytevia.hiking.userinterface.event.InterCommOnlySwitchListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Properties;

/**
 * UI Preference keeper.
 */
public class UiKeeper implements PersistRequestListener, FaceChangeListener, InterCommOnlySwitchListener {

   public UiKeeper(){
      try {
         // The path is relative to the working directory and uses the platform file separator.
         File f = new File(new StringBuffer("me").append(Utility.FILESEPARATOR).append("ui.pref").toString());
         if (!f.exists()) {// No preference file yet: use defaults.
            uip = new UiPreference();
            change = true;
            return;
         }

         // The file stream is closed in the finally block even when deserialising fails.
         FileInputStream infi = new FileInputStream(f);
         try {
            ObjectInputStream inobi = new ObjectInputStream(infi);

            // A file holding another type fails this cast, and the catch below then uses defaults.
            uip = (UiPreference) inobi.readObject();
         }
         finally {
            infi.close();
         }
      }
      catch (Exception ioex) {
         uip = new UiPreference();
         change = true;// If preference file can't be read, writes default values.
      }
   }

   public String getUiname(){
      return uip.getUiname();
   }

   public void setUiname(String uiname){
      uip.setUiname(uiname);
      change = true;
   }

   public boolean isInterCommOnly(){
      return uip.isInterCommOnly();
   }

   public void turn(InterCommOnlySwitchEvent ev){
      // The event source must be a Boolean; a null source throws NullPointerException on unboxing.
      uip.setInterCommOnly((Boolean) ev.getSource());
      change = true;
   }

   public int[] getOpenCmd(){
      return uip.getOpenCmd();
   }

   /**
    * The array must have at least two elements, since the preference copies slots 0 and 1; each
    * change is also recorded in the log.
    */
   public void setOpenCmd(int[] ocmd){
      uip.setOpenCmd(ocmd);
      change = true;
      LogEvent log = new LogEvent(new Log("Popup Open Command", "Changed"));
      Control.LOGNOTE.record(log);
   }

   public String[] getMyMenuMessage(){
      return uip.getMyMenuMessage();
   }

   public void setMyMenuMessage(String[] msg){
      uip.setMyMenuMessage(msg);
      change = true;
   }

   public String[] getHikerMenuMessage(){
      return uip.getHikerMenuMessage();
   }

   public void setHikerMenuMessage(String[] msg){
      uip.setHikerMenuMessage(msg);
      change = true;
   }

   public String[] getUserDefineMessage(){
      return uip.getUserDefineMessage();
   }

   public void addUserDefineMessage(String s){
      // The flag is set even when the preference ignores a duplicate, so the next save rewrites
      // the file.
      uip.addUserDefineMessage(s);
      change = true;
   }

   public void removeUserDefineMessage(String s){
      uip.removeUserDefineMessage(s);
      change = true;
   }

   public void changeUi(FaceChangeEvent ev){
      // The event source carries the new UI name as a String.
      uip.setUiname((String) ev.getSource());
      change = true;
   }

   public String getUiProperty(String name){
      return uip.getUiProperty(name);
   }

   public Properties getUiProperties(){
      return uip.getUiProperties();
   }

   public void setUiProperties(Properties p){
      uip.setUiProperties(p);
      change = true;
   }

   public void save(PersistRequestEvent ev){
      // change is not cleared after writing, so once it is set every later persist request writes
      // the file again.
      if (!change) {
         return; // Data isn't changed.
      }
      File f = new File(new StringBuffer("me").append(Utility.FILESEPARATOR).append("ui.pref").toString());

      // Leaves a read-only file untouched without any report; a missing file is created.
      if (f.exists()) {// Skip saving when the existing file is read-only.
         if (!f.canWrite()) {
            return;
         }
      }

      try {
         FileOutputStream outfo = new FileOutputStream(f);
         try {
            ObjectOutputStream outoo = new ObjectOutputStream(outfo);

            outoo.writeObject(uip);
            outoo.flush();
            outoo.close();
         }
         finally {
            outfo.close();
         }
      }
      catch (IOException ioex) {
         // Write failures are only printed to standard output and are not passed to the caller.
         System.out.println(ioex);
      }
   }

   protected UiPreference uip;
   /**
    * True whenever memory holds values the file may not; set by every setter and by the fallback
    * to defaults.
    */
   protected boolean change = false;
}
