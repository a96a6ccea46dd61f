package com.cytevia.hiking.toolkit.inside;

import com.cytevia.hiking.toolkit.outside.Utility;

import java.text.CharacterIterator;
import java.text.StringCharacterIterator;

public class Control{


	/**
	 *  コアバージョンです。
	 */
	public static String CORE_VERSION;


	/**
	 *  コアビルドです。
	 */
     public static String CORE_BUILD;

	/**
	 * Option.set changes these defaults from the -offline, -dns and -debug command-line flags.
	 */
	public static boolean ON_LINE = true;
	/**
	 * デバッグモードの設定です。
	 * <li>ログ等に情報を入れる場合は{@link #LOGNOTE LOGNOTE}を使います。
	 * <li>初期値<code>false</code>
	 */
	public static boolean DEBUG= false;
	/**
	 * Stays null unless a PerformanceRecorder is assigned.
	 */
	public static PerformanceRecorder PFMS = null;

	public static boolean DNS_ON = false;
	public static boolean INTERCOM_ONLY = false;

	public static String WORKING_KEY_VERSION = null;
	public static String WORKING_IP4 = null;
	public static String WORKING_LOCAL_HOSTNAME = null;
	public static String WORKING_DNS_HOSTNAME = null;
	/**
	 * RECEIVE_PORT and SERVER_PORT are both 8190. IPGUIDE_PORT is the next port, 8191.
	 */
	public static final int RECEIVE_PORT = 8190;
	public static final int BUFLEN = 1024;
	public static final int SERVER_PORT = 8190;
	public static final int IPGUIDE_PORT = 8191;
	public static final String LOOPBACK_ADDR = "127.0.0.1";

	/**
	 * ログ出力先を指定します。
	 * <li>ここで指定されたListenerの<code>record()</code>に情報が伝達します。
	 */
	public static LogListener LOGNOTE = null;



	public static final int LOG_MAX = 400;
	public static final int LOG_DEL = 350;

	/**
	 * Userinterface Contractへの接続条件です。
	 * ＵＩパスを作る　　UI_PATH + DEFAULT_UI + UI_CLASS
	 */
	public static final String UI_PATH = "com.cytevia.hiking.userinterface.pluggable.";
	/**
	 * The resulting class name is "com.cytevia.hiking.userinterface.pluggable.Signal.Manager".
	 */
	public static final String DEFAULT_UI = "Signal";
	public static final String UI_CLASS = ".Manager";

	public static final String CORE_INTERFACE ="com.cytevia.hiking.userinterface.contract.CoreConnection";
	public static final String PEAKS_PUBLIC_KEY_IN_CLASS = "com.cytevia.hiking.core.security.SignMaker";

	/** ハイカー参照用フォルダと、拡張子 */
	public static final String HIKER_INFO_DIR = "hikers";
	public static final String INFO_EXT = ".info";

	public static final String MY_INFO_DIR="me";
	public static final String MY_INFO_EXT=".myinfo";

	/** 各種情報ファイル */
	public static final String MENU_MSG_FILE = "ui.pref";	//これはUI関係
	public static final String ADDRESS_FILE = "ip.pref";
	public static final String PEAKS_PUBLIC_KEY_FILE = "peaks.public";



	/** プラグインUIjarファイル関係 */
	public static final String PLUG_UI_DIR =  "jar"+Utility.FILESEPARATOR+"jack";
 	public static final String PLUG_UI_EXT = ".jar";

	/** プラグインUIjarファイル関係 (デバッグ用) */
	public static final String PLUG_UI_DIR_DEBUG = "bin"+Utility.FILESEPARATOR+"com"+Utility.FILESEPARATOR+"cytevia"+Utility.FILESEPARATOR+"hiking"+Utility.FILESEPARATOR+"userinterface"+Utility.FILESEPARATOR+"pluggable";

	/** Bkey(ハイキー）の固定情報　<br>デバッグ時にここを書き換えればOK*/
	public static final String B_KEY_VERSION = "B";
	public static final String B_KEY_ID1 = "5";
	public static final String B_KEY_LIMIT = "2099.12.31";
	public static final String B_KEY_METHOD = "DSA";

	/**デバッグ目的のNONE SIGN用オールゼロ１バイト　*/
	public static final byte[] NONE_SIGN ={0};

	public static final String INFO_SIGN_METHOD = "SHA/DSA";

	 public static final String PEAKS_KEY_METHOD = "DSA";
	 public static final String PEAKS_SIGN_METHOD = "SHA/DSA";

	/** LocalHikerの基本的仕様属性 */
    public static final String DEFAULT_GIVENNAME = Utility.SRESOURCE.getString("jibun");
    public static final String DEFAULT_LOCATION = Utility.SRESOURCE.getString("telyabasho");
    public static final String DEFAULT_COMMENT = Utility.SRESOURCE.getString("nandemo");
    public static final String DEFAULT_MAIL = Utility.SRESOURCE.getString("meirumada");
    public static final String DEFAULT_RECOMMEND_IP = Utility.SRESOURCE.getString("iphani");
    public static final String DEFAULT_PASSWORD = "";



	/**
	 * 各種動作定数です。
	 */
	public static final byte ID_PACKET	   = 1;
	public static final byte REPLY_PACKET	= 2;
	public static final byte PERIOD_PACKET   = 4;
	public static final byte STOP_PACKET	 = 8;
	public static final byte IPASK_PACKET	= 16;

	public static final byte TALK_NEGO = 1;

	public static final byte NORMAL_REP = 1;
	public static final byte INTERCOM_ONLY_REP = 2;

	public static final byte INTERCOM_CNCT = 1;
	public static final byte NONCERT_CNCT = 2;

