/*
 * Signs a byte array with a DSA private key in the constructor, using the SHA/DSA Signature
 * algorithm, and keeps the signature bytes for getSign.
 */
package com.cytevia.hiking.core.security;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.SignatureException;

/**
 * 署名を作成するクラスです。SHA-DSAアルゴリズムの署名を作成できます。
 */

public class SignMaker 
{
	private byte[] sign; //DSA署名後バイト列


	/**
	 * byte配列とprivatekeyを指定し、SHA-DSA署名を作成します。
	 */
	public SignMaker(PrivateKey privKey,byte[] source)
	{
	 try {


	 	Signature dsa = Signature.getInstance("SHA/DSA");


	 	dsa.initSign(privKey);

	 	int i;
	 	// Bytes are fed one at a time, in order, so the signature covers the whole array.
	 	for(i=0; i < source.length; i++)
	 	{
	 	 	dsa.update(source[i]);
	 	}

	 	sign = dsa.sign();

	 	} catch(NoSuchAlgorithmException e) {
	 		System.out.println("Sign\tFailture");
	 	} catch (InvalidKeyException e1) {
	 		System.out.println("Sign Failture");
	 	} catch (SignatureException e2) {
	 		System.out.println("Sign Failture");
	    }

	}


	/**
	 * 署名を返します。
	 */
	public byte[] getSign(){
		return sign;
	}

 }
