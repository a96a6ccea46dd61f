package com.cytevia.hiking.toolkit.inside;

import com.cytevia.hiking.toolkit.inside.hikeui.Handler;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Class loader of the pluggable GUIs read by UiJarLoader.
 * Parent first: the contract, event, adapter and toolkit classes stay the core's own.
 * Resources of a jar are found as hikeui:[entry name] URLs.
 */
public class UiLoader extends ClassLoader{
  // state and constructor ...........................................
public static UiLoader ourLoader=new UiLoader();
private Hashtable classes=new Hashtable();  // class name -> bytes, defined on demand
private Hashtable resources=new Hashtable();// entry name -> bytes
private Hashtable types=new Hashtable();    // entry name -> MIME type
private Handler handler=new Handler();
UiLoader(){
  super(UiLoader.class.getClassLoader());// the loader of the core
}
  // called by UiJarLoader ..............................................
public void putClassResource(String entryName, String type){
  types.put(entryName,type);
}
/**
 * Only keeps the bytes: a superclass may come later in the jar.
 */
public void defineClassFromBytes(String className, byte[] bytes){
  classes.put(className,bytes);
}
public void putLocalResource(String entryName, byte[] bytes, String type){
  resources.put(entryName,bytes);
  types.put(entryName,type);
}
/**
 * Defines every kept class; loadClass pulls in the superclasses when needed.
 */
public void applyDefinitions(Vector classNames){
  for(int i=0;i<classNames.size();i++){
    try{ loadClass((String)classNames.elementAt(i)); }
    catch(ClassNotFoundException e){ e.printStackTrace(); }
  }
}
  // ClassLoader .......................................................
protected Class findClass(String name) throws ClassNotFoundException{
  byte[] bb=(byte[])classes.get(name);
  if(bb==null) throw new ClassNotFoundException(name);
  return defineClass(name,bb,0,bb.length);
}
protected URL findResource(String name){
  if(!types.containsKey(name)) return null;
  try{ return new URL(null,"hikeui:"+name,handler); }
  catch(MalformedURLException e){ return null; }
}
  // called by HikeUiConnection ........................................
public byte[] getLocalResource(String entryName){
  byte[] bb=(byte[])resources.get(entryName);
  if(bb==null && entryName.endsWith(".class")){
    bb=(byte[])classes.get(entryName.substring(0,entryName.length()-(".class").length()).replace('/','.'));
  }
  return bb;
}
public String getLocalResourceType(String entryName){
  return (String)types.get(entryName);
}
}
