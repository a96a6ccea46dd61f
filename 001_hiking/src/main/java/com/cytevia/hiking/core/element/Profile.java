/*
 * Holds five text fields of a person's profile and converts them to and from a newline-separated
 * byte form. getByteArray writes given name, location, comment, mail and recommended IP in that
 * order, and the byte[] constructor reads them back in the same order, filling missing trailing
 * fields with empty strings. Both directions use the platform default charset.
 */
package com.cytevia.hiking.core.element;

import java.io.Serializable;
import java.util.StringTokenizer;

/**
 * Profile($B%W%m%U%#!<%k(B)$B$H$O!$%U%!%$%k$N@hF,9T$K=q$+$l$k:G=i$N=i@h!J<+8J!K$N$3$H$$$&!#(B
 * $BE>La$,$"$k$H$-$O!$(B1,2$B9TL\$K=q$+$l$k!#(B3$B9TL\%U%#!<%k%I$+$i$O!$$^$:!%(Bgelom$B$N(B
 * $BGOJl=i$4$H$KCV$-49$($k$3$H!#(Bnickname$B$GK:$l$J$$$h$&$K!$(BS^H^i^r^H^i^X$B$H$NF1L<$,5Z!9!#(B
 */
public class Profile implements Serializable {
	      /**
	       * The fields have package access, so code in this package can read or set them directly.
	       */
	      String givenname;
	      String location;
	      String comment;
	      String mail;
	      String recommend_ip;
	
	/**
	 * Only the name is given; the other four fields start as empty strings.
	 */
	public Profile(String name) {
		givenname=new String(name);
		location=new String("");
		comment=new String("");
		mail=new String("");
		recommend_ip=new String("");
	}
	
	/**
	 * Copy constructor; profile must not be null, and each field is copied into a new String.
	 */
	public Profile(Profile profile) {
		givenname=new String(profile.getGivenname());
		location=new String(profile.getLocation());
		comment=new String(profile.getComment());
		mail=new String(profile.getMail());
		recommend_ip=new String(profile.getRecommendIp());
	}

	public Profile(String nm,String lc,String cmnt,String ml,String ri) {
		givenname=new String(nm);
		location=new String(lc);
		comment=new String(cmnt);
		mail=new String(ml);
		recommend_ip=new String(ri);
	}

	public Profile(byte[] src) {
		// fields are separated by newlines; missing ones become empty
		String buff=new String(src);
		// Newlines are returned as tokens so that an empty field keeps its slot: "a\n\nc" gives
		// location "" and comment "c". With no token at all, givenname stays null.
		StringTokenizer st=new StringTokenizer(buff,"\n",true);
		if (st.hasMoreElements()) givenname=nextField(st);
		if (st.hasMoreElements()) {
			location=nextField(st);
		}else{
			location=new String("");
		}
		if (st.hasMoreElements()) {
			comment=nextField(st);
		}else{
			comment=new String("");
		}
		if (st.hasMoreElements()) {
			mail=nextField(st);
		}else{
			mail=new String("");
		}
		if (st.hasMoreElements()) {
			// A value that contains a newline spills into later fields, and any text after the
			// fifth field is ignored.
			recommend_ip=nextField(st);
		}else{
			recommend_ip=new String("");
		}
	}

	public String getGivenname(){return givenname;}
	public String getLocation(){return location;}
	public String getComment(){return comment;}
	public String getMail(){return mail;}
	public String getRecommendIp(){return recommend_ip;}

	/**
	 * A newline token means an empty field, and that newline is its separator; any other token is
	 * the value, and the newline after it is skipped. For "x\n", givenname is "x", the trailing
	 * newline is consumed, and location becomes "".
	 */
	private static String nextField(StringTokenizer st){
		String t=(String)st.nextElement();
		if (t.equals("\n")) return new String("");
		if (st.hasMoreElements()) st.nextElement();
		return new String(t);
	}
	
	public byte[] getByteArray(){
		byte[] buff;
		
		// No newline follows recommend_ip; the parser does not need one, because a final token
		// ends the field.
		String bfr =		 givenname  + "\n";
		bfr = bfr + location   + "\n"
				  + comment    + "\n"
				  + mail       + "\n"
				  + recommend_ip;
		buff=bfr.getBytes();
		return buff;
	}
}
