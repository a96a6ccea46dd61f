package com.cytevia.hiking.userinterface.standard;

import com.cytevia.hiking.toolkit.inside.Control;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Selects jar.
 */
public class UiDirFilter implements FilenameFilter{

   /**
    * Selects file named ends with ".jar" and returns true, otherwise false.
    * In debug mode every file is selected.
    * @return boolean If the file is selected then true, otherwise false.
    */
   public boolean accept(File file, String name){
      if (Control.DEBUG) {
         return true;
      }

      // The match is case-sensitive, so a name ending in ".JAR" is rejected.
      if (!name.endsWith(".jar")) {
         return false;
      }

      return true;
   }
}
