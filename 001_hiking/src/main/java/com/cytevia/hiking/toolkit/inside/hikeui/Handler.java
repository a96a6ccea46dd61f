package com.cytevia.hiking.toolkit.inside.hikeui;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

/** Handler for hikeui: in URL structure, supported
 connection.
 URL = hikeui:[ref]

*/

public class Handler extends URLStreamHandler{

/**
 * Each call returns a new HikeUiConnection for the given hikeui URL; nothing is read here.
 */
public URLConnection openConnection(URL url) throws IOException{
 return new HikeUiConnection(url);
}
}
