/*
 * Japanese texts under the same five keys as the base LicenseResource, chosen by ResourceBundle
 * for Japanese locales from the _ja suffix. The maintext lines are joined with the platform line
 * separator.
 */
package com.cytevia.hiking.core.license;

import java.util.ListResourceBundle;

public class LicenseResource_ja extends ListResourceBundle {

    /**
     * Must stay above contents, since static initializers run in text order and maintext reads it.
     */
    private static String r = System.getProperty("line.separator");

    /**
     * Returns the shared array itself rather than a copy.
     */
    public Object [] [] getContents(){return contents;}

    static final Object [][] contents = {
			{"maintext",new StringBuffer("Hiking ご利用ありがとうございます。").append(r)
							     .append(r)
							     .append("ご利用の Hiking は、製品版の HikingTM Ver1.0 です。製品版の機能をご利用になるためには、製品版のキーが必要です。").append(r)
							     .append("キーの取得を希望される方は、件名を「subscribe HikingUsers」とし、下記までメールをお送りください。本文は空白でかまいません。.").append(r)
							     .append("      registration@vendor.example").append(r)
							     .append(r)
							     .append("折り返し、メールを送信されたアドレスにキーファイルをお送りします。別のアドレス、または媒体で受け取りたい場合は、その旨をメールにご記入ください。キーの発行には、最大２日を要します。").append(r)
							     .append(r)
							     .append("試用版の機能のみをご利用になる場合は、このまま Hiking を始めてください。試用版のキーは自動発行されます。").toString()},
			{"startnotes",	"[Hiking を始める]ボタンを押すと、試用版の Hiking が始まります。"},
			{"exitnotes",	"[Hiking を終了する]ボタンを押すと、Hiking を終了します"},
			{"start",	"Hiking を始める"},
			{"exit",	"Hiking を終了する"}
		    };
}
