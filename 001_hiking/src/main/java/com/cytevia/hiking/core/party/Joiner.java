/*
 * Serializable record of a party member's identity: its current call name, a leader flag, and the
 * names of its origin, non-hung and lock-mode leaders. Only the origin leader is set at
 * construction. The other fields stay null or false until their setters run.
 */
package com.cytevia.hiking.core.party;

import java.io.Serializable;

/**
 * パーティー内の通信対象のデータを扱います。
 * Hiker,Clingerのうち、必要な情報のみでデータ送信IO周りのデータは持ちません。
 *
 */
public class Joiner  implements  Serializable
{

    /**
     * 現在の呼び名。書き変わる場合もあり
     **/
    String callname;
    boolean leader;


    /**
     * ハングしていないリーダの名前
     **/
    String hang_leader;
    /**
     *  オリジンリーダの名前 　　
     **/
    String origin_leader;
    /**
     * ロックモード時のリーダの名前　　非ロックモードならnull
     **/
    String locking_leader;

	/**
	 * The constructor keeps the given reference without the copy that the setters make, so null is
	 * accepted here.
	 */
	public Joiner(String origin_leader){this.origin_leader=origin_leader;}


    /**
     * Each setter stores a new String copy of its argument. A null argument therefore throws
     * NullPointerException, so these setters cannot clear a name back to null.
     */
    public void setCallname(String callname){this.callname = new String(callname);}
    public String getCallname(){return callname;}
    public void setLeaderFlag(boolean leader){this.leader = leader;}
    public boolean isLeader(){return leader;}
    public void setHangLeader(String hang_leader){this.hang_leader = new String(hang_leader);}
    public String getHangLeader(){return this.hang_leader;}
    public void setOriginLeader(String origin_leader){this.origin_leader = new String(origin_leader);}
    public String getOriginLeader(){return this.origin_leader;}
    public void setLockingLeader(String locking_leader){this.locking_leader = new String(locking_leader);}
    public String getLockingLeader(){return locking_leader;}

	}
