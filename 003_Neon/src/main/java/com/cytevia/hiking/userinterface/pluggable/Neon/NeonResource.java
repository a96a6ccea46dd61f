/*
 * Default English labels for the party and two-way switch entries, looked up by key through
 * ResourceBundle.
 */
package com.cytevia.hiking.userinterface.pluggable.Neon;

import java.util.ListResourceBundle;

public class NeonResource extends ListResourceBundle 
{
	public Object[][] getContents() { return contents; }
	static final Object[][] 
    	contents = 
    	{
			{ "party", "Change Party" },
			{ "two_way", "Change 2Way" }
    	};

}
