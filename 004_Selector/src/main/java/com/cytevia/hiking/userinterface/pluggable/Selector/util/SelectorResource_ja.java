/*
 * Japanese variant that ResourceBundle picks for a Japanese locale. It defines the same nine keys
 * with Japanese text, and any key missing here falls back to the base SelectorResource.
 */
package com.cytevia.hiking.userinterface.pluggable.Selector.util;

import java.util.ListResourceBundle;

public class SelectorResource_ja extends ListResourceBundle {

	static final Object[][] contents = {
										{"dokuritu_window_talk", "独立ウィンドウで会話中です。"},
										{"daremoimasen", "誰もいません。"},
										{"hyoujisuu_henkou", "表示数の変更"},
										{"hentou_mode", "返答モード"},
										{"party_status", "パーティー・ステータス"},
										{"party_info", "パーティー情報画面"},
										{"password_err", "解除キーが違います。"},
										{"error", "エラー"},
										{"gamen_kuria", "画面クリア"}
										};

	public Object[][] getContents()
	{
		return contents;
	}

}
