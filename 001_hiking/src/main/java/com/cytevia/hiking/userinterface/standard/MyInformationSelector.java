/*
 * Lists each key file with its given name and key version and waits for the user to pick one. The
 * constructor builds and shows the window at once. The choice goes back once through
 * me.selectedKey. The new or cancel button and closing the window send null. paths holds the file
 * path of each list row in the same order, so a row index maps straight to its path. Closing the
 * window is left to dispose(), which answering does not call.
 */
package com.cytevia.hiking.userinterface.standard;

import com.cytevia.hiking.core.element.MyHiker;
import com.cytevia.hiking.core.element.MyInformation;
import com.cytevia.hiking.toolkit.outside.Utility;
import com.cytevia.hiking.userinterface.event.HikeFinishRequestEvent;
import com.cytevia.hiking.userinterface.event.HikeFinishRequestListener;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Label;
import java.awt.List;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.BitSet;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.ResourceBundle;

/**
 * me/ に鍵が複数あるとき、使う鍵を選ばせるウィンドウ。<br>
 * 答えは一度だけ MyHiker.selectedKey で返します（新規・取消は null）。
 */
public class MyInformationSelector implements ActionListener
{
    private HikeFinishRequestListener hfrl;
    private MyHiker me;
    private Frame kf;
    private List list;
    private String[] paths;
    private Button select, fresh, exit;
    /**
     * Set by the first answer, so later clicks or a close after it are ignored.
     */
    private boolean answered = false;
    private Font font = Utility.MONO12;
    private int normal = 5;
    private ResourceBundle rb = Utility.SRESOURCE;

    /**
     * コンストラクタ。すぐに表示します。
     * @param keysh  me/*.myinfo のパス → MyInformation
     * @param mk     実行中の鍵切替なら true（新規の代わりに取消）
     */
    public MyInformationSelector(HikeFinishRequestListener hfrl, Hashtable keysh, boolean mk, MyHiker me)
    {
        this.hfrl = hfrl;
        this.me = me;
        kf = new Frame(rb.getString("keysentaku"));
        kf.setIconImage(Utility.WINDOW_ICON);
        kf.setLayout(new FlowLayout(FlowLayout.CENTER, normal, normal));
        kf.setBackground(Color.lightGray);
        kf.setResizable(false);
        kf.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) { answer(null); }
        });

        Container p1 = new Panel(new BorderLayout(normal, normal));
        Label head = new Label(row(rb.getString("givenname"), rb.getString("keyver"), rb.getString("filemei")));
        head.setFont(font);
        list = new List(6, false);
        list.setFont(font);
        list.addActionListener(this);
        // The rows follow the Hashtable's key enumeration order, and the paths array records that
        // order.
        paths = new String[keysh.size()];
        int i = 0;
        for (Enumeration e = keysh.keys(); e.hasMoreElements(); i++)
        {
            paths[i] = (String)e.nextElement();
            MyInformation mi = (MyInformation)keysh.get(paths[i]);
            list.add(row(mi.getProfile().getGivenname(), mi.getKeyVersion(), paths[i]));
        }
        // The first row starts selected, so the select button works without a click.
        list.select(0);
        p1.add(head, BorderLayout.NORTH);
        p1.add(list, BorderLayout.CENTER);

        Panel bp = new Panel(new FlowLayout(FlowLayout.CENTER, normal, 0));
        select = new Button(rb.getString("sentaku"));
        // When mk is true the second button reads cancel, otherwise new. Either way it answers
        // null.
        fresh = new Button(rb.getString(mk ? "cancel" : "shinki"));
        exit = new Button(rb.getString("exit"));
        Button[] bs = {select, fresh, exit};
        for (int j = 0; j < bs.length; j++)
        {
            bs[j].setFont(font);
            bs[j].addActionListener(this);
            bp.add(bs[j]);
        }
        p1.add(bp, BorderLayout.SOUTH);
        kf.add(p1);
        kf.pack();

        int x = Utility.DISPLAY_SIZE.width / 2 - kf.getSize().width / 2;
        int y = Utility.DISPLAY_SIZE.height / 2 - kf.getSize().height / 2;
        kf.setLocation(x, y);
        kf.setVisible(true);
        list.requestFocus();
    }

    /**
     * Pads to fixed columns for the mono font. For name taro and version 2, the text is taro plus
     * 12 spaces, a space, 2, six spaces up to length 24, a space, and then the file. A longer
     * field only pushes the next one right after a single space.
     */
    private String row(String name, String ver, String file)
    {
        StringBuffer sb = new StringBuffer(name);
        while (sb.length() < 16) sb.append(' ');
        sb.append(' ').append(ver);
        while (sb.length() < 24) sb.append(' ');
        return sb.append(' ').append(file).toString();
    }

    public void actionPerformed(ActionEvent ae)
    {
        // A double click or Enter on a row fires the list's action event and picks that row just
        // like the select button.
        if (ae.getSource() == select || ae.getSource() == list)
        {
            int i = list.getSelectedIndex();
            if (i < 0) return;
            answer(paths[i]);
        }
        else if (ae.getSource() == fresh)
        {
            answer(null);
        }
        else if (ae.getSource() == exit)
        {
            // 起動時は終了処理がまだないので、そのまま終わる
            if (hfrl == null) System.exit(0);
            // Otherwise the finish request carries a BitSet with only bit 0 set.
            BitSet bs = new BitSet(3);
            bs.set(0);
            hfrl.finish(new HikeFinishRequestEvent(bs));
        }
    }

    /**
     * synchronized together with the flag lets only the first call reach me.selectedKey.
     */
    private synchronized void answer(String path)
    {
        if (answered) return;
        answered = true;
        me.selectedKey(path);
    }

    public void dispose()
    {
        kf.dispose();
    }
}
