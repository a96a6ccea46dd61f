/*
 * Supplies the Japanese text for the program's menus, dialogs, buttons, status marks and event
 * notices as one static key/value table held in a ListResourceBundle. Each row pairs a romanized
 * lookup key with its display value, and getContents hands that table to the inherited lookup
 * code, which indexes it on first use. getKeys builds its enumeration from the same array, so
 * adding or removing a row changes both lookup and key listing together. Nearly every value is a
 * String, but the final two rows hold MessageFormat patterns that callers must fetch as objects
 * and fill with arguments.
 */
package com.cytevia.hiking.toolkit.international;

import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.ListResourceBundle;
import java.util.Vector;

/**
 * ResourceBundle.getBundle selects this class through its _ja suffix when the requested base name
 * is StandardResource and the locale is Japanese, so the class name must keep that exact form.
 */
public class StandardResource_ja extends ListResourceBundle {

	// Japanese
	@Override
	public Object[][] getContents() {
		// Returns the shared static array itself rather than a copy, so any caller that edits the
		// returned rows changes the table seen by every later lookup through this class.
		return contents;
	}

	/**
	 * Lookups match keys exactly, including the embedded spaces in keys such as "setudan sita" and
	 * "msgto format", so a caller passing "setudansita" gets a MissingResourceException. Some keys
	 * occur in more than one row, and for some of them ("namaehenkou", "sanka", "p-kaisansita")
	 * the values differ; ListResourceBundle fills its lookup map in array order, so a repeated key
	 * resolves to its last row. The last two values are MessageFormat instances, not Strings, so
	 * getString on those keys throws ClassCastException and callers need getObject. For example,
	 * "msgto format" with arguments "A" and "B" yields "A B". "keychange format" joins its four
	 * arguments with no separator, so "a", "b", "c", "d" gives "abcd". The labels on buttons such
	 * as " 選択 " and " 送信 " carry a leading and a trailing space that appear in the rendered text.
	 */
	static final Object[][] contents = {
				{ "hikermenu",				"ハイカーメニュー" }
			,	{ "groupmenu",				"グループメニュー" }
			,	{ "single",					"ポップアップ通知" }
			,	{ "kaba-pop",				"カバーポップアップ" }
			,	{ "changename",				"名前変更" }
			,	{ "sarani",					"..." }
			,	{ "teikeiwopop",			"定型文をポップアップで" }
			,	{ "teikeiwozenine",			"定型文を全員へ" }
			,	{ "msgsakujo",				"メッセージ削除" }
			,	{ "dengon",					"伝言" }
			,	{ "furuihanbun",			"古い半分" }
			,	{ "subete",					"全て" }
			,	{ "jibunnoparty",			"自分のパーティ" }
			,	{ "partyhesasou",			"へ誘う" }
			,	{ "partywogouryuusaseru",	"へ合流をさせる" }
			,	{ "aitenoparty",			"ここのパーティ" }
			,	{ "partynihairu",			"に入る" }
			,	{ "partywonukeru",			"を抜ける" }
			,	{ "partynogouryuuyousei",	"合流を依頼する" }
			,	{ "partynogouryuukaijo",	"合流を解除する" }
			,	{ "mymenu",					"マイメニュー" }
			,	{ "jidou",					"自動応答" }
			,	{ "jidoukaijo",				"自動解除" }
			,	{ "id-hassha",				"ＩＤ発射" }
			,	{ "idsakituika",			"アドレス追加" }
			,	{ "akushon",				"アクション" }
			,	{ "popwokaiwahe",			"ポップアップを会話へ" }
			,	{ "popwokaba-",				"ポップアップにカバー" }
			,	{ "haika-yomikomi",			"ハイカーの読み込み" }
			,	{ "rifuresshu",				"リフレッシュ" }
			,	{ "ofurain",				"オフライン" }
			,	{ "haikafolder",			"ハイカーフォルダー" }
			,	{ "hozon",					"保存" }
			,	{ "kipwhenkou",				"キーパスワード変更" }
			,	{ "seihinjouhou",			"製品情報表示" }
			,	{ "setteihenkou",			"設定変更" }
			,	{ "idsakihenkou",			"アドレス変更" }
			,	{ "teikeibunhenkou",		"定型メッセージ変更" }
			,	{ "ankaba-kamandohenkou",	"アンカバーコマンド変更" }
			,	{ "sougoninshounomi",		"相互認証に限定"	}
			,	{ "purofairuhenkou",		"プロファイル変更" }
			,	{ "kihonkiisakusei",		"キーファイル更新" }
			,	{ "guru-puhenkou",			"グループ変更" }
			,	{ "shuryou",				"ハイク終了" }
			,	{ "shuryou_hozontuuti",		"保存する" }
			,	{ "shuryou_tuuti",			"保存しない" }
			,	{ "puropateli",				"プロパティ" }
			,	{ "gamenkirikae",			"画面切替え" }
			,	{ "kiikirikae",				"キー切替え" }
			,	{ "party",					"パーティ" }
			,	{ "partywokumu",			"パーティを組む" }
			,	{ "partywokaisan",			"パーティを解散する" }
			,	{ "keysentaku",				"キー選択" }
			,	{ "proptitle",				"プロパティ" }			// Dialog Title
			,	{ "whoseproperty",			" のプロパティ" }
			,	{ "displaylog",				"ログ表示 ▼" }
			,	{ "closelog",				"ログを閉じる ▲" }
			,	{ "nickname",				"ニックネーム"	}
			,	{ "myname",					"自分の名前"	}
			,	{ "givenname",				"ネットワーク名"	}
			,	{ "basho",					"連絡先"		}
			,	{ "komento",				"コメント"		}
			,	{ "adoresu",				"アドレス"		}
			,	{ "keyver",					"キーバージョン"	}
			,	{ "actver",					"動作バージョン"	}
			,	{ "setuzoku",				"接続状態"		}
			,	{ "filemei",				"ファイル名"	}
			,	{ "suishouip",				"推奨アドレス"	}
			,	{ "telyabasho",				"電話番号や場所など"	}
			,	{ "nandemo",				"なんでも結構です"	}
			,	{ "meirumada",				"メールには未対応です"	}
			,	{ "iphani",					"特定 範囲 ブロードキャスト などで指定"	}
			,	{ "hikeinformation",		"製品情報"			}
			,	{ "messagehenshu",			"メッセージ編集"	}
			,	{ "messagenyuuryoku",		"メッセージ入力"	}
			,	{ "teikei",					"定型メッセージ一覧"	}
			,	{ "message",				"メッセージ"	}
			,	{ "addresshenshu",			"アドレス編集"	}
			,	{ "undo",					"<<"			}
			,	{ "badip",					"不正なアドレスです"	}
			,	{ "zenkakudamedesu",		"全角入力はできません"	}
			,	{ "aaservice",				"アドレス補助サービス"	}
			,	{ "aas",					"AAS"			}
			,	{ "now",					"-now-"			}
			,	{ "narabikae",				"並び替え"		}
			,	{ "pwhenkou",				"キー・パスワードの変更"	}
			,	{ "pwnyuryokuera",			"入力エラー"	}
			,	{ "genzaipw",				"現在のパスワード"	}
			,	{ "atarasiipw",				"新しいパスワード"	}
			,	{ "sainyuuryoku",			"パスワード（確認）"	}
			,	{ "pwtigaimae",				"変更前パスワードが違います"	}
			,	{ "pwtigaikakunin",			"確認パスワードが違います"	}
			,	{ "pwnyuuryoku",			"キー・パスワード入力"	}
			,	{ "pw",						"パスワード"	}
			,	{ "uncoversettei",			"アンカバーコマンド設定"	}
			,	{ "inputkey",				"設定するアンカバーキーを押してください"	}
			,	{ "popupmessage",			"ポップアップメッセージ"	}
			,	{ "messagejushin",			"メッセージ受信"	}
			,	{ "re",						"元のメッセージ"	}
			,	{ "cover",					"カバーする"		}
			,	{ "typekey",				"アンカバーキーを押してください"	}
			,	{ "tadasikunai",			"正しくありません"	}
			,	{ "zenin",					"全員"			}
			,	{ "sousinsha",				"送信者："		}
			,	{ "sousinsaki",				"送信先："		}
			,	{ "working",				"処理中"		}
			,	{ "wait",					"しばらくお待ちください..."	}
			,	{ "grouphenshu",			"グループ編集"	}
			,	{ "groupsentakusite",		"選択してください"	}
			,	{ "groupnyuuryoku",			"グループ名入力"	}
			,	{ "grouphenkou",			"グループ名変更"	}
			,	{ "callname",				"名前設定"		}
			,	{ "newnickname",			"新しい名前"	}
			,	{ "oldnickname",			"今の名前"		}
			,	{ "partyentry",				"パーティ情報"	}
			,	{ "namaehenkou",			"名前変更"		}
			,	{ "usegiven",				"現在の名前を使う"	}
			,	{ "usecall",				"パーティ用の名前を設定する"	}
			,	{ "partymei",				"パーティ名"	}
			,	{ "partytitle",				"パーティタイトル"	}
			,	{ "usecall",				"パーティ用の名前を設定する"	}
			,	{ "inparty",				"すでにどこかでこのパーティに参加しています！"	}
			,	{ "samename",				"この名前は既に使われています"	}
			,	{ "profilecertify",			"プロファイルを変更します。よろしいですか？"	}
			,	{ "profilewait",			"プロファイル変更中です"		}
			,	{ "keycertify",				"キーを再作成し、現在のキーと置き換えます。よろしいですか？"	}
			,	{ "keywait",				"キー更新中です"		}
			,	{ "changed",				"このキーはＢキーになりました"	}
			,	{ "days",					"日"			}
			,	{ "after",					"後に"		}
			,	{ "willchange",				"このキーはＢキーになります"	}
			,	{ "sentaku",				" 選択 "		}
			,	{ "shinki",					" 新規 "		}
			,	{ "exit",					" 終了 "		}
			,	{ "cancel",					" 取消 "		}
			,	{ "add",					" 追加 "		}
			,	{ "delete",					" 削除 "		}
			,	{ "henkou",					" 変更 "		}
			,	{ "torikomi",				" 取込 "		}
			,	{ "tsuikatojiru",			"追加＆閉じる"}
			,	{ "soushin",				" 送信 "		}
			,	{ "hentou",					" 返答 "		}
			,	{ "yes",					" はい "		}
			,	{ "no",						"いいえ"		}
			,	{ "close",					"閉じる"}
			,	{ "sakusei",				" 作成 "		}
			,	{ "sanka",					" 参加 "		}
			,	{ "ryoukai",				" 了解 "		}
			,	{ "migiidou",				">>"			}
			,	{ "hidariidou",				"<<"			}
			,	{ "kaishi",					"開始"		}
			,	{ "kihon_g",				"基本"		}
			,	{ "zenin_g",				"全員"		}
			,	{ "hininshou_g",			"非認証"		}
			,	{ "tokumei",				"匿名"		}
			,	{ "jibun",					"自分"		}
			,	{ "jibunnamae",				"自分の名前"	}
			,	{ "haika",					"ハイカー"	}
			,	{ "haikamei",				"ハイカー名"	}
			,	{ "guru-pu",				"グループ"	}
			,	{ "guru-pumei",				"グループ名"	}
			,	{ "on",						"オン"	}
			,	{ "ofu",					"オフ"	}
			,	{ "shoujun",				"(昇順)"	}
			,	{ "koujun",					"(降順)"	}
			,	{ "ookiku",					"大きく"	}
			,	{ "tiisaku",				"小さく"	}
			,	{ "hyouji",					"表示"	}
			,	{ "hihyouji",				"非表示"	}
			,	{ "era-desu",				"エラーです"	}
			,	{ "nyuuryokuera",			"入力値にエラーがあります"	}
			,	{ "gamenga-do",				"画面ガード"	}
			,	{ "gamenga-dotyuu",			"画面ガード中です"	}
			,	{ "gamenga-dokaijo",		"画面ガード解除"	}
			,	{ "gamenga-dokaijoki",		"画面ガード解除キー"	}
			,	{ "gamenga-dosimasu",		"画面をガードします"	}
			,	{ "midoku",					"未読"		}
			,	{ "midokukensaku",			"未読の検索"	}
			,	{ "tuginomidoku",			"次の未読"	}
			,	{ "tu-ru",					"ツール"	}
			,	{ "sintyakutuuti",			"新着通知"	}
			,	{ "setuzokutuuti",			"接続通知"	}
			,	{ "saundo",					"サウンド"	}
			,	{ "settei",					"設定"		}
			,	{ "help",					"ヘルプ"	}
			,	{ "saizutyousetu",			"サイズ調整"	}
			,	{ "partyjouhou",			"パーティ情報"	}
			,	{ "fontsaizu",				"フォントサイズ"	}
			,	{ "narabikae",				"並び替え"	}
			,	{ "sute-tasu",				"ステータス"	}
			,	{ "namae",					"名前"	}
			,	{ "sintyakumsg",			"新着メッセージ"	}
			,	{ "saishukontauto",			"最終コンタクト"	}
			,	{ "hozonsimasuka",			"保存しますか？"	}
			,	{ "midokuarimasu",			"未読メッセージがあります"	}
			,	{ "jidououtotyuu",			"自動応答中"	}
			,	{ "daretomosetuzokunasi",	"誰とも接続していません"	}
			,	{ "sintyakuari",			"新着メッセージがあります"	}
			,	{ "is"						, "  ←" }
			,	{ "us"						, "→  " }
			,	{ "iri"						, " ←*" }
			,	{ "riri"					, "   *" }
			,	{ "iru"						, " *←" }
			,	{ "riru"					, " *  " }
			,	{ "uru"						, "*→ " }
			,	{ "ruru"					, "*   " }
			,	{ "uri"						, "→* " }
			,	{ "ruri"					, "  * " }
			,	{ "iput"					, "   ." }
			,	{ "is_iput"					, " ←." }
			,	{ "msg"						,	"メッセージ" }
			,	{ "msgnyuryoku"				,	"メッセージ入力" }
			,	{ "hentomsg"				,	"返答メッセージ" }
			,	{ "hentomsgnyuryoku"		,	"返答メッセージ入力" }
			,	{ "msgwosakujosita"			,	"メッセージを削除しました" }
			,	{ "hentougakuria"			,	"返答用データがクリアされました" }
			,	{ "furuimsgkesita"			,	"古いメッセージを画面から消しました" }
			,	{ "setuzokusita"			,	"接続しました" }
			,	{ "setudan sita"			,	"切断しました" }
			,	{ "dousaverhenka"			,	"動作バージョンが変わりました" }
			,	{ "p-kunda"					,	"パーティを組みました" }
			,	{ "p-kaisansita"			,	"パーティを解散しました" }
			,	{ "p-sasowareta"			,	"パーティに誘われました" }
			,	{ "p-sankasita"				,	"パーティに参加しました" }
			,	{ "p-nuketa"				,	"パーティから抜けました" }
			,	{ "p-kaisansiteita"			,	"パーティは解散していました" }
			,	{ "p-kaisansita"			,	"パーティが解散しました" }
			,	{ "sankashazouka"			,	"参加者が増えました" }
			,	{ "sankashagenshou"			,	"参加者が減りました" }
			,	{ "namaehenkou"				,	"名前が変わりました" }
			,	{ "jibunnonamaehenkou"		,	"自分の名前が変わりました" }
			,	{ "gouryuyoubousareta"		,	"合流要望がきています" }
			,	{ "gouryusimasita"			,	"合流しました" }
			,	{ "gouryukaishousita"		,	"合流を解消しました" }
			,	{ "gouryukaishousareta"		,	"合流は解消されました" }
			,	{ "oyadegouryutyu"			,	"親で合流中です" }
			,	{ "kodegouryutyu"			,	"子で合流中です" }
			,	{ "p-rokkusareta"			,	"パーティはロックされました" }
			,	{ "p-rokkukaijosareta"		,	"パーティのロックが解除されました" }
			,	{ "p-rokkutyuu"				,	"パーティはロック中です" }
			,	{ "p-hanasemasen"			,	"このパーティーは話せません" }
			,	{ "sanka"					,	"参加" }
			,	{ "sankasha"				,	"参加者" }
			,	{ "genzainosankasha"		,	"現在の参加者" }
			,	{ "sankashanorireki"		,	"参加者の履歴" }
			,	{ "joutainorireki"			,	"状態の履歴" }
			,	{ "msgto format"			,	new MessageFormat("{0} {1}")}
			,	{ "keychange format"		,	new MessageFormat("{0}{1}{2}{3}")}
			};

	/**
	 * Replaces the inherited key enumeration with one built only from this table, so keys defined
	 * in a parent bundle are not listed here, although getObject can still fall back to them. A
	 * key that occupies several rows is listed once per row, so a caller counting keys gets the
	 * number of rows rather than the number of distinct keys.
	 */
	public Enumeration getKeys() {
		// Setting the capacity to the number of rows means the loop fills the Vector without it
		// having to grow.
		Vector	vector = new Vector(contents.length);			// リソースの個数。

		for(int i = 0; i < contents.length; i++) {
			// Column 0 of each row is the key and column 1 is the value, so only the keys go into
			// the Vector, in the same order as the rows.
			vector.addElement(contents[i][0]);
		}
		// The Enumeration returned is backed by a Vector that exists only inside this call, so
		// every call rebuilds the key list from the static table. Nothing outside this method
		// holds a reference to that Vector.
		return vector.elements() ;
	}

}
