/*
 * AWT list showing current party members at the top and departed members as history below a fixed
 * header row. hisloc is the header's index and equals the number of current rows. Current entries
 * sit above it, and history entries are inserted right after it. members maps each call name to a
 * Pmd, which keeps the join time and formats both the current and the history entries.
 */
package com.cytevia.hiking.userinterface.pluggable.Neon;

import com.cytevia.hiking.toolkit.outside.Utility;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.List;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.ResourceBundle;

//
//	 自分のパーティメンバーのリスト
class PartyMembersList extends Container {
	
	List pml;
	int hisloc;
	//	and refer to the Parties members
	Hashtable members = new Hashtable();
private static ResourceBundle rb = Utility.SRESOURCE;
	PartyMembersList() {
		pml = new List(10);
		pml.add(rb.getString("sankashanorireki"));
		hisloc = 0;
		
		setLayout(new BorderLayout());
		add(pml);
	}

	void addMembers(String[] callnames) {
		for (int i=0; i<callnames.length; i++) {
			Pmd pmd = new Pmd(callnames[i]);
			members.put(pmd.getCallname(),pmd);
			// Inserting at hisloc keeps the header below the current members; with 2 members a
			// third goes to index 2 and the header moves to 3. A duplicate call name replaces the
			// map entry but adds a second row.
			pml.add(pmd.getItem(),hisloc);
			hisloc++;
		}
	}
	
	void removeMembers(String[] callnames) {
		for (int i=0; i<callnames.length; i++) {
			String call = callnames[i];
			Pmd pmd = (Pmd)members.remove(call);
			if (pmd!=null) {
				// Removes the row by its text, then inserts the history entry just after the
				// header, so the newest departure is listed first; unknown names are skipped.
				pml.remove(pmd.getItem());
				hisloc--;
				pml.add(pmd.getHistory(),hisloc+1);
			};
		}
	}
	//	呼び名の変更
	void renameMember(String oldcall, String newcall) {
		Pmd pmd = (Pmd)members.remove(oldcall);
		if (pmd==null) return;
		
		pml.remove(pmd.getItem());
		hisloc--;
		// The join time is kept; only the name changes, and the row returns at the end of the
		// current block.
		pmd.setCallname(newcall);
		members.put(pmd.getCallname(),pmd);

		pml.add(pmd.getItem(),hisloc);
		hisloc++;
	}
	//	解散時処理
	void clear() {
		// Removes current rows from index hisloc-1 down to 0, then adds each member's history
		// entry after the header, which is now at index 0.
		for (int i=hisloc-1; i>=0; i--) {pml.remove(i);}
		hisloc = 0;

		Enumeration mems = members.elements();
		while (mems.hasMoreElements()) {
			Pmd pmd = (Pmd)mems.nextElement();
			pml.add(pmd.getHistory(),hisloc+1);	
		}

		members.clear();
	}
	//	Party Members Detail
	//	
	class Pmd {
		Pmd (String callname) {this.callname = new String(callname);}
		/**
		 * Join time, fixed when the Pmd is created.
		 */
		String time = Utility.TIMEFMT.format(new Date()); // This is fixed Time
		String callname;
		//
		void setCallname(String callname) {
			this.callname = new String(callname);
		}
		//
		String getTime() {return time;}
		String getCallname() {return callname;}
		// for Parties members
		String getItem() {
			return new String(callname + "(" + time + ")");
		}
		// for History
		String getHistory() {
			String now = Utility.TIMEFMT.format(new Date());
			// History entry reads callname(join time-leave time), with the leave time taken now.
			return new String(callname + "(" + time + "-" + now + ")");
		}
	}
}
