/*
 * Keeps an "Information" panel of Informer components, one per string key, laid out two to a row
 * under a Partition title. change() drives it: an InformerChangeEvent adds an Informer for a new
 * key, passes the new kind to the Informer of a known key, or removes it when the kind is 6. The
 * infos table, count and the children of bp are changed together.
 */
package com.cytevia.hiking.userinterface.pluggable.Grove;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridLayout;
import java.awt.Panel;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * 情報パネル表示用クラス
 * 
 */
public class Bulliten extends Container implements InformerChangeListener {
  /** インフォーマのハッシュテーブル */
  Hashtable infos = new Hashtable();
  /** インフォーマのカウンタ */
  int count = 0;
  /** 情報パネルの実態 */
  Panel bp;
  /** 題目表示用部品 */
  Partition pt;
  /** パネル配置用定数－X軸用 */
  final static int base_x = 2;
  /** パネル配置用定数－Y軸用 */
  final static int base_y = 2;
  /** 現在のアイテム配置位置 */
  int current_y = base_y;
  /** エルミンの移動を知らせるイベント・リスナ */
  ErmineMoveListener eml;
  /** コントロール部で変更される情報を知らせるためイベント・アダプタ */
  InformerChangeAdapter ica;
  /** インフォーマに対するクリックを検知するためのイベント・アダプタ */
  InformerMouseAdapter ima;
  /** サイズ変更を通知するイベント・リスナ */
  ResizeListener rsl;

  /**
   * 情報パネル管理オブジェクトを構築する<BR> 
   * 実際の情報パネルは自動的に初期化される
   * @param ml エルミンの移動を知らせるイベント・リスナ
   * @param ca コントロール部で変更される情報を知らせるためイベント・アダプタ
   * @param na インフォーマに対するクリックを検知するためのイベント・アダプタ
   * @param rl サイズ変更を通知するイベント・リスナ
   */
  Bulliten(
    ErmineMoveListener ml,
    InformerChangeAdapter ca,
    InformerMouseAdapter na,
    ResizeListener rl) {
    // The change adapter is used only to register this panel below and is not stored.
    eml = ml;
    ima = na;
    rsl = rl;

    /* 基本となる板を構築する */
    setLayout(new BorderLayout());

    /* 表示部を構築する */
    bp = new Panel(new GridLayout(0, 2));
    /* 題目を設定する */
    pt = new Partition("Information");
    ca.addInformerChangeListener(this);
    add(pt, "North");
    add(bp, "Center");
  }

  /**
   * コントロール部で変更された情報をイベント情報から通知する
   * 
   * @param ifce 変更された情報に関するイベント
   */
  public void change(InformerChangeEvent ifce) {
    /* 文字列でのキーで表現 */
    String key = (String) ifce.getSource();
    byte mode = ifce.getKind();

    // For a known key, kind 6 removes its Informer; any other kind is handed to it through
    // setKind.
    if (infos.containsKey(key)) {
      switch (mode) {
        case 6 :
          delInformer(key);
          break;
        default :
          ((Informer) infos.get(key)).setKind(mode);
          break;
      }
    } else {
      Informer inf;
      switch (mode) {
        case 6 :
          break;
        default :
          // A new key with a kind other than 6 gets a new Informer wired to the shared click
          // adapter; kind 6 for an unknown key adds nothing.
          inf = new Informer(key, mode);
          inf.addMouseListener(ima);
          infos.put(key, inf);
          bp.add(inf);
          count++;
          inf.invalidate();
          validate();
      }
      /* 数が変わったので枠サイズを再決定する */
      ResizeEvent evt = new ResizeEvent(this);
      // The resize listener is told only on this unknown-key path, after either case.
      rsl.resetSize(evt);
    }
  }

  /**
   * ハッシュテーブルからキーを消し、コンテナからコンポーネント を破棄する
   * 
   * @param key　消去するキー
   */
  public void delInformer(String key) {
    // change() calls this only after containsKey, so the lookup finds an Informer there.
    Informer inf;
    inf = (Informer) infos.get(key);
    bp.remove(inf);
    infos.remove(key);
    count--;
    inf.invalidate();
    validate();
  }

  /**
   * オブジェクトの破棄<BR> 
   * このオブジェクトを再利用することはない
   */
  void dispose() {
    Enumeration e = infos.elements();
    while (e.hasMoreElements())
      ((Informer) e.nextElement()).invalidate();
    infos.clear();
    // With infos set to null, change() and delInformer() must not run after dispose().
    infos = null;
  }
}
