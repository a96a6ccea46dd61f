package com.cytevia.hiking.userinterface.pluggable.Selector.table;

import com.cytevia.hiking.toolkit.outside.Utility;
import com.cytevia.hiking.toolkit.outside.Words;
import com.cytevia.hiking.toolkit.outside.png.GroupModifier;
import com.cytevia.hiking.userinterface.event.AllMessageEvent;
import com.cytevia.hiking.userinterface.event.AllMessageListener;
import com.cytevia.hiking.userinterface.event.MessageDeleteEvent;
import com.cytevia.hiking.userinterface.event.MessageDeleteListener;
import com.cytevia.hiking.userinterface.event.NewHikerComesEvent;
import com.cytevia.hiking.userinterface.event.NewHikerComesListener;
import com.cytevia.hiking.userinterface.event.NewMessageEvent;
import com.cytevia.hiking.userinterface.event.NewMessageListener;
import com.cytevia.hiking.userinterface.event.NicknameChangeEvent;
import com.cytevia.hiking.userinterface.event.NicknameChangeListener;
import com.cytevia.hiking.userinterface.event.StatusChangeEvent;
import com.cytevia.hiking.userinterface.event.StatusChangeListener;
import com.cytevia.hiking.userinterface.event.png.GroupModifierEvent;
import com.cytevia.hiking.userinterface.event.png.GroupModifierListener;
import com.cytevia.hiking.userinterface.pluggable.Selector.event.ClearTextListener;
import com.cytevia.hiking.userinterface.pluggable.Selector.event.NextSearchListener;
import com.cytevia.hiking.userinterface.pluggable.Selector.event.TalkingCheckListener;
import com.cytevia.hiking.userinterface.pluggable.Selector.util.Define;
import com.cytevia.hiking.userinterface.pluggable.Selector.util.Function;
import com.cytevia.hiking.userinterface.pluggable.Selector.util.Listeners;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.Vector;

