/*
 * Static helpers and shared state for the Selector UI. It keeps references to the group/hiker
 * table, the party table, the group list and the member list, plus a beep flag and the widest
 * hiker-name length; each must be set through its setter before the helpers that read it run. The
 * sort helpers read the talking hiker, ask the selected group's table (or the party table) to
 * reorder itself, then pass that hiker to the display listener for the redraw. The name helpers
 * measure names in bytes using the platform default charset and pad them with spaces to the widest
 * width, so names line up in monospaced lists.
 */
package com.cytevia.hiking.userinterface.pluggable.Selector.util;

import com.cytevia.hiking.userinterface.pluggable.Selector.awt.GroupList;
import com.cytevia.hiking.userinterface.pluggable.Selector.awt.MemberList;
import com.cytevia.hiking.userinterface.pluggable.Selector.table.Data;
import com.cytevia.hiking.userinterface.pluggable.Selector.table.GroupHikerTBL;
import com.cytevia.hiking.userinterface.pluggable.Selector.table.PartyDataTBL;

import java.awt.MenuItem;
import java.awt.Toolkit;
import java.text.DateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

public class Function {
	/**
	 * Width of the widest hiker name seen, in bytes. It starts at 0, and only the array and Vector
	 * setters raise it to at least 10.
	 */
	private static int _Hikername_Max = 0;
	private static boolean beep_flag = false;
	private static PartyDataTBL pd_tbl = null;
	private static GroupHikerTBL gh_tbl = null;
	private static GroupList gl = null;
	private static MemberList ml = null;
	/**
	 * Always switches the icon to its new-message state; the five beeps follow only when beep mode
	 * is on.
	 */
	public static void Beep(){
		Listeners.get_IconManager().setIcon_NewMessage();
		if(beep_flag){
			for(int i = 0; i < 5; i++)
				Toolkit.getDefaultToolkit().beep();
		}
	}

	/**
	 * Applies the new size to every Data row in the group/hiker table, so set_GroupHikerTBL must
	 * have been called first.
	 */
	public static void changeFontSize(int s){
		Vector data = get_GroupHikerTBL().getAllData();
		for(int i = 0; i < data.size(); i++)
			((Data)data.elementAt(i)).changeFontSize(s);
	}

	/**
	 * Counts bytes in the default charset rather than chars, so a name made of multibyte
	 * characters can fail while its character count is under the limit.
	 */
	public static boolean checkHikernameLength(String s){
		if(s.getBytes().length > Function.getHikernameMaxLength())
			return false;
		else
			return true;
	}

	public static boolean checkHikernameMaxLengthEquals(String s){
		if(s.getBytes().length == Function.getHikernameMaxLength())
			return true;
		else
			return false;
	}

	/**
	 * Delegates to the group/hiker table, which must already be set.
	 */
	public static boolean checkNewMessage(){
		return gh_tbl.checkNewMessage();
	}

	/**
	 * Collects the current mode, the selected group index and the selected member index, then
	 * passes all three in that order to the clear-text listener; set_MemberList must have been
	 * called first.
	 */
	public static void clearText(){
		int mode = Listeners.get_ModeListener().getMode();
		int group = Listeners.get_getGroupListSelectedIndexListener().getGroupListSelectedIndex();
		int hiker = ml.getSelectedIndex();
		Listeners.get_ClearTextListener().clearText(mode, group, hiker);
	}

	/**
	 * Returns the size of the largest Vector value, or 0 for an empty table; keys must be Strings
	 * and values Vectors, or the casts throw.
	 */
	public static int getHikermembers(Hashtable ht){
		int count = 0;
		Vector v;
		for(Enumeration e = ht.keys(); e.hasMoreElements();){
			String s = (String)e.nextElement();
			v = (Vector)ht.get(s);
			if(v.size() > count)
				count = v.size();
		}
		return count;
	}

	/**
	 * Pads with spaces up to the current maximum byte length; with a maximum of 10, "abc" (3
	 * bytes) gets 7 spaces. A name already at or over the maximum comes back unchanged.
	 */
	public static String getHikernameFormat(String s){
		String format = new String();
		for(int i = 0; i < Function.getHikernameMaxLength() - s.getBytes().length; i++)
			format = format.concat(" ");
		return s + format;
	}

