/*
 * Loads the UI preferences, stored as a serialized UiPreferencePg in me/ui.pref. Older
 * UiPreference objects are converted, and any failure falls back to defaults. Every setter writes
 * through to uip and raises the inherited change flag, while getters pass values straight through.
 * save writes uip back to the same file, but only when change is set and an existing file is
 * writable.
 */
package com.cytevia.hiking.userinterface.extension.png;

import com.cytevia.hiking.core.connection.PersistRequestEvent;
import com.cytevia.hiking.toolkit.inside.Control;
import com.cytevia.hiking.toolkit.inside.Log;
import com.cytevia.hiking.toolkit.inside.LogEvent;
import com.cytevia.hiking.toolkit.outside.Utility;
import com.cytevia.hiking.userinterface.event.FaceChangeEvent;
import com.cytevia.hiking.userinterface.event.InterCommOnlySwitchEvent;
import com.cytevia.hiking.userinterface.standard.UiKeeper;
import com.cytevia.hiking.userinterface.standard.UiPreference;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Properties;

// UiPreference keeper to keep preference by array and save into file
public class UiKeeperPg extends UiKeeper
{
    /**
     * Every constructor path assigns this, so it is never null after construction.
     */
    protected UiPreferencePg uip;

    // UiKeeper
    public UiKeeperPg()
    {
        // The relative path resolves against the process working directory; save builds the same
        // name.
        String filename = "me" + Utility.FILESEPARATOR + "ui.pref"; // File name
        try
        {
            File pref_file = new File( filename );
            if ( !pref_file.exists() )
            {
                // File not exist
                uip = new UiPreferencePg();
                // Raising change makes the next save create the file with these defaults.
                change = true;  //Save immediately
            }
            else
            {
                // File exists
                FileInputStream fis = new FileInputStream( pref_file );
                Object obj;
                try
                {
                    ObjectInputStream ois = new ObjectInputStream( fis );
                    obj = ois.readObject();
                }
                finally
                {
                    // Closing the file stream in finally releases it even if readObject throws.
                    fis.close();
                }
                // Only an object whose runtime class is exactly UiPreferencePg is kept as it is;
                // any other object is cast to UiPreference and converted, and one of an unrelated
                // type throws ClassCastException and lands in the catch.
                if ( obj.getClass().getName().equals( "com.cytevia.hiking.userinterface.extension.png.UiPreferencePg" ) )
                {
                    // NOW version
                    uip = (UiPreferencePg)obj;
                }
                else
                {
                    // Earlier PEAKS Version
                    UiPreference ui = (UiPreference)obj;
                    uip = new UiPreferencePg( ui );
                }
            }
        }
        catch ( Exception e )
        {
            // Any failure, such as an unreadable stream, an unknown class or a failed cast, ends
            // with defaults that the next save writes over the file if it can.
            uip = new UiPreferencePg();
            change = true;  // Save immediately
        }
    }

    // My Uiname
    public String getUiname() {return uip.getUiname();}
    public void setUiname( String name )
    {
        uip.setUiname( name );
        change = true;
    }

    // Intergroup Communication Only
    // Is he Intergroup Communication Only
    public boolean isInterCommOnly() {return uip.isInterCommOnly();}

    // Event Turn On or Off
    public void turn( InterCommOnlySwitchEvent icosse )
    {
        // The event source is cast to Boolean, so a source of any other type throws
        // ClassCastException here.
        uip.setInterCommOnly( (Boolean)icosse.getSource() );
        change = true;
    }

    // 自分のパソコンのWebブラウザオープン コマンド
    public int[] getOpenCmd() {return uip.getOpenCmd();}
    public void setOpenCmd( int[] ocmd )
    {
        uip.setOpenCmd( ocmd );
        change = true;
        //Logging
        LogEvent le = new LogEvent( new Log( "Popup Open Command", "Changed" ) );
        // This is the only setter that also records a log entry.
        Control.LOGNOTE.record( le );
    }

    // For MyMenu
    public String[] getMyMenuMessage() {return uip.getMyMenuMessage();}
    public void setMyMenuMessage( String[] mymenumsg )
    {
        uip.setMyMenuMessage( mymenumsg );
        change = true;
    }

    // For HikersMenuBar
    public String[] getHikerMenuMessage() {return uip.getHikerMenuMessage();}
    public void setHikerMenuMessage( String[] hikerMenuMsg )
    {
        uip.setHikerMenuMessage( hikerMenuMsg );
        change = true;
    }

    // For UserMessageEntry
    public String[] getUserDefineMessage() {return uip.getUserDefineMessage();}
    public void addUserDefineMessage( String usermsg )
    {
        uip.addUserDefineMessage( usermsg );
        change = true;
    }
    public void removeUserDefineMessage( String usermsg )
    {
        uip.removeUserDefineMessage( usermsg );
        change = true;
    }

    // For Ui Change
    public void changeUi( FaceChangeEvent fce )
    {
        // Same effect as setUiname, with the name taken from the event source, which must be a
        // String.
        uip.setUiname( (String)fce.getSource() );
        change = true;
    }

    // For GroupMenuBar
    public String[] getGroupMenuMessage() {return uip.getGroupMenuMessage();}
    public void setGroupMenuMessage( String[] grp_msg )
    {
        uip.setGroupMenuMessage( grp_msg );
        change = true;
    }

    // User's defined Property
    public String getUiProperty( String name ) {return uip.getUiProperty( name );}
    public Properties getUiProperties() {return uip.getUiProperties();}
    public void setUiProperties( Properties ui_property )
    {
        uip.setUiProperties( ui_property );
        change = true;
    }

    // Serialize preference into file
    public void save( PersistRequestEvent pre )
    {
        // Nothing changed, no need to save file
        if ( !change ) return;

        String filename = "me" + Utility.FILESEPARATOR + "ui.pref"; // File name
        File pref_file = new File( filename );
        // An existing read-only file makes save return without writing or reporting anything.
        if ( (pref_file.exists()) && (!pref_file.canWrite()) ) return;

        // Write to file
        try
        {
            // Opening the output stream truncates any existing file before the new object is
            // written.
            FileOutputStream   fos = new FileOutputStream( pref_file );
            try
            {
                ObjectOutputStream oos = new ObjectOutputStream( fos );
                oos.writeObject( uip );
                oos.flush();
                // Closing the object stream also closes fos, so the second close in finally is
                // harmless; that finally still closes fos if writeObject throws.
                oos.close();
            }
            finally
            {
                fos.close();
            }
        }
        catch( IOException e ){System.out.println(e);}
    }
}
