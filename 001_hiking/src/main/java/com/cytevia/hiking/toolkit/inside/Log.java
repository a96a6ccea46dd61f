/*
 * Log entry holding a title, a text body and the time it was created. The constructor copies both
 * strings, so neither may be null.
 */
package com.cytevia.hiking.toolkit.inside;

import java.util.Date;

/**
 * LogEventのログデータとして発行されるクラスです。
 *
 */
public class Log {

	protected String title;
	protected String data;
	protected Date date;

	public Log(String title, String data){
		this.title = new String(title);
		this.data = new String(data);
		date = new Date();
	}
	public String getTitle(){return title;}
	public String getData(){	return data;	}
	public Date getDate(){	return date;	}
}