	public static int getHikernameMaxLength(){
		return _Hikername_Max;
	}

	public static String getLevelname(byte level){
		return Define._Level[level];
	}

	/**
	 * Adds one item for each choice from 2 to 6 that does not exceed all. It then adds either 10
	 * (and 15 when all is at least 15) or, when all is 7 to 9, a single item for all itself, and
	 * disables the item equal to count. For example, all=8 with count=3 gives " 2", " 3"
	 * (disabled), " 4", " 5", " 6", " 8"; all=12 gives 2 to 6 and 10, with no 12.
	 */
	public static MenuItem[] getListMenuItem(int count, int all){
		Vector v = new Vector();
		if(all >= 2){
			MenuItem item = new MenuItem(" " + "2");
			if(count == 2)
				item.setEnabled(false);
			v.addElement(item);
		}
		if(all >= 3){
			MenuItem item = new MenuItem(" " + "3");
			if(count == 3)
				item.setEnabled(false);
			v.addElement(item);
		}
		if(all >= 4){
			MenuItem item = new MenuItem(" " + "4");
			if(count == 4)
				item.setEnabled(false);
			v.addElement(item);
		}
		if(all >= 5){
			MenuItem item = new MenuItem(" " + "5");
			if(count == 5)
				item.setEnabled(false);
			v.addElement(item);
		}
		if(all >= 6){
			MenuItem item = new MenuItem(" " + "6");
			if(count == 6)
				item.setEnabled(false);
			v.addElement(item);
		}
		if(all >= 10){
			MenuItem item = new MenuItem(new Integer(10).toString());
			if(count == 10)
				item.setEnabled(false);
			v.addElement(item);
			if(all >= 15){
				item = new MenuItem(new Integer(15).toString());
				if(count == 15)
					item.setEnabled(false);
				v.addElement(item);
			}
		}
		else if(all > 6){
			String s = new Integer(all).toString();
			// A single-digit label gets a leading space, like the " 2" to " 6" items, so it lines
			// up with the two-digit ones.
			if(s.getBytes().length == 1)
				s = " " + s;
			MenuItem item = new MenuItem(s);
			if(count == all)
				item.setEnabled(false);
			v.addElement(item);
		}
		// Copies the Vector into an array; when all is below 2 the result is an empty array.
		MenuItem[] items = new MenuItem[v.size()];
		for(int i = 0; i < v.size(); i++)
			items[i] = (MenuItem)v.elementAt(i);
		return items;
	}

	public static String getNewname(boolean flag){
		if(flag)
			return Define._New;
		else
			return Define._NotNew;
	}

	public static String getTime(){
		return getTime(true);
	}

