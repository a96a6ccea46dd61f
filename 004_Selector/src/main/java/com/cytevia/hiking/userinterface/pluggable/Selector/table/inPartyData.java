/*
 * Keeps the party state behind one hiker's Data: a list of member names, a timestamped member log,
 * a status log and the current status code. Each member operation formats a log line from
 * Function.getTime(true), a Define label and the names, then records it and changes the member
 * list. When the party window's display-log option is on, it also echoes the line into the Data
 * text. It refreshes the party window only if the window is showing, is set to this party (its
 * party name equals data.getHikername(false)) and has choice 0 (members) or 1 (member log)
 * selected. changeStatus does the same for choice 2 and also drives talk notifications, and getLog
 * hands out the three vectors by that same choice number.
 */
package com.cytevia.hiking.userinterface.pluggable.Selector.table;

import com.cytevia.hiking.toolkit.outside.Utility;
import com.cytevia.hiking.userinterface.pluggable.Selector.util.Define;
import com.cytevia.hiking.userinterface.pluggable.Selector.util.Function;
import com.cytevia.hiking.userinterface.pluggable.Selector.util.Listeners;

import java.util.Vector;

public class inPartyData
{
    /**
     * Owning hiker's talk data: log lines are appended to it, its hiker name identifies this party
     * in the party window, and changeStatus clears its result data when status becomes 0.
     */
    private Data            data;
    /**
     * Current member names in list order; a rename moves the new name to the end. Returned by
     * getLog(0).
     */
    private Vector         vec_member;
    /**
     * Member history lines, only ever appended to; returned by getLog(1).
     */
    private Vector         vec_member_log;
    /**
     * Status history lines, appended by changeStatus for recognised flags only; returned by
     * getLog(2).
     */
    private Vector         vec_status_log;
    /**
     * Last type passed to changeStatus, 0 until the first call.
     */
    private int             status;
    
    
    
    /**
     * Starts with empty lists and status 0; loginParty is what fills the member list for an
     * existing party.
     */
    public inPartyData(Data data)
    {
        this.data   = data;
        
        
        vec_member      = new Vector();
        vec_member_log  = new Vector();
        vec_status_log  = new Vector();
        
        
        status   = 0;
        
    }// Method for Constructor(Function load and initialize)
    
    
    
    
    public void addMember(String name)
    {
        // Log arguments are timestamp, action label and name, formatted by the _PartyLog pattern;
        // removeMember and releaseParty use the same pattern with other labels.
        Object objs[] = new Object[] {
            Function.getTime(true),
            Define._AddPartyMember,
            name };
        
        String msg = new String(Define._PartyLog.format(objs));
        
        // The log entry is written first, and the name is added even if it is already present, so
        // the list can hold duplicates.
        vec_member_log.addElement(msg);
        vec_member.addElement(new String(name));
        // Whether the line is echoed into the talk text depends only on the display-log option,
        // not on whether the party window is open.
        if((Listeners.get_PartyWindowListener().getDisplayLog()) != false){
            data.append(msg + Utility.LINESEPARATOR);
        }
        if(Listeners.get_PartyWindowListener().isShowing() == false){
            return ;
        }
        // Only the member view or the member log view is refreshed here; with choice 2 (status
        // log) nothing happens, since member changes never touch that log.
        if((Listeners.get_PartyWindowListener().getPartyname()).equals(data.getHikername(false))){
            if((Listeners.get_PartyWindowListener().getChoice()) == 0){
                Listeners.get_PartyWindowListener().refresh(vec_member);
                return ;
            }
            else if((Listeners.get_PartyWindowListener().getChoice()) == 1){
                Listeners.get_PartyWindowListener().refresh(vec_member_log);
                return ;
            }
        }
    }// Method for Function adding which name to member vector
    
    
    
    
    public void changeName(String previous,String update)
    {
        Object objs[] = new Object[] {
            Function.getTime(true),
            Define._RenamePartyMember,
            previous,
            update };
        
        String msg = new String(Define._PartyLogRename.format(objs));
        
        vec_member_log.addElement(msg);
        
        
        // Only the first entry equal to previous is removed; if there is none, update is still
        // appended, so the list grows.
        for(int i = 0; i < vec_member.size(); i++){
            if(previous.equals((String)vec_member.elementAt(i))){
                vec_member.removeElementAt(i);
                break;
            }
        }
        
        
        // The new name goes to the end, not into the old slot: renaming "a" to "x" in
        // ["a","b","c"] gives ["b","c","x"].
        vec_member.addElement(new String(update));
        
        if((Listeners.get_PartyWindowListener().getDisplayLog()) != false){
            data.append(msg + Utility.LINESEPARATOR);
        }
        if(Listeners.get_PartyWindowListener().isShowing() == false){
            return ;
        }
        if((Listeners.get_PartyWindowListener().getPartyname()).equals(data.getHikername(false))){
            if((Listeners.get_PartyWindowListener().getChoice()) == 0){
                Listeners.get_PartyWindowListener().refresh(vec_member);
                return ;
            }
            else if((Listeners.get_PartyWindowListener().getChoice()) == 1){
                Listeners.get_PartyWindowListener().refresh(vec_member_log);
                return ;
            }
        }
    }// Method for Function changing name and proving current member vector
    
    
    
