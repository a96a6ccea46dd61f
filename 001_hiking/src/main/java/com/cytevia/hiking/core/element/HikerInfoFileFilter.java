/*
 * Filename filter that accepts only names ending in ".info", ignoring the directory.
 */
package com.cytevia.hiking.core.element;

import java.io.File;
import java.io.FilenameFilter;

public class HikerInfoFileFilter implements FilenameFilter {
	public boolean accept(final File f, final String name){
		return name.endsWith(".info");
	}
}
