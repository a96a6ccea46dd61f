package com.cytevia.hiking.toolkit.inside.png;

public class Control2{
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