	public static final byte QUIT_DCNCT = 1;

	/**
	 * These three are also distinct bits: 1, 2, 4.
	 */
	public static final byte REQUEST_UP = 1;
	public static final byte QUIT_UP = 2;
	public static final byte ANSWER_DOWN = 4;

	/** 会話タイプの区別定数です。*/
	public static final int TALK_MSG 	= 1;
	public static final int SINGLE_MSG 	= 2;

	/**
	 * 選択肢用の自動回答認識定数文字列です。
	 */
	public static final String NO_KEY_MAN = Utility.SRESOURCE.getString("tokumei");
	public static final String DEFAULT_AUTO_REPLAY = "b1";
	public static final char USER_DEFINE_HEAD = '*';


	/**
	 * ユーザーUI独自の定義用に用いられるかの検索です<br>
	 * <li>先頭が<code>USER_DEFINE_HEAD</code>ならtrue
	 * @param mess
	 * @return code user is define message
	 */
	public static boolean isUserDefineMessage(String mess){if(mess==null||mess.length()<1)return false;if(mess.charAt(0)==Control.USER_DEFINE_HEAD){return true;}else return false;}

	/**
	 * ハイキングにとって正しい名前か在無か。
	 * 	<li>nullでfalse
	 * 	<li>空白文字でfalse
	 * 	<li>禁則文字<code>FORBIDDEN_CHAR</code>でfalse
	 * @param name
	 * @return 正しい名前ならtrue
	 */
	public static boolean isRightName(String name){
	// Rejects null, empty, any whitespace anywhere and any FORBIDDEN_CHAR. For example, "taro"
	// passes, while "ta ro" and "a.b" fail. FORBIDDEN_CHAR is declared below, which works because
	// it is set during class initialization, before this method can run.
	if(name==null)return false;
		if(name.length()<1)return false;
			StringCharacterIterator si = new StringCharacterIterator(name);
			char tmp = si.first();
				while(tmp != CharacterIterator.DONE ){
					if(Character.isWhitespace(tmp))return false;
				for (int i=0;i<FORBIDDEN_CHAR.length;i++){
					if(FORBIDDEN_CHAR[i]==tmp)return false;
				}
				tmp = si.next();
				}

		return true;
	}
/** ハイキングにとって不適切な文字群５文字。
@see com.cytevia.hiking.toolkit.inside.Control#isRightName
*/
	public static final char[] FORBIDDEN_CHAR = {'.', '/','#','@','\\'};

/*
  Extension Interface units
*/
public static final String PARTY_INTERFACE=
  "com.cytevia.hiking.userinterface.contract.PartyExtension";
/**
 * These are plain strings, so they must match the contract type names exactly.
 */
public static final String GROUP_INTERFACE=
  "com.cytevia.hiking.userinterface.contract.GroupExtension";

/*
  Flat file format and its version key
  - This file hold leaders & boss members 
    for each members who belong.
*/
public static final String GROUP_FILE="flat.group";

/**
 * Version keys for the flat group file; each value must stay distinct to tell the formats apart.
 */
public static final String BPG_KEY_VERSION="BPG";
public static final String P_KEY_VERSION="P";
public static final String G_KEY_VERSION="G";
/*
  Message structure for party.
  The items below is message command.
  It indicate what operation is done.

  * Conversation
  1. talk to member. be both side individually.
  * from member: TALK2MEM_MSG
  * from boss:   TALK2LDR_MSG
  
  2. invite to party. leader call member so as the talk
  be invited to party.

  * You're to be left at "WASOVER..."

  * from member: INVITE_PTY
  * from boss:   ENTER_PTY
  * from people: WASOVER_PTY

  3. Bye Say good-bye to party.
  * from member: TELLBYE_PTY

  * Communication query & return
 
  4. Who is your boss at group?
  * from member: GETJ_PTY
  * from boss:   RTNJ_PTY

  5. Who is member of the group?
  * from member: GETM_PTY
  * from boss:   RTNM_PTY

  6. Who is boss of the group?
  * from member: GETL_PTY
  * from boss:   RTNL_PTY

  * Party member operation

  7. Join to my party.
    Your callname is already set up at name list.
  * from member: JOIN_PTY

  8. Accept some members.
    The main party member do like that to add members;
    Actually, server deal with the operation.

    If your party inner the same callname, you may rename
    it freely here.
  * from boss:   ACCEPT_PTY
  * from member: RTNACC_PTY

  9. Dissolve party
  * from boss:   DISSOLVE_PTY
  
  10. Notify party member infomations; callname, id etc...
  * from boss:   NOTIFY_PTY
*/
public static final int TALK2MEM_MSG=11; // m => m
/**
 * Command codes run 11 to 27 with no gaps; each must stay unique, since the number alone
 * identifies the operation.
 */
public static final int TALK2LDR_MSG=12; // m => l
public static final int INVITE_PTY=13;   // m => m
public static final int ENTER_PTY=14;    // l => m
public static final int WASOVER_PTY=15;  // m[] => *
public static final int TELLBYE_PTY=16;    // m => m
public static final int GETJ_PTY=17;     // m => l
public static final int RTNJ_PTY=18;     // l => m
public static final int GETM_PTY=19;     // m => l
public static final int RTNM_PTY=20;     // l => m
public static final int GETL_PTY=21;     // m => l
public static final int RTNL_PTY=22;     // l => m
public static final int JOIN_PTY=23;     // m => l
/**
 * Sent by the leader, and answered by the member with RTNACC_PTY.
 */
public static final int ACCEPT_PTY=24;   // l => m
public static final int RTNACC_PTY=25;   // m => l
public static final int DISSOLVE_PTY=26; // l => m
public static final int NOTIFY_PTY=27;   // l => m
}
