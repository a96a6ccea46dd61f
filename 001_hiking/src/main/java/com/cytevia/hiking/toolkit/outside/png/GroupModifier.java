package com.cytevia.hiking.toolkit.outside.png;

/**
 *This is a class that modify a group.
 */
public class GroupModifier{
	/**
	 * The constructors store kind as given and never check it against these values, so any byte is
	 * accepted.
	 */
	static public final byte  ADD_GROUP = 1;  //add a group.
	static public final byte  REMOVE_GROUP= 2;//remove out group.
	static public final byte  MOVE_HIKER = 3; //move a hiker from a group to the other group.

	private byte kind;
	private String group_name;
	/**
	 * Stays null when the two-argument constructor is used; otherwise it always holds exactly two
	 * elements.
	 */
	private String[] data;
	
/**
*Constructor.
*
*@param	kind a kind on GroupModifier.
*@param	group full group name to be added or removed.
*/
public GroupModifier(byte kind, String group) {
	this.kind = kind;
	// group must not be null: new String throws NullPointerException on null.
	group_name = new String(group);
}
	
/**
*Constructor. This is a constructor special to MOVE_HIKER.
*This is a constructor to be need to specify a hiker to be moved, full name of the group, and new full name.
*<p>
*ps)To remove a group, specify to kind of REMOVE_GROUP.
*To add a group, Specift a kind of ADD_GROUP.<br>
*In both of cases, the group name, specify a kind of MOVE_HIKER.
*In objects at the end, specify that will move the hiker name and the group from full name.
*
*@param	kind a kind of GroupModifier.
*@param	group group full name to be added or removed.
*@param	objects at the end, string array of a hiker name, a group full name from and a new group full name.
*/
public GroupModifier(byte kind, String group, String[] objects) {
	this.kind = kind;
	group_name = new String(group);
	// Only objects[0] and objects[1] are copied and any later entries are dropped, so objects
	// needs at least two non-null entries or this constructor throws.
	data = new String[2];
	data[0] = new String(objects[0]);
	data[1] = new String(objects[1]);
}
	
/**
* Returned a kind of GroupModifier.
*
*@return a kind of GroupModifier.
*/
public byte getKind() {return kind;}
/**
*A full group name that is contained GroupModifier to be specified from is returned. 
*
*@return a full group name that is contained GroupModifier.
*/
public String getGroupname() {return group_name;}
/**
*A string array that is contained GroupModifier is returned. 
*<p>
*ps) Specify a kind of MOVE_HIKER.
*Contained data is returned if specified a MOVE_HIKER as a kind in the constructor.<br>
*In the constructor, data collectioned into a string array (has two or more length)
*in the other two arguments as well as the kind.<br>
*In this method, return the string array of two elements.<br>
*In the string array, data[0] is excluded from a nick name.<br>
*data[1] preserves the string of the full name of the group of the million.
*In order to group name from excluded in the full name, use a processing of an
*appropriate group name class.
*<p>
*Moreover, if specified a kind other than the kind of MOVE_HIKER as a kind in the constructor,
*contained data will be null.
*
*@return a string array that is contained GroupModifier.
*/
public String[] getData() {return data;}
}
