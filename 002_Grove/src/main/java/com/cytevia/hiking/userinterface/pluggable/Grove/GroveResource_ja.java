/*
 * Gives the Japanese-locale text for the same keys as the default Grove bundle, chosen by
 * ResourceBundle when the locale is Japanese.
 */
package com.cytevia.hiking.userinterface.pluggable.Grove;

import java.text.MessageFormat;
import java.util.ListResourceBundle;

public class GroveResource_ja extends ListResourceBundle {
  public Object[][] getContents() {
    return contents;
  }
  /**
   * Keys must match the default table exactly or lookups fall back to it; here henkouformat keeps
   * arguments in order, so a, b, c, d formats as "a b c d".
   */
  static final Object[][] contents = {
    {"hikeshuuryou"  , "ハイクを終了します。"},
    {"hoshi"         , "☆"},
    {"dengon"        , "伝言"},
    {"clear"         , "画面クリア"},
    {"incorrect"     , "違います！"},
    {"inputlock"     , "画面ガードキーを設定してください"},
    {"inputunlock"   , "画面ガードキーを入力してください"},
    {"kaijo"         , "解除"},
    {"heisa"         , "閉鎖中"},
    {"shoutai"       , "パーティへご招待"},
    {"to"            , " ＞"},
    {"gouryuuyoubou" , "合流しましょう"},
    {"lock"          , "ロック"},
    {"information"   , "情報表示"},
    {"ga"            , "が"},
    {"sanga"         , "さんが"},
    {"nihenkou"      , "に変更"},
    {"sannihenkou"   , "さんに変更"},
    {"sankashita"    , "さんが参加しました"},
    {"nuketa"        , "さんが抜けました"},
    {"henkouformat"  , new MessageFormat("{0} {1} {2} {3}")}
  };
}
