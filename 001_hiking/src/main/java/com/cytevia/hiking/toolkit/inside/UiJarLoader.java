package com.cytevia.hiking.toolkit.inside;

import com.cytevia.hiking.toolkit.outside.Utility;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class UiJarLoader{
  // state and constructor ...........................................
private InputStream jarStream;
private String jarName;
private UiLoader loader;
public UiJarLoader(String jarfile) throws java.io.FileNotFoundException{
  // The JAR is looked up only under Control.PLUG_UI_DIR, so a missing file fails here with
  // FileNotFoundException rather than in loadJar.
  jarName=Control.PLUG_UI_DIR+Utility.FILESEPARATOR+jarfile;
  FileInputStream fstream=new FileInputStream(jarName);
  jarStream=new BufferedInputStream(fstream);
  // Every instance shares this one loader, so classes from all JARs end up in the same loader.
  loader=UiLoader.ourLoader;// get loader of own class

}// end of constructor
  // support ..........................................................
public ClassLoader getLoader(){
  return loader;// user will use this
}
/**
 * Can run only once per instance, because closing the zip stream in finally also closes the file
 * stream.
 */
public void loadJar() throws IOException{
  // load classes and resources in an element of jar file
  // JAR file naming conventions:
  //  p.j.s.ClassName at /p/j/s/ClassName.class
  //  p/j/s/resource  at /p/j/s/resource
  ZipInputStream zipStream=null;
  Vector cnames=new Vector();
  byte[] buf = new byte[1024];
  int len;
  boolean isEmpty=true;
  try{ zipStream=new ZipInputStream(jarStream);
    ZipEntry entry = null;
    while ((entry=zipStream.getNextEntry())!=null){
      String nm=entry.getName();
      isEmpty=false;
      ByteArrayOutputStream bostream=new ByteArrayOutputStream();
      // load bytes from entry, write to bostream
      while ((len = zipStream.read(buf))>= 0){
        bostream.write(buf, 0, len);
      }
      byte[] bb = bostream.toByteArray();
      // find MIME content type
      String dataType = null;
      // ZipInputStream cannot mark and reset, which content-type guessing needs; the copied bytes
      // allow it and are reused to define the class.
      InputStream is = new ByteArrayInputStream(bb);
      dataType = URLConnection.guessContentTypeFromStream(is);
      is.close();
      // An entry whose type cannot be guessed is dropped, unless its name ends in .txt or .text.
      if(dataType == null){
        // crude default - only those with .txt or .text extension
        if(nm.endsWith(".txt") || nm.endsWith(".text")){
          dataType = "text/plain";
        }
        else continue; // nothing entered in the collection
      }
      if(nm.endsWith(".class")){
        loader.putClassResource(nm,dataType);
        // names to access class: dots, not slashes, remove .class
        String cname=nm.substring(0, nm.length()-(".class").length());
        cname=cname.replace('/','.');
        // byte array to class in memory
        loader.defineClassFromBytes(cname, bb);
        cnames.addElement(cname);// references to define later
      } 
      else loader.putLocalResource(nm,bb,dataType);
    }// end of while
  }
  catch(IOException e){ throw e;  }
  catch(Throwable ex){
    ex.printStackTrace();
    // Errors raised while defining a class end up here, and only their text is kept in the
    // IOException.
    throw new IOException("loadJar caught: "+ex);
    }
  finally{
    if(zipStream!=null) try{zipStream.close();}catch(Exception ex){}
  }
  // Also true for non-ZIP data, where no entry is found; entries that were skipped still count as
  // present.
  if(isEmpty){
    throw new IOException("JAR file is corrupt or empty");
  }
  // Reached only when every entry loaded, so definitions are applied after all classes exist.
  loader.applyDefinitions(cnames);// apply to each class
}// end of load
}
