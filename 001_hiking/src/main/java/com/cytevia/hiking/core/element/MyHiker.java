/*
 * Loads, creates, guards and saves the local user's identity record. On construction it reads
 * serialized MyInformation files from the "me" directory, lets the user pick one through a dialog
 * when several exist, or generates a fresh key when none do. A non-empty stored password must then
 * be confirmed. Dialogs report back through verifyPassword and selectedKey, which notify the
 * thread waiting on this object's monitor. Mutators set michg, persistMyInfo writes only while
 * that flag is set, and every change is appended to a bounded in-memory log.
 */
package com.cytevia.hiking.core.element;

import com.cytevia.hiking.core.security.KeyCreater;
import com.cytevia.hiking.core.security.SignMaker;
import com.cytevia.hiking.toolkit.inside.Control;
import com.cytevia.hiking.toolkit.inside.Log;
import com.cytevia.hiking.toolkit.inside.LogEvent;
import com.cytevia.hiking.toolkit.inside.LogListener;
import com.cytevia.hiking.toolkit.outside.Utility;
import com.cytevia.hiking.userinterface.event.HikeFinishRequestListener;
import com.cytevia.hiking.userinterface.standard.MessageOkDialog;
import com.cytevia.hiking.userinterface.standard.MyInformationSelector;
import com.cytevia.hiking.userinterface.standard.PasswordInput;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.text.Format;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

public class MyHiker implements LogListener{

   protected MyInformation  myinfo;
   /**
    * Set by every mutation and cleared only after a successful write; persistMyInfo and
    * selectMyInfo both rely on it.
    */
   protected boolean michg = false;
   /**
    * Path of the file the current record came from or was written to; null until one is loaded or
    * the first save picks a name.
    */
   protected String mifile;
   protected Vector logs = new Vector();  
   protected String act_version= "B";
   /**
    * True when the key was generated in this session, so the first save must choose a new Starter
    * file name.
    */
   protected boolean first = false;
   private ResourceBundle srb = Utility.SRESOURCE;
   /**
    * Result handed by verifyPassword to the thread blocked in checkPassword.
    */
   private boolean vpw = false;

   protected HikeFinishRequestListener hfrl;
   /**
    * File path chosen in the selector dialog, handed over by selectedKey; null means nothing was
    * chosen.
    */
   private String selectKey;
   
   private String starter = "Starter";



   
   /**
    * With no stored record, a new free key is made and marked as first. Either way myinfo is set
    * before the password check, which ends the process unless the password is confirmed.
    */
   public MyHiker(){
	
     if(!selectMyInfo(false)){
      createFreeKey();	
      Control.WORKING_KEY_VERSION = new String("B");
	  first = true;	
     }
     if(myinfo.getPassword().length() != 0)checkPassword();

   }
   
   /**
    * Blocks on this object's monitor until verifyPassword calls notify; an interrupt or a false
    * result exits the process, so returning means the password was accepted.
    */
   public synchronized void checkPassword(){
     PasswordInput pi = new PasswordInput(myinfo.getPassword(),this);
     try{
 	this.wait();
     }catch(Exception e){
        System.exit(0);
     }
     if(!vpw){
        System.exit(0);   
     }
     pi.dispose();
   }

   public synchronized void verifyPassword(boolean b){
     vpw = b;
     this.notify();
   }

