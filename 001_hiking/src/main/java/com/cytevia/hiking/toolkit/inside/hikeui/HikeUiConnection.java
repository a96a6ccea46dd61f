/*
 * Serves a resource held by the shared UiLoader.ourLoader as a URLConnection for hikeui: URLs, and
 * uses the URL's file part as the entry name. connect() fetches the bytes once and marks the
 * connection as open, and the stream and length calls both go through it.
 */
package com.cytevia.hiking.toolkit.inside.hikeui;

import com.cytevia.hiking.toolkit.inside.UiLoader;

import java.io.ByteArrayInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

/** Connection to a resource that UiLoader keeps from a GUI jar.
 URL = hikeui:[entry name]
*/

public class HikeUiConnection extends URLConnection{
private byte[] data;

public HikeUiConnection(URL url){
 super(url);
}

public void connect() throws IOException{
 if(connected) return;
 data=UiLoader.ourLoader.getLocalResource(url.getFile());
 if(data==null) throw new FileNotFoundException(url.toString());
 connected=true;
}

public InputStream getInputStream() throws IOException{
 connect();
 return new ByteArrayInputStream(data);
}

public String getContentType(){
 return UiLoader.ourLoader.getLocalResourceType(url.getFile());
}

public int getContentLength(){
 // A missing entry reports a length of -1 instead of throwing.
 try{ connect(); }catch(IOException e){ return -1; }
 return data.length;
}
}
