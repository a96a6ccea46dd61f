/*
 * Gathers the package's shared settings as static fields, built in declaration order when the
 * class first loads: image arrays read through one GifManager from files under path, sizes,
 * offsets, fonts, colours, a resource bundle, and byte codes for display modes and information
 * kinds. That order matters, since gm and path must be set before the image arrays use them. First
 * use of any static field also runs the GroveResource bundle lookup; if it fails, getBundle throws
 * and class initialisation fails. Most fields are static but not final, so any package code may
 * reassign them, and PRO and MP_1ST_LOCATION stay null until something does.
 */
package com.cytevia.hiking.userinterface.pluggable.Grove;

import com.cytevia.hiking.toolkit.outside.Utility;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.awt.Point;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;

/**
 * パッケージ共有の定数管理クラス
 *
 */

class Definition{

  //-----------------------------------------------------------------------------------------------------
  //イメージ関係
  //-----------------------------------------------------------------------------------------------------

  //リソース
  ResourceBundle rb=Utility.SRESOURCE;

  //プロパティ
  static Properties PRO;

  //画像処理モジュール
  static GifManager gm=new GifManager();

  //画像ファイルのパス
  static String path="images/";

  //なめくじイメージ
  static final Image[] S_IMAGE={gm.getImage(path+"oko00.gif"),
                                gm.getImage(path+"oko01.gif"),
                                gm.getImage(path+"oko02.gif"),
                                gm.getImage(path+"oko03.gif"),
                                gm.getImage(path+"oko04.gif"),
                                gm.getImage(path+"oko05.gif"),
                                gm.getImage(path+"oko06.gif"),
                                gm.getImage(path+"myokojo.gif")
  };

  //マルチユーザーリボンイメージ
  static final Image[] LM_IMAGE={gm.getImage(path+"ribbonl0.gif"),
                                 gm.getImage(path+"ribbonl1.gif"),
                                 gm.getImage(path+"ribbonl2.gif"),
                                 gm.getImage(path+"ribbonl3.gif")};
  /**
   * The right ribbon array holds five entries against four on the left. The trailing comma after
   * the last element is legal Java and adds no slot, so RM_IMAGE.length is 5 and index 4 is
   * ribbon_m.gif. The image groups differ in length too: S_IMAGE has 8, B_IMAGE 9, I_IMAGE 6 and
   * V_IMAGE 4, so an index valid for one array need not be valid for another.
   */
  static final Image[] RM_IMAGE={gm.getImage(path+"ribbonr0.gif"),
                                 gm.getImage(path+"ribbonr1.gif"),
                                 gm.getImage(path+"ribbonr2.gif"),
                                 gm.getImage(path+"ribbonr3.gif"),
                                 gm.getImage(path+"ribbon_m.gif"),};

  //ボタンイメージ
  static final Image[] B_IMAGE={gm.getImage(path+"open_s.gif"),
                                gm.getImage(path+"close_s.gif"),
                                gm.getImage(path+"lock_s.gif"),
                                gm.getImage(path+"resize_s.gif"),
                                gm.getImage(path+"mptool.gif"),
                                gm.getImage(path+"resp_n.gif"),
                                gm.getImage(path+"resp_y.gif"),
                                gm.getImage(path+"switch_n.gif"),
                                gm.getImage(path+"switch_y.gif")
  };

  //インフォーマイメージ
  static final Image[] I_IMAGE={gm.getImage(path+"status.gif"),
                                gm.getImage(path+"newmsg.gif"),
                                gm.getImage(path+"newhiker.gif"),
                                gm.getImage(path+"invite.gif"),
                                gm.getImage(path+"invite_p.gif"),
                                gm.getImage(path+"newmsg_p.gif")};

  //表示グループイメージ
  static final Image[] V_IMAGE={gm.getImage(path+"group.gif"),
                                gm.getImage(path+"person.gif"),
                                gm.getImage(path+"na.gif"),
                                gm.getImage(path+"all.gif")};

  //新着メッセージアイコン
  static final Image NEW_ICON=gm.getImage(path+"newmsg.gif");

  //-----------------------------------------------------------------------------------------------------
  //各コンポーネントの大きさ関係
  //-----------------------------------------------------------------------------------------------------

  //各モードの大きさなど
  static Dimension[] S_BUTTON={new Dimension(40,25),
                               new Dimension(42,25),
                               new Dimension(42,25),
                               new Dimension(52,50),
                               new Dimension(65,50)};