   public synchronized void selectedKey(String s){
     selectKey = s;
     this.notify();   
   }

   
   /**
    * Returns true only when a record was loaded into myinfo. mk is true when switching from a
    * record already loaded: the current one is saved first, and false then means no switch took
    * place.
    */
   public synchronized boolean  selectMyInfo(boolean mk){

      String mim = "me";
      File mid;
      mid =  new File(mim);
      // The directory is created if absent so that list has a directory to read.
      if(!mid.isDirectory()){mid.mkdir();}
      FilenameFilter filter = new MyInfoFileFilter();
      String[] keys = mid.list(filter);
      if(keys.length == 0)return false;
      MyInformation mimf = null;

      try{
         String kf;
         Hashtable keysh = new Hashtable();
         for(int i = 0;i< keys.length;i++){
	    kf = new String(new StringBuffer(mim).append(Utility.FILESEPARATOR).append(keys[i]).toString());
            FileInputStream fis = new FileInputStream(kf);
            ObjectInputStream ois = new ObjectInputStream(fis);
            MyInformation miw = (MyInformation)ois.readObject();
            ois.close();
            fis.close();
            keysh.put(kf,miw);
         }
         // The in-memory record replaces the copy read from disk for the current file, so unsaved
         // edits win over the stored version.
         if(mifile != null)keysh.put(mifile,myinfo);
         if(keys.length != 1){
            MyInformationSelector mis = new MyInformationSelector(hfrl,keysh,mk,this);
            try{
                this.wait();
            }catch(Exception e){
		   System.exit(0);
            }
	   // Choosing nothing, or the file already in use, leaves the current record unchanged.
	   if(selectKey == null || selectKey.equals(mifile)){
              mis.dispose();
	      return false;
           }
           // The current record is saved before switching; michg still being set means that save
           // failed, so the switch is abandoned rather than dropping the changes.
           if(mk){
              persistMyInfo();
	      if(michg){
	         mis.dispose();
	         return false;
	      }
           }
	   mifile = selectKey;
      	   mimf = (MyInformation)keysh.get(mifile);
           mis.dispose();
         }
         else{
	   // With a single file and a record already loaded there is nothing to switch to.
	   if(mk && mifile != null){
  	      return false;
	   }
           mifile = (String)keysh.keys().nextElement();
           mimf = (MyInformation)keysh.get(mifile);
         }
      }catch(Exception e){
         System.out.println(new StringBuffer("MyInfo Read error=").append(e.toString()).toString());
         System.exit(0);
      }


   // Any version other than B must carry a valid signature over its fields, and a lapsed limit
   // falls back to B.
   String workingVersion = mimf.getKeyVersion();
   if(!workingVersion.equals("B")){
      if(!certify(workingVersion,mimf.getKeyId(),mimf.getPrivatekey(),mimf.getPeaksSign(),mimf.getLimit())){
  	 System.exit(0);   		  
      }
      if(mimf.getLimit() != null){
         try{
	    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd");
            Date limitDate = dateFormat.parse(mimf.getLimit());
            Calendar cal = Calendar.getInstance();
            cal.setTime(limitDate);
            // One day is added so the limit date itself still counts as valid; the key lapses only
            // once the following day has begun.
            cal.add(Calendar.DATE,1);
            Date ld = cal.getTime();
            Date nw = new Date();
            if(nw.after(ld)){
               workingVersion = "B";
               new MessageOkDialog(srb.getString("changed"));
            }
            else{
               long km1 = ld.getTime() - nw.getTime();
               // Whole days left, truncated: 7.9 days of milliseconds gives 7, which is under 8
               // and shows the warning, while 8.2 gives 8 and shows nothing.
               long km2 = km1/(24*60*60*1000);
               if(km2<8){
		  Object[] args = {String.valueOf(km2),srb.getString("days"),srb.getString("after"),srb.getString("willchange")};
                  Format fm = (MessageFormat)srb.getObject("keychange format");
                  String mes = fm.format(args);
		  new MessageOkDialog(mes);
               }
            }		
         }catch(Exception e){
		System.out.println(new StringBuffer("Perse error=").append(e.toString()).toString());					            System.exit(0);
         }
      }
   }
   
   Control.WORKING_KEY_VERSION = new String(workingVersion);
   // A fresh record is built with the possibly downgraded version, so a lapsed key is held as B in
   // memory.
   myinfo = new MyInformation(workingVersion,mimf.getPublickey(),mimf.getPrivatekey(),mimf.getSign(),mimf.getProfile(),mimf.getKeyId(),mimf.getPeaksSign(),mimf.getLimit(),mimf.getPassword());
   return true;
   }

