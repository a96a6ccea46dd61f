/*
 * Holds the shared constants for the Selector plug-in as static fields. These cover display
 * labels, fixed widths, fonts, colors, image paths, key codes, message patterns and preference
 * keys. About half of the labels are read from two resource bundles when the class is first
 * loaded, so a missing key makes getString throw during static initialisation, and after that
 * every use of Define fails. Several groups are meant to be used together: party status codes
 * index the _PartyStatus labels, padded labels share one width so monospaced lists stay in
 * columns, and every preference key starts with _Title.
 */
package com.cytevia.hiking.userinterface.pluggable.Selector.util;

import com.cytevia.hiking.toolkit.outside.Utility;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.KeyEvent;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;

/**
 * Every member is static, so the class is used only through its name and never needs an instance.
 */
public class Define {
	/**
	 * Static fields are initialised from top to bottom, so both bundles must stay above the first
	 * constant that calls getString on them.
	 */
	private static ResourceBundle rb = Utility.SRESOURCE;
	/**
	 * The bundle is looked up once, for the default locale at class load time, so changing the
	 * default locale later does not reload any of the strings below.
	 */
	private static ResourceBundle SelectorResource = ResourceBundle.getBundle("com.cytevia.hiking.userinterface.pluggable.Selector.util.SelectorResource",Locale.getDefault());
	//+-----------------------+
	//|          String       |
	//+-----------------------+
	public static final String _Title = "Selector";
	public static final String _WhiteSpace = " ";
	public static final String _NULL = "";
	/**
	 * Each level label is exactly six characters, brackets included, so a level column keeps one
	 * width in a monospaced list.
	 */
	private static final String _Level0 = "[    ]";
	private static final String _Level1 = "[Hear]";
	private static final String _Level2 = "[Say ]";
	private static final String _Level3 = "[Talk]";
	/**
	 * Function.getLevelname indexes this array directly with a byte, so only 0 to 3 are valid and
	 * any other value throws ArrayIndexOutOfBoundsException.
	 */
	public static final String[] _Level = {_Level0, _Level1, _Level2, _Level3};
	/**
	 * Every party status label is exactly ten characters, brackets included, so the status column
	 * keeps a fixed width whatever the status is.
	 */
	private static final String _PartyStatus_None = "[        ]";
	private static final String _PartyStatus_Invite = "[Invited ]";
	private static final String _PartyStatus_Talk = "[  Talk  ]";
	private static final String _PartyStatus_JoinReq = "[Join Req]";
	private static final String _PartyStatus_Jointed = "[Jointed ]";
	private static final String _PartyStatus_Locked = "[ Locked ]";
	/**
	 * The positions match the codes _PartyNone to _PartyLocked (0 to 5), so a status code can be
	 * used as the index; reordering either list breaks that mapping.
	 */
	public static final String[] _PartyStatus = {_PartyStatus_None, _PartyStatus_Invite, _PartyStatus_Talk, _PartyStatus_JoinReq, _PartyStatus_Jointed, _PartyStatus_Locked};
	/**
	 * Four spaces, the same width as "New!", so rows with and without the marker line up.
	 */
	public static final String _NotNew = "    ";
	public static final String _New = "New!";
	public static final String _MemberListInformation_STATUS = "Status";
	public static final String _MemberListInformation_HIKER = "Hiker";
	public static final String _MemberListInformation_PARTY = "Party";
	public static final String _MemberListInformation_LAST = "Last";
	public static final String _MemberListInformation_TITLE = "Title";
	/**
	 * Five spaces, the width of the "HH:mm" text that Function.getTime builds, and what
	 * getTime(false) returns in its place.
	 */
	public static final String _NoDisplayTime = "     ";
	public static final String _ResNoError = "xxx";
	public static final String _MyDirection_Arrow = rb.getString("iri");
	public static final String _UrDirection_Arrow = rb.getString("iru");
	public static final String _Group = "Group";
	public static final String _Message = "Message";
	public static final String _DataFrame = "DataFrame";
	public static final String _MemberNone = "MemberNone";
	public static final String _GroupItemHeader1 = "  ";
	private static final String _UIPartyTalken = "*";
	public static final String _GroupItemHeader2_Hiker = "   ";
	/**
	 * Evaluates to two spaces plus "*", which is three characters, the same as
	 * _GroupItemHeader2_Hiker, so party rows and hiker rows start their text in the same column.
	 */
	public static final String _GroupItemHeader2_Party = _GroupItemHeader1 + _UIPartyTalken;
	/**
	 * Aliases of the new and not-new markers, so group rows use the same four-character width as
	 * member rows.
	 */
	public static final String _GroupNew = _New;
	public static final String _GroupNoneNew = _NotNew;
	public static final String _PartyMarking = "P:";
	/**
	 * Read from the Selector-specific bundle rather than the shared one, so the key must exist
	 * there.
	 */
	public static final String _DOKURITSUSITEMASU = SelectorResource.getString("dokuritu_window_talk");
	public static final String _DAREMOIMASEN = SelectorResource.getString("daremoimasen");
	public static final String _SORT = rb.getString("narabikae");
	/**
	 * Each sort label joins two keys: the first picks the direction text and the second the
	 * column, so each up/down pair differs only in its first key.
	 */
	public static final String __UP_GROUPNAME = rb.getString("shoujun") + rb.getString("guru-pumei");
	public static final String __DN_GROUPNAME = rb.getString("koujun") + rb.getString("guru-pumei");
	public static final String __UP_NEW = rb.getString("shoujun") + rb.getString("sintyakumsg");
	public static final String __DN_NEW = rb.getString("koujun") + rb.getString("sintyakumsg");
	public static final String __UP_STATUS = rb.getString("shoujun") + rb.getString("sute-tasu");
	public static final String __DN_STATUS = rb.getString("koujun") + rb.getString("sute-tasu");
	public static final String __UP_HIKERNAME = rb.getString("shoujun") + rb.getString("haikamei");
	public static final String __DN_HIKERNAME = rb.getString("koujun") + rb.getString("haikamei");
	public static final String __UP_LAST = rb.getString("shoujun") + rb.getString("saishukontauto");
	public static final String __DN_LAST = rb.getString("koujun") + rb.getString("saishukontauto");
	public static final String _FONT = rb.getString("fontsaizu");
	public static final String __BIG = rb.getString("ookiku");
	public static final String __SMALL = rb.getString("tiisaku");
	public static final String _LIST_CHANGE = SelectorResource.getString("hyoujisuu_henkou");
	public static final String __GROUP = rb.getString("guru-pu");
	public static final String __HIKER = rb.getString("haika");
	public static final String _BEEP = rb.getString("saundo");
	public static final String __ON = rb.getString("on");
	public static final String __OFF = rb.getString("ofu");
	public static final String _RES_MODE = SelectorResource.getString("hentou_mode");
	public static final String __SHOW = rb.getString("hyouji");
	public static final String __HIDE = rb.getString("hihyouji");
	public static final String _PACK = rb.getString("saizutyousetu");
	public static final String _FIND = rb.getString("midokukensaku");
	public static final String _LOCK = rb.getString("gamenga-dosimasu");
	public static final String _PARTY = rb.getString("party");
	public static final String __PARTY_LOG = SelectorResource.getString("party_status");
	public static final String __PARTY_WINDOW = SelectorResource.getString("party_info");
	public static final String _LockTitle = rb.getString("gamenga-do");
	public static final String _UnlockTitle = rb.getString("gamenga-dokaijo");
	public static final String _LockLabel = rb.getString("gamenga-dosimasu");
	public static final String _UnlockLabel = rb.getString("gamenga-dokaijoki");
	public static final String _PasswordError = SelectorResource.getString("password_err");
	public static final String _Close = rb.getString("close");
	public static final String _ErrorTitle = SelectorResource.getString("error");
	/**
	 * The leading "# " matches _PartyAnounse and MessageDelete, so these notices share one visible
	 * prefix in the text area.
	 */
	public static final String _ClearResData = "# " + rb.getString("hentougakuria");
	public static final String _UIParty = rb.getString("party");
	public static final String _AddPartyMember = rb.getString("p-sankasita");
	public static final String _RemovePartyMember = rb.getString("p-nuketa");
	/**
	 * Built from two separate keys joined by ":"; the first key also backs _RemovePartyMember.
	 */
	public static final String _RealesePartyMember = rb.getString("p-nuketa") + ":" + rb.getString("p-kaisansita");
	public static final String _RenamePartyMember = rb.getString("namaehenkou");
	public static final String _InvitedParty = rb.getString("p-sasowareta");
	public static final String _JointRequest = rb.getString("gouryuyoubousareta");
	public static final String _NoTalkParty = rb.getString("p-hanasemasen");
	public static final String _PartyMember = rb.getString("sankasha");
	public static final String _PartyWindowTitle = rb.getString("partyentry");
	public static final String _PartyWindowChoice_Member = rb.getString("genzainosankasha");
	public static final String _PartyWindowChoice_MemberLog = rb.getString("sankashanorireki");
	public static final String _PartyWindowChoice_StatusLog = rb.getString("joutainorireki");
	public static final String __PartyUnite = rb.getString("p-kunda");
	public static final String __PartyRelease = rb.getString("p-kaisansita");
	public static final String __PartyInvited = rb.getString("p-sasowareta");
	public static final String __PartyJointBegin = rb.getString("gouryusimasita");
	public static final String __PartyJointEnd = rb.getString("gouryukaishousita");
	public static final String __PartyJointReq = rb.getString("gouryuyoubousareta");
	public static final String __PartyLock = rb.getString("p-rokkusareta");
	public static final String __PartyUnlock = rb.getString("p-rokkukaijosareta");
	public static final String __PartyMeIn = rb.getString("p-sankasita");
	public static final String _ClearText = SelectorResource.getString("gamen_kuria");
	public static final String _END = rb.getString("shuryou");
	//+-------------------------------------------------------------+
	//|                                                 	        |
	//|                    int CONSTANT                             |
	//|                                                             |
	//+-------------------------------------------------------------+
	public static final int _Minimum_HikernameLength = 10;
	public static final int _NormalListDisplay = 5;
	public static final int _Timer_CONST = 1000;
	public static final int _Delta = 5;
	public static final int _TextArea_Columns = 30;
	public static final int _TextArea_Rows = 10;
	public static final int _DragTime = 500;
	public static final int _FontSize_Delta = 1;
	public static final int _LockField = 10;
	public static final int _SeqNoInit = 0;
	public static final int _SeqNoMax = 99;
	public static final int _TextAreaMax = 20000;
	/**
	 * Response codes 1 and 2 hold the same values as _MyDirection and _UrDirection below.
	 */
	public static final int _MyRes = 1;
	public static final int _UrRes = 2;
	public static final int _Off = 0;
	public static final int _On = 1;
	/**
	 * Same value, 3, as _LevelTalk further down; both are bytes.
	 */
	public static final byte _TalkOK = 3;
	public static final int _UpSort = 1;
	public static final int _DownSort = 2;
	public static final int _NoneDirection = 0;
	public static final int _MyDirection = 1;
	public static final int _UrDirection = 2;
	/**
	 * Function.sortStatus takes the group path only when the mode equals _HikerMode and treats
	 * every other mode value as party mode.
	 */
	public static final int _HikerMode = 0;
	public static final int _PartyMode = 1;
	/**
	 * Values 0 to 2 pair, in the same order, with the three _PartyWindowChoice labels above.
	 */
	public static final int _PartyWindowChoice_Member_Value = 0;
	public static final int _PartyWindowChoice_MemberLog_Value = 1;
	public static final int _PartyWindowChoice_StatusLog_Value = 2;
	public static final int _Default_Font_Size = 12;
	//+-------------------------------------------------------------+
	//|                                                 	        |
	//|                    Font CONSTANT                            |
	//|                                                             |
	//+-------------------------------------------------------------+
	public static final Font _MemberListInformation_Font = new Font("Dialog", Font.BOLD | Font.ITALIC, 13);
	/**
	 * Lists and the text area use Monospaced so the space-padded labels and names line up in
	 * columns.
	 */
	public static final Font _MemberList_Font = new Font("Monospaced", Font.PLAIN, 12);
	public static final Font _GroupListInformation_Font = new Font("Dialog", Font.BOLD | Font.ITALIC, 13);
	public static final Font _GroupList_Font = new Font("Monospaced", Font.BOLD, 13);
	public static final Font _TextArea_Font = new Font("Monospaced", Font.PLAIN, 12);
	public static final Font _Myname_Font = new Font("Dialog", Font.PLAIN, 13);
	public static final Font _Timer_Font = new Font("Dialog", Font.PLAIN, 11);
	public static final Font _PartyWindowComponent = new Font("Dialog", Font.PLAIN, 12);
	public static final Font _Button_Font = new Font("Monospaced", Font.PLAIN, 11);
	//+-------------------------------------------------------------+
	//|                                                 	        |
	//|                    Color CONSTANT                           |
	//|                                                             |
	//+-------------------------------------------------------------+
	public static final Color _MemberListInformation_HikerColor = Color.blue; 
	public static final Color _MemberListInformation_PartyColor = Color.red; 
	public static final Color _GroupListInformation_Color = Color.blue; 
	//+-------------------------------------------------------------+
	//|                                                 	        |
	//|                    Image CONSTANT                           |
	//|                                                             |
	//+-------------------------------------------------------------+
	public static final String _None_Gif = "images/none.gif";
	public static final String _Tools_Gif = "images/tools.gif";
	public static final String _MyRes_Gif = "images/myres.gif";
	public static final String _MyRes_Gif_Off = "images/myres_off.gif";
	public static final String _UrRes_Gif = "images/urres.gif";
	public static final String _UrRes_Gif_Off = "images/urres_off.gif";
	public static final String _Here_Gif = "images/here.gif";
	public static final String _New_Gif = "images/new.gif";
	public static final String _Auto_Gif = "images/auto.gif";
	public static final String _Pwderr_Gif = "images/pwderr.gif";
	public static final String _Lock_Gif = "images/lock.gif";
	/**
	 * These four paths use the same images/ folder and relative form as the pictures above.
	 */
	public static final String OnLine_PIC = "images/online.gif";
	public static final String OffLine_PIC = "images/offline.gif";
	public static final String ICON_Normal = "images/normal.gif";
	public static final String ICON_NewMessage = "images/newmessage.gif";
	public static final int _PicNoHere = 1;
	public static final int _PicHere = 2;
	public static final int _PicNew = 3;
	public static final int _PicAuto = 4;
	//+-------------------------------------------------------------+
	//|                                                 	        |
	//|                  Command CONSTANT                           |
	//|                                                             |
	//+-------------------------------------------------------------+
	public static final int _Command_MyMenu = KeyEvent.VK_N;	//N
	/**
	 * These are AWT virtual key codes from KeyEvent, not characters; the trailing comments name
	 * the key each one stands for.
	 */
	public static final int _Command_HikerMenu = KeyEvent.VK_H; //H
	public static final int _Command_GroupMenu = KeyEvent.VK_G; //G
	public static final int _Command_ToolsMenu = KeyEvent.VK_T; //T
	public static final int _Command_Open = KeyEvent.VK_ENTER;	//ok
	public static final int _Command_Close = KeyEvent.VK_ESCAPE;//esc
	public static final int _Command_DataFrame = KeyEvent.VK_I; //I
	public static final int _Command_Next = KeyEvent.VK_F; //F
	//+-------------------------------------------------------------+
	//|                                                 	        |
	//|                ListItem Count CONSTANT                      |
	//|                                                             |
	//+-------------------------------------------------------------+
	public static final int[] _ItemCount = {2, 3, 4, 5, 6, 10, 15};
	//+-------------------------------------------------------------+
	//|                                                 	        |
	//|                   MessageFormat CONSTANT                    |
	//|                                                             |
	//+-------------------------------------------------------------+
	public static MessageFormat _2wayFormat = new MessageFormat("{0}[{1}]{2}");
	/**
	 * These three patterns are separate instances with the same text; for example,
	 * {"a","Talk","b"} formats as "a[Talk]b". The fields are not final, so reassigning one or
	 * calling applyPattern on it changes it for every caller.
	 */
	public static MessageFormat _PartyFormat = new MessageFormat("{0}[{1}]{2}");
	public static MessageFormat _PartyFormatRes = new MessageFormat("{0}[{1}]{2}");
	public static MessageFormat _PartyLog = new MessageFormat("#[{0}]{1}:{2}");
	public static MessageFormat _PartyLog2 = new MessageFormat("#[{0}]{1}");
	/**
	 * Takes four arguments; for example {"12:05","x","old","new"} yields "#[12:05]x old >> new".
	 */
	public static MessageFormat _PartyLogRename = new MessageFormat("#[{0}]{1} {2} >> {3}");
	public static MessageFormat _PartyAnounse = new MessageFormat("# {0}");
	//+-------------------------------------------------------------+
	//|                                                 	        |
	//|               Party Status CONSTANT                         |
	//|                                                             |
	//+-------------------------------------------------------------+
	public static final byte _LevelTalk = 3;
	public static final byte _LevelHear = 2;
	public static final byte _LevelSay = 1;
	public static final byte _LevelNone = 0;
	/**
	 * Party status codes 0 to 5, which are also the indexes into _PartyStatus.
	 */
	public static final int _PartyNone   = 0;
	public static final int _PartyInvite = 1;
	public static final int _PartyTalk = 2;
	public static final int _PartyJoinReq = 3;
	public static final int _PartyJointed = 4;
	public static final int _PartyLocked = 5;
	//+-------------------------------------------------------------+
	//|                                                 	        |
	//|                    Property     CONSTANT                    |
	//|                                                             |
	//+-------------------------------------------------------------+
	public static Properties property = null;
	/**
	 * Preference keys are _Title followed by a suffix, for example "Selector.frame.location.x", so
	 * changing _Title renames every stored key. The property field above is null until some code
	 * assigns it.
	 */
	public static final String Frame_Location_X = Define._Title + ".frame.location.x";
	public static final String Frame_Location_Y = Define._Title + ".frame.location.y";
	public static final String Font_Size = Define._Title + ".font.size";
	public static final String Beep = Define._Title + ".beep";
	public static final String Party_Information = Define._Title + ".party.information";
	/**
	 * Another notice line with the "# " prefix, taking its text from the shared bundle.
	 */
	public static final String MessageDelete = "# " + rb.getString("msgwosakujosita");
	public static final String Party_Accesary = "=====";
}
