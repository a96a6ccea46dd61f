/*
 * Asks for a password and reports to a MyHiker whether it matched the expected one. The
 * constructor builds and immediately shows the frame, so creating the object is enough to display
 * the prompt. A matching entry calls verifyPassword(true), while exit and ESC call
 * verifyPassword(false). A wrong entry sends nothing and leaves the frame open, and the frame goes
 * away only through dispose().
 */
package com.cytevia.hiking.userinterface.standard;

import com.cytevia.hiking.core.element.MyHiker;
import com.cytevia.hiking.toolkit.outside.Utility;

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
import java.util.ResourceBundle;

/**
 * "パスワードの入力を求めます。"<br>
 * <br>
 */
 public class PasswordInput implements ActionListener, KeyListener
 {
    /**
     * The expected password, copied at construction and compared with each entry.
     */
    String pw;
    /**
     * Receives every verification result through verifyPassword.
     */
    MyHiker me;
    private Frame kf;
    private TextField npw_in;
    private Button ok;
    private Button exit;
    private Font font = Utility.MONO12;
    private int normal = 5, narrow = 2;
    private ResourceBundle rb = Utility.SRESOURCE;
    private final String
	INPUT_PWD = rb.getString("pwnyuuryoku"),
	INPUT_PWD2 = rb.getString("pw");


    /**
	 * コンストラクタ
	 */
	public PasswordInput(String pw, MyHiker me)
    {
        this.pw = new String(pw);
		this.me = me;
        // Unlike the other dialogs here, the frame is built eagerly, so each instance owns one
        // frame from construction onward.
        kf = new Frame(INPUT_PWD);
		kf.setIconImage(Utility.WINDOW_ICON);
		kf.setLayout(new FlowLayout(FlowLayout.CENTER, normal, normal));
		kf.setBackground(Color.lightGray);


		Container p1 = new Panel(new BorderLayout(normal, normal));
		Panel lp = new Panel(new GridLayout(0, 1, 0, narrow));
		Panel tp = new Panel(new GridLayout(0, 1, 0, narrow));
		/**
		 * パスワード入力窓を生成します。
		 */ 
		npw_in = new TextField(25);
		npw_in.setEchoChar('*');
		// The key listener is registered here and on both buttons, so ESC reports failure from any
		// of the three controls.
		npw_in.addKeyListener(this);
		npw_in.setFont(font);
		npw_in.addActionListener(this);

		tp.add(npw_in);

		/**
		 * パスワードを入力するための案内文を生成します。
		 */ 
		p1.add(new Label(INPUT_PWD2), BorderLayout.NORTH);
       	p1.add(lp, BorderLayout.WEST);
       	p1.add(tp, BorderLayout.CENTER);

		/**
		 * OKボタンとexitボタンが横に並んで配置され、
		 * センタリングされるようなパネルを作ります。
		 */
		Panel bp = new Panel();
		bp.setLayout(new FlowLayout(FlowLayout.CENTER, normal, 0));
		bp.setBackground(Color.lightGray);
	
		ok = new Button(rb.getString("ryoukai"));
		ok.addActionListener(this);
		/** キーで選択できるようにします */
		ok.addKeyListener(this);
		ok.setFont(font);
		bp.add(ok);
		exit = new Button(rb.getString("exit"));
		exit.addActionListener(this);
		/** キーで選択できるようにします */
		exit.addKeyListener(this);
		exit.setFont(font);
        	bp.add(exit);
	
		p1.add(bp, BorderLayout.SOUTH);
	
		/**
		 * パネルをフレームにアタッチします。
		 */
        kf.add(p1);
        kf.pack();
        kf.setResizable(false);


		/**
		 * ウィンドウの出現位置を設定します。
		 * フレームを表示したときに、必ず画面の中央に
		 * 配置されるような位置に設定してあります。
		 */
		int x = Utility.DISPLAY_SIZE.width / 2 - kf.getSize().width / 2;
		int y = Utility.DISPLAY_SIZE.height / 2 - kf.getSize().height / 2;
		// Centred using the packed size; for example, a 768-pixel-high display and a
		// 120-pixel-high frame give y = 384 - 60 = 324.
		kf.setLocation(x, y);

        kf.setVisible(true);
		npw_in.requestFocus();
    }

	/**
	 * <p>okボタンまたは npw_innの中でEnterを押すと呼び出されます。</p>
	 * 正しいパスワードが入力されていれば、そのことを呼び出し元に報告します。
	 * 正しくないパスワードの場合はなにもしません。
	 * exitボタンの場合は、確認できなかったことを報告します。
     */
    public void actionPerformed(ActionEvent e)
    {
        if ((e.getSource() == ok) || (e.getSource() == npw_in))
		{
            String n = npw_in.getText();

			// The comparison is exact and case-sensitive. On a mismatch nothing is reported and
			// the typed text stays in the field for another try.
			if (pw.equals(n))
			{
                // The frame stays visible after a success; removing it is left to a call to
                // dispose().
                me.verifyPassword(true);
			 }
		 }
        else 
        if (e.getSource() == exit)
		{
            me.verifyPassword(false);
		 }
   }
   
   /**
    * フレームを破棄します。
	*/
   	public void dispose()
	{
		// Releases the frame's native resources; this is the only step in this class that removes
		// the window.
		kf.dispose();
	 }

   /**
    * <p>ESCを押すと、exitボタンと同じように、確認できなかったことを
    * 呼び出し元に報告します。</p>
	*/
    public void keyPressed(KeyEvent e)
    {
        if( e.getKeyCode() == KeyEvent.VK_ESCAPE)
		{
            me.verifyPassword(false);
		 }
	 }

    /** unused method */
	public void keyReleased(KeyEvent e) { }
    /** unused method */
	public void keyTyped(KeyEvent e) { }

}
