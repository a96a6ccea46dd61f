/*
 * Japanese-locale counterpart of MessageResource: ResourceBundle picks this class for a Japanese
 * locale by its _ja suffix, and for each key it holds, its text replaces the default one. It
 * repeats the same 47 keys in the same order, with values written as Unicode escapes so the source
 * stays ASCII.
 */
package com.cytevia.hiking.toolkit.international;

import java.util.Enumeration;
import java.util.ListResourceBundle;
import java.util.Vector;

public class MessageResource_ja extends ListResourceBundle{
/**
 * Returns the shared static array itself, so the base class indexes this table on first use.
 */
public Object[][] getContents(){ return contents; }
/**
 * Every key here also appears in MessageResource; a key left out would be resolved from that
 * parent bundle instead, and a key added only here would be missing for other locales.
 */
static final Object[][] contents={
  {"a1","\u306f\u3044"},
  {"a2","\u3044\u3044\u3048"},
  {"a3","\u627f\u77e5\u3057\u307e\u3057\u305f"},
  {"a4","\u99c4\u76ee\u3067\u3059"},
  {"a5","\u3059\u307f\u307e\u305b\u3093"},
  {"a6","\u304a\u9858\u3044\u3057\u307e\u3059"},
  {"a7","\u3069\u3046\u305e"},
  {"a8","\u3053\u3093\u306b\u3061\u306f"},
  {"a9","\u623b\u308a\u307e\u3057\u305f"},
  {"a10","\u3044\u307e\u3059\u304b\uff1f"},
  {"a11","\u6765\u3066\u304f\u3060\u3055\u3044"},
  {"a12","\u8fd4\u4e8b\u304f\u3060\u3055\u3044"},
  {"a13","\u4eca\u6642\u9593\u3042\u308a\u307e\u3059\u304b\uff1f"},
  {"a14","\u30d0\u30a4\u30d0\u30a4"},
  {"a15","\u96fb\u8a71\u3092\u304f\u3060\u3055\u3044"},
  {"a16","\u30e1\u30fc\u30eb\u304f\u3060\u3055\u3044"},
  {"a17","\u30e1\u30fc\u30eb\u3057\u307e\u3057\u305f"},
  {"a18","\u4f11\u61a9\u3057\u307e\u305b\u3093\u304b\uff1f"},
  {"a19","\u98df\u4e8b\u3057\u307e\u305b\u3093\u304b\uff1f"},
  {"a20","\u4ed5\u4e8b\u306b\u623b\u308a\u307e\u3057\u3087\u3046"},
  {"a21","\u4ed5\u4e8b\u306b\u623b\u308a\u307e\u3059"},
  {"a22","\u30d1\u30fc\u30c6\u30a3\u30fc\u3067\u8a71\u3057\u307e\u3057\u3087\u3046"},
  {"a23","\u30d1\u30fc\u30c6\u30a3\u306b\u8a98\u3063\u3066\u304f\u3060\u3055\u3044"},
  {"a24","\u30d1\u30fc\u30c6\u30a3\u306b\u8a98\u3044\u307e\u3057\u305f"},
  {"b1","\u96e2\u5e2d\u4e2d\u3067\u3059"},
  {"b2","\u4f11\u61a9\u4e2d\u3067\u3059"},
  {"b3","\u98df\u4e8b\u4e2d\u3067\u3059"},
  {"b4","\u4f1a\u8b70\u4e2d\u3067\u3059"},
  {"b5","\u5916\u51fa\u4e2d\u3067\u3059"},
  {"b6","\u63a5\u5ba2\u4e2d\u3067\u3059"},
  {"b7","\u3059\u3050\u623b\u308a\u307e\u3059"},
  {"b8","\u624b\u304c\u96e2\u305b\u307e\u305b\u3093"},
  {"b9","\u96fb\u8a71\u306b\u51fa\u3089\u308c\u307e\u305b\u3093"},
  {"b10","\u5f8c\u3067\u9023\u7d61\u3057\u307e\u3059"},
  {"b11","\u5f8c\u3067\u8fd4\u4fe1\u3057\u307e\u3059"},
  {"b12","\u30dd\u30c3\u30d7\u30a2\u30c3\u30d7\u3057\u3066"},
  {"c1","\u3069\u3053\u306b\u3044\u307e\u3059\u304b\uff1f"},
  {"c2","\u3069\u306a\u305f\u3067\u3059\u304b\uff1f"},
  {"c3","\u4f55\u3057\u3066\u307e\u3059\u304b\uff1f"},
  {"c4","\u8da3\u5473\u306f\uff1f"},
  {"c5","\u8077\u696d\u306f\u4f55\u3067\u3059\u304b\uff1f"},
  {"c6","\u30ad\u30fc\u3092\u8cb0\u3048\u307e\u305b\u3093\u304b"},
  {"c7","\u30ad\u30fc\u3092\u5dee\u3057\u4e0a\u3052\u307e\u3059"},
  {"c8","\u30e1\u30fc\u30eb\u30a2\u30c9\u30ec\u30b9\u3092\u6559\u3048\u3066\u304f\u3060\u3055\u3044"},
  {"c9","\u30db\u30fc\u30e0\u30da\u30fc\u30b8\u306f\u3042\u308a\u307e\u3059\u304b\uff1f"},
  {"c10","\u30db\u30fc\u30e0\u30da\u30fc\u30b8\uff35\uff32\uff2c\u3092\u6559\u3048\u3066\u304f\u3060\u3055\u3044"},
  {"c11","\u4f7f\u7528\uff21\uff21\uff33\u3092\u6559\u3048\u3066\u304f\u3060\u3055\u3044"}
};
/**
 * Lists only this table's keys in array order, with the Vector sized to contents.length up front;
 * unlike the inherited ListResourceBundle version, keys from the parent bundle are not included.
 */
public Enumeration getKeys(){
  Vector t=new Vector(contents.length);
  for(int i=0; i<contents.length; i++){
    t.addElement(contents[i][0]);
  }
  return t.elements();
}
}
