/*
 * Keeps the hikers' grouping as a Hashtable from group name to a Vector of nicknames. The
 * constructor seeds it in one of three ways: one unsaved ALL_GROUP when
 * Control.WORKING_KEY_VERSION lacks "G", otherwise the table stored in flat.group pruned to the
 * current nicknames, or a fresh ROOT_GROUP when no file exists. reflect, change and addHiker edit
 * the table in place and set g_chg. persistGroup writes the table back only while g_chg is set,
 * and getGroup hands out the live table, not a copy.
 */
package com.cytevia.hiking.core.group;

import com.cytevia.hiking.toolkit.inside.Control;
import com.cytevia.hiking.toolkit.outside.Utility;
import com.cytevia.hiking.toolkit.outside.png.GroupModifier;
import com.cytevia.hiking.userinterface.event.NewHikerComesEvent;
import com.cytevia.hiking.userinterface.event.NewHikerComesListener;
import com.cytevia.hiking.userinterface.event.NicknameChangeEvent;
import com.cytevia.hiking.userinterface.event.NicknameChangeListener;
import com.cytevia.hiking.userinterface.event.png.GroupModifierEvent;
import com.cytevia.hiking.userinterface.event.png.GroupModifierListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.BitSet;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;



public class Group implements GroupModifierListener, NicknameChangeListener, 
NewHikerComesListener {

		
	public Group (String [] nicknames) {

		// without the group feature, everyone goes into a single group that is never saved
		if (Control.WORKING_KEY_VERSION.indexOf("G") == -1) {
			Vector group = new Vector ();
			for (int i=0; i<nicknames.length; i++) {
				group.addElement (new String (nicknames[i]));
			}
			
			this.group.put (NewHikerComesEvent.ALL_GROUP, group);
			// Left clear, so persistGroup writes nothing until some later event sets the flag.
			g_chg = false;
			return;
		}
		
		// persistGroup builds the same relative path, so the two must stay identical.
		File g=new File (new StringBuffer ("me").append(Utility.FILESEPARATOR).append("flat.group").toString());

		if (g.exists()) {
			try {
				FileInputStream is=new FileInputStream(g);
				ObjectInputStream gis=new ObjectInputStream(is);
				// The file must hold a serialized Hashtable of String to Vector, the form
				// persistGroup writes; anything else ends in the catch below.
				Hashtable group = (Hashtable)gis.readObject();

				gis.close();
				gis=null;
				is=null;

				boolean [] stocked_nickname = new boolean[nicknames.length];
				
				// drop stored nicknames that are no longer known
				for (Enumeration e=group.keys(); e.hasMoreElements(); ) {
					String group_name = (String)e.nextElement();
					Vector nicknames_of_each = (Vector)group.get(group_name);
					
					// Walks backwards so removals do not shift entries still to be visited.
					// Example: nicknames {a,b,c} and stored {X:[a,z], ROOT_GROUP:[b]} drop z from
					// X and mark a and b as found.
					for (int i=nicknames_of_each.size()-1; i>=0; i--) {
						String nnn = (String)nicknames_of_each.elementAt(i);
						boolean err = true;
						
						for (int j=0; j<nicknames.length; j++) {
							if (nnn.equals(nicknames[j])) {
								stocked_nickname[j] = true;
								err = false;
								break;
							}
						}
						if (err) {
							nicknames_of_each.removeElement(nnn);
							g_chg = true;
						}
					}
					this.group.put (new String(group_name), (Vector)nicknames_of_each.clone() );
				}

				boolean has_new_member = false;
				for (int i=0; i<nicknames.length; i++) {
					if (stocked_nickname[i] == false) {
						has_new_member = true;
						break;
					}
				}

				// nicknames not found in any stored group go into the root group
				if (has_new_member) {
					Vector root = null;

					// The stored root list is taken out, extended after its own members and put
					// back; in the example ROOT_GROUP becomes [b, c] and g_chg is set.
					root = this.group.containsKey(NewHikerComesEvent.ROOT_GROUP)
						 ? (Vector) this.group.remove (NewHikerComesEvent.ROOT_GROUP)
						 : new Vector();

					for (int i=0; i<nicknames.length; i++) {
						if (stocked_nickname[i] == false) {
							root.addElement (new String(nicknames[i]));
							g_chg = true;
						}
					}

					this.group.put (NewHikerComesEvent.ROOT_GROUP, root);
				}

			} catch (Exception e) {
				e.printStackTrace ();
				System.exit (0);
			}
		} else {
			Vector _nicknames;

			_nicknames = new Vector(nicknames.length);
			for (int i=0; i<nicknames.length; i++) {
				_nicknames.addElement (new String(nicknames[i]));
			}

			this.group.put (NewHikerComesEvent.ROOT_GROUP, _nicknames);
			g_chg = true;
		}
	}

	/**
	 * Field initializers run before the constructor body, so this table already exists when the
	 * constructor fills it.
	 */
	Hashtable group = new Hashtable();

	boolean g_chg;


	public Hashtable getGroup(){
		return group;
	}



	public Vector getNicknames(String group_name){

		return (Vector)group.get(group_name);
		
	}




	/**
	 * Applies each GroupModifier in the source Vector in order: kind 1 puts an empty list under
	 * the name, replacing any existing one; kind 2 drops the group with its members; kind 3 moves
	 * a nickname. Other kinds are ignored, and g_chg is set even for an empty Vector.
	 */
	public void reflect(GroupModifierEvent event){

		Vector mods;
		mods = (Vector)event.getSource();
		GroupModifier m;
		for (int i=0; i< mods.size(); i++ ){
			m = (GroupModifier)mods.elementAt(i);
			String group_name = m.getGroupname();

			switch(m.getKind()){
			case 1:
				group.put(group_name, new Vector());
				break;

			case 2:
				group.remove(group_name);
				break;

			case 3:
				// data[0] is the nickname, data[1] the target group
				String [] data = m.getData();
				// Both the source group and the target data[1] must already be in the table; only
				// the first equal nickname is removed.
				Vector from = (Vector)group.get(group_name);
				Vector to   = (Vector)group.get(data[ 1 ]);
				from.removeElement(data[ 0 ]);
				to.addElement(new String(data[ 0 ]));
				break;
			}

		}

		g_chg = true;
	}



    /**
     * Serializes the whole table in the form the constructor reads back; an existing read-only
     * file is left alone and an IOException is only printed.
     */
    public void persistGroup()
      {

	if(g_chg == false){
	  return;
	}

	File g=new File(new StringBuffer("me").append(Utility.FILESEPARATOR).append("flat.group").toString());

	if(g.exists() && !g.canWrite()){
	    return;
	}

	try{
	  FileOutputStream os=new FileOutputStream(g);
	  ObjectOutputStream gos=new ObjectOutputStream(os);
	  gos.writeObject(group);
	  gos.flush();
	  gos.close();
	} catch (IOException e) {
	  System.out.println(e);
	  return;
	}
      }



	/**
	 * Renames only in the first group holding the old name, which arrives as the event source; the
	 * new name goes to the end of that list, and nothing changes if no group holds the old name.
	 */
	public void change(NicknameChangeEvent event){

		String lastname, newname;
		Vector nicknames;
		Enumeration e ;
		lastname = (String) event.getSource();
		newname   = event.getNewname();
		e = group.elements();

		while(e.hasMoreElements()){
			nicknames = (Vector)e.nextElement();
			if(nicknames.contains(lastname)){
				nicknames.removeElement(lastname);
				nicknames.addElement(newname);
				g_chg = true;
				break;
			}
		}
	}







	public void addHiker(NewHikerComesEvent event){
	// Proceeds only when the status is 0 or the event is an update; a group the event names but
	// the table lacks is then created.
	if (event.getStatus() != 0 && ! event.isUpdate()) {
		return;
	}
	Vector nicknames;

	nicknames = (Vector)group.get( event.getGroupname() );
	if (nicknames == null) {
		nicknames = new Vector ();
	    group.put (event.getGroupname(), nicknames);
	}
	nicknames.addElement ( new String ((String)event.getSource()));

		
		// Matches the constructor: without the group feature, new hikers do not mark the table for
		// saving.
		if (Control.WORKING_KEY_VERSION.indexOf ("G") != -1) {
			g_chg = true;
		}

	}


}
