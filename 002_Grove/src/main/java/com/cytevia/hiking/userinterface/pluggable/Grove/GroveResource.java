/*
 * Holds the default-locale Grove UI text as key/value pairs for ResourceBundle lookup; a locale
 * bundle such as the _ja one overrides these entries, and keys it lacks fall back here.
 */
package com.cytevia.hiking.userinterface.pluggable.Grove;

import java.text.MessageFormat;
import java.util.ListResourceBundle;

public class GroveResource extends ListResourceBundle {
  public Object[][] getContents() {
    return contents;
  }
  /**
   * All values are Strings except henkouformat, a MessageFormat read via getObject; its pattern
   * turns arguments a, b, c, d into "a d c b".
   */
  static final Object[][] contents = {
    {"hikeshuuryou"  , ""},
    {"hoshi"         , "**"},
    {"dengon"        , "Stored"},
    {"clear"         , "Clear"},
    {"incorrect"     , "It's a wrong key!"},
    {"inputlock"     , "Input Guard-Key"},
    {"inputunlock"   , "Input Guard-Key"},
    {"kaijo"         , "remove"},
    {"heisa"         , "Closed"},
    {"shoutai"       , "Invited to Party"},
    {"to"            , "  >"},
    {"gouryuuyoubou" , "Let's join"},
    {"lock"          , "Locked"},
    {"information"   , "View Information"},
    {"ga"            , ""},
    {"sanga"         , ""},
    {"nihenkou"      , " renamed to "},
    {"sannihenkou"   , " renamed to "},
    {"sankashita"    , " joined"},
    {"nuketa"        , " left"},
    {"henkouformat"  , new MessageFormat("{0} {3} {2} {1}")}
  };
}
