/*
 * Serializable record of one local identity: key version, key pair, signature over the profile,
 * key id, a second signature and limit checked by MyHiker, and a password. Strings and arrays
 * given to the constructor are copied, and the profile changes only through methods that re-sign
 * it with the private key.
 */
package com.cytevia.hiking.core.element;

import com.cytevia.hiking.core.security.KeyCreater;
import com.cytevia.hiking.core.security.SignMaker;

import java.io.Serializable;
import java.security.PrivateKey;
import java.security.PublicKey;

public class MyInformation implements Serializable{
   protected String  keyversion;
   protected PublicKey  pubkey;
   protected PrivateKey prikey;
   protected byte[]  sign;
   protected Profile    prof;
   protected String    keyid;
   protected byte[]    peakssign;
   protected String limit;
   protected String password;

   /**
    * Each non-key argument is copied, so later changes to the caller's arrays don't reach this
    * record.
    */
   public MyInformation(String v,PublicKey p,PrivateKey pr,byte[] sig,Profile pro,String kid,byte[] peaksig,String ss,String ppps){
    keyversion = new String(v);
    pubkey = p;
    prikey = pr;

    sign = new byte[sig.length];
    for(int i=0;i<sig.length;i++)sign[i] = sig[i];

    prof = new Profile(pro);

    keyid = new String(kid);
    peakssign = new byte[peaksig.length];
    for(int i=0;i<peaksig.length;i++)peakssign[i] = peaksig[i];
    limit = new String(ss);
    password = new String(ppps);

   }

   public String getKeyVersion(){
     return keyversion;
   }


   public PublicKey getPublickey(){
     return pubkey;
   }


   public PrivateKey getPrivatekey(){
     return prikey;
   }

   /**
    * Returns the stored array itself, not a copy.
    */
   public byte[] getSign(){
     return sign;
   }

   public Profile getProfile(){
     return prof;
   }

   public String getKeyId(){
     return keyid;
   }

   public byte[] getPeaksSign(){
     return peakssign;
   }

   public String getLimit(){
     return limit; 
   }
   
   public String getPassword(){
     return password;
   }

   public void setPassword(String p){
      if(p != null){
        password = new String(p);
      }else{
        password = null;
      }
   }

   /**
    * Replaces the profile with a copy and signs its bytes with the current private key, keeping
    * sign consistent with prof.
    */
   public void resetProfile(Profile np){
      prof = null;
      prof = new Profile(np);
      sign = null;
      SignMaker signmaker = new SignMaker(prikey,prof.getByteArray());
      byte[] sb = signmaker.getSign();
      sign = new byte[sb.length];
      for(int i=0;i<sb.length;i++)sign[i] = sb[i];
   }

   /**
    * Generates a new key pair and re-signs the unchanged profile with the new private key; key id,
    * version and the second signature stay as they were.
    */
   public void resetKey(){
      KeyCreater kc = new KeyCreater();
      pubkey = kc.getPublic();
      prikey = kc.getPrivate();
      sign = null;
      SignMaker signmaker = new SignMaker(prikey,prof.getByteArray());
      byte[] sb = signmaker.getSign();
      sign = new byte[sb.length];
      for(int i=0;i<sb.length;i++)sign[i] = sb[i];
   }

}
