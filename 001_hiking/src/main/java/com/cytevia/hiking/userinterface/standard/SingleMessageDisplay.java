/*
 * Shows incoming personal messages, either as one AWT window per message or, when pop-ups are off,
 * as a line in the talk stream. pop is the entry point: it either wraps the text in a Words talk
 * event for the TalkAdapter, or calls create to build a frame whose CardLayout starts on the
 * message card or on a cover card with a picture and a key button. A covered window opens only
 * when the typed key code and modifiers match the pair set by the constructor or by change. Each
 * window gets its own _Listeners, which guards that state with a watcher thread and sends the
 * reply button to the SingleMessageEntry. The outer instance keeps the switch flags,
 * covered-window counter, open-window count and auto-reply state for all windows, while its
 * component fields point only at the newest window.
 */
package com.cytevia.hiking.userinterface.standard;

import com.cytevia.hiking.toolkit.outside.Utility;
import com.cytevia.hiking.toolkit.outside.Words;
import com.cytevia.hiking.userinterface.adapter.TalkAdapter;
import com.cytevia.hiking.userinterface.event.AutoReplyEvent;
import com.cytevia.hiking.userinterface.event.AutoReplyListener;
import com.cytevia.hiking.userinterface.event.SingleMessageComeEvent;
import com.cytevia.hiking.userinterface.event.SingleMessageComeListener;
import com.cytevia.hiking.userinterface.event.SingleMessageEvent;
import com.cytevia.hiking.userinterface.event.SingleMessageListener;
import com.cytevia.hiking.userinterface.event.SingleMessageOpenCmdChangeEvent;
import com.cytevia.hiking.userinterface.event.SingleMessageOpenCmdChangeListener;
import com.cytevia.hiking.userinterface.event.SingleMessageSwitchEvent;
import com.cytevia.hiking.userinterface.event.SingleMessageSwitchListener;
import com.cytevia.hiking.userinterface.event.TalkEvent;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.MediaTracker;
import java.awt.Panel;
import java.awt.Point;
import java.awt.TextArea;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Date;
import java.util.MissingResourceException;

/**
 * 個人メッセージを表示するクラスです.
 */
