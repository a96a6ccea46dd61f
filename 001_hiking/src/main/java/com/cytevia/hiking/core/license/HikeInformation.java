/*
 * Shows an about window with the product line, the core version and build, and a close button. The
 * Frame is built once, on the first call to show, and every way of closing it only hides it, so
 * later calls to show reuse the same window.
 */
package com.cytevia.hiking.core.license;

import com.cytevia.hiking.toolkit.inside.Control;
import com.cytevia.hiking.toolkit.outside.Utility;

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
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ResourceBundle;

public class HikeInformation implements ActionListener, KeyListener {
    
    Frame info;
    Panel sheet;

    private Font d12 = Utility.DIALOG12;
    private    int normal   = 5;
    private    int narrow   = 2;

    private ResourceBundle rb = Utility.SRESOURCE;
    
    /**
     * The title and button text come from the resource bundle; the label texts are fixed here,
     * apart from the version and build numbers.
     */
    void makeWindow(){

	Component item;
	info = new Frame (rb.getString("hikeinformation"));
	info.setLayout(new FlowLayout (FlowLayout.CENTER, normal, normal));
	info.setBackground(Color.lightGray);

	// Closing from the window frame only hides it, keeping it for the next show.
	info.addWindowListener(new WindowAdapter(){

	    public void windowClosing (WindowEvent ee){
		info.setVisible(false);
	    }
	});

	sheet = new Panel(new GridLayout(0, 1, narrow, narrow));

	item = new Label("Hike   ... Best Realtime Communication Tool",Label.CENTER);
	sheet.add (item);



	item = new Label(new StringBuffer("CoreVersion:").append(Control.CORE_VERSION)
			.append("     Build:").append(Control.CORE_BUILD).toString(),Label.CENTER);
	sheet.add (item);	

	item = new Label ("Copyright (C) 1999 Vendor co.,ltd, All rights reserverd",
			  Label.CENTER);
	sheet.add (item);

	item = new Label ("http://www.vendor.example/", Label.CENTER);
	sheet.add (item);


	// Indexes 0 to 3 are the four labels in the order added above; a component added before them
	// would shift which ones get the font.
	item = (Component)sheet.getComponent(0);
	item.setFont (d12);
	item = (Component)sheet.getComponent(1);
	item.setFont (d12);
	item = (Component)sheet.getComponent(2);
	item.setFont (d12);
	item = (Component)sheet.getComponent(3);
	item.setFont (d12);

	Container   b = new Panel(new FlowLayout(FlowLayout.CENTER));
	Button close = new Button(rb.getString("close"));
	
	// Besides a click, Escape pressed while the button has focus also hides the window.
	close.addActionListener(this);
	close.addKeyListener(this);

	close.setFont(d12);
	b.add(close);

	sheet.add(b);
		
	info.add(sheet);

	info.pack();
	// Puts the window's top-left corner, not its center, at the middle of the screen.
	info.setLocation( (Utility.DISPLAY_SIZE.width  / 2) ,
			  (Utility.DISPLAY_SIZE.height / 2) );
    }
    
    public 
    void show(){
	if(info == null){ makeWindow();	}
	info.setVisible(true);
    }
    
    public 
    void actionPerformed(ActionEvent event) {
	info.setVisible(false);
    }
    
    public 
    void keyPressed(KeyEvent e){
	if(e.getKeyCode() == KeyEvent.VK_ESCAPE){
	    info.setVisible(false);
	}
    }

    public 
    void keyReleased(KeyEvent e){
    }

    public 
    void keyTyped(KeyEvent e){
    }

}
