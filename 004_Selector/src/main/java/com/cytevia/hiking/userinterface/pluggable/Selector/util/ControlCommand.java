/*
 * Handles key presses on a talk component, turning Enter, Escape and a set of Ctrl shortcuts into
 * calls on the shared Listeners and Function registries. Boolean switches set from outside (lock,
 * menus, talk area open and close, hiker menu) and a talk mode decide which keys act. All switches
 * start enabled, with lock off and mode 0. While locked, every key press only asks the lock
 * manager to show the unlock prompt.
 */
package com.cytevia.hiking.userinterface.pluggable.Selector.util;

import com.cytevia.hiking.userinterface.event.HikerMenuRequestEvent;
import com.cytevia.hiking.userinterface.event.MyMenuRequestEvent;
import com.cytevia.hiking.userinterface.event.png.GroupMenuRequestEvent;
import com.cytevia.hiking.userinterface.pluggable.Selector.awt.ToolsMenu;
import com.cytevia.hiking.userinterface.pluggable.Selector.event.LockListener;
import com.cytevia.hiking.userinterface.pluggable.Selector.event.getTalkHikerListener;
import com.cytevia.hiking.userinterface.pluggable.Selector.table.Data;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

public class ControlCommand implements KeyListener
                                        ,LockListener
{
    
    /**
     * Component that the pop-up menus are anchored to, at its top-right corner (its width, 0).
     */
    private         Component       component;
    /**
     * Supplies the name of the hiker currently being talked to, used by Escape and the hiker menu.
     */
    private         getTalkHikerListener thl;
    private         ToolsMenu       tm;
    private boolean                 coremenu_flag;
    private boolean                 talkareaopen_flag;
    private boolean                 talkareaclose_flag;
    private boolean                 lock_mode;
    /**
     * Mode 0 looks talk data up in the group hiker table and mode 1 in the party data table; only
     * setPartyMode changes it, and nothing here sets it back.
     */
    private         int             mode        = 0;                // 0 : normal
    /**
     * Cleared by unsetHikerMenu and never set true again in this class; Ctrl+H needs both this and
     * coremenu_flag.
     */
    private boolean hikermenu_flag;
    
    
    
    public ControlCommand(Component c,getTalkHikerListener thl,ToolsMenu tm)
    {
        this.component              = c;
        this.tm                     = tm;
        this.thl                    = thl;
        
        coremenu_flag               = true;
        talkareaopen_flag           = true;
        talkareaclose_flag          = true;
        hikermenu_flag              = true;
        lock_mode                   = false;
        
    }// Method for Constructor(Function initialize)
    
    
    
    public void keyPressed(KeyEvent e)
    {
        if(lock_mode != false){
            Listeners.get_LockManagerListener().unlockShow();
            return ;
        }
        // '\n' (10) and '\033' (27) match VK_ENTER and VK_ESCAPE. Both cases always return, so
        // these keys never reach the Ctrl shortcuts below.
        switch(e.getKeyCode()){
            case '\n':{
                if((talkareaopen_flag) == false){
                    return ;
                }
                Listeners.get_TalkAreaListener().talkareaOpen();
                return;
            }
            case '\033':{
                try{
                    String name = thl.getTalkHiker();
                    Data dt;
                    
                    if(mode == 0){ // Normal
                        dt = Function.get_GroupHikerTBL().getData_Hikername(name);
                    }
                    else{   // Party Mode Talk
                        dt = Function.get_PartyDataTBL().getData(name);
                    }
                    
                    
                    // Escape first closes the data frame if it is open; only when it is not does
                    // it close the talk area, a step that talkareaclose_flag can disable.
                    if(dt.frameisShowing() != false){
                        Listeners.get_DataFrameListener().dataFrameClose(dt);
                        return;
                    }
                    if((talkareaclose_flag) == false){
                        return ;
                    }
                    Listeners.get_TalkAreaListener().talkareaClose();
                    return;
                }
                catch(NullPointerException _ex){
                    return;
                }
            }
        }
        // Shortcuts require the modifiers to equal exactly 2, which is InputEvent.CTRL_MASK, so
        // Ctrl with Shift (3) or with Alt is ignored.
        if((e.getModifiers()) != 2){
            return ;
        }
        // Codes 70, 71, 72, 73, 78 and 84 are VK_F, VK_G, VK_H, VK_I, VK_N and VK_T.
        switch(e.getKeyCode()){
            case 70:{
                Listeners.get_NextSearchListener().nextFind();
                break;
            }
            case 71:{
                if((coremenu_flag) == false){
                    return ;
                }
                // The group menu is also suppressed while the mode listener reports mode 1.
                if((Listeners.get_ModeListener().getMode()) == 1){
                    return ;
                }
                GroupMenuRequestEvent gmre = new GroupMenuRequestEvent(component
                                                                        ,Listeners.get_getTalkGroupListener().getTalkGroup()
                                                                        ,new Point(component.getSize().width,0));
                Listeners.get_GroupMenuRequestListener().show(gmre);
                break;
            }
            case 72:{
                if((hikermenu_flag) == false){
                    return ;
                }
                if((coremenu_flag) == false){
                    return ;
                }
                HikerMenuRequestEvent hmre = new HikerMenuRequestEvent(component
                                                                        ,thl.getTalkHiker()
                                                                        ,new Point(component.getSize().width,0));
                Listeners.get_HikerMenuRequestListener().show(hmre);
                break;
            }
            case 73:{
                Listeners.get_DataFrameListener().dataFrameOpen();
                break;
            }
            case 78:{
                if((coremenu_flag) == false){
                    return ;
                }
                MyMenuRequestEvent mmre = new MyMenuRequestEvent(component
                                                                ,Listeners.get_getMynameListener().getMyname()
                                                                ,new Point(component.getSize().width,0));
                Listeners.get_MyMenuRequestListener().show(mmre);
                break;
            }
            case 84:{
                tm.show();
                break;
            }
        }
    }// Method for Function processing Key Event
    
    public void keyReleased(KeyEvent e)
    {
        
    }// Method for Function processing Key Event
    
    
    
    public void keyTyped(KeyEvent e)
    {
        
    }// Method for Key Event
    
    
    
    
    /**
     * While the flag is true, keyPressed does nothing but show the unlock prompt.
     */
    public void lockMode(boolean flag)
    {
        lock_mode   = flag;
        
    }// Method for Function setting flag "lock_mode" be input one
    
    
    
    /**
     * Passing false disables the group, hiker and my-name menus (Ctrl+G, Ctrl+H, Ctrl+N).
     */
    public void menuMode(boolean flag)
    {
        coremenu_flag           = flag;
        
    }// Method for Function setting flag "coremenu_flag" be input one
    
    
    
    public void setPartyMode()
    {
        mode    = 1; // Party Mode Talk
    }// Method for Function setting Talk mode to Party mode talk mode
    
    
    
    public void talkareaCloseMode(boolean flag)
    {
        talkareaclose_flag  = flag;
    }// Method for Function setting flag "talkareaclose_flag" be input one
    
    
    
    public void talkareaOpenMode(boolean flag)
    {
        talkareaopen_flag   = flag;
    }// Method for Function setting flag "talkareaopen_flag" be input one
    
    
    
    public void unsetHikerMenu()
    {
        hikermenu_flag  = false;
    }// Method for Function setting flag "hikermenu_flag" be 'false'
}