	public static String getTime(boolean flag){
		if(flag == false)
			return Define._NoDisplayTime;
		Date nowTime = new Date();
		DateFormat df = DateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault());
		String s = df.format(nowTime);
		// A short time with a one-digit hour is rebuilt with a leading zero and only the two
		// characters after the colon; for example, "9:05" becomes "09:05".
		if(s.substring(1,2).equals(":"))
			s = "0" + s.substring(0,1) + ":" + s.substring(2,4);
		return s;
	}

	public static boolean get_BeepMode(){
		return beep_flag;
	}

	public static GroupHikerTBL get_GroupHikerTBL(){
		return gh_tbl;
	}

	public static GroupList get_GroupList(){
		return gl;
	}

	public static MemberList get_MemberList(){
		return ml;
	}

	public static PartyDataTBL get_PartyDataTBL(){
		return pd_tbl;
	}

	/**
	 * Resets the maximum to 0 first so it can shrink once the longest name is gone; the array
	 * overload then raises it back to at least 10.
	 */
	public static void refreshHikernameLength(Vector v){
		Function._Hikername_Max = 0;
		Function.setHikernameLength(v);
	}

	/**
	 * Only raises the maximum and, unlike the array overload, does not apply the 10-byte floor.
	 */
	public static void setHikernameLength(String s){
		if(s.getBytes().length > Function.getHikernameMaxLength())
			Function._Hikername_Max = s.getBytes().length;
	}

	/**
	 * Every element must be a String; the elements are copied into an array and measured by the
	 * array overload.
	 */
	public static void setHikernameLength(Vector v){
		String[] hiker = new String[v.size()];
		for(int i = 0; i < v.size(); i++)
			hiker[i] = new String((String)v.elementAt(i));
		setHikernameLength(hiker);
	}

	public static void setHikernameLength(String[] hiker){
		for(int i = 0; i < hiker.length; i++){
			if(hiker[i].getBytes().length > Function.getHikernameMaxLength())
				Function._Hikername_Max = hiker[i].getBytes().length;
		}
		// Applies a floor of Define._Minimum_HikernameLength (10 bytes), so a list of only short
		// names still pads to that width.
		if(Function.getHikernameMaxLength() < Define._Minimum_HikernameLength)
			Function._Hikername_Max = Define._Minimum_HikernameLength;
	}

	public static void set_BeepMode(boolean flag){
		Function.beep_flag = flag;
	}

	public static void set_GroupHikerTBL(GroupHikerTBL tbl){
		Function.gh_tbl = tbl;
	}

	public static void set_GroupList(GroupList list){
		Function.gl = list;
	}

	public static void set_MemberList(MemberList list){
		Function.ml = list;
	}

	public static void set_PartyDataTBL(PartyDataTBL tbl){
		Function.pd_tbl = tbl;
	}

	/**
	 * Sorts the group table in place, then asks the group list display listener to redraw, passing
	 * true.
	 */
	public static void sortGroupname(int sortFlag){
		Function.gh_tbl.sortGroupname(sortFlag);
		Listeners.get_GroupListDisplayListener().display(true);
	}

	/**
	 * Reads the talking hiker before sorting so it can be handed to the redraw, then sorts the
	 * selected group's hiker table. Any exception in these steps is dropped, and if one occurs
	 * before display is called, the member list is not redrawn.
	 */
	public static void sortHikername(int sortFlag){
		try{
			String talkHiker = Listeners.get_getTalkHikerListener().getTalkHiker();
			int groupIndex = Listeners.get_getGroupListSelectedIndexListener().getGroupListSelectedIndex();
			Function.gh_tbl.getHikerDataTBL_Index(groupIndex).sortHikername(sortFlag);
			Listeners.get_MemberListDisplayListener().display(talkHiker);
		}catch(Exception e){}
	}

	/**
	 * Same steps as sortHikername, but the selected group's table is ordered by its sortLast
	 * method.
	 */
	public static void sortLast(int sortFlag){
		try{
			String talkHiker = Listeners.get_getTalkHikerListener().getTalkHiker();
			int groupIndex = Listeners.get_getGroupListSelectedIndexListener().getGroupListSelectedIndex();
			Function.gh_tbl.getHikerDataTBL_Index(groupIndex).sortLast(sortFlag);
			Listeners.get_MemberListDisplayListener().display(talkHiker);
		}catch(Exception e){}
	}

	/**
	 * Same steps as sortHikername, but the selected group's table is ordered by its sortNew
	 * method.
	 */
	public static void sortNew(int sortFlag){
		try{
			String talkHiker = Listeners.get_getTalkHikerListener().getTalkHiker();
			int groupIndex = Listeners.get_getGroupListSelectedIndexListener().getGroupListSelectedIndex();
			Function.gh_tbl.getHikerDataTBL_Index(groupIndex).sortNew(sortFlag);
			Listeners.get_MemberListDisplayListener().display(talkHiker);
		}catch(Exception e){}
	}

	/**
	 * In hiker mode the selected group's table is sorted; in any other mode the party table is
	 * sorted by sortStatus_Party. The redraw and the dropped exceptions work as in sortHikername.
	 */
	public static void sortStatus(int sortFlag){
		try{
			String talkHiker = Listeners.get_getTalkHikerListener().getTalkHiker();
			if(Listeners.get_ModeListener().getMode() == Define._HikerMode){
				int groupIndex = Listeners.get_getGroupListSelectedIndexListener().getGroupListSelectedIndex();
				Function.gh_tbl.getHikerDataTBL_Index(groupIndex).sortStatus(sortFlag);
			}
			else
				Function.gh_tbl.getHikerDataTBL_Party().sortStatus_Party(sortFlag);
			Listeners.get_MemberListDisplayListener().display(talkHiker);
		}catch(Exception e){}
	}

}
