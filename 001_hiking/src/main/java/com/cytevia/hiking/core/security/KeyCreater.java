/*
 * Generates a fresh 1024-bit DSA key pair with a SecureRandom at construction and hands out its
 * public and private halves.
 */
package com.cytevia.hiking.core.security;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;

public class KeyCreater
{
	KeyPair pair;

	public KeyCreater()
	{
		// Generate a 1024-bit Digital Signature Algorithm key pair
		try{
			KeyPairGenerator  keyGen = KeyPairGenerator.getInstance("DSA");
	 		SecureRandom random = new SecureRandom();
	 		keyGen.initialize(1024, random);
	 		pair = keyGen.generateKeyPair();

		}catch(Exception e){
			// A failure is only printed. pair then stays null, and both getters throw
			// NullPointerException.
			System.err.println("Caught exception " + e.toString());
		}
 	}

  /* 公開鍵供給 */
  public PublicKey getPublic(){
	return pair.getPublic();
  }

  /* 秘密鍵供給 */
  public PrivateKey getPrivate(){
	return pair.getPrivate();
  }
}
