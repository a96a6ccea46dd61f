/*
 * Shows a small frame where the user types a new password and passes it on through a
 * PasswordChangeAdapter. The frame is built once, on the first call to show(), and is only hidden
 * afterwards, so the same components are reused for every later show. Pressing Enter in the field
 * or the ok button builds a PasswordChangeEvent from the typed text and hands it to the adapter.
 * Cancel, ESC and the close box all hide the frame and report nothing.
 */
package com.cytevia.hiking.userinterface.standard;

import com.cytevia.hiking.toolkit.outside.Utility;
import com.cytevia.hiking.userinterface.adapter.PasswordChangeAdapter;
import com.cytevia.hiking.userinterface.event.PasswordChangeEvent;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ResourceBundle;

/**
 * "パスワードを変更します。"<br>
 * <br>
 */
 public class PasswordEntry implements ActionListener, KeyListener
 {
    /**
     * Starts as a copy of the password passed to the constructor; each confirmed entry overwrites
     * it, and a cancel leaves it as it was.
     */
    String pw;

    /**
     * Receives the PasswordChangeEvent for each confirmed entry; this call is the only way a new
     * password leaves this class.
     */
    PasswordChangeAdapter pca;

    /**
     * Stays null until makeWindow runs from show(), so the listeners and handlers below can only
     * fire once show() has been called.
     */
    Frame kf;

    TextField npw_in;

    private Button ok, cancel;

    private Font font = Utility.MONO12;

    /**
     * Gaps in pixels: normal is used for frame, panel and button spacing, and narrow for the
     * vertical gap between grid rows.
     */
    private int normal = 5, narrow = 2;

    private ResourceBundle rb = Utility.SRESOURCE;

    private final String CHANGE_PWD = rb.getString("pwhenkou"),
        INPUT_PWD = rb.getString("pw");


    /**
	 * コンストラクタ
	 */
	public PasswordEntry(String pw, PasswordChangeAdapter pca)
    {
        this.pw = new String(pw);
        this.pca = pca;
    }

	/**
	 * <p>okボタンまたは npw_innの中でEnterを押すと呼び出されます。</p>
	 * 変更の場合はokボタンのイベント処理です。okボタンを処理したことを呼び出し元に報告します。
	 * 変更をしない場合はcalcelボタンの処理です。ウィンドウは消え、なにもしません。
     */
    public void actionPerformed(ActionEvent e)
    {
        // Pressing Enter in a TextField fires an ActionEvent whose source is the field, so Enter
        // confirms exactly like the ok button.
        if ((e.getSource() == ok) || (e.getSource() == npw_in))
        {
            String n = npw_in.getText();
            // An empty string is used instead of null, so the event always carries a non-null
            // text.
            if (n == null)
                n = "";
            pw = n;
            PasswordChangeEvent pce = new PasswordChangeEvent(n);
            /* 変更したイベントを通知します。*/
            pca.change(pce);
			// Focus goes back to the field before the frame is hidden, so the field is the focused
			// control when the frame reappears.
			npw_in.requestFocus();
            kf.setVisible(false);
        }
        else
        if (e.getSource() == cancel)
        {
			// Only hides the frame; no event is sent and pw keeps its earlier value.
			npw_in.requestFocus();
            kf.setVisible(false);
        }
   }

   /**
    * <p>実際のパスワード入力ウィンドウで、ESCを押すと、変更はなかったものとして、 
    * ダイアログが消えます。</p>
	*/
    public void keyPressed(KeyEvent e)
    {
        // The key listener is registered on the field and on both buttons, so ESC cancels from
        // whichever of them has focus.
        if( e.getKeyCode() == KeyEvent.VK_ESCAPE)
        {
			npw_in.requestFocus();
			kf.setVisible(false);
		 }
	}
    /** unused method */
	public void keyReleased(KeyEvent e) { }
    /** unused method */
	public void keyTyped(KeyEvent e) { }

	/**
	 * Called only from show() while kf is null, so the components and their listeners are created
	 * and registered just once.
	 */
	void makeWindow()
	{
		kf = new Frame(CHANGE_PWD);
		kf.setIconImage(Utility.WINDOW_ICON);
		kf.setLayout(new FlowLayout(FlowLayout.CENTER, normal, normal));
		kf.setBackground(Color.lightGray);
		kf.setResizable(false);

		/**
		 * 閉じるボタンが押されたときの処理を定義しています。
		 * ウィンドウを消すだけです。
        	 */ 
		kf.addWindowListener(new WindowAdapter()
		{ 
			public void windowClosing(WindowEvent w)
			{
				npw_in.requestFocus();
				kf.setVisible(false);
        		}
     		});

		Container p1 = new Panel(new BorderLayout(normal, normal));
		// lp is added to the WEST of p1 but is never given any components.
		Panel lp = new Panel(new GridLayout(0, 1, 0, narrow));
		Panel tp = new Panel(new GridLayout(0, 1, 0, narrow));

		/**
		 * 新しいパスワード入力窓を生成します。
		 */ 
		npw_in = new TextField(30);
		npw_in.setFont(font);
		// Each typed character is echoed as '*', while getText() still returns the real text.
		npw_in.setEchoChar('*');
		/** NewPassEnt(TextField)内の入力をキーで捕らえる場合
		* (バックップへ逃げるためにESCキーが使える)
		*/
		npw_in.addKeyListener(this);
		npw_in.addActionListener(this);
		tp.add(npw_in);

		/**
		 * 新しいパスワードを入力するための案内文を生成します。
		 */ 
		p1.add(new Label(INPUT_PWD), BorderLayout.NORTH);
       		p1.add(lp, BorderLayout.WEST);
       		p1.add(tp, BorderLayout.CENTER);

		/**
		 * OKボタンとcancelボタンが横に並んで配置され、
		 * センタリングされるようなパネルを作ります。
		 */
		Panel bp = new Panel();
		bp.setLayout(new FlowLayout(FlowLayout.CENTER, normal, 0));
		bp.setBackground(Color.lightGray);

		ok = new Button(rb.getString("henkou"));
		ok.addActionListener(this);
		/** キーで選択できるようにします */
		ok.addKeyListener(this);
		ok.setFont(font);
		cancel = new Button(rb.getString("cancel"));
		cancel.addActionListener(this);
		/** キーで選択できるようにします */
		cancel.addKeyListener(this);
		cancel.setFont(font);
		bp.add(ok);
        	bp.add(cancel);

		p1.add(bp, BorderLayout.SOUTH);
		kf.add(p1);

       	// The frame is packed before it is positioned, because the centring below needs the final
       	// packed size.
       	kf.pack();
		kf.setResizable(false);

		/**
		 * ウィンドウの出現位置を設定します。
		 * フレームを表示したときに、必ず画面の中央に
		 * 配置されるような位置に設定してあります。
		 */
		int x = Utility.DISPLAY_SIZE.width / 2 - kf.getSize().width / 2;
		int y = Utility.DISPLAY_SIZE.height / 2 - kf.getSize().height / 2;
		// For example, a 1024-pixel-wide display and a 300-pixel-wide frame give x = 512 - 150 =
		// 362.
		kf.setLocation(x, y);
	}

    public void show()
    {
		// The first call builds the window, and later calls reuse the hidden frame.
		if (kf == null)
			makeWindow();

        kf.pack();
        kf.setVisible(true);
        // The field is cleared on each show, so text typed on an earlier visit is never offered
        // again.
        npw_in.setText("");
		npw_in.requestFocus();
	 }
}
