/*
 * Prompts for the name of a new group in a small reusable window and passes an accepted name to
 * GroupOperation.addGroup. The frame is built lazily on the first show() and only hidden
 * afterwards, and each show() clears the field. A name is accepted only if it is non-empty, passes
 * Control.isRightName and matches none of the three reserved group names in NewHikerComesEvent;
 * otherwise the window stays open with no message.
 */
package com.cytevia.hiking.userinterface.extension.png;

import com.cytevia.hiking.toolkit.inside.Control;
import com.cytevia.hiking.toolkit.outside.Utility;
import com.cytevia.hiking.userinterface.event.NewHikerComesEvent;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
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

public class GroupEntry implements ActionListener, KeyListener{
	Frame kf;
	TextField name;
	private Button ok, cancel;
	private GroupOperation grpo;

	private ResourceBundle rb=Utility.SRESOURCE;
    private Font font=Utility.MONO12;
	private int normal=5;

	public GroupEntry(GroupOperation grpo){
		this.grpo=grpo;
	}
	
	void makeWindow(){
		kf=new Frame(rb.getString("groupnyuuryoku"));
		kf.setIconImage(Utility.WINDOW_ICON);
		kf.setLayout(new FlowLayout(FlowLayout.CENTER,normal,normal));
		kf.setBackground(Color.lightGray);
		kf.setResizable(false);
		// Closing only hides the frame so the next show() can reuse it.
		kf.addWindowListener(new WindowAdapter(){
			public void windowClosing(WindowEvent we){
				name.requestFocus();
				kf.setVisible(false);
				}
			}
		);

		// Label on the left, text field filling the centre and the button row below.
		Container clayout=new Panel(new BorderLayout(normal, normal));
		
//Set Label and Call name
		Component con=new Label(rb.getString("newnickname"));
		con.setFont(font);
		clayout.add(con, BorderLayout.WEST);
		
		name=new TextField(20);
		name.addActionListener(this);
		name.addKeyListener(this);
		name.setFont(font);
		clayout.add(name, BorderLayout.CENTER);

//Set SanKa Buttons
		Panel pan=new Panel();
		pan.setLayout(new FlowLayout(FlowLayout.CENTER,normal,0));
		pan.setBackground(Color.lightGray);
		ok=new Button(rb.getString("sakusei"));
		ok.addActionListener(this);
		ok.addKeyListener(this);
		ok.setFont(font);
		cancel=new Button(rb.getString("cancel"));
		cancel.addActionListener(this);
		cancel.addKeyListener(this);
		cancel.setFont(font);
		pan.add(ok);
		pan.add(cancel);
		clayout.add(pan, BorderLayout.SOUTH);
		kf.add(clayout);
		kf.pack();
		// Centres the frame: half the display width minus half the frame width, and likewise for
		// the height.
		int dx=Utility.DISPLAY_SIZE.width/2-kf.getSize().width/2;
		int dy=Utility.DISPLAY_SIZE.height/2-kf.getSize().height/2;
		kf.setLocation(dx,dy);
		return;
	}

	public void show(){
		if(kf==null)
			makeWindow();
		// The field is cleared on each opening so the name typed for an earlier group does not
		// carry over.
		kf.pack();
		kf.setVisible(true);
		name.setText("");
		name.requestFocus();
	}
	
	public void actionPerformed(ActionEvent ae){
		String temp;
		if (((ae.getSource()==ok)|(ae.getSource()==name))){
			temp=name.getText();
			// Each rejection returns without hiding the window or telling the user why.
			if(temp.equals(""))
				return;

			if(!Control.isRightName(temp))
				return;

			// Reserved group names from NewHikerComesEvent cannot be created here.
			if(temp.equals(NewHikerComesEvent.ROOT_GROUP))
				return;
			
			if(temp.equals(NewHikerComesEvent.ALL_GROUP))
				return;

			if(temp.equals(NewHikerComesEvent.UHO_GROUP))
				return;
			
			grpo.addGroup(name.getText());
			name.requestFocus();
			kf.setVisible(false);
			return;
		}

		if (ae.getSource()==cancel){
			name.requestFocus();
			kf.setVisible(false);
			return;
		}
	}
	/**
	 * Escape from the field or either button hides the window without adding a group.
	 */
	public void keyPressed(KeyEvent ke){
		int key=ke.getKeyCode();
		if(key==KeyEvent.VK_ESCAPE){
			name.requestFocus();
			kf.setVisible(false);
		}
	}
	public void keyReleased(KeyEvent ke){}
	public void keyTyped(KeyEvent ke){}
}