    /**
     * type becomes the stored status and decides clearing and announcements; flag only picks which
     * status-log label is recorded.
     */
    public void changeStatus(int type,int flag)
    {
        this.status     = type;
        
        // Recognised flags are 0x01, 0x02, 0x03, 0x05, 0x06, 0x07, 0x0a, 0x17 and 0x18; any other
        // flag adds no status-log line, but the rest of the method still runs.
        switch(flag){
            case 0x01:{
                Object objs[] = new Object[] {
                    Function.getTime(true),
                    Define.__PartyUnite };
                
                vec_status_log.addElement(new String(Define._PartyLog2.format(objs)));
                break;
            }
            case 0x02:{
                Object objs[] = new Object[] {
                    Function.getTime(true),
                    Define.__PartyRelease };
                
                vec_status_log.addElement(new String(Define._PartyLog2.format(objs)));
                break;
            }
            case 0x03:{
                Object objs[] = new Object[] {
                    Function.getTime(true),
                    Define.__PartyInvited };
                
                vec_status_log.addElement(new String(Define._PartyLog2.format(objs)));
                break;
            }
            case 0x05:{
                Object objs[] = new Object[] {
                    Function.getTime(true),
                    Define.__PartyJointReq };
                
                vec_status_log.addElement(new String(Define._PartyLog2.format(objs)));
                break;
            }
            case 0x06:{
                Object objs[] = new Object[] {
                    Function.getTime(true),
                    Define.__PartyJointBegin };
                
                vec_status_log.addElement(new String(Define._PartyLog2.format(objs)));
                break;
            }
            case 0x07:{
                Object objs[] = new Object[] {
                    Function.getTime(true),
                    Define.__PartyJointEnd };
                
                vec_status_log.addElement(new String(Define._PartyLog2.format(objs)));
                break;
            }
            case 0x0a:{
                Object objs[] = new Object[] {
                    Function.getTime(true),
                    Define.__PartyMeIn };
                
                vec_status_log.addElement(new String(Define._PartyLog2.format(objs)));
                break;
            }
            case 0x17:{
                Object objs[] = new Object[] {
                    Function.getTime(true),
                    Define.__PartyLock };
                
                vec_status_log.addElement(new String(Define._PartyLog2.format(objs)));
                break;
            }
            case 0x18:{
                Object objs[] = new Object[] {
                    Function.getTime(true),
                    Define.__PartyUnlock };
                
                vec_status_log.addElement(new String(Define._PartyLog2.format(objs)));
                break;
            }
        }
        
        
        
        // The status log view is refreshed only if the window is set to this party, has choice 2
        // selected and is showing.
        if((Listeners.get_PartyWindowListener().getPartyname()).equals(data.getHikername(false)) != false){
            if((Listeners.get_PartyWindowListener().getChoice()) == 2){
                if(Listeners.get_PartyWindowListener().isShowing() == true){
                    Listeners.get_PartyWindowListener().refresh(vec_status_log);
                }
            }
        }
        
        
        // Status 0 clears the result data; this runs after the status log entry, so the change is
        // still recorded.
        if((this.status) == 0x00){
            data.clearResData();
        }
        
        
        
        // In mode 1 the member list is redrawn on every status change, whatever the type.
        if((Listeners.get_ModeListener().getMode()) == 1){
            Function.get_MemberList().display();
        }
        
        
        // Only status 1 and 3 are announced in the hiker's talk data
        if(type != 1 && type != 3){
            return ;
        }
        
        // The announcement goes to the Data looked up in the group hiker table by this party's
        // hiker name, not to the data field.
        Data cltmp = Function.get_GroupHikerTBL().getData_Hikername(data.getHikername(false));
        
        String msg;
        
        // Type 1 announces the invitation label and type 3 the join-request label, both through
        // the _PartyAnounse pattern.
        if(type == 1){
            Object objs1[] = new Object[] {
                Define._InvitedParty};
            
            msg = new String(Define._PartyAnounse.format(objs1) + Utility.LINESEPARATOR);
        }
        else{
            Object objs1[] = new Object[] {
                Define._JointRequest };
            
            msg = new String(Define._PartyAnounse.format(objs1) + Utility.LINESEPARATOR);
        }
        cltmp.append(msg);
        
        
        // Notification happens only while that hiker's talk panel is hidden; when it is open, the
        // appended line is all that changes.
        if(cltmp.talk_panel.isShowing() == false){
            Listeners.get_SymbolPictureChangeListener().pictureChange(3);
            String talkgroup = Listeners.get_getTalkGroupListener().getTalkGroup();
            HikerDataTBL hdt = Function.get_GroupHikerTBL().getHikerDataTBL_Hikername(data.getHikername(false));
            // The group list is redisplayed only when the hiker's group is not the current talk
            // group and its message flag was not already set, so repeated announcements trigger it
            // once.
            if((hdt.getGroupname().equals(talkgroup) == false) && (hdt.getMessageFlag() == false)){
                hdt.setMessageFlag(true);
                Listeners.get_GroupListDisplayListener().display(false);
            }
            // The new flag limits the member-list redisplay and the beep to the first unread
            // announcement; later ones while still unread only append text. The member list is
            // redisplayed only for a hiker in the current talk group whose mode is 0.
            if((cltmp.getNew()) == false){
                cltmp.setNew(true);
                talkgroup = Listeners.get_getTalkGroupListener().getTalkGroup();
                if((hdt.getGroupname().equals(talkgroup))
                   && ((hdt.getMode()) == 0)){
                    Listeners.get_MemberListDisplayListener().display(cltmp.getHikername(false));
                }
                Function.Beep();
            }
        }
        
        
    }// Method for Function changing status and proving current state vector
    
    
    
