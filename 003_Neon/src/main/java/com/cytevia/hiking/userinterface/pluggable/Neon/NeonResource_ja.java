/*
 * Japanese labels for the same party and two-way switch keys.
 */
package com.cytevia.hiking.userinterface.pluggable.Neon;

import java.util.ListResourceBundle;

public class NeonResource_ja extends ListResourceBundle {
	public Object[][] getContents() {
		return contents;
	}

	static final Object[][] contents =
		{ { "party", "パーティー切替" }, { "two_way", "２者間切替" }
	};

}
