/*
 * Supplies the default English UI text as a list resource bundle: a static two-column table maps
 * each lookup key to its display value, and the inherited ListResourceBundle machinery answers
 * lookups from it. ResourceBundle.getBundle loads the class by its full name, as Utility does for
 * SRESOURCE, and creates it through the public no-argument constructor. Most values are strings,
 * but the last two rows hold MessageFormat objects that reorder their arguments. getKeys is
 * overridden so that it lists only this table's own keys, in row order.
 */
package com.cytevia.hiking.toolkit.international;

import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.ListResourceBundle;
import java.util.Vector;

/**
 * Values are read through the inherited getString or getObject. Calling getString on a key whose
 * value is a MessageFormat, such as the two format rows, throws ClassCastException, so those rows
 * must be read with getObject and then cast. Lookups match the exact key string, so a key such as
 * "setudan sita" must be passed with its inner space. A key that is absent throws
 * MissingResourceException.
 */
public class StandardResource extends ListResourceBundle {
    /**
     * getBundle creates the bundle reflectively, so this public no-argument constructor must stay.
     * It does no work because the data lives in the static table.
     */
    public StandardResource() {}
    
	/**
	 * Each row is {key, value}: column 0 is the lookup key and column 1 is the value returned for
	 * it. The table is static and shared by every instance, and final fixes only the array
	 * reference, not its rows. Leading and trailing spaces, as in " New " or markers such as "
	 * <-" and "*-> ", are part of the value. The format rows place arguments by index: "{1} {0}"
	 * turns {"a","b"} into "b a", and "{3} {2} {0} {1}" turns {"A","B","C","D"} into "D C A B".
	 */
	static final Object[][] contents = {
		//
		// UI words to translate.
		// Translate to the "Right Side" of string!! 
		//
		{"hikermenu"				, "Hiker Menu"},
		{"groupmenu"				, "Group Menu"},
		{"single"					, "Pupup Message"},
		{"kaba-pop"					, "Coverd Popup"},
		{"changename"				, "Change Nickname"},
		{"sarani"					, "..."},
		{"teikeiwopop"				, "Useful by Popup"},
		{"teikeiwozenine"			, "Useful to All"},
		{"msgsakujo"				, "Delete Message"},
		{"dengon"					, "Stored"},
		{"furuihanbun"				, "Old Half"},
		{"subete"					, "All"},
		{"jibunnoparty"				, "My Party"},
		{"partyhesasou"				, "Invite"},
		{"partywogouryuusaseru"		, "Add"},
		{"aitenoparty"				, "This Party"},
		{"partynihairu"				, "Join"},
		{"partywonukeru"			, "Leave"},
		{"partynogouryuuyousei"		, "Request to Add"},
		{"partynogouryuukaijo"		, "Leave add-in"},
		{"mymenu"					, "My Menu"},
		{"jidou"					, "Auto Reply"},
		{"jidoukaijo"				, "Cancel Auto Reply"},
		{"id-hassha"				, "Launch ID"},
		{"idsakituika"				, "Add Address"},
		{"akushon"				    , "Action"},
		{"popwokaiwahe"				, "Refuse Popup"},
		{"popwokaba-"				, "Popup Cover"},
		{"haika-yomikomi"			, "Import Hiker"},
		{"rifuresshu"				, "Reflesh"},
		{"ofurain"				    , "Off-Line"},
		{"hozon"				    , "Save"},
		{"haikafolder"				, "Hiker Folder"},
		{"kipwhenkou"				, "Key Password Change"},
		{"seihinjouhou"				, "Information"},
		{"setteihenkou"				, "Change Options"},
		{"idsakihenkou"				, "Change Addresses"},
		{"teikeibunhenkou"			, "Change Messages"},
		{"ankaba-kamandohenkou"		, "Change Uncover Command"},
		{"sougoninshounomi"			, "Only Mutual approval"},
		{"purofairuhenkou"			, "Change Profile"},
		{"kihonkiisakusei"			, "Create Basic Key"},
		{"guru-puhenkou"			, "Change Groups"},
		{"shuryou"					, "Exit"},		
		{"shuryou_hozontuuti"		, "save"},		
		{"shuryou_tuuti"			, "not save"},		
		{"puropateli"				, "Property"},
		{"gamenkirikae"				, "Change UI"},
		{"kiikirikae"				, "Change Key"},
		{"party"					, "Party"},
		{"partywokumu"				, "Have a party"},
		{"partywokaisan"			, "Break up the party"},
		{"keysentaku"				, "Select Key"},
		{"proptitle"				, "Proterty"},
		{"whoseproperty"			, " 's Property"},
		{"displaylog"				, "Display LOG"},
		{"closelog"					, "Close LOG"},
		{"nickname"					, "Nickname"},
		{"myname"					, "My Name"},
		{"givenname"				, "Network Name"},
		{"basho"					, "Location"},
		{"komento"					, "Comment"},
		{"adoresu"					, "Address"},
		{"keyver"					, "Key Ver."},
		{"actver"					, "Active Ver."},
		{"setuzoku"					, "Status"},
		{"filemei"					, "Filename"},
		{"suishouip"				, "Recommend Adderss"},
		{"telyabasho"				, "Tel Location etc..."},
		{"nandemo"					, "Anything All"},
		{"meirumada"				, "Not yet mail Support"},
		{"iphani"					, "IP4 IP4Resion Broadcast enable"},
		{"hikeinformation"			, "Hike Information"},
		{"messagehenshu"			, "Edit Messages"},
		{"messagenyuuryoku"			, "Input Messages"},
		{"teikei"					, "Styled Messages"},
		{"message"					, "Message"},
		{"addresshenshu"			, "Edit Address"},
		{"undo"						, "<<"},
		{"badip"					, "Not match the IP address"},
		{"zenkakudamedesu"			, "Not Input Double-byte Character"},
		{"aaservice"		    	, "Address Assistant Service"},
		{"aas"		     	    	, "AAS"},
		{"now"						, "-now-"},
		{"narabikae"				, "Sort"},		
		{"pwhenkou"					, "Key Password Change"},
		{"pwnyuryokuera"			, "Input ERROR!"},
		{"genzaipw"					, "Now Password"},
		{"atarasiipw"				, "New Password"},
		{"sainyuuryoku"				, "New Password(Again)"},
		{"pwtigaimae"				, "Incorrect! Now Password"},
		{"pwtigaikakunin"			, "Incorrect! New Password"},
		{"pwnyuuryoku"				, "Input Key Password"},
		{"pw"						, "Password"},
		{"uncoversettei"			, "Set Uncover Command"},
		{"inputkey"					, "Input a key for uncover"},
		{"popupmessage"				, "Popup Message"},
		{"messagejushin"			, "Receive Message"},
		{"re"						, "RE:"},
		{"cover"					, "Cover"},
		{"typekey"					, "Type a key for uncover."},
		{"tadasikunai"				, "Incorrect!"},
		{"zenin"					, "All"},
		{"sousinsha"				, "Sender:"},
		{"sousinsaki"				, "send To:"},
		{"wait"						, "Wait a minite..."},
		{"working"					, "Processing"},
		{"grouphenshu"				, "Group Edit"},
		{"groupsentakusite"			, "Select!"},
		{"groupnyuuryoku"			, "Enter Group Name"},
		{"grouphenkou"				, "Rename Group Name"},
		{"callname"					, "Name Set"},
		{"newnickname"				, "New Nickname"},
		{"oldnickname"				, "Old Nickname"},

		{"partyentry"				, "Party Information"},
		{"namaehenkou"				, "Change Name"},
		{"usegiven"					, "Use my given name"},
		{"usecall"					, "Set up the party's name"},
		{"partytitle"				, "Party Title"},
		{"partymei"					, "Party Name"},
		{"inparty"					, "You have already join the party !"},
		{"samename"					, "Used by the other"},
		{"profilecertify"			, "Update your profile ?  O.K. ?"},
		{"profilewait"				, "Now updating your profile"},
		{"keycertify"				, "Make a new key ? Change the current key to it ? O.K. ?"},
		{"keywait"					, "Creating your key..."},
		{"changed"					, "This Key Changed Free Key."},
		{"days"						, "days."},
		{"after"					, "after"},
		{"willchange"				, "This Key will Change to Free Key"},
		{"sentaku"					, "Select"},

		{"shinki"					, " New "},
		{"exit"						, " Exit "},
		{"cancel"					, "Cancel"},
		{"add"						, " Add "},
		{"delete"					, "Delete"},
		{"henkou"					, "Change"},
		{"torikomi"					, "IP"},
		{"tsuikatojiru"				, "Add&Exit"},
		{"soushin"					, " Send "},
		{"hentou"					, "Reply"},
		{"yes"						, " Yes "},
		{"no"						, " No "},
		{"close"				    , "Close"},
		{"sakusei"					, "Make"},
		{"sanka"					, "Join"},
		{"ryoukai"					, "OK"},
		{"migiidou"					, ">>"},
		{"hidariidou"				, "<<"},
		{"kaishi"					, "Start"},
		{"kihon_g"					, "Base"},
		{"zenin_g"					, "All"},
		{"hininshou_g"				, "Distrust"},
		{"tokumei"					, "anonymouse"},
		{"jibun"					, "Myself"},
		{"jibunnamae"				, "My Name"},
		{"haika"					, "Hiker"},
		{"haikamei"					, "Hiker Name"},
		{"guru-pu"					, "Group"},
		{"guru-pumei"				, "Group Name"},
		{"on"						, "ON"},
		{"ofu"						, "OFF"},
		{"shoujun"					, "UP"},
		{"koujun"					, "DOWN"},
		{"ookiku"					, "BIG"},
		{"tiisaku"					, "SMALL"},
		{"hyouji"					, "SHOW"},
		{"hihyouji"					, "HIDE"},
		
		{"era-desu"					, "ERROR!"},
		{"nyuuryokuera"				, "Input Value is Error"},

		{"gamenga-do"				, "UI Guard"},
		{"gamenga-dotyuu"			, "UI is Guarded"},
		{"gamenga-dokaijo"			, "UI Guard disarm"},
		{"gamenga-dokaijoki"		, "UI Guard disarm Key"},
		{"gamenga-dosimasu"			, "UI will be Guarded"},
		{"midoku"					, "unread"},
		{"midokukensaku"			, "serch unread"},
		{"tuginomidoku"				, "next unread"},

		{"tu-ru"					, "Tool"},
		{"sintyakutuuti"			, "New MSG Notify"},
		{"setuzokutuuti"			, "Connect Notify"},
		{"saundo"					, "Sound"},
		{"settei"					, "Stting"},
		{"help"						, "Help"},
		{"saizutyousetu"			, "Adjust"},
		{"partyjouhou"				, "Party Information"},
		{"fontsaizu"				, "Font Size"},
		{"narabikae"				, "Sort"},
		{"sute-tasu"				, "Status"},
		{"namae"					, "Name"},
		{"sintyakumsg"				, "New Message"},
		{"saishukontauto"			, "Last Contact"},

		{"hozonsimasuka"			, "Save?"},
		{"midokuarimasu"			, "There is Unread Messages"},
		{"jidououtotyuu"			, "Auto Reply, Now"},
		{"daretomosetuzokunasi"		, "Nobody connects me"},
		{"sintyakuari"				, "There is New Message"},

		{"is"						, "  <-"},
		{"us"						, "-> "},
		{"iri"						, " <-"},
		{"riri"						, "   *"},
		{"iru"						, " *<-"},
		{"riru"						, " *  "},
		{"uru"						, "*-> "},
		{"ruru"						, "*   "},
		{"uri"						, "->* "},
		{"ruri"						, "  * "},
		{"iput"						, "   ."},
		{"is_iput"					, " <-."},
		{"msg"						, "MSG"},
		
		{"msgnyuryoku"				, "Input MSG"},
		{"hentomsg"					, "Reply"},
		{"hentomsgnyuryoku"			, "Input Reply"},
		{"msgwosakujosita"			, "Message was Deleted"},
		{"hentougakuria"			, "Data for Reply was clear"},
		{"furuimsgkesita"			, "Old Massage was cleaned from UI"},
		{"setuzokusita"				, "Connected"},
		{"setudan sita"				, "Dis-connected"},
		
		
		{"dousaverhenka"			, "Changed Active Version"},
		

		// Party Status 
		{"p-kunda"					, "United Party"},
		{"p-kaisansita"				, "Break Party"},
		{"p-sasowareta"				, "Invited party"},
		{"p-sankasita"				, "Joined Prty"},
		{"p-nuketa"					, "Left Party"},
		{"p-kaisansiteita"			, "Party had be Break"},
		{"p-kaisansita"				, "Party was break"},
		{"sankashazouka"			, "Joiners was increased"},
		{"sankashagenshou"			, "joiners was decreased"},

		{"namaehenkou"				, "Name was changed" },
		{"jibunnonamaehenkou"		, "My Name was Changed" },

		
		{"gouryuyoubousareta"		, "Coming Party-Add-Request"},
		{"gouryusimasita"			, "Added Prty"},
		{"gouryukaishousita"		, "Left Party-Add"},
		{"gouryukaishousareta"		, "Party-Add was left"},

		{"oyadegouryutyu"			, "Adding by Parent"},
		{"kodegouryutyu"			, "Adding by Child"},

		{"p-rokkusareta"			, "Party was Locked"},
		{"p-rokkukaijosareta"		, "Party Lock break"},
		{"p-rokkutyuu"				, "This Part is locking"},
		{"p-hanasemasen"			, "This Prty is Unuse"},


		{"sanka"					, "Join"},
		{"sankasha"					, "Joiner"},
		{"genzainosankasha"			, "Now Joiners"},
		{"sankashanorireki"			, "Joiners History"},
		{"joutainorireki"			, "Status History"},
		

		// to Translate "change to Right order"
		{"msgto format"	,	new MessageFormat("{1} {0}") },
		{"keychange format"	,	new MessageFormat("{3} {2} {0} {1}") }
    	};
    	 
    /**
     * ListResourceBundle calls this on the first lookup to build its key map. It returns the
     * static array itself, not a copy, so any change a caller makes to the returned rows is seen
     * by every instance.
     */
    public Object[][] getContents() {
        return contents;
    }


        /**
         * Lists the keys of this table only, one entry per row in row order. The inherited version
         * would also merge in the keys of any parent bundle, which this override does not do.
         */
        public Enumeration getKeys() {
            // Sizing the Vector to the row count lets every key be added without the vector
            // growing.
            Vector keys = new Vector(contents.length);
            // Walks every row from index 0 to contents.length - 1. An empty table would give an
            // empty enumeration.
            for(int i = 0 ; i < contents.length ; i++) {
	        // Takes column 0 of each row as the key; the value in column 1 is not read here.
	        keys.addElement(contents[i][0]);
            }
            // The enumeration is backed by a Vector built fresh on each call, so each caller gets
            // an independent enumeration.
            return keys.elements();
        }
    
}