    public Data getData()
    {
        return data;
    }// For Function Lock Listener
    
    
    
    /**
     * Returns the live vectors rather than copies, so the party window sees later additions; any
     * choice other than 0, 1 or 2 gives null.
     */
    public Vector getLog(int choice)
    {
        switch(choice){
            case 0:{
                return vec_member;
            }
            case 1:{
                return vec_member_log;
            }
            case 2:{
                return vec_status_log;
            }
        }
        return null;
    }// Method for Function returning vcto indicated by input choice
    
    
    
    public int getStatus()
    {
        return status;
    }// Method for Function returning current variable "status"
    
    
    
    
    /**
     * names[0] is the party title and names[1] the second title argument, and members are read
     * from index 1 on, so names[1] is also the first member. Needs at least two elements. Logs
     * with the _PartyMember label and never refreshes the party window.
     */
    public void loginParty(String names[])
    {
        data.changeTitle(names[0],names[1]);
        data.append("===== " + names[0] + " " + "=====" + Utility.LINESEPARATOR);
        for(int i = 1; i < names.length; i++){
            vec_member.addElement(new String(names[i]));
            Object objs1[] = new Object[] {
                Function.getTime(true),
                Define._PartyMember,
                names[i] };
            
            String str = new String(Define._PartyLog.format(objs1));
            
            vec_member_log.addElement(str);
            
            
            if((Listeners.get_PartyWindowListener().getDisplayLog()) != false){
                data.append(str + Utility.LINESEPARATOR);
            }
            
        }
        
    }// Method for Function initializing member vcto which names are for current party member
    
    
    
    public void releaseParty()
    {
        // Writes a release line for every current member before the list is cleared; these lines
        // go only to the member log, never to the talk text. With no members nothing is logged,
        // but the window can still be refreshed.
        for(int i = 0; i < vec_member.size(); i++){
            Object objs[] = new Object[] {
                Function.getTime(true),
                Define._RealesePartyMember,
                (String)vec_member.elementAt(i) };
            
            String msg = new String(Define._PartyLog.format(objs));
            
            vec_member_log.addElement(msg);
            
            
        }
        
        vec_member.removeAllElements();
        if((Listeners.get_PartyWindowListener().isShowing()) == false){
            return ;
        }
        if((Listeners.get_PartyWindowListener().getPartyname()).equals(data.getHikername(false))){
            if((Listeners.get_PartyWindowListener().getChoice()) == 0){
                Listeners.get_PartyWindowListener().refresh(vec_member);
                return ;
            }
            else if((Listeners.get_PartyWindowListener().getChoice()) == 1){
                Listeners.get_PartyWindowListener().refresh(vec_member_log);
                return ;
            }
        }
    }// Method for Function releasing party and proving current member vector
    
    
    
    
    public void removeMember(String name)
    {
        // The removal is logged even when name is not a member.
        Object objs[] = new Object[] {
            Function.getTime(true),
            Define._RemovePartyMember,
            name };
        
        String msg = new String(Define._PartyLog.format(objs));
        
        
        vec_member_log.addElement(msg);
        
        // Only the first matching entry is removed, so one duplicate survives a single call.
        for(int i = 0; i < vec_member.size(); i++){
            if(name.equals((String)vec_member.elementAt(i))){
                vec_member.removeElementAt(i);
                break;
            }
        }
        
        if((Listeners.get_PartyWindowListener().getDisplayLog()) != false){
            data.append(msg + Utility.LINESEPARATOR);
        }
        if((Listeners.get_PartyWindowListener().isShowing()) == false){
            return ;
        }
        if((Listeners.get_PartyWindowListener().getPartyname()).equals(data.getHikername(false))){
            if((Listeners.get_PartyWindowListener().getChoice()) == 0){
                Listeners.get_PartyWindowListener().refresh(vec_member);
                return ;
            }
            else if((Listeners.get_PartyWindowListener().getChoice()) == 1){
                Listeners.get_PartyWindowListener().refresh(vec_member_log);
                return ;
            }
        }
    }// Method for Function removing who name from member vector
    
    
}
