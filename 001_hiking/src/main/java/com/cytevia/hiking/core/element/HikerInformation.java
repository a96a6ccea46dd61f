/*
 * Serializable record of one hiker: nickname, key id, key version, mail, recommended IP and public
 * key. HikerInfoKeeper reads these objects from files in the "hikers" directory, writes renamed
 * ones back, and builds fresh copies when a nickname changes.
 */
package com.cytevia.hiking.core.element;

import java.io.Serializable;
import java.security.PublicKey;

/**
 * ハイカーの持つハイカー情報を保持するクラス。
 * keyidなどを、ＤＳＡの公開鍵と一緒に保持する。
 */
public class HikerInformation implements Serializable{

    private String nickname;
    private String keyid;
    private String keyversion;
    private String mail;
    private String recommend_ip;

    /**
     * The key is stored as it is passed in, not copied.
     */
    private PublicKey pubkey;

    public HikerInformation(String nickname,
                            String keyid,
                            String keyversion,
                            String mail,
                            String recommend_ip,
                            PublicKey pk){

        // new String throws NullPointerException on a null argument, so every text field needs a
        // value, for example "" when there is no recommended IP.
        this.nickname = new String(nickname);
        this.keyid = new String(keyid);
        this.keyversion = new String(keyversion);
        this.mail = new String(mail);
        this.recommend_ip = new String(recommend_ip);

        this.pubkey = pk;
    }

    public String getNickname(){
       return this.nickname;
    }
    public void setNickname(String name){
		this.nickname = name;
	}

    public String getKeyId(){
		return this.keyid;
	}
	public String getKeyVersion(){
		return this.keyversion;
	}
    public String getMail(){
        return this.mail;
    }
    public String getRecommendIp(){
        return this.recommend_ip;
    }
    public PublicKey getPublickey(){
        return this.pubkey;
    }
}
