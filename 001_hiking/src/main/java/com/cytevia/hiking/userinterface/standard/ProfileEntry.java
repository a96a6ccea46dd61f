/*
 * Lets the user edit a profile (name, location, comment and recommended IP address) and sends the
 * result as a ProfileChangeEvent to a ProfileChangeListener. The frame is built lazily on the
 * first show call and is hidden rather than disposed, so its fields keep their text between
 * visits. show(ProfileDisplayEvent) fills the fields from a Profile, and confirming checks the
 * name, fills empty optional fields with Control defaults and reports a new Profile. Cancel, ESC
 * and the close box hide the frame without reporting.
 */
package com.cytevia.hiking.userinterface.standard;

import com.cytevia.hiking.core.element.Profile;
import com.cytevia.hiking.toolkit.inside.Control;
import com.cytevia.hiking.toolkit.outside.Utility;
import com.cytevia.hiking.userinterface.event.ProfileChangeEvent;
import com.cytevia.hiking.userinterface.event.ProfileChangeListener;
import com.cytevia.hiking.userinterface.event.ProfileDisplayEvent;
import com.cytevia.hiking.userinterface.event.ProfileDisplayListener;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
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
import java.util.Enumeration;
import java.util.ResourceBundle;

/**
 * "自分のニックネームや住処、紹介状をここで確定します。 "<br>
 * <br>
 */
 public class ProfileEntry implements ActionListener, ProfileDisplayListener, KeyListener
 {
    /**
     * Null until makeWindow runs; setData and the handlers use the text fields created there, so
     * they need a show call first.
     */
    Frame pf;

    private Button ok, cancel, nowip;

    /**
     * The name field. It is the only required entry and is the field that receives focus whenever
     * the frame is shown or hidden.
     */
    TextField txt1;
    private TextField txt2, txt3, txt4;
    private Enumeration e;
    private ProfileChangeListener pl;
	private Font font = Utility.MONO12;
    private int normal = 5, narrow = 2;
    private ResourceBundle rb = Utility.SRESOURCE;

    /**
	 * コンストラクタ
	 */
	public ProfileEntry(ProfileChangeListener pl)
    {
        this.pl = pl;
    }

    /**
	 * 入力を確定したときに呼び出されます。
     */
    public void actionPerformed(ActionEvent e)
    {
        // Enter in any of the four fields confirms just like ok; the non-short-circuit | gives the
        // same result as || here.
        if ((e.getSource() == ok) | (e.getSource() == txt1) |
			(e.getSource() == txt2) | (e.getSource() == txt3) |
			(e.getSource() == txt4))
        {	
			// An empty name is rejected silently, leaving the frame open with all entries as they
			// were.
			if (txt1.getText().equals(""))
				return;
			// A name that Control.isRightName refuses is also rejected without any message.
			if (!Control.isRightName(txt1.getText()))
				return;

			String l = txt2.getText();
			String c = txt3.getText();
			String r = txt4.getText();

			// An empty optional field is replaced by its Control default. For example, a blank
			// comment produces a Profile with Control.DEFAULT_COMMENT, never "".
			if (l.equals(""))
				l = Control.DEFAULT_LOCATION;
			if (c.equals(""))
				c = Control.DEFAULT_COMMENT;
			if (r.equals(""))
				r = Control.DEFAULT_RECOMMEND_IP;

            txt1.requestFocus();
            // The frame is hidden before the listener is notified, so the listener runs with the
            // dialog already closed.
            pf.setVisible(false);
            // The mail address always comes from Control.DEFAULT_MAIL, because this dialog has no
            // field for it.
            Profile np = new Profile(txt1.getText(), l, c,
                                            Control.DEFAULT_MAIL, r);
            ProfileChangeEvent pce = new ProfileChangeEvent(np);
            pl.change(pce);
        }
		else
        if (e.getSource() == cancel)
        {
            txt1.requestFocus();
            pf.setVisible(false);
        }
		else
		if (e.getSource() == nowip)
		{	
			// Nothing is copied while Control.WORKING_IP4 is null, which leaves txt4 unchanged.
			if(Control.WORKING_IP4 == null)
				return;
			txt4.setText(Control.WORKING_IP4);
		 }
		return;
   }

   /**
    * <p>ダイアログからESCを押すと、変更はなかったものとして、
    * ダイアログが消えます。</p>
	*/
    public void keyPressed(KeyEvent e)
    {
        // Every field and button registers this listener, so ESC cancels from any focused control.
        if( e.getKeyCode() == KeyEvent.VK_ESCAPE)
        {
            txt1.requestFocus();
            pf.setVisible(false);
		 }
		return;
	}
    /** unused method */
	public void keyReleased(KeyEvent e) { }
    /** unused method */
	public void keyTyped(KeyEvent e) { }

    /**
     * Builds the frame once; the labels and fields are added in the same order so that each
     * one-column grid row in lp lines up with its row in tp.
     */
    void makeWindow()
    {
        pf = new Frame(rb.getString("purofairuhenkou"));
		pf.setIconImage(Utility.WINDOW_ICON);
		pf.setLayout(new FlowLayout(FlowLayout.CENTER, normal, normal));
		pf.setBackground(Color.lightGray);
		pf.setResizable(false);

		/**
		 * 閉じるボタンが押されたときの処理を定義しています。
		 * ウィンドウを消すだけです。
        	 */ 
		pf.addWindowListener(new WindowAdapter()
		{ 
	    	public void windowClosing(WindowEvent w)
            {
                txt1.requestFocus();
                pf.setVisible(false);
            }
        });

        Container p1 = new Panel(new BorderLayout(normal, normal));
		Container lp = new Panel(new GridLayout(0, 1, 0, narrow));
		Container tp = new Panel(new GridLayout(0, 1, 0, narrow));
        // l1 to l4 label txt1 to txt4 in this order; only the name (l1) is checked when
        // confirming.
        Component l1 = new Label(rb.getString("myname")), /* fixed */
				l2 = new Label(rb.getString("basho")),	  /* optional */
        		l3 = new Label(rb.getString("komento")),/* optional */
        		l4 = new Label(rb.getString("suishouip"));/* optional */
		/**
		 * 各入力欄の案内文を配置します。
		 */ 
		l1.setFont(font);
		l2.setFont(font);
		l3.setFont(font);
		l4.setFont(font);
        lp.add(l1);
        lp.add(l2);
        lp.add(l3);
        lp.add(l4);


		txt1 = new TextField(30);
		txt1.addActionListener(this);
		txt1.addKeyListener(this);
		txt1.setFont(font);
        tp.add(txt1);
		txt2 = new TextField(30);
		txt2.addActionListener(this);
		txt2.addKeyListener(this);
		txt2.setFont(font);
        tp.add(txt2);
		txt3 = new TextField(30);
		txt3.addActionListener(this);
		txt3.addKeyListener(this);
		txt3.setFont(font);
        tp.add(txt3);

        // The fourth row of tp is itself a panel, with txt4 stretching in the centre and the
        // import button fixed to its right.
        Container txtp = new Panel(new BorderLayout(normal, 0));
		txt4 = new TextField(20);
		txt4.addActionListener(this);
		txt4.addKeyListener(this);
		txt4.setFont(font);
		nowip = new Button(rb.getString("torikomi"));
		nowip.addActionListener(this);
		nowip.addKeyListener(this);
		nowip.setFont(font);
		txtp.add(txt4, BorderLayout.CENTER);
		txtp.add(nowip, BorderLayout.EAST);
        tp.add(txtp);

       	Container bp = new Panel(new FlowLayout(FlowLayout.CENTER, 5, 0));
		ok = new Button(rb.getString("henkou"));
		ok.addActionListener(this);
		ok.addKeyListener(this);
		ok.setFont(font);
		bp.add(ok);
		cancel = new Button(rb.getString("cancel"));
		cancel.addActionListener(this);
		cancel.addKeyListener(this);
		cancel.setFont(font);
        bp.add(cancel);

        p1.add(lp, BorderLayout.WEST);
       	p1.add(tp, BorderLayout.CENTER);
		p1.add(bp, BorderLayout.SOUTH);
        pf.add(p1);

       	// The frame is packed before it is positioned, because the centring below uses the packed
       	// size.
       	pf.pack();

		/**
		 * ウィンドウの出現位置を設定します。
		 * フレームを表示したときに、必ず画面の中央に
		 * 配置されるような位置に設定してあります。
		 */
		int x = Utility.DISPLAY_SIZE.width / 2 - pf.getSize().width / 2;
		int y = Utility.DISPLAY_SIZE.height / 2 - pf.getSize().height / 2;
		// For example, a 1280-pixel-wide display and a 400-pixel-wide frame give x = 640 - 200 =
		// 440.
		pf.setLocation(x, y);
	}

	/**
	 * Copies the four editable values from np into the fields; the mail value is not shown,
	 * because confirming replaces it with the default anyway.
	 */
	public void setData(Profile np)
    {
        txt1.setText(np.getGivenname());
        txt2.setText(np.getLocation());
        txt3.setText(np.getComment());
        txt4.setText(np.getRecommendIp());
    }

	/**
	 * Without a Profile, the fields keep whatever they held when the frame was last hidden.
	 */
	public void show()
	{
		if (pf == null)
			makeWindow();
		pf.show();
		txt1.requestFocus();
	}

	public void show(ProfileDisplayEvent e)
	{
		if (pf == null)
			makeWindow();
		pf.show();
		// The frame is shown first and then filled, so setData can rely on makeWindow having
		// created the fields.
		this.setData((Profile) e.getSource());
		txt1.requestFocus();
	}

}
