/*
 * Holds the same keys and texts as the base LicenseResource; ResourceBundle picks this class for
 * English locales from its _en suffix before falling back to the base bundle.
 */
package com.cytevia.hiking.core.license;

import java.util.ListResourceBundle;

public class LicenseResource_en extends ListResourceBundle {

    /**
     * Must stay above contents, since static initializers run in text order and maintext reads it.
     */
    private static String r = System.getProperty("line.separator");

    /**
     * Returns the shared array itself rather than a copy.
     */
    public Object [] [] getContents(){return contents;}

    static final Object [][] contents = {
			{"maintext",new StringBuffer("Thank you for trying Hiking!").append(r)
							     .append(r)
							     .append("This is an official copy of HikingTM Ver1.0.  To use fully function of this version,  you are necessary to get an official pair of key.").append(r)
							     .append("If you want to get the key,  send an e-mail to the following address, titled \"register Hiking Ver1.0\".").append(r)
							     .append("      registration@vendor.example").append(r)
							     .append(r)
							     .append("By sending the message above, you will receive your own key in a few days. If you want to get the key by another address or another media,  please note it in the body of your mail.").append(r)
							     .append(r)
							     .append("To use limited function for evaluation,  start Hiking without registration. Hiking will make an evaluation pair of key.").toString()},
			{"startnotes",	"If you select [Start Hiking!], free edition of Hiking will start."},
			{"exitnotes",	"If you select [Exit from Hiking], Hiking will exit."},
			{"start",	"Start Hiking!"},
			{"exit",	"Exit from Hiking"}
		    };
}
