/*
 * Adds a four-entry group-menu message array to the base UI preference. One constructor takes the
 * base defaults. The other copies an earlier UiPreference field by field through the inherited
 * setters. Both fill the array with the same four default codes.
 */
package com.cytevia.hiking.userinterface.extension.png;

import com.cytevia.hiking.userinterface.standard.UiPreference;

import java.util.Properties;
import java.util.Vector;

// User preference that tells how PEAKS User Interface should be
public class UiPreferencePg extends UiPreference
{
    // For GroupMenuBar
    protected String[] grp_msg;
    public String[] getGroupMenuMessage() {return grp_msg;}
    public void setGroupMenuMessage( String[] grp_msg )
    {
        // The array and every element are copied, so later changes to the caller's array do not
        // reach this preference; a null array or element throws NullPointerException.
        this.grp_msg = null;
        this.grp_msg = new String[grp_msg.length];
        for( int i = 0; i < grp_msg.length; i++ )
        {
            this.grp_msg[i] = new String( grp_msg[i] );
        }
    }

    // Constructor
    public UiPreferencePg()
    {
        super();
        // These four defaults are repeated in the converting constructor and must be kept in step
        // with it.
        grp_msg  = new String[4];
        grp_msg[0]  = new String("a8");
        grp_msg[1]  = new String("a2");
        grp_msg[2]  = new String("a3");
        grp_msg[3]  = new String("a1");
    }

    // Constructor from an earlier version preference
    public UiPreferencePg( UiPreference up )
    {
        super();
        // UiName
        setUiname( up.getUiname() );
        // My Menu
        setMyMenuMessage( up.getMyMenuMessage() );
        // Hiker Menu
        setHikerMenuMessage( up.getHikerMenuMessage() );
        // InterCommOnly
        setInterCommOnly( up.isInterCommOnly() );
        // Open Web Browser Command
        ocmd = new int[2];
        // The open command, user-defined messages and UI properties are allocated fresh here
        // before the matching setter or add calls fill them from up.
        setOpenCmd( up.getOpenCmd() );
        // UserDefine
        vec_user_define = new Vector<String>();
        String[] userdefine = up.getUserDefineMessage();
        for ( int i = 0; i < userdefine.length; i++ )
        {
            addUserDefineMessage( userdefine[i] );
        }
        // UI properties
        ui_property = new Properties();
        setUiProperties( up.getUiProperties() );

        // For GroupMenuBar
        grp_msg  = new String[4];
        grp_msg[0]  = new String("a8");
        grp_msg[1]  = new String("a2");
        grp_msg[2]  = new String("a3");
        grp_msg[3]  = new String("a1");
    }
}
