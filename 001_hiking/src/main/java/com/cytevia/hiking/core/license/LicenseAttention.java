/*
 * Shows the license notice as soon as it is constructed and reports the user's choice to the
 * listener passed in. The start button sends an AnswerFromUserEvent with 1 and the exit button one
 * with 2, and the Frame is then disposed. Closing the window instead ends the whole process
 * without any answer.
 */
package com.cytevia.hiking.core.license;

import com.cytevia.hiking.toolkit.outside.Utility;
import com.cytevia.hiking.userinterface.event.AnswerFromUserEvent;
import com.cytevia.hiking.userinterface.event.AnswerFromUserListener;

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
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ResourceBundle;

public class LicenseAttention implements ActionListener {

    private Frame lwin;
    private TextArea area;
    private Button issue, mail, exit;

    private AnswerFromUserListener afua;

    private Font d12 = Utility.DIALOG12;
    private Font m12 = Utility.MONO12;
    private    int normal   = 5;
    private    int narrow   = 2;

    private ResourceBundle rb = Utility.LRESOURCE;

    public LicenseAttention(AnswerFromUserListener sender){

	super();

	afua = sender;
	lwin = new Frame("Hiking");
	lwin.setLayout(new FlowLayout(FlowLayout.CENTER, normal, normal));
	lwin.setBackground(Color.lightGray);
	
	lwin.addWindowListener(new WindowAdapter(){
	    public void windowClosing(WindowEvent e){
		System.exit(0);
	    }
	});
	
	Container p = new Panel(new BorderLayout(normal, normal));
	
	// Read-only, ten rows by forty columns, with only a vertical scrollbar for the long notice.
	area = new TextArea(rb.getString("maintext"), 10, 40, TextArea.SCROLLBARS_VERTICAL_ONLY);
	area.setFont(d12);
	area.setEditable(false);

	Container b = new Panel(new FlowLayout(FlowLayout.CENTER, normal, 0));
	issue = new Button(rb.getString("start"));
	issue.setFont(d12);
	issue.addActionListener(this);
	exit = new Button(rb.getString("exit"));
	exit.setFont(d12);
	exit.addActionListener(this);

	b.add(issue);
	b.add(exit);
	
	// Two equal rows between the text and the buttons explain each button, in the monospaced font.
	Container l = new Panel(new GridLayout(2, 1, 0, narrow));
	Component item = new Label(rb.getString("startnotes"));
	item.setFont(m12);
	l.add(item);
	item = new Label(rb.getString("exitnotes"));
	item.setFont(m12);
	l.add(item);
	
	p.add(area, BorderLayout.NORTH);
	p.add(l, BorderLayout.CENTER);
	p.add(b, BorderLayout.SOUTH);

	lwin.add(p);
	lwin.pack();

	int a, b1;
	// Centers the packed window; a 1024-pixel-wide screen and a 400-pixel-wide window give x = 512
	// - 200 = 312.
	a  = Utility.DISPLAY_SIZE.width / 2 - (lwin.getSize().width / 2);
	b1 = Utility.DISPLAY_SIZE.height / 2 - (lwin.getSize().height / 2);

	lwin.setLocation(a, b1);
	lwin.show();
    }

    public void actionPerformed(ActionEvent e){
	AnswerFromUserEvent u;
	// 1: start Hiking, 2: exit
	byte answer = (byte) 1;
	// Every source other than the exit button counts as start.
	if(e.getSource() == exit){
	    answer = (byte) 2;
	}

	u = new AnswerFromUserEvent(this, answer);

	// The listener hears the answer before the window is disposed.
	afua.hear(u);
	lwin.dispose();
    }

}