/** Table of groups, each holding its hikers as a HikerDataTBL. */
public class GroupHikerTBL
        implements StatusChangeListener,
                   TalkingCheckListener,
                   NicknameChangeListener,
                   GroupModifierListener,
                   NewHikerComesListener,
                   NewMessageListener,
                   AllMessageListener,
                   NextSearchListener,
                   ClearTextListener,
                   MessageDeleteListener {
  /** Groups as HikerDataTBL; the party group is kept last */
  private Vector tbl;
  
  /** Resource bundles */
  private ResourceBundle mrb = Utility.MRESOURCE,
                         rb  = Utility.SRESOURCE;

  /** Builds the table from the given map of group name to hiker list
   * and appends the party group holding every hiker and the user. <br>
   * <code>(key, value) = (String Group, Vector Hiker)</code>
   *
   * @param hikers group's hiker list by {@link Hashtable}.
   */
  public GroupHikerTBL(Hashtable hikers) {
    // Registers this table for talking checks, next-search and text clearing; the other listener
    // interfaces are registered by whoever builds the table.
    Listeners.set_TalkingCheckListener(this);
    Listeners.set_NextSearchListener(this);
    Listeners.set_ClearTextListener(this);
    
    tbl = new Vector();
    // Groups are appended in the Hashtable's enumeration order, which is not the insertion order.
    for (Enumeration keys = hikers.keys(); keys.hasMoreElements(); ) {
      String groupname = (String)keys.nextElement();
      Vector members = (Vector)hikers.get(groupname);
      tbl.addElement(new HikerDataTBL(groupname, members));
      Function.setHikernameLength(members);      
    }
    
    Vector partyNames = new Vector();
    // Read before the party group is appended, so it holds only the hikers of the ordinary groups.
    Vector allData = getAllData();
 
    // The party group has to stay the last element: later insertions go to tbl.size()-1 and the
    // NoUIParty helpers stop before that slot.
    HikerDataTBL party = new HikerDataTBL(Define._UIParty);
    party.setPartyMode();
    tbl.addElement(party);
    
    for(int i=0; i<allData.size(); i++){
      Data data = (Data)allData.elementAt(i);
      partyNames.addElement(new String(data.getHikername(false)));
      // Each party entry is a separate Data with the same name, not the object held in the
      // ordinary group.
      Data partyHiker = new Data(data.getHikername(false));
      partyHiker.setPartyMode();
      party.addData_Only(partyHiker);
      Function.get_PartyDataTBL().addParty(data.getHikername(false),partyHiker);
    }
    
    // The user is added to the party after all hikers, so the user is always the party's last
    // member on construction.
    Data data = new Data(Listeners.get_getMynameListener().getMyname());
    data.setPartyMode();
    party.addData_Only(data);
    Function.get_PartyDataTBL().addParty(Listeners.get_getMynameListener().getMyname(),data);
    
  }
  
  /** Returns the data of the hiker with the given name, or null */
  public Data getData_Hikername(String hikername){
    for(int i=0; i<tbl.size(); i++){
      Data data = ((HikerDataTBL)tbl.elementAt(i)).getData_Hikername(hikername);
      if(data != null) return data;
    }
    return null;
  }
  
  /** Returns the data at the given group and hiker index; null for a negative hiker index */
  public Data getData_Index(int groupIndex, int hikerIndex) {
    // Only a negative hiker index gives null; an out-of-range group index makes Vector.elementAt
    // throw ArrayIndexOutOfBoundsException.
    if (hikerIndex < 0) return null;
    return ((HikerDataTBL)tbl.elementAt(groupIndex)).elementAt(hikerIndex);
  }
  
  /** Returns the list items of the members of a group
   * @param groupname name of the group
   * @return list items of the members
   */
  public String[] getMemberItemString_Groupname(String groupname) {
    // An unknown group name gives index -1, which makes elementAt throw
    // ArrayIndexOutOfBoundsException.
    HikerDataTBL group = (HikerDataTBL)tbl.elementAt(getIndex_Groupname(groupname));
    String[]    items  = new String[group.size()];
    for(int j=0; j<items.length; j++) {
      Data data = group.elementAt(j);
      items[j] = new String(data.getItemString());
    }
    return items;
  }
  
  /** Returns the list items of the members of the party group */
  public String[] getMemberItemString_Party() {
    for(int i=0; i<tbl.size(); i++) {
      HikerDataTBL group = (HikerDataTBL)tbl.elementAt(i);
      // Mode 1 marks the party group; it is found by mode, not by position.
      if(group.getMode() == 1) {
        String[]    items  = new String[group.size()];
        for(int j=0; j<items.length; j++) {
          Data data = group.elementAt(j);
          items[j] = new String(data.getItemString());
        }
        return items;
      }
    }
    return null;
  }
  
  /** Returns the list items of the members of the group at the given index */
  public String[] getMemberItemString_Index(int groupIndex) {
    HikerDataTBL group = (HikerDataTBL)tbl.elementAt(groupIndex);
    String[]    items  = new String[group.size()];
    for(int j=0; j<items.length; j++){
      Data data = group.elementAt(j);
      items[j] = new String(data.getItemString());
    }
    return items;
  }
  
  /** Returns the name of the group at the given index, or null if out of range */
  public String getGroupname_Index(int groupIndex) {
    try {
      return ((HikerDataTBL)tbl.elementAt(groupIndex)).getGroupname();
    }
    catch (ArrayIndexOutOfBoundsException e) {}
    return null;
  }  
  
  /** Returns the name of a hiker
    *   @param groupIndex index of the group
    *   @param memberIndex index of the hiker in the group
    *   @return name of the hiker
    */
  public String getHikername_Index(int groupIndex, int memberIndex) {
    return ((HikerDataTBL)tbl.elementAt(groupIndex)).elementAt(memberIndex).getHikername(false);
  }
  
  /** Returns the name of the group holding the hiker, or null */
  private String getGroupname_Hikername(String hikername){
    for(int i=0; i<tbl.size(); i++){
      HikerDataTBL group = (HikerDataTBL)tbl.elementAt(i);
      Vector allData     = group.getAllData();
      for(int j=0; j<allData.size(); j++){
        if(((Data)allData.elementAt(j)).getHikername(false).equals(hikername)){
          return group.getGroupname();
        }
      }
    }
    return null;
  }
  
  /** Returns the number of groups */
  public int size(){
    return tbl.size();
  }
  
  /** Returns the names of all groups */
  public String[] getGroups(){
    String[] names = new String[tbl.size()];
    for(int i=0; i<tbl.size(); i++)
      names[i] = new String(((HikerDataTBL)tbl.elementAt(i)).getGroupname());
    return names;
  }
  
  /** Returns the items of the group list, marking groups with new messages */
  public String[] getGroupListItem(){
    String[] items = new String[tbl.size()];
    for(int i=0; i<tbl.size(); i++){
      HikerDataTBL group = (HikerDataTBL)tbl.elementAt(i);
      
      String newFlag = null;  
      // Both flags are four characters wide, so group names line up in the list.
      if(group.getMessageFlag())  newFlag = "New!";
      else                        newFlag = "    ";
      String groupName = null;
      // Groups in mode 0 get three spaces and all other groups get "  *"; for a group "A" without
      // new messages the items are nine spaces then "A", or "  " + four spaces + "  *A".
      if (group.getMode() == 0) {
        groupName = new StringBuffer().append("  ").append(newFlag).append("   ").append(group.getGroupname()).toString();
      }
      else {
        groupName = new StringBuffer().append("  ").append(newFlag).append("  *").append(group.getGroupname()).toString();
      }
      items[i] = new String(groupName);
    }
    return items;
  }
  
  /** Returns the data of all hikers in all groups */
  public Vector getAllData(){
    // Includes the party group, so every hiker appears twice and the user once.
    Vector all = new Vector();
    for(int i=0; i<tbl.size(); i++){
      HikerDataTBL group = (HikerDataTBL)tbl.elementAt(i);
      for(int j=0; j<group.size(); j++){
        all.addElement(group.elementAt(j));
      }
    }
    return all;
  }
  
  /** Returns the number of hikers in all groups */
  public int getHikerCount() {
    int count = 0;
    for (int j=0; j<tbl.size(); j++) {
      // Counts the party group's entries as well.
      count += ((HikerDataTBL)tbl.elementAt(j)).size();
    }
    return count;
  }
  
  /** Returns the group at the given index, or null if out of range */
  public HikerDataTBL getHikerDataTBL_Index(int groupIndex){
    try{
      return (HikerDataTBL)tbl.elementAt(groupIndex);
    }catch(ArrayIndexOutOfBoundsException e){}
    return null;
  }
  
  /** Returns the group with the given name, or null */
  public HikerDataTBL getHikerDataTBL_Groupname(String groupname){
    for(int i=0; i<tbl.size(); i++){
      HikerDataTBL hikerDBL = (HikerDataTBL)tbl.elementAt(i);
      if(hikerDBL.getGroupname().equals(groupname)) return hikerDBL;
    }
    return null;
  }
  
  /** Returns the group holding the given hiker, or null */
  public HikerDataTBL getHikerDataTBL_Hikername(String hikername){
    for(int i=0; i<tbl.size(); i++){
      HikerDataTBL group = (HikerDataTBL)tbl.elementAt(i);
      Vector allData = group.getAllData();
      for(int j=0; j<allData.size(); j++){
        if(((Data)allData.elementAt(j)).getHikername(false).equals(hikername)) return group;
      }
    }
    return null;
  }
  
  /** Returns the hiker names of the given group */
  public Vector getHikername_Groupname(String groupname){
    Vector names = new Vector();
    for(int i=0; i<tbl.size(); i++){
      HikerDataTBL group = (HikerDataTBL)tbl.elementAt(i);
      if(group.getGroupname().equals(groupname)){
        Vector allData = group.getAllData();
        for(int j=0; j<allData.size(); j++){
          names.addElement(((Data)allData.elementAt(j)).getHikername(false));
        }
        return names;
      }
    }
    // empty if the group is not found
    return names;
  }
  
  /** Sorts the groups by name */
  public void sortGroupname(int order){
    HikerDataTBL hiker;
    String name;
    Vector temporary = new Vector();
    
    // repeatedly move the selected group into the temporary vector
    while(tbl.size() != 0){
      hiker = (HikerDataTBL)tbl.elementAt(0);
      name  = hiker.getGroupname();
      for(int i=0; i<tbl.size()-1; i++){
        HikerDataTBL result = (HikerDataTBL)tbl.elementAt(i);
        switch(order){
          case 1:{
            // Order 1 keeps the larger name, so the names come out descending; order 2 keeps the
            // smaller, giving ascending order; any other value always takes element 0 and keeps
            // the current order.
            if(name.compareTo(result.getGroupname()) < 0){
              name  = result.getGroupname();
              hiker = (HikerDataTBL)tbl.elementAt(i);
            }
            break;
          }
          case 2:{
            if(name.compareTo(result.getGroupname()) > 0){
              name  = result.getGroupname();
              hiker = (HikerDataTBL)tbl.elementAt(i);
            }
            break;
          }
        }
      }
      // The chosen group is removed from tbl each pass, so the loop ends once every group has
      // moved to temporary.
      int s = tbl.indexOf(hiker);
      temporary.addElement(tbl.elementAt(s));
      tbl.removeElementAt(s);
      tbl.trimToSize();
    }
    // The party group is sorted along with the others and need not end up last.
    tbl = temporary;
  }
  
  /** Returns the index of the group with the given name, or -1 */
  public int getIndex_Groupname(String groupname){
    for(int i=0; i<tbl.size(); i++)
      if(groupname.equals(((HikerDataTBL)tbl.elementAt(i)).getGroupname())) return i;
    return -1;
  }
  
  /** Returns the index of the hiker in the selected group */
  public int getIndex_Hikername(String hikername) {
    // Looks the hiker up only in the group currently selected in the group list.
    return ((HikerDataTBL)tbl.elementAt(Listeners.get_getGroupListSelectedIndexListener().getGroupListSelectedIndex())).getIndex_Hikername(hikername);
  }
  
  /** Checks whether any hiker is at level 3 */
  public boolean talkingCheck(){
    Vector allData = getAllData();
    for(int i=0; i<allData.size(); i++){
      // Only level 3 counts; party entries are checked too.
      if(((Data)allData.elementAt(i)).getLevel() == 3){
        return true;
      }
    }
    return false;
  }
  
  /** Applies a status change of a hiker */
  public void change(StatusChangeEvent e) {
    // The event source is the hiker name.
    String      hikername = (String)e.getSource();
    byte   status    = e.getStatus();
    // A hiker not connected (status 4) shows as level 0.
    if(status == 4) status = 0;
    // Unknown names are ignored; only the first match in table order gets the new level.
    Data data     = getData_Hikername(hikername);
    if(data == null) return;
    data.setLevel(status);
    // The member list is refreshed only in mode 0.
    if(Listeners.get_ModeListener().getMode() == 0) {
      Function.get_MemberList().replace(hikername);
    }
  }
  
  /** Applies a nickname change of a hiker */
  public void change(NicknameChangeEvent e) {
    // the source is the old nickname
    String oldname = (String)e.getSource();
    change(e.getNewname(), oldname);
  }
  
  /** Renames a hiker
    *   @param newnickname new nickname
    *   @param oldnickname old nickname
    */
  private void change(String newnickname, String oldnickname) {
    if (!Function.checkHikernameMaxLengthEquals(oldnickname) || !Function.checkHikernameLength(newnickname)) {
      // No null check: an old name not in the table throws NullPointerException.
      Data data = getData_Hikername(oldnickname);
      data.setHikername(newnickname);
      Function.get_MemberList().replace(newnickname);
      // Renames the hiker in the party table as well as in its group.
      Function.get_PartyDataTBL().change(newnickname,oldnickname);
      
      // talkPanel also change 
      if(!data.frameisShowing()){
        // The talk panel is removed and re-added only while its frame is not showing.
        Listeners.get_TalkPanelListener().removeTalkPanel(data);
        Listeners.get_TalkPanelListener().addTalkPanel(data);
      }
      // Looks the party entry up by the new name.
      if(!getHikerDataTBL_Party().getData_Hikername(data.getHikername(false)).frameisShowing()){
        Listeners.get_TalkPanelListener().removeTalkPanel(Function.get_PartyDataTBL().getData(newnickname));
        Listeners.get_TalkPanelListener().addTalkPanel(Function.get_PartyDataTBL().getData(newnickname));
        
      }
    }
    else {
      // the name length changes the column width, so the whole list is refreshed
      getData_Hikername(oldnickname).setHikername(newnickname);
      Function.get_PartyDataTBL().change(newnickname,oldnickname);
      Function.refreshHikernameLength(getHikername_Groupname(Listeners.get_getTalkGroupListener().getTalkGroup()));
      Function.get_MemberList().display();
      Listeners.get_MemberListInformationRefreshListener().refresh();
    }
  }
  
  /** Applies group modifications */
  public void reflect(GroupModifierEvent event) {
    int  kind;
    Vector v = (Vector)event.getSource();
    // Modifications are applied in the order they appear in the vector.
    for (int i=0; i<v.size(); i++) {
      GroupModifier m = (GroupModifier)v.elementAt(i);
      kind = m.getKind();
      // Kinds other than 1, 2 and 3 are ignored.
      switch (kind) {
        case 1: {
          String newGroup = m.getGroupname();
          // insert before the party group
          tbl.insertElementAt(new HikerDataTBL(newGroup), tbl.size()-1);
          Function.get_GroupList().display(true);
          break;
        }
        case 2: {
          String oldGroup = m.getGroupname();
          removeGroup(oldGroup);
          break;
        }
        case 3: {
          String data[] = m.getData();
          // data[0] is the hiker name and data[1] the destination group; the source group comes
          // from getGroupname().
          moveHiker(m.getGroupname(), data[1], data[0]);
          Listeners.get_MemberListDisplayListener().display();
          break;
        }
      }
    }
  }
  
  /** Adds a new hiker or updates a known one */
  public void addHiker(NewHikerComesEvent e){
    String nickname = (String)e.getSource();
    String oldname  = e.getOldname();
    if(e.isUpdate()){
      // The destination group is created first, since moveHiker does nothing when either group is
      // missing.
      if(!findGroupname(e.getGroupname())){
        tbl.insertElementAt(new HikerDataTBL(e.getGroupname()), tbl.size()-1);
      }
      // The hiker still carries the old name while it is moved.
      moveHiker(NewHikerComesEvent.UHO_GROUP, e.getGroupname(), oldname);
      
      if(findGroupname(NewHikerComesEvent.UHO_GROUP)){
        HikerDataTBL group = getHikerDataTBL_Groupname(NewHikerComesEvent.UHO_GROUP);
        // UHO_GROUP is dropped once it is empty.
        if(group != null)
                             if(group.size() < 1) removeGroup(NewHikerComesEvent.UHO_GROUP);
      }
      
      // The party entry must exist before change() runs, because change() looks the hiker up in
      // the party group and the party table; one that the constructor made is renamed there.
      if(Function.get_PartyDataTBL().getinPartyData_Name(oldname) == null){
        Data data =  new Data(oldname);
        data.setPartyMode();
        getHikerDataTBL_Party().addData_Only(data);
        Function.get_PartyDataTBL().addParty(oldname,data);
      }
      // Renames from the old name to the nickname given as the event source.
      change(nickname, oldname);
      Listeners.get_GroupListDisplayListener().display(true);
    }else{  
      if(!findGroupname(e.getGroupname())){
        tbl.insertElementAt(new HikerDataTBL(e.getGroupname()), tbl.size()-1);
        // The group list is redisplayed only when a group was created.
        Listeners.get_GroupListDisplayListener().display(true);
      }
      getHikerDataTBL_Groupname(e.getGroupname()).addHiker(nickname);        
    }
  }
  
  /** Adds a new message to the hiker's talk */
  public void listen(NewMessageEvent event) {
    String  nickname = event.getNickname();
    Words   words    = (Words)event.getSource();
    // No null check: a nickname not in the table throws NullPointerException at setLast().
    Data data     = getData_Hikername(nickname);
    String  time     = words.getSaidTime();
    String say = new String();
    // Runs even when the message is not shown.
    data.setLast();
    String msg = words.getMsg();
    
    // Direction 1 is checked first; a failed message is shown only when getFailCount() is exactly
    // 1.
    if(words.getDirection() == 1){
      data.addRes((byte)1, words.getSeqNo(), msg);
      Object[] sayDataArgs = {
        time,
        rb.getString("us"), 
        new StringBuffer(String.valueOf(msg)).append(Utility.LINESEPARATOR).toString()
      };
      say = Define._2wayFormat.format(sayDataArgs);
    }else if(words.getStatus()){
      data.addRes((byte)0, words.getSeqNo(), msg);
      Object[] sayDataArgs = {
        time,
        rb.getString("is"),
        new StringBuffer(String.valueOf(msg)).append(Utility.LINESEPARATOR).toString()
      };
      say = Define._2wayFormat.format(sayDataArgs);
    }else if(words.getFailCount() == 1){
      data.addRes((byte)0, words.getSeqNo(), msg);
      Object[] sayDataArgs = {
        time,
        rb.getString("iput"),
        new StringBuffer(String.valueOf(msg)).append(Utility.LINESEPARATOR).toString()
      };
      say = Define._2wayFormat.format(sayDataArgs);
    }

    // nothing to show
    if(say.length() < 1) return ;
    
    // The quoted target line goes before the message it answers.
    if(words.getResponseMode() == 1){
      String targetMsg = words.getTargetMsg();
      data.append(
        new StringBuffer(String.valueOf(Define._MyDirection_Arrow)).append(targetMsg).append(Utility.LINESEPARATOR).toString());
    }
    if(words.getResponseMode() == 2){
      String targetMsg = words.getTargetMsg();
      data.append(
        new StringBuffer(String.valueOf(Define._UrDirection_Arrow)).append(targetMsg).append(Utility.LINESEPARATOR).toString());
    }
    data.append(say);
    // Hikers whose talk panel is showing get no notification.
    if(!data.talk_panel.isShowing()){
      if(words.getDirection() == 1){
        Listeners.get_SymbolPictureChangeListener().pictureChange(3);
        String talkGroup = Listeners.get_getTalkGroupListener().getTalkGroup();
        // mark the hiker's group if it is not the one shown
        HikerDataTBL hikerTBLOfHiker = getHikerDataTBL_Hikername(nickname);
        // The group flag is set once, so the group list is redisplayed only on the first unseen
        // message.
        if(!hikerTBLOfHiker.getGroupname().equals(talkGroup) && !hikerTBLOfHiker.getMessageFlag()){
          hikerTBLOfHiker.setMessageFlag(true);
          Listeners.get_GroupListDisplayListener().display(false);
        }
        // The beep and member-list refresh happen only when the hiker turns from no new messages
        // to new.
        if(!data.getNew()){
          data.setNew(true);
          talkGroup = Listeners.get_getTalkGroupListener().getTalkGroup();
          if(hikerTBLOfHiker.getGroupname().equals(talkGroup) && hikerTBLOfHiker.getMode() == 0){
            Listeners.get_MemberListDisplayListener().display();
          }
          Function.Beep();
        }
      }
    }
  }
  
  /** Returns the number of hikers, without the party group */
  private int getAllHikerCount_NoUIParty(){
    int count = 0;
    // Stops before the last slot, which is taken to be the party group.
    for(int j=0; j<tbl.size()-1; j++){
      count  += ((HikerDataTBL)tbl.elementAt(j)).size();
    }
    return count;
  }
  
  /** Returns the data of all hikers, without the party group */
  private Vector getAllData_NoUIParty(){
    int allHikerCount = getAllHikerCount_NoUIParty();
    Vector all = new Vector();
    for(int i=0; i<tbl.size()-1; i++){
      HikerDataTBL group = (HikerDataTBL)tbl.elementAt(i);
      for(int j=0; j<group.size(); j++){
        all.addElement(group.elementAt(j));
      }
    }
    return all;
  }
  
  /** Adds the stored messages to each hiker's talk */
  public void send(AllMessageEvent e) {
    // Keys are hiker names and values are Words arrays; hikers without an entry are skipped.
    Hashtable messages = (Hashtable)e.getSource();
    Vector allData_NoUIParty = getAllData_NoUIParty();
    for(int i=0; i<allData_NoUIParty.size(); i++){
      Data data = (Data)allData_NoUIParty.elementAt(i);
      Words words[] = ((Words[])messages.get(data.getHikername(false)));
      if(words != null){
        for(int j=0; j<words.length; j++) {
          String msg = words[j].getMsg();
          String time = words[j].getSaidTime();
          String say = new String();
          // Unlike listen(), every stored message is shown whatever its fail count, and no
          // new-message flags or beeps are set.
          data.addRes(words[j].getDirection(), words[j].getSeqNo(), msg);
          
          if(words[j].getDirection() == 1){
            Object[] sayDataArgs = {time, rb.getString("us"), new StringBuffer(String.valueOf(msg)).append(Utility.LINESEPARATOR).toString()};
            say = Define._2wayFormat.format(sayDataArgs);
          }else if(words[j].getStatus()){
            Object[] sayDataArgs = {
              time,
              rb.getString("is"), 
              new StringBuffer(String.valueOf(msg)).append(Utility.LINESEPARATOR).toString()
            };
            say = Define._2wayFormat.format(sayDataArgs);
          }else{
            Object[] sayDataArgs = {
              time,
              rb.getString("iput"), 
              new StringBuffer(String.valueOf(msg)).append(Utility.LINESEPARATOR).toString()
            };
            say = Define._2wayFormat.format(sayDataArgs);
          }
          // After the loop the hiker's time is that of its last stored message.
          data.setTime(time);
          if(words[j].getResponseMode() == 1){
            String targetMsg = words[j].getTargetMsg();
            data.append(
              new StringBuffer(String.valueOf(Define._MyDirection_Arrow)).append(targetMsg).append(Utility.LINESEPARATOR).toString());
          }
          if(words[j].getResponseMode() == 2){
            String targetMsg = words[j].getTargetMsg();
            data.append(
              new StringBuffer(String.valueOf(Define._UrDirection_Arrow)).append(targetMsg).append(Utility.LINESEPARATOR).toString());
          }
          data.append(say);
        }
      }
    }
  }
  
  /** Returns the party group, or null */
  public HikerDataTBL getHikerDataTBL_Party(){
    for(int i=0; i<tbl.size(); i++){
      HikerDataTBL group = (HikerDataTBL)tbl.elementAt(i);
      if(group.getMode() == 1){
        return group;
      }
    }
    return null;
  }
  
  /** Removes the group with the given name */
  private void removeGroup(String groupname) {
    // Only the first group with that name is removed; an unknown name changes nothing and does not
    // redisplay.
    for (int i=0; i<tbl.size(); i++) {
      if (((HikerDataTBL)tbl.elementAt(i)).getGroupname().equals(groupname)) {
        tbl.removeElementAt(i);
        Listeners.get_GroupListDisplayListener().display(true);
        return;
      }
    }
  }
  
  /** Moves a hiker from one group to another
   * @param group1 source group
   * @param group2 destination group
   * @param hiker name of the hiker */
  private void moveHiker(String group1, String group2, String hiker) {
    HikerDataTBL hikerDBL1 = getHikerDataTBL_Groupname(group1);
    HikerDataTBL hikerDBL2 = getHikerDataTBL_Groupname(group2);
    // If either group is missing, the hiker stays where it is.
    if(hikerDBL1 != null && hikerDBL2 != null){
      hikerDBL1.moveData(hikerDBL2, hiker);
    }
  }

  /** Checks whether the group exists */
  private boolean findGroupname(String groupname) {
    for (int i=0; i<tbl.size(); i++) {
      if (((HikerDataTBL)tbl.elementAt(i)).getGroupname().equals(groupname)) {
        return true;
      }
    }
    return false;
  }
  
  /** Selects the next hiker with a new message */
  public void nextFind(){
    int fromGroup = Listeners.get_getGroupListSelectedIndexListener().getGroupListSelectedIndex();
    int formMember = Function.get_MemberList().getSelectedIndex();
    
    // from the selected group to the last one
    for(int i=fromGroup; i<tbl.size(); i++){
      HikerDataTBL group = (HikerDataTBL)tbl.elementAt(i);
      for(int j=0; j<group.size(); j++){
        Data data = group.elementAt(j);
        // A null member ends the whole search, not just this group.
        if(data == null) return;
        if(data.getNew()){
          // Clears the group's flag before selecting it, so the redisplayed list no longer marks
          // it.
          if(group.getMessageFlag()) group.setMessageFlag(false);
          Function.get_GroupList().selectOnly(i);
          Listeners.get_GroupListDisplayListener().display(false);
          Function.get_MemberList().selectOnly(j);
          Listeners.get_MemberListDisplayListener().displayFind(j);
          Function.get_GroupList().setIndex(i);
          group.setPosition(j);
          Function.get_MemberList().setIndex(j);
          return;
        }
      }
    }
    
    // then from the first group up to the selected one
    for(int i=0; i<fromGroup; i++){
      HikerDataTBL group = (HikerDataTBL)tbl.elementAt(i);
      for(int j=0; j<group.size(); j++){
        Data data = group.elementAt(j);
        if(data == null) return;
        if(data.getNew()){
          if(group.getMessageFlag()) group.setMessageFlag(false);
          Function.get_GroupList().selectOnly(i);
          Listeners.get_GroupListDisplayListener().display(false);
          Function.get_MemberList().selectOnly(j);
          Listeners.get_MemberListDisplayListener().displayFind(j);
          Function.get_GroupList().setIndex(i);
          group.setPosition(j);
          Function.get_MemberList().setIndex(j);
          return;
        }
      }
    }
  }
  
  public void clearText(int mode, int groupIndex, int memberIndex) {
    Data data;
    if (mode == 1) {
      // Mode 1 reads the member from the party group and ignores the group index.
      data = getHikerDataTBL_Party().elementAt(memberIndex);
    }else {
      data = getHikerDataTBL_Index(groupIndex).elementAt(memberIndex);
    }
    try {
      // A null member is ignored here.
      data.clearText();
    }catch(NullPointerException npe) {}
  }
  
  /** Deletes a message of a hiker */
  public void delete(MessageDeleteEvent e) {
    String nickname = e.getNickname();
    Data data    = getData_Hikername(nickname);
    // Unknown names are ignored; deleteMsgEnd() always runs after the deletion.
    if(data == null) return;
    data.delete(e);
    data.deleteMsgEnd();
  }
  
  /** Checks whether any hiker has a new message */
  public boolean checkNewMessage() {
    for (int i=0; i<tbl.size(); i++) {
      // Includes the party group's entries.
      Vector allData = ((HikerDataTBL)tbl.elementAt(i)).getAllData();
      for (int j=0; j<allData.size(); j++) {
        if (((Data)allData.elementAt(j)).getNew()) {
          return true;
        }
      }
    }
    return false;
  }
}