   public void setHikeFinishRequestListener(HikeFinishRequestListener l){
   hfrl = l;
   }

   public boolean isFirst(){
	return first;
   }
   
   /**
    * The key id is 5 followed by the last nine digits of the current time in milliseconds, so
    * 1234567890123 becomes 5567890123. The record starts with an empty password and the
    * placeholder signature from Control, and michg is set so the next persist writes it.
    */
   private synchronized void createFreeKey(){
      KeyCreater kc = new KeyCreater();
      Profile pf = new Profile(Control.DEFAULT_GIVENNAME,Control.DEFAULT_LOCATION,Control.DEFAULT_COMMENT,Control.DEFAULT_MAIL,Control.DEFAULT_RECOMMEND_IP);
      SignMaker signmaker = new SignMaker(kc.getPrivate(),pf.getByteArray());
      Date date = new Date();
      String keyid = String.valueOf(date.getTime());
      int l = keyid.length();
	keyid = new StringBuffer("5").append(keyid.substring(l-9)).toString();
      myinfo = new MyInformation ("B",kc.getPublic(),kc.getPrivate(),signmaker.getSign(),pf,keyid,Control.NONE_SIGN,"2099.12.31","");
      michg = true;
      record(new Log("Key Created","Noone has MyKey."));
   }

   public MyInformation getMyInfo(){
      return myinfo;	
   }

   public void resetProfile(Profile pf){
      // The old name is read for the log entry before the profile is replaced.
      record(new Log("Profile Changed",new StringBuffer("Name is ").append(myinfo.getProfile().getGivenname()).append("  -> ").append(pf.getGivenname()).toString()));            
      myinfo.resetProfile(pf);
      michg = true;
   }
	
   public void setPassword(String pw){
      myinfo.setPassword(pw);
      michg = true;
      record(new Log("Password Changed"," Don't Foget"));
   }

   public void resetKey(){
      myinfo.resetKey();
      michg = true;
      record(new Log("Key Renewal","Noone has MyKey."));
   }

   /**
    * Builds a new table on each call; the log list is cloned under its lock so callers get a copy
    * that later records don't change.
    */
   public Hashtable getProperty(){
      Hashtable props = new Hashtable();  
      if(Control.ON_LINE){
         props.put("IP",Control.WORKING_IP4);
      }
      else{
         props.put("IP","OFF LINE");
      }
      props.put("KeyVersion",myinfo.getKeyVersion());
      props.put("ActiveVersion",act_version);
      if(mifile == null){
	props.put("MyInfoFile","none");
      }
      else{
        props.put("MyInfoFile",mifile);
      }
      if(myinfo.getProfile() != null){
         Profile prof = myinfo.getProfile();
         props.put("Givenname",prof.getGivenname());
         props.put("Location",prof.getLocation());
         props.put("Comment",prof.getComment());
      }
      synchronized(logs){
      props.put("Logs",logs.clone());
      }
      return props;
   }
  
   public String getActVersion(){
      return act_version;
   }
   
   public void setActVersion(String vers){
      // Logged before assigning so the entry shows the old value, then the new one.
      record(new Log("Active Version",new StringBuffer(String.valueOf(act_version)).append(" -> ").append(vers).toString()));
      act_version = vers;
   }

