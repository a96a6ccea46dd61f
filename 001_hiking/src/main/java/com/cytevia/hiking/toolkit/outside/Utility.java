/*
 * Holds constants and shared objects that are created when the class is first loaded: dialog and
 * button codes, fonts, layout gaps, resource bundles for the locale, formatters, system paths, the
 * screen size and the window icon. Static fields are set up in the order they are written, which
 * is why LOCALE comes before the bundles and before getTimeFormat, which both read it. If a bundle
 * is missing, getBundle throws MissingResourceException and the class fails to initialise. UI
 * property calls are passed on to the UiKeeper in uik.
 */
package com.cytevia.hiking.toolkit.outside;

import com.cytevia.hiking.userinterface.standard.UiKeeper;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.awt.Toolkit;
import java.text.DateFormat;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;

/**
 * 表記関連を変換してくれるメソッド群
 * 定型文とか。
 */
public class Utility {
	/*
	 *  InfOut modal number
	 */
	public static final byte DIALOG_MSGONLY = 0;
	public static final byte DIALOG_OK = 1;
	public static final byte DIALOG_OKCANCEL = 2;
	public static final byte DIALOG_YESNO = 3;

    /** push button value */
	public static final byte PUSH_NOTYET = 0;
	public static final byte PUSH_YES =1;
	public static final byte PUSH_NO =2;
	public static final byte PUSH_CANCEL =3;

	// ////////////////////////////////////////////////////////////////
	// Global standard object ///////////////////////////////////////
	// ////////////////////////////////////////////////////////////////
	/* Font*/
	public static final Font DIALOG11=new Font("Dialog", Font.PLAIN, 11);
	public static final Font DIALOG12=new Font("Dialog", Font.PLAIN, 12);
	public static final Font MONO11=new Font("Monospaced", Font.PLAIN, 11);
	public static final Font MONO12=new Font("Monospaced", Font.PLAIN, 12);
	/** Title Font */
	public static final Font titleFont=new Font("Dialog", Font.BOLD, 18);
	/** Label Font */
	public static final Font labelFont=new Font("Dialog", Font.BOLD, 14);
	/** Choice Font */
	public static final Font choiceFont=new Font("Dialog", Font.BOLD, 12);
	/** TextField Font */
	public static final Font editFont=new Font("DialogInput", Font.PLAIN, 12);
	/** TextArea Font */
	public static final Font displayFont = new Font("DialogInput",Font.PLAIN, 11);

	/*---  Panel Layout ---*/
	public static final int NORMAL_GAP = 5;
	public static final int NARROW_GAP = 2;
	public static final int WIDE_GAP = 15;

    // ////////////////////////////////////////////////////////////////
    // Locale object ///////////////////////////////////////////////// 
    // ////////////////////////////////////////////////////////////////
    /** Current Locale */
    private static Locale LOCALE = Locale.getDefault();
    
    /** Standard resource bundle */
    public static ResourceBundle SRESOURCE 
    	= ResourceBundle.getBundle("com.cytevia.hiking.toolkit.international.StandardResource",LOCALE);
    
    /** Message resource bundle */
    public static ResourceBundle MRESOURCE
    	= ResourceBundle.getBundle("com.cytevia.hiking.toolkit.international.MessageResource",LOCALE);

    /** License resource bundle */
    public static ResourceBundle LRESOURCE
    	= ResourceBundle.getBundle("com.cytevia.hiking.core.license.LicenseResource",LOCALE);


    /** ---  Global Formats Object  ------------------------------------- */
    /** Formatter of Date&Time object to display in short format */
    public static DateFormat getTimeFormat(){
    	// Starts from the locale's short time pattern. The cast relies on getTimeInstance
    	// returning a SimpleDateFormat, which the JDK's built-in formats do.
    	SimpleDateFormat timefmt  
    		= (SimpleDateFormat)DateFormat.getTimeInstance(DateFormat.SHORT,LOCALE);
    	String dep_timestr = timefmt.toPattern();
    	// Doubles a single hour letter so that the hour shows two digits. It checks for the
    	// 24-hour H first and the 12-hour h otherwise. For "h:mm a", h is found at index 0, the
    	// next character is ':', and the pattern becomes "hh:mm a". "H:mm" becomes "HH:mm", and a
    	// letter that is already doubled is left alone.
    	int h_index = dep_timestr.indexOf('H');
    	if (h_index < 0){
    		int h_index2 = dep_timestr.indexOf('h');
    		if(dep_timestr.charAt(h_index2+1) != 'h') 
    			timefmt.applyPattern(dep_timestr.substring(0,h_index2+1)+'h'+dep_timestr.substring(h_index2+1));
    	} else {
    		if(dep_timestr.charAt(h_index+1) != 'H') 
    			timefmt.applyPattern(dep_timestr.substring(0,h_index+1)+'H'+dep_timestr.substring(h_index+1));
    	}
    	return timefmt;
    }
    
    /**
     * Built once when the class loads, using LOCALE as it was captured then.
     */
    public static DateFormat TIMEFMT = getTimeFormat();    

    /** Formatter of Date&Time object to display in short format */
    public static DateFormat DATEFMT 
    	= DateFormat.getDateInstance(DateFormat.SHORT,LOCALE);

    /** Formatter of String "time [host]" */
    public static MessageFormat PADFMT 
    	= new MessageFormat("{0} [{1}] {2}"); 
    /** Formatter of String "[host]" */
    public static MessageFormat PADFMT2 = new MessageFormat("[{1}] {2}");

    /** Formatter of String "date time host direction" */
    public static MessageFormat LOGFMT = new MessageFormat("{0} {1}\t{2}");
    
    /**
     * Read once when the class initialises; later changes to these system properties are not
     * picked up.
     */
    public static String FILESEPARATOR = System.getProperty("file.separator");
    public static String LINESEPARATOR = System.getProperty("line.separator");
    public static String CURRENTDIR = System.getProperty("user.dir");
    

    // ////////////////////////////////////////////////////////////////
    // Utilities  ///////////////////////////////////////////////// 
    // ////////////////////////////////////////////////////////////////
    /** Indirect method to reffer a UI property of current key */
    public static String getUiProperty(String property){
    	// Passes the call on to uik, so calling it before uik is assigned throws
    	// NullPointerException.
    	return uik.getUiProperty(property);
    }     
    
    public static Properties getUiProperties(){
    	return uik.getUiProperties();
    }
    
    public static void setUiProperties(Properties uiproperties){
    	uik.setUiProperties(uiproperties);
    }
    
    /** THE instance of UiKeeper class */
    public static UiKeeper uik;
    /**
     * Read once when the class loads. Toolkit.getScreenSize throws HeadlessException when no
     * display is available, and the class would then fail to initialise.
     */
    public static Dimension DISPLAY_SIZE = Toolkit.getDefaultToolkit().getScreenSize();

    static ImageManager im = new ImageManager();
    /**
     * ImageManager resolves the relative name against its own package, so the icon is read from
     * images/face.gif next to these classes on the class path.
     */
    public static final Image WINDOW_ICON = im.getImage("images/face.gif");
    


}