  //表示グループ選択ボタンの大きさ
  static Dimension G_BUTTON=new Dimension(80,18);

  //マルチユーザー・ボタンの幅
  static int btwidth=20;

  //マルチユーザー・表示グループ選択ボタンの幅
  static int gbwidth=20;

  //各チイムの隙間
  static int[] S_GAP={3,3,3,5};

  //小ボタンサイズ
  static Dimension W_BUTTON=new Dimension(17,17);

  //各のメニュー項目のサイズ
  static Point[] M_POINT={new Point(12,7),
                          new Point(7,0),
                          new Point(7,0),
                          new Point(10,1)};
  /**
   * PM_POINT takes five Points where M_POINT has four, so index 4, (25,30), exists only here, and
   * reading M_POINT[4] would throw ArrayIndexOutOfBoundsException. Point is mutable, and these
   * arrays are neither final nor rebuilt, so a caller that changes PM_POINT[1].x changes it for
   * all code reading the field afterwards. S_BUTTON likewise has five entries while S_GAP and
   * S_FONT have four.
   */
  static Point[] PM_POINT={new Point(12,7),
                           new Point(20,0),
                           new Point(20,0),
                           new Point(25,1),
                           new Point(25,30)};


  //メニューの出現位置
  static Point MP_1ST_LOCATION;

  //各モードのフォント指定
  static Font[] S_FONT={new Font("monospaced",Font.PLAIN,9),
                        new Font("monospaced",Font.PLAIN,10),
                        new Font("monospaced",Font.PLAIN,10),
                        new Font("monospaced",Font.PLAIN,12)};

  //各メニューのフォント指定
  static Font P_FONT=new Font("monospaced",Font.PLAIN,11);


  //-----------------------------------------------------------------------------------------------------
  //色管理
  //-----------------------------------------------------------------------------------------------------

  //開いてるときの色
  static Color BASE_COLOR=Color.lightGray;

  //null時の色
  static Color N_COLOR=Color.blue;

  //閉じられたときの色
  static Color G_COLOR=Color.black;

  //マルチユーザー時の色
  static Color U_COLOR=Color.orange;

  //情報表示パネルの色
  static Color I_COLOR=Color.pink;

  //メニュー関係
  //フォント
  static Font MP_FONT=new Font("monospaced",Font.PLAIN,12);

  //リソース
  static ResourceBundle PRESOURCE=
    ResourceBundle.getBundle("com.cytevia.hiking.userinterface.pluggable.Grove.GroveResource",Locale.getDefault());

  //表示可能人数
  static int RESP_NUM=15;

  //ALLGROUP意味付けは不可視
  static String ALLGROUP=new String("ALL");

  //グループ識別用マーク
  static String MARK=new String("*");

  //-----------------------------------------------------------------------------------------------------
  //モード管理情報
  //-----------------------------------------------------------------------------------------------------

  //グループ運用モード
  final static byte GROUP_OPERATION = 0;

  //個人運用モード
  final static byte PERSON_OPERATION=1;

  //グループmode
  final static byte GROUP_NA=2;

  //全員モード
  final static byte GROUP_ALL=3;

  //文字列で扱う場合のモード
  static String G_STR="G";
  /**
   * There are three string codes, G, P and X, but four byte mode values, 0 through 3, so no
   * one-to-one mapping between them exists in this class; V_IMAGE's four entries do match that
   * byte range. These strings are not final, so reassigning one changes the code seen by every
   * reader.
   */
  static String P_STR="P";
  /**
   * The codes are literals and therefore interned, whereas ALLGROUP and MARK are built with new
   * String, so ALLGROUP == "ALL" is false and those two must be compared with equals. The
   * information bytes below run from 0x00 to 0x06, while I_IMAGE has only indices 0 to 5, so
   * REMOVE (6) cannot index it.
   */
  static String N_STR="X";

  //-----------------------------------------------------------------------------------------------------
  //情報表示管理情報
  //-----------------------------------------------------------------------------------------------------

  //ステータス情報
  final static byte STATUS=0x00;

  //新着MESSAGE情報
  final static byte MESSAGE=0x01;

  //新着ユーザー
  final static byte NEWHIKER=0x02;

  //パーティへの勧誘
  final static byte PARTY=0x03;

  //パーティ参加許可通知
  final static byte JOIN=0x04;

  //プライベートメッセージの到着
  final static byte PMESSAGE=0x05;

  //インフォーマの消去
  final static byte REMOVE=0x06;
}