   /**
    * Does nothing unless a change is pending. michg is cleared only after both files are written,
    * so a failure leaves it set for selectMyInfo to detect.
    */
   public void persistMyInfo(){
     if(!michg)return;
     // A first save picks the first free name: me/Starter.myinfo, else Starter1.myinfo,
     // Starter2.myinfo and so on.
     if(first){
	String sv = new StringBuffer("me").append(Utility.FILESEPARATOR).append(starter).toString();
	String ss = new StringBuffer(sv).append(".myinfo").toString();
	int i = 1;
        if(new File(ss).exists()){
          while(true){
 	    ss = new StringBuffer(sv).append(i).append(".myinfo").toString();
            if(!(new File(ss).exists())){break;}
	    i++;
          }
        }
        mifile = new String(ss);
	first = false;
     }
     FileOutputStream keyfos = null;
     FileOutputStream infofos = null;
     try{
	keyfos = new FileOutputStream(mifile);
	ObjectOutput keyoos = new ObjectOutputStream(keyfos);
	keyoos.writeObject(myinfo);
	keyoos.flush();
	keyfos.close();
     // Built from the public key and profile fields only, without the private key or password.
     HikerInformation mi = new HikerInformation(myinfo.getProfile().getGivenname(),myinfo.getKeyId(),myinfo.getKeyVersion(),myinfo.getProfile().getMail(),myinfo.getProfile().getRecommendIp(),myinfo.getPublickey());
     // The companion file name takes the path up to its first dot: me/Starter1.myinfo gives
     // me/Starter1.info.
     StringTokenizer tz = new StringTokenizer(mifile,".");
     String infof = new StringBuffer(tz.nextToken()).append(".info").toString();
     infofos = new FileOutputStream(infof);
     ObjectOutput infooos = new ObjectOutputStream(infofos);
     infooos.writeObject(mi);
     infooos.flush();
     infofos.close();

     }catch(Exception e){
	System.err.println(new StringBuffer("Persist\tError ").append(e.toString()).toString());
	closeQuietly(keyfos);
	closeQuietly(infofos);
     return;
     }
     michg = false;
   }

   private void closeQuietly(FileOutputStream fos){
      if(fos == null)return;
      try{
	fos.close();
      }catch(IOException ioe){
      }
   }

   /**
    * Verifies psig against a public key read as a serialized object from the peaks.public resource
    * beside SignMaker. Data is fed in as version, key id, limit when present, then the encoded
    * private key, so this order must match whatever produced the signature. Returns false for a
    * bad signature; a resource or crypto failure ends the process.
    */
   private boolean certify(String version,String keyid,PrivateKey pk,byte[] psig,String limit){
      boolean isvalid = false;
      try{
	Class c = Class.forName("com.cytevia.hiking.core.security.SignMaker");
      	InputStream is = c.getResourceAsStream("peaks.public");
	ObjectInputStream ois = new ObjectInputStream(is);
	PublicKey pk2 = (PublicKey)ois.readObject();
	ois.close();
	is.close();
	Signature sig = Signature.getInstance("SHA/DSA");
	sig.initVerify(pk2);
	sig.update(version.getBytes());
	sig.update(keyid.getBytes());
	if(limit != null){
	    sig.update(limit.getBytes());
	}
	sig.update(pk.getEncoded());
	isvalid = sig.verify(psig);
      }catch(IOException ioe){
	System.out.println("Peak Public Key Get Exception.");
	System.exit(0);   		  
      }catch(Exception e){
		System.out.println("Peak Sign failed");
		System.exit(0);
      }
      return isvalid;
   }
   
   /**
    * Appends the Log carried as the event's source, trimming the list first as the private
    * overload does.
    */
   public synchronized void record(LogEvent e){
      deleteLog();
      logs.addElement((Log)e.getSource());
   }

   private void record(Log l){
       deleteLog();
       logs.addElement(l);  
   }

   /**
    * Once the size exceeds LOG_MAX, removes LOG_DEL minus one entries at index 1 and appends a
    * marker naming the dropped range.
    */
   private void deleteLog(){
      int l = logs.size();
      if(l>Control.LOG_MAX){
         // drop entries 2..350, keeping the first one
         for(int i=1;i<Control.LOG_DEL;i++)logs.removeElementAt(1);
            logs.addElement(new Log("Log Addjusted",new StringBuffer("2-").append(Control.LOG_DEL).toString()));
      }
   }

}
