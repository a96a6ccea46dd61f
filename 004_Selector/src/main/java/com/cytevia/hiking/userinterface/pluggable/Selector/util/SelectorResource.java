/*
 * Supplies the default English text for nine keys; ResourceBundle falls back to this class when no
 * locale variant such as SelectorResource_ja matches.
 */
package com.cytevia.hiking.userinterface.pluggable.Selector.util;

import java.util.ListResourceBundle;

public class SelectorResource extends ListResourceBundle {

	/**
	 * Each row pairs a key with its text, using the same nine keys as SelectorResource_ja so
	 * either bundle answers the same lookups.
	 */
	static final Object[][] contents = {
										{"dokuritu_window_talk", "other window now"},
										{"daremoimasen", "No Find Another"},
										{"hyoujisuu_henkou", "Change List-Display"},
										{"hentou_mode", "Response Mode"},
										{"party_status", "Party Status"},
										{"party_info", "Party Information Window"},
										{"password_err", "input error(key)"},
										{"error", "Error"},
										{"gamen_kuria", "Clear Display"}
										};

	public Object[][] getContents()
	{
		return contents;
	}

}