public class SingleMessageDisplay
          implements SingleMessageSwitchListener,
                     SingleMessageComeListener,
                     SingleMessageOpenCmdChangeListener,
                     AutoReplyListener
{

  //------------------------------ static abstract final variables ------------------------------

  /** フレームやコンポーネント間の隙間のサイズです. */
  private static final int     _Delta = 5;
  /** テキストエリアに渡す行数です. */
  private static final int     _Columns = 4;
  /** テキストエリアに渡す桁数です. */
  private static final int     _Rows = 40;
  /** 間違えたキーを押した後に待つ時間(ms)です. */
  private static final int     _Timer = 5000;
  /** 送信者表示用ラベルの文字列です. */
  private static final String  _From = Utility.SRESOURCE.getString("sousinsha");
  /** 返答文表示用ラベルの文字列です. */
  private static final String  _RE = Utility.SRESOURCE.getString("re");
  /** CardLayoutのキー(コマンド部分)です. */
  private static final String  _COVER = "COVER";
  /** CardLayoutのキー(メッセージ部分)です. */
  private static final String  _MSG = "MSG";
  /** ウィンドウに用いるタイトルです. */
  private static final String  _Title = Utility.SRESOURCE.getString("single");
  /** 返答するボタンに表示する文字列です. */
  private static final String  _Responce = Utility.SRESOURCE.getString("hentou");
  /** 個人メッセージを閉じるボタンに表示する文字列です. */
  private static final String  _Close = Utility.SRESOURCE.getString("close");
  /**
   * カバーモードの時に表示する画像のパスです.
   * つまり, 太陽です. インスタンスを生成する際にこのパスをもとに読み込みます.
   */
  private static final String  _Pic_Path = "images/sun.gif";
  /** 隠された時に表示する文字列です. */
  private static final String  _Information = Utility.SRESOURCE.getString("typekey");
  /** 間違えたキーを押したとき, ダイアログに表示する文字列です. */
  private static final String  _Error = Utility.SRESOURCE.getString("tadasikunai");



  //------------------------------ contolling variables ------------------------------

  /** フォントです. */
  private Font                 font = Utility.MONO12;

  /** カバーモードの時に表示するキー入力用のボタンです. */
  private Button               button_cover;

  /** 太陽の画像を表示するコンポーネントです. */
  static class CommandPic extends Component {
    private final SingleMessageDisplay owner;
    private Image image;

    /**
     * Loads the picture from the class resource path and blocks on a MediaTracker until it is
     * loaded, so getPreferredSize reports the real size when the cover panel is packed. If the
     * wait is interrupted, the interrupt flag is restored and the image may still be loading, in
     * which case Image.getWidth and getHeight return -1.
     */
    public CommandPic(SingleMessageDisplay sd) {
      owner = sd;
      Class c = this.getClass();
      image = Toolkit.getDefaultToolkit().getImage(c.getResource(_Pic_Path));
      MediaTracker tracker = new MediaTracker(this);
      tracker.addImage(image, 0);
      try {
         tracker.waitForID(0);
      } catch (InterruptedException e) {
         Thread.currentThread().interrupt();
      }
    }

    /**
     * Hit test against the image size with both edges inclusive: for an image 32 pixels wide, x
     * from 0 through 32 counts as inside.
     */
    public boolean contains(int x, int y) {
      if ((x >= 0) && (x <= getPreferredSize().width) &&
          (y >= 0) && (y <= getPreferredSize().height)) {
        return true;
      } else {
        return false;
      }
    }

    public boolean contains(Point p) {
      return contains(p.x, p.y);
    }

    /**
     * Minimum, preferred and maximum size all equal the image size, so layouts keep the picture at
     * its own size.
     */
    public Dimension getMaximumSize() {
      return getPreferredSize();
    }

    public Dimension getMinimumSize() {
      return getPreferredSize();
    }

    public Dimension getPreferredSize() {
      return new Dimension(image.getWidth(this), image.getHeight(this));
    }

    /**
     * Passing this component as observer lets it repaint as image data arrives.
     */
    public void paint(Graphics g) {
      g.drawImage(image, 0, 0, this);
    }
  }

  /** カバーモードの時に太陽として表示する画像です. */
  private CommandPic           cp;

  /** カバーモードの時に表示するパネルです. */
  private Panel                panel_cover;
  /** 個人メッセージのパネルです. */
  private Panel                panel_msg;
  /** 複数個あるボタンをまとめたパネルです. */
  private Panel                panel_buttons;

  /** 返答を入力するためのウィンドウです. */
  private SingleMessageEntry   sme;

  /** ポップアップしないときにメッセージを会話として流すためのインターフェイスです. */
  private TalkAdapter          swa;

  /** 自動返答を送信待ちに渡すためのリスナです. */
  private SingleMessageListener sma;

  /** no popupチェック用の変数です. */
  private boolean              nopop;

  /** cover by default チェック用の変数です. */
  private boolean              cover;

  /** KeyEventを比較するための変数です. */
  private int                  key_c, key_m;

  /** カバーモード時の個人メッセージの数を記憶する変数です. */
  private int                  coverd_counter;

  /** 新しく押されたキーを入れておくための変数です. */
  private int[]                _key;

  /** Backupのために送信者名を保持しておく変数です. */
  private String               hiker_name;

  /** Backupのために保持しておく変数です. */
  private boolean              cover_mode;

  /** Backupのために保持しておく変数です. */
  private String               message;

  /** Backupのために保持しておく変数です. */
  private boolean              msg_usual;

  /** 自動返答用の変数です. */
  private boolean              present;

  /** 自動返答のメッセージを保持しておく変数です. */
  private String               auto_msg;

  /** 表示されているウィンドウの数です. */
  private int                  frame_count;

  /** 日時を表示するためのラベルです. */
  private Label                label;
  /** 送信者名を表示するためのラベルです. */
  private Label                label_name;

  /** メッセージ本体を表示するためのテキストエリアです. */
  private TextArea             ta;

  /** 返答ボタンです. */
  private Button               button_re;
  /** メッセージを閉じるためのボタンです. */
  private Button               button_close;

  /** 最後に生成したウィンドウです. */
  private Frame                frame;

  /** 一度最前列に持ってきたかを記憶するフラグです. */
  private boolean              _focus_check;



  //------------------------------ constructor ------------------------------
  /**
   * コンストラクタです.
   * @param swa_  ポップアップしないときにメッセージを流すためのインターフェイスです.
   * @param sme_  返答を入力するためのウィンドウです.
   * @param sma_  自動返答を送信待ちに渡すためのリスナです.
   * @param keys  カバーモードのメッセージを開くためのキーです.
   * @see #_Listeners
   */
  public SingleMessageDisplay(TalkAdapter swa_, SingleMessageEntry sme_, SingleMessageListener sma_, int[] keys) {
    swa         = swa_;
    sme         = sme_;
    sma         = sma_;

    // keys must hold at least two entries: the key code at index 0 and the modifier mask at index
    // 1 that open a covered message.
    key_c       = keys[0];
    key_m       = keys[1];

    // Starts with no covered windows, pop-ups on, local cover off, the user present with an empty
    // auto-reply text, and no windows open.
    coverd_counter = 0;

    // messageフィールドやlabelフィールドは, createメソッドで動的に割り当てる.

    nopop       = false;
    cover       = false;

    present     = true;

    auto_msg    = "";

    frame_count = 0;

  }


  /**
   * True only when coverd_counter is zero, meaning every covered window created so far has been
   * opened with the current key.
   */
  public boolean canCmdChange() {

    if (coverd_counter == 0) {
      return true;
    } else {
      return false;
    }

  }


  /**
   * The event source must be an int array laid out like the constructor's keys. Windows that are
   * already covered then need the new pair, because checkOpenCommand reads these fields on each
   * key.
   */
  public void change(SingleMessageOpenCmdChangeEvent e) {

    // キーをコマンド変更がかかったものに変更する.

    int[] keys = (int[])e.getSource();
    key_c = keys[0];
    key_m = keys[1];

  }


  /**
   * Compares the last pressed key, which keyPressed stored in _key, with the open command. Both
   * the key code and the modifier mask must match, so the right letter typed with Shift held fails
   * when the command has no modifier. A match also decrements the covered-window counter, so call
   * it only once per accepted key.
   */
  private boolean checkOpenCommand() {

    if ((key_c == _key[0]) && (key_m == _key[1])) {
      coverd_counter--;   // メッセージを開いたので, カバーモード時のメッセージ数を減らす.
      return true;
    } else {
      return false;
    }

  }


  /**
   * 個人メッセージを表示するウィンドウを生成します.
   */
  public void create(String hiker_name, String message, boolean cover_mode, boolean msg_usual
                   , boolean has_response, boolean res_usual, String res_msg) {

    // backupのために各フィールドの値を変更する.

    this.hiker_name = hiker_name;
    this.message = message;
    this.cover_mode = cover_mode;
    this.msg_usual = msg_usual;

    // Each call builds a new frame and new components and stores them in the outer fields, so
    // those fields always point at the newest window. Older windows are reached only through their
    // own _Listeners.
    frame = new Frame(_Title);

    frame.setIconImage(Utility.WINDOW_ICON);
    frame.setBackground(Color.lightGray);
    frame.setLayout(new CardLayout(5,5));
    // Decremented when a window is disposed through its close button or its close box.
    frame_count++;

    // The listener copies the sender, cover flag and message, so each window's reply button
    // replies to its own message even after later messages overwrite the outer fields.
    _Listeners listener = new _Listeners(frame, hiker_name, cover_mode, msg_usual, message);

    // 二つ目以降のフレームは最前列に持ってこない.

    if (frame_count != 1) {
      // Only the first open window may pull itself to the front on deactivation; later ones start
      // with front mode off.
      listener.setFrontMode(false);
    }

    frame.addWindowListener(listener);

    // The time shown is when the window is built, not when the message was sent.
    label = new Label(Utility.TIMEFMT.format(new Date()), Label.RIGHT);
    label.setFont(font);
    label_name = new java.awt.Label(_From + hiker_name);
    label_name.setFont(font);

    button_cover = new java.awt.Button(_Information);
    button_cover.setFont(font);
    button_cover.addKeyListener(listener);

    // TextArea takes rows before columns, so this area is 4 rows by 40 columns.
    ta = new TextArea("", _Columns, _Rows, TextArea.SCROLLBARS_VERTICAL_ONLY);
    ta.setFont(Utility.MONO11);
    ta.setEditable(false);
    // The focus listener passes focus on at once, so the read-only text area never keeps it.
    ta.addFocusListener(listener);

    // A standard message is a key looked up in the message bundle; if the key is missing, the raw
    // text is shown instead.
    if (msg_usual) {
      try {
        ta.append(Utility.MRESOURCE.getString(message));
      } catch (MissingResourceException _m) {
        ta.append(message);
      }
    } else {
      ta.append(message);
    }
    // 返信があればそれを書き込む.
    if (has_response) {
      // The reply is set off by a blank line and a header holding the reply label between
      // asterisks. It gets the same key lookup and fallback as the message.
      String para = Utility.LINESEPARATOR + Utility.LINESEPARATOR +
                    "* " + _RE + " *" + Utility.LINESEPARATOR;

      if (res_usual) {
        try {
          ta.append(para + Utility.MRESOURCE.getString(res_msg) + Utility.LINESEPARATOR);
        } catch (MissingResourceException _m) {
          ta.append(para + res_msg + Utility.LINESEPARATOR);
        }
      } else {
        ta.append(para + res_msg + Utility.LINESEPARATOR);
      }
    }

    button_re = new java.awt.Button(_Responce);
    button_close = new java.awt.Button(_Close);

    button_re.setFont(font);
    button_close.setFont(font);

    button_re.addActionListener(listener);
    button_close.addActionListener(listener);

    // フレームは, カバーモード時に表示するパネルと, メッセージを表示するパネルからなる.

    cp = new CommandPic(this);

    // The cover card has the picture on the left and the key button on the right. The key listener
    // sits on that button, so the button needs the focus for keys to count.
    panel_cover = new Panel();
    panel_cover.setLayout(new BorderLayout(_Delta,_Delta));
    panel_cover.add(cp, BorderLayout.WEST);
    panel_cover.add(button_cover, BorderLayout.EAST);

    Panel sp = new Panel();
    sp.setLayout(new BorderLayout());
    sp.add(label_name, BorderLayout.WEST);
    sp.add(label, BorderLayout.EAST);

    panel_msg= new Panel();
    panel_msg.setLayout(new BorderLayout(_Delta,_Delta));

    panel_buttons = new Panel();
    panel_buttons.setLayout(new FlowLayout(FlowLayout.CENTER, _Delta, 0));

    panel_buttons.add(button_re);
    panel_buttons.add(button_close);

    panel_msg.add(sp, BorderLayout.NORTH);
    panel_msg.add(ta, BorderLayout.CENTER);
    panel_msg.add(panel_buttons, BorderLayout.SOUTH);

    // The window is covered when the sender asked for it or the local cover-by-default switch is
    // on.
    if (cover_mode | cover) {

      // Only the cover card is added now. The message panel goes to the listener, which adds it
      // and switches to it once the right key is typed.
      listener.setMsgPanel(panel_msg);
      // Paired with the decrement in checkOpenCommand; while it is above zero, canCmdChange
      // refuses a new open command.
      coverd_counter++;
      // The watcher keeps the window from closing until it is opened, and waits out wrong keys.
      listener.eye.start();

      frame.add(panel_cover, _COVER);

      CardLayout c = (CardLayout)frame.getLayout();
      c.show(frame, _COVER);
      button_cover.requestFocus();

    } else {

      frame.add(panel_msg, _MSG);

      CardLayout c = (CardLayout)frame.getLayout();
      c.show(frame, _MSG);

    }

    // Packing sizes the frame to the shown card. Every window is then placed at the top-left
    // corner, so several windows stack on each other.
    frame.pack();
    frame.setLocation(0, 0);   // ここでフレームの移動を行う.

    // When this is the only window, this re-arms the one-time bring-to-front in windowDeactivated.
    if (frame_count == 1) {
      // - 一つの場合にフォーカスを奪っても大丈夫なモード -
      // 一つだけのウィンドウなので, 一度は最前列へ持ってこないと行けないのを利用する.

      _focus_check = false;
    }

    frame.show();

    if (cover_mode | cover) {
      // Focus is requested again now that the frame is visible, so typed keys reach the cover
      // button.
      button_cover.requestFocus();
    }

    frame.toFront();

  }



  /**
   * With pop-ups off, the text goes to the talk stream and the method returns: no window is made
   * and no auto-reply is sent. Otherwise a window is created and, while the user is away, an
   * auto-reply is queued.
   */
  public void pop(SingleMessageComeEvent e) {

    String msg;

    if (nopop) {

      Words word;

      // Standard messages are bundle keys; a key missing from the bundle falls back to the raw
      // text.
      if (e.isUsualWord()) {

        try {
          msg = Utility.MRESOURCE.getString((String)e.getSource());
        } catch (MissingResourceException _m) {
          msg = ((String)e.getSource());
        }
        word = new Words(msg);

      } else {

        msg = ((String)e.getSource());
        word = new Words(msg);

      }

      // ポップアップしない場合は会話として流す.

      word.setDirection((byte) 1);
      word.setFrom((byte) 3);

      // The sender's nickname travels with the Words in the TalkEvent.
      TalkEvent t = new TalkEvent(word, e.getNickname());

      swa.talk(t);

      return;
    }

    create(e.getNickname(),    // 送信者名
           (String)e.getSource(), // 本文
           e.isCovered(),         // Coverモードか
           e.isUsualWord(),       // 本文が標準文かフラグ
           e.isResponse(),        // 返答ありか
           e.isUsualWordResponse(), // 返答が標準文かフラグ
           e.getResponse());      // 返答の本文

    // Auto-replies are queued only after set has marked the user absent, and incoming messages
    // that are themselves responses get none.
    if (!present) {

      // 不在時は自動返答の文章を生成して, 送信待ちに持っていく.

      if (!e.isResponse()) {
        // Compared position by position with the call in SingleMessageEntry.send, this sends the
        // auto-reply text to the sender with the incoming cover flag. It flags the event as a
        // response and carries the incoming message, with its standard-text flag, as the response
        // source.
        SingleMessageEvent se = new SingleMessageEvent(auto_msg,
                                                    e.getNickname(),
                                                    e.isCovered(),
                                                    true,
                                                    true,
                                                    e.isUsualWord(),
                                                    (String)e.getSource());

        sma.push(se);

      }

    }

  }


  public void set(AutoReplyEvent e) {

    // The event source is a Boolean, true for present. The message is stored either way but is
    // used only while away.
    present = ((Boolean)e.getSource()).booleanValue();
    auto_msg = e.getMessage();

  }


  public void turn(SingleMessageSwitchEvent e) {

    // Codes 0 and 1 turn pop-ups on and off; codes 2 and 3 turn local cover-by-default off and on.
    // Any other code is ignored. Both flags are read only when a later message arrives.
    byte i = ((Byte)e.getSource()).byteValue();

    switch (i) {
      case 0:
        nopop = false;
        break;
      case 1:
        nopop = true;
        break;
      case 2:
        cover = false;
        break;
      case 3:
        cover = true;
        break;
    }

  }


  /**
   * 個人メッセージのウィンドウのイベントを扱うリスナです.
   */
  class _Listeners implements WindowListener, FocusListener, ActionListener, KeyListener, Runnable {

    /**
     * The watcher thread is started only in create's cover branch, so isAlive is true only for a
     * covered window whose run loop has not yet ended.
     */
    private Thread eye;
    /**
     * Cleared when the right key is typed, which ends the watcher loop.
     */
    private boolean alive;
    /**
     * False while the watcher sits out the wait after a key; keyTyped ignores input during that
     * time.
     */
    private boolean nowok;
    private Frame _frame;

    private Dialog _dialog;
    private java.awt.Label _error_label;
    private java.awt.Button _error_button;

    private String _hiker_name;
    boolean _cover_mode;
    boolean _msg_usual;
    String _message;

    private Panel _panel;

    /**
     * Allows windowDeactivated to bring this window forward.
     */
    private boolean _front;

    public _Listeners(Frame frame, String hiker_name, boolean cover_mode, boolean msg_usual, String message) {

      _frame = frame;
      _hiker_name = hiker_name;
      _cover_mode = cover_mode;
      _msg_usual = msg_usual;
      _message = message;

      eye = new Thread(this);

      _front = true;

      // カバーモードが解除されるまでtrue.
      alive = true;

      // キー入力を受け付けるかのフラグ.
      nowok = true;

      // A modal error dialog is prepared for each window, and its close button is routed back to
      // actionPerformed.
      _dialog = new Dialog(_frame);

      _error_label = new java.awt.Label(_Error);
      _error_label.setFont(font);

      _error_button = new java.awt.Button(_Close);
      _error_button.setFont(font);

      _dialog.setLayout(new FlowLayout(FlowLayout.CENTER, _Delta, _Delta));

      Panel _p = new Panel();

      _p.setLayout(new BorderLayout(_Delta, _Delta));

      _p.add(_error_label, BorderLayout.CENTER);
      _p.add(_error_button, BorderLayout.SOUTH);

      _dialog.add(_p);

      _dialog.setResizable(false);
      _dialog.setModal(true);
      _dialog.pack();

      _error_button.addActionListener(this);

    }

    /**
     * The error dialog's button is matched by identity and the close button by its label text; any
     * other action is the reply button. Replying turns front mode off so this window does not jump
     * above the entry window, then opens the entry with this window's sender, cover flag and
     * message as the reply source.
     */
    public void actionPerformed(ActionEvent e) {

      if (e.getSource() == _error_button) {
        // dialogを表示しないようにし, 最前列に来るようにする.
        _dialog.setVisible(false);
        setFrontMode(true);
        return;
      }

      if (e.getActionCommand().equals(_Close)){
        _frame.dispose();
        frame_count--;
      } else {
        setFrontMode(false);
        SingleMessageDisplay.this.sme.show(_hiker_name,
                        _cover_mode,
                        _msg_usual,
                        _message);
      }

    }

    public void focusGained(FocusEvent e) {
      ((java.awt.Component)e.getSource()).transferFocus();
    }

    public void focusLost(FocusEvent e) {
    }

    /**
     * Stores the code and modifiers of each pressed key in the shared _key array for the keyTyped
     * that AWT delivers afterwards. This is needed because getKeyCode is undefined on key-typed
     * events.
     */
    public void keyPressed(KeyEvent e) {
      _key = new int[2];
      _key[0] = e.getKeyCode();
      _key[1] = e.getModifiers();
    }

    public void keyReleased(KeyEvent e) {
    }

    public void keyTyped(KeyEvent e) {

      if (!nowok) {
        return;
      }

      // Right key: end the watcher, add the message card and switch to it. pack then resizes the
      // frame from the cover card to the message panel.
      if (checkOpenCommand()) {

        // カバーモードを解除してもいいので, false.

        alive = false;

        synchronized (eye) {
          eye.notify();
        }

        _frame.add(_panel, _MSG);

        CardLayout c = (CardLayout)_frame.getLayout();
        c.show(_frame, _MSG);

        _frame.pack();

      } else {

        // 間違ったキーが押されたときは, しばらく待ってからエラーを表示する.

        synchronized (eye) {
          // Wrong key: waking the watcher makes it block further keys for _Timer ms (5000), and a
          // separate thread shows the error message after the same delay.
          eye.notify();
        }

        new Thread(new Runnable() {
          public void run() {
            try {
              Thread.sleep(_Timer);
            } catch (Exception _e) {
              return;
            }
            // The dialog is built on the event dispatch thread, and front mode is turned off so
            // this window stops pulling itself forward.
            java.awt.EventQueue.invokeLater(new Runnable() {
              public void run() {
                new MessageOkDialog(_Error);
                setFrontMode(false);
              }
            });
          }
        }).start();

      }
    }

    /**
     * Each notify from keyTyped starts one round: input is blocked, and if the window is still
     * covered the thread sleeps _Timer ms before input is allowed again. After the right key,
     * alive is false, so the round skips the sleep and the loop ends. An interrupt is swallowed
     * and the loop goes on.
     */
    public void run() {

      while (alive) {
        try {
          synchronized (eye) {
            eye.wait();
          }
          nowok = false;
          if (alive) {
            Thread.sleep(_Timer);
          }
          nowok = true;
        } catch (InterruptedException e) {
        }
      }

    }

    public void setFrontMode(boolean front) {
      _front = front;
    }

    public void setMsgPanel(Panel panel) {
      _panel = panel;
    }

    public void windowActivated(WindowEvent e) {
    }

    public void windowClosed(WindowEvent e) {
    }

    public void windowClosing(WindowEvent e) {
      // The close box does nothing for a window the sender covered, which closes only through its
      // close button. A locally covered window ignores it until its watcher thread has ended, that
      // is, until it has been opened.
      if (_cover_mode) {
        return;
      }
      if (eye.isAlive()) {
        // カバーモードがかかっているときは閉じてはいけない.
        return;
      } else {
        _frame.dispose();
        frame_count--;
      }
    }

    public void windowDeactivated(WindowEvent e) {
      // メッセージ入力ウィンドウが開いているときは, 最前列にこない.
      if (sme.frame != null && sme.frame.isShowing()) {
        return;
      }
      if (_front) {
        if (frame_count == 1) {
          // - 一つの場合にフォーカスを奪っても大丈夫なモード -
          if (!_focus_check) {
            _frame.toFront();
            _focus_check = true;
          }
        }
      }
    }

    public void windowDeiconified(WindowEvent e) {
    }

    public void windowIconified(WindowEvent e) {
    }

    public void windowOpened(WindowEvent e) {
    }

  }

}
