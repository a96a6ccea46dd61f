/*
 * Accepts only file names ending in .myinfo, whatever the directory, when listing stored identity
 * records.
 */
package com.cytevia.hiking.core.element;

import java.io.File;
import java.io.FilenameFilter;

public class MyInfoFileFilter implements FilenameFilter{

   public MyInfoFileFilter(){

   }
   public boolean accept(File dir,String name){
    if(name.endsWith(".myinfo")){
       return true;
    }
    else{
      return false;
    }

   }
}
