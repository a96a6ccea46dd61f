/*
 * Scans command-line arguments and sets Control flags: -offline clears ON_LINE, -dns sets DNS_ON
 * and -debug sets DEBUG. Matching is exact, and unknown arguments are ignored.
 */
package com.cytevia.hiking.toolkit.inside;

/**
 * Optionコートを扱うクラスです。<br>
 * <code>main()</code>の<code>String[] args</code>を指定すると、
 * 対応するControlのフラグを設定します。
 *
 */

public class Option{
	public static void set(String[] args){
		if(args.length ==0 ) return ;
		for(int i=0;i<args.length;i++){

			if(args[i].equals("-offline")) Control.ON_LINE = false;
			if(args[i].equals("-dns")) Control.DNS_ON = true;
			if(args[i].equals("-debug")) Control.DEBUG = true;

		}
	}
}
