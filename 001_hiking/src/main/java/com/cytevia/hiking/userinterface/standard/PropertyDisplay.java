/*
 * Shows a frame listing the properties held in a Hashtable, with a log area that can be shown or
 * hidden. show(PropertyDisplayEvent) builds the frame on first use, then setData rebuilds both
 * label columns and the log text from the table, and the log area is collapsed before the frame is
 * centred and shown. The view button toggles the log area, using its own label as the record of
 * whether the area is open. ESC and the close box hide the frame, which is kept and refilled on
 * the next show.
 */
package com.cytevia.hiking.userinterface.standard;

import com.cytevia.hiking.toolkit.inside.Log;
import com.cytevia.hiking.toolkit.outside.Utility;
import com.cytevia.hiking.userinterface.event.PropertyDisplayEvent;
import com.cytevia.hiking.userinterface.event.PropertyDisplayListener;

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
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.DateFormat;
import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * "プロパティと動作ログを表示します。"<br>
 * <br>
 */
 public class PropertyDisplay implements PropertyDisplayListener, ActionListener, KeyListener
 {
	/**
	 * Null until makeWindow runs; hide() checks for this case, but setData expects the frame to
	 * exist.
	 */
	private Frame pwin;
	private Panel p1, np, vp;
	/**
	 * Its label, DISPLAY or CLOSE, is the only record of whether the log area is currently in the
	 * frame.
	 */
	private Button view;
    /**
     * Filled by setData but added to the frame only while the log area is open.
     */
    private TextArea log;
	private Font mono12 = Utility.MONO12;
    private int normal = 5;
    private ResourceBundle rb = Utility.SRESOURCE;

    private String DISPLAY = new String(rb.getString("displaylog")),
                   CLOSE = new String(rb.getString("closelog"));
    
    public PropertyDisplay()
    {
    }

    /**
     * view ボタンが押されたらログ表示を切換えます。
	 */
	public void actionPerformed(ActionEvent e)
	{
		if (e.getSource() == view)
		{
			// A CLOSE label means the log area is open, so it is removed; any other label adds it.
			// Each branch then repacks, so the frame grows or shrinks to fit.
			if (view.getLabel().equals(CLOSE))
			{
				pwin.remove(log);
				view.setLabel(DISPLAY);
				pwin.pack();
			 }
			else
			{
				pwin.add(log, BorderLayout.CENTER);
				view.setLabel(CLOSE);
				pwin.pack();
			 }
		 }
	}

	public void hide()
	{
        // Calling hide before any window exists does nothing.
        if (pwin == null)
            return;
		view.requestFocus();
		pwin.setVisible(false);
	 } 

   /**
    * <p>ESCを押すと、ウィンドウが消えます。</p>
	*/
    public void keyPressed(KeyEvent e)
    {
        if( e.getKeyCode() == KeyEvent.VK_ESCAPE)
		{
			hide();
		 }
	 }
    /** unused method */
	public void keyReleased(KeyEvent e) { }
    /** unused method */
	public void keyTyped(KeyEvent e) { }

	void makeWindow()
	{
		// The frame is created without a title, because setData sets the title from the alias each
		// time it runs.
		pwin = new Frame();

		pwin.setIconImage(Utility.WINDOW_ICON);
		pwin.setBackground(Color.lightGray);


        pwin.addWindowListener(new WindowAdapter()
            { 
                public void windowClosing(WindowEvent e)
                {
                    hide();
                }
            }
        );
		p1 = new Panel(new BorderLayout());
		np = new Panel(new GridLayout(0,1,0,0));
		vp = new Panel(new GridLayout(0,1,0,0));
		view = new Button(DISPLAY);
		view.addActionListener(this);
		view.setForeground(Color.white);
		view.addKeyListener(this);

		// A read-only area, 5 rows by 20 columns, with only a vertical scroll bar.
		log = new TextArea("", 5,20, TextArea.SCROLLBARS_VERTICAL_ONLY);
		log.setEditable(false);
		log.setFont(mono12);
		log.addKeyListener(this);
        // This pack runs before any content has been added; setData packs again once the rows are
        // in place.
        pwin.pack();
	}

	public void setData(Hashtable ht)
	{
		// The frame is hidden while its rows are rebuilt, and show() makes it visible again
		// afterwards.
		pwin.setVisible(false);
		// Clearing both columns stops rows from an earlier setData from piling up when the window
		// is reused.
		np.removeAll();
		vp.removeAll();
        log.setText("");
        /* ログは最後！*/
        Vector m_logs = (Vector) ht.remove("Logs");
        // names and values get one slot per remaining entry. The nickname branch fills up to nine
        // slots and the other branch fills seven, so the table must hold at least that many
        // entries.
        String name; int cnt = ht.size();/*ログが取り除かれた要素数 */
        ht.keys();
		Label[] names = new Label[cnt], values = new Label[cnt];
        int j = 0; String alias;
        // A table with "Nickname" gets the longer layout, in which Givenname, Location and Comment
        // appear only if present. Otherwise, Givenname serves as the alias and a fixed set of
        // seven rows is used.
        if(ht.containsKey("Nickname"))
        {
            /* ニックネームを持つプロパティ表示の準備 */
            alias = (String) ht.get("Nickname");

            names[j] = new Label(rb.getString("nickname"));   /* ニックネーム */
            names[j].setName("Nickname");
            j++;

            if(ht.containsKey("Givenname"))
            {
                names[j] = new Label(rb.getString("givenname")); /* 本名 */ 
                names[j].setName("Givenname");
                j++;
            }

            if (ht.containsKey("Location"))
            {
                names[j] = new Label(rb.getString("basho")); /* 住処 */ 
                names[j].setName("Location");
                j++;
            }

            if(ht.containsKey("Comment"))
            {
                names[j] = new Label(rb.getString("komento"));  /* コメント */ 
                names[j].setName("Comment");
                j++;
            }

            // These rows are added whether or not their keys exist; a missing key gives a label
            // with no text.
            names[j] = new Label(rb.getString("adoresu"));   /* アドレス */ 
            names[j].setName("IP");
            j++;

            names[j] = new Label(rb.getString("keyver"));    /* 鍵バージョン */ 
            names[j].setName("KeyVersion");
            j++;

            names[j] = new Label(rb.getString("actver"));    /* 最新バージョン */ 
            names[j].setName("ActiveVersion");
            j++;

            names[j] = new Label(rb.getString("setuzoku")); /* 接続管理 */ 
            names[j].setName("Certification");
            j++;

            names[j] = new Label(rb.getString("filemei")); /* ファイル名 */ 
            names[j].setName("Filename");
            j++;
        }
        else
        {
            /* ニックネームを持たないプロパティ表示の準備 */
            alias = (String) ht.get("Givenname");

            names[j] = new Label(rb.getString("myname"));    /* 本名 */ 
            names[j].setName("Givenname");
            j++;

            names[j] = new Label(rb.getString("basho"));     /* 住処 */
            names[j].setName("Location");
            j++;

            names[j] = new Label(rb.getString("komento"));  /* コメント */ 
            names[j].setName("Comment");
            j++;

            names[j] = new Label(rb.getString("adoresu"));   /* アドレス */ 
            names[j].setName("IP");
            j++;

            names[j] = new Label(rb.getString("keyver"));    /* 鍵バージョン */ 
            names[j].setName("KeyVersion");
            j++;

            names[j] = new Label(rb.getString("actver"));    /* 最新バージョン */ 
            names[j].setName("ActiveVersion");
            j++;

            names[j] = new Label(rb.getString("filemei"));  /* ファイル名 */ 
            names[j].setName("MyInfoFile");
            j++;
        }
        // The title is the alias followed by the resource suffix; String.valueOf turns a null
        // alias into "null" instead of throwing.
        String comp = new StringBuffer(String.valueOf(alias)).append(rb.getString("whoseproperty")).toString();        /* のプロパティ */ 
        pwin.setTitle(comp); 

		// Builds j rows from j filled slots. Each label and its value go into their own
		// left-aligned panel, so both columns keep matching row heights.
		for (int i=0; i<j; i++)
		{
            names[i].setFont(mono12);
            /* 属性名 */
            Container tmp = new Panel();
			tmp.setLayout(new FlowLayout(FlowLayout.LEFT, 5, 5));
			tmp.add(names[i]);
			np.add(tmp);
            /* それぞれの属性値 */
            name = names[i].getName();
           	values[i] = new Label((String) ht.get(name));
			values[i].setFont(mono12);
            Container ttt= new Panel();
			ttt.setLayout(new FlowLayout(FlowLayout.LEFT, 5, 5));
			ttt.add(values[i]);
			vp.add(ttt);
        }

        for (int i=0; i<m_logs.size(); i++)
		{
			Log m_log = (Log) m_logs.elementAt(i);
			DateFormat df = Utility.TIMEFMT;

			// Three arguments are passed for each log entry: the formatted date, the title and the
			// data. The data ends with the line separator, so each entry ends its own line.
			Object args[] = {
	    		df.format(m_log.getDate()),
	    		m_log.getTitle(),
	    		new StringBuffer(String.valueOf(m_log.getData())).append(Utility.LINESEPARATOR).toString()
	    	 };
        	log.append(Utility.LOGFMT.format(args));
		}

		// p1 is added again on each call, together with the cleared columns and the view button.
		p1.add(np, BorderLayout.WEST);
		p1.add(vp, BorderLayout.CENTER);
		p1.add(view, BorderLayout.SOUTH);
		pwin.add(p1,BorderLayout.NORTH);

		pwin.pack();
		pwin.repaint();
    }

	public void show(PropertyDisplayEvent e)
	{
		if (pwin == null)
			makeWindow();
		// The cast requires the event source to be the property Hashtable.
		this.setData((Hashtable) e.getSource());

		/* ログ表示ボタンの表示を初期状態に戻します。 */
		pwin.remove(log);
		view.setLabel(DISPLAY);
		pwin.pack();
	
		/* ウィンドウの出現位置を設定します。 */
		int x = Utility.DISPLAY_SIZE.width / 2 - pwin.getSize().width / 2;
		int y = Utility.DISPLAY_SIZE.height / 2 - pwin.getSize().height / 2;
		// Positioned after the final pack, so the centring uses the size that includes the new
		// rows.
		pwin.setLocation(x, y);

        view.requestFocus();
        // The view button gets focus, so ESC and space work at once through its key listener.
        pwin.show();
    }
}
