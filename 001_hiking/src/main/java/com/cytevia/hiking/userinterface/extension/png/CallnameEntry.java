/*
 * Shows a small window in which the user picks the name to enter a party under: either the given
 * name, shown read-only, or a call name typed into the field. The window is built once on the
 * first show() and then reused, so the radio choice carries over between openings, while show()
 * refreshes the stored names and the repeat-name warning. Confirming with the button or Enter
 * checks the name with Control.isRightName and hands a PartyEnterEvent carrying the nickname and
 * chosen name to the adapter. Cancel, Escape and closing the window only hide it.
 */
package com.cytevia.hiking.userinterface.extension.png;

import com.cytevia.hiking.toolkit.inside.Control;
import com.cytevia.hiking.toolkit.outside.Utility;
import com.cytevia.hiking.userinterface.adapter.png.PartyEnterAdapter;
import com.cytevia.hiking.userinterface.event.png.PartyEnterEvent;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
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
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ResourceBundle;

public class CallnameEntry implements ActionListener, KeyListener, ItemListener {
	Frame kf;
	TextField name;
	private Label myname,againMsg;
	private CheckboxGroup sel;
	private Checkbox gn,cn;
	private String givenname,nickname;
	private Button ok, cancel;
	private PartyEnterAdapter pea;
    
	private Font font=Utility.MONO12;
	private int normal=5;

	private ResourceBundle rb=Utility.SRESOURCE;
		
	/**
	 * Only stores the adapter; the window itself is created lazily by makeWindow() on the first
	 * show().
	 */
	public CallnameEntry(PartyEnterAdapter pea){
		this.pea=pea;
	}
	
	void makeWindow(){
		kf=new Frame(rb.getString("callname"));
		kf.setIconImage(Utility.WINDOW_ICON);
		kf.setLayout(new FlowLayout(FlowLayout.CENTER,normal,normal));
		kf.setBackground(Color.lightGray);
		kf.setResizable(false);
		// Closing hides rather than disposes, so the same frame and its field values are reused by
		// the next show().
		kf.addWindowListener(new WindowAdapter(){
			public void windowClosing(WindowEvent we){
				name.requestFocus();
				kf.setVisible(false);
				}
			}
		);

		// Five rows, top to bottom: the two radio choices, the warning label, the name field and
		// the button row.
		Container clayout=new Panel(new GridLayout(5,1,normal,normal));
		
//Setting Checkboxgroup
		sel=new CheckboxGroup();
		gn=new Checkbox(rb.getString("usegiven"),true,sel);
		gn.addItemListener(this);
		gn.addKeyListener(this);
		gn.setFont(font);
		clayout.add(gn);
		cn=new Checkbox(rb.getString("usecall"),false,sel);
		cn.addItemListener(this);
		cn.addKeyListener(this);
		cn.setFont(font);
		clayout.add(cn);
		againMsg=new Label();
		againMsg.setFont(font);
		againMsg.setForeground(Color.red);
		clayout.add(againMsg);
		
//Callname
		name=new TextField(20);
		name.addActionListener(this);
		name.addKeyListener(this);
		name.setFont(font);
		clayout.add(name);
//Set SanKa Buttons
		Panel pan=new Panel();
		pan.setLayout(new FlowLayout(FlowLayout.CENTER,normal,0));
		pan.setBackground(Color.lightGray);
		ok=new Button(rb.getString("sanka"));
		ok.addActionListener(this);
		ok.addKeyListener(this);
		ok.setFont(font);
		cancel=new Button(rb.getString("cancel"));
		cancel.addActionListener(this);
		cancel.addKeyListener(this);
		cancel.setFont(font);
		pan.add(ok);
		pan.add(cancel);
		clayout.add(pan);
		kf.add(clayout);
		kf.pack();
		// Centres the packed frame on the screen; with a 1280-wide display and a 300-wide frame,
		// dx is 640-150=490.
		int dx=Utility.DISPLAY_SIZE.width/2-kf.getSize().width/2;
		int dy=Utility.DISPLAY_SIZE.height/2-kf.getSize().height/2;
		kf.setLocation(dx,dy);
		return;
	}

	public void show(String nickname,String givenname,boolean sameName){
		if(kf==null)
			makeWindow();
		this.nickname=nickname;
		this.givenname=givenname;
		// The warning is cleared when not needed because the label would otherwise keep the text
		// from an earlier show().
		if(sameName){
			againMsg.setText(rb.getString("samename"));
		}else{
			againMsg.setText("");
		}
		// Follows whichever radio button was left selected last time: the given-name choice fills
		// a disabled field, while the call-name choice starts from an empty field.
		if(gn.getState()){
			name.setText(this.givenname);
			name.setEnabled(false);
			gn.requestFocus();
		}
		else if(cn.getState()){
			name.setText("");
			name.requestFocus();
		}
		kf.pack();
		kf.setVisible(true);
		name.requestFocus();
	}
	
	public void actionPerformed(ActionEvent ae){
		String temp;
		if (((ae.getSource()==ok)|(ae.getSource()==name))){
			// When the field still holds the given name, the stored given name is what is sent.
			if(name.getText().equals(givenname))
				temp=givenname;
			else
				temp=name.getText();

			// An invalid name returns with the window still open, so the user can correct it.
			if(!Control.isRightName(temp))
				return;

			PartyEnterEvent pee=new PartyEnterEvent(nickname,temp);
			pea.enter(pee);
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

	public void itemStateChanged(ItemEvent ie){
		// For a Checkbox the item is its label, so the branch is chosen by comparing it with the
		// given-name label; any other label means the call-name choice.
		if(((String)ie.getItem()).equals(rb.getString("usegiven"))){
			name.setText(givenname);
			name.setEnabled(false);
		}else{
			name.setText("");
			name.setEnabled(true);
			cn.transferFocus();
		}
	}
	
	/**
	 * Registered on every control in the window, so Escape hides it from any of them without
	 * sending an event.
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
