/*
 * Holds the look shared by the Neon components: static fonts, a base colour, button labels read
 * from resource bundles when the class loads, and a table of seven status images. Figure sizes
 * itself from BASE_FONT and reads neon_pics when drawing its status mark, so a Definition must be
 * constructed before any Figure paints; until then neon_pics is null. The image-number constants
 * are the indexes into that table.
 */
package com.cytevia.hiking.userinterface.pluggable.Neon;

import com.cytevia.hiking.toolkit.outside.Utility;

import java.awt.Color;
import java.awt.Font;
import java.awt.Image;
import java.awt.Point;
import java.awt.Toolkit;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;

class Definition
{
	static Font BASE_FONT = Utility.MONO12;
	static Color BASE_COLOR = Color.lightGray;
	static Point MP_1ST_LOCATION;
	static Font MP_FONT = Utility.MONO12;

	static Properties PRO;

	private static ResourceBundle rb = Utility.SRESOURCE;
	/**
	 * ResourceBundle.getBundle throws MissingResourceException when no bundle of this name is
	 * found, so a missing resource file makes this class fail to initialize.
	 */
	private static ResourceBundle NeonResource = 
		ResourceBundle.getBundle("com.cytevia.hiking.userinterface.pluggable.Neon.NeonResource",
			Locale.getDefault());

	static String TWB_NAME = NeonResource.getString("two_way");
	static String PP_NAME = NeonResource.getString("party");
	static String CB_NAME = rb.getString("close");

	// 画像番号
	public static final int NOEVT_IMG = 0;
	public static final int INVITED_IMG = 1;
	public static final int MEIN_IMG = 2;
	public static final int JOINREQ_IMG = 3;
	public static final int JOINING_IMG = 4;
	public static final int LOCK_IMG = 5;
	public static final int HIMIN_IMG = 6;

	// 画像データ
	public static Image neon_pics[];


	public Definition()
	{
		final String DIRNAME = "images/";
		final String noevt_ldpx = DIRNAME + "noevt.gif";
		final String noevt_lopx = DIRNAME + "invited.gif";
		final String noevt_own = DIRNAME + "mein.gif";
		final String noevt_reqj = DIRNAME + "joinreq.gif";
		final String noevt_join = DIRNAME + "joining.gif";
		final String noevt_lock = DIRNAME + "lock.gif";
		final String noevt_him = DIRNAME + "himin.gif";

		// Seven slots, one for each image number 0 to 6; every constructor call replaces the
		// static array, so the last Definition built is the one Figure sees.
		neon_pics = new Image[7];

		Class me = getClass();
		Toolkit tkt = Toolkit.getDefaultToolkit();


		// Each path is resolved relative to this class's package through getResource, and
		// Toolkit.getImage returns at once while the pixels load later.
		neon_pics[NOEVT_IMG] = tkt.getImage(me.getResource(noevt_ldpx));

        neon_pics[INVITED_IMG] = tkt.getImage(me.getResource(noevt_lopx));
        neon_pics[MEIN_IMG] = tkt.getImage(me.getResource(noevt_own));

        neon_pics[JOINREQ_IMG] = tkt.getImage(me.getResource(noevt_reqj));
        neon_pics[JOINING_IMG] = tkt.getImage(me.getResource(noevt_join));
        neon_pics[LOCK_IMG] = tkt.getImage(me.getResource(noevt_lock));
        neon_pics[HIMIN_IMG] = tkt.getImage(me.getResource(noevt_him));
}	
}
