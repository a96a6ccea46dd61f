/*
 * Opens a frame that lists party owners and offers a Choice of three display types above a
 * read-only log area. A change of list or choice is checked against the stored list_index and
 * choice_index. Only a real change sends refreshRequest with the party name and choice index to
 * PartyDataTBL, and the resulting lines come back through refresh(Vector). show asks for a refresh
 * before making the frame visible, and the Close button and window closing only hide it.
 */
package com.cytevia.hiking.userinterface.pluggable.Selector.awt;

import com.cytevia.hiking.toolkit.outside.Utility;
import com.cytevia.hiking.userinterface.pluggable.Selector.awt.event.PartyWindowListener;
import com.cytevia.hiking.userinterface.pluggable.Selector.util.Define;
import com.cytevia.hiking.userinterface.pluggable.Selector.util.Function;
import com.cytevia.hiking.userinterface.pluggable.Selector.util.Listeners;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.List;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Vector;

public class PartyWindow implements
	PartyWindowListener,
	KeyListener,
	WindowListener,
	ActionListener,
	ItemListener
{
/*
 * <static + attributes + contructor + initializer>
 */
//+ PartyWindow
	//+ attributes
	private Frame frame;
	private List list;
	private Choice choice;
	private TextArea ta;
	private Button button;
	private Panel party_panel;
	private Panel button_panel;

	private boolean displaylog;

	/**
	 * Last seen selections, compared in itemStateChanged to drop events that change nothing.
	 */
	private int list_index;
	private int choice_index;
	/*
	 * list_index	=> Partyname	
	 * choice_index	=> displaytype
	 */

	//+ constructor
	public	PartyWindow()
	{
		Listeners.set_PartyWindowListener(this);
		frame = new Frame(Define._PartyWindowTitle);
		frame.setBackground(Color.lightGray);
		frame.setLayout(new BorderLayout(5,5));
		frame.addWindowListener(this);

//+ party_panel
		String[] s = Function.get_PartyDataTBL().getOwners();
		/*List list*/
		if( s.length > 0 )
		{
			if(s.length > 5)
			{
				// Rows are capped at 5: 8 owners give a 5-row scrolling list, 2 owners give 2
				// rows; the first owner is preselected.
				list = new List(5,false);
			}else {
				list = new List(s.length,false);
			}

			for( int i = 0 ; i < s.length ; i++ )
			{
				list.add(s[i]);
			}
			list.select(0);
			list_index = 0;
		}else {
			// With no owners the list is empty with 5 rows; list_index keeps its default 0
			// although nothing is selected.
			list = new List(5,false);
		}
		list.setBackground(Color.lightGray);
		list.setFont(Define._PartyWindowComponent);
		list.addItemListener(this);

		/*Choice choice*/
		choice = new Choice();
		choice.add(Define._PartyWindowChoice_Member);
		choice.add(Define._PartyWindowChoice_MemberLog);
		choice.add(Define._PartyWindowChoice_StatusLog);
		choice.setFont(Define._PartyWindowComponent);
		choice.addItemListener(this);
		// 0 matches the Choice's initially selected first entry.
		choice_index = 0;

//+ talk_area
			ta = new TextArea("",10,30,TextArea.SCROLLBARS_VERTICAL_ONLY);
			ta.setEditable(false);
			ta.setFont(Define._PartyWindowComponent);
			ta.addKeyListener(this);
//+ button
			button = new Button(Define._Close);
			button.setFont(Define._PartyWindowComponent);
			button.addActionListener(this);

//+ party_panel
		party_panel = new Panel();
		party_panel.setLayout(new BorderLayout(5,5));
		party_panel.add(list,BorderLayout.NORTH);
		party_panel.add(choice,BorderLayout.CENTER);
//+ button_panel
		button_panel = new Panel();
		button_panel.setLayout(new FlowLayout(FlowLayout.CENTER,0,0));
		button_panel.add(button);

//+ others
		frame.add(party_panel,BorderLayout.NORTH);
		frame.add(ta,BorderLayout.CENTER);
		frame.add(button_panel,BorderLayout.SOUTH);
		frame.pack();

//+ locate
		Dimension sd = Toolkit.getDefaultToolkit().getScreenSize();
		// The frame is centred: a 1024x768 screen and a 300x400 frame put it at (362,184).
		frame.setLocation(	sd.width/2 - frame.getSize().width/2 ,
												sd.height/2 - frame.getSize().height/2);
		displaylog = true;
	}
//- constructor

//+ member
	public String getPartyname()
	{
		// Returns null when no row is selected.
		return list.getSelectedItem();
	}

	public void setDisplayLog(boolean dl)
	{
		displaylog = dl;
	}

	public boolean getDisplayLog()
	{
		return displaylog;
	}

	public int getChoice()
	{
		return choice.getSelectedIndex();
	}

	public void refresh(Vector v)
	{
		// Clears the area, then appends each string followed by the line separator.
		ta.replaceRange("",0,ta.getText().length());
		for( int i = 0 ; i < v.size() ; i++)
		{
			String s = new StringBuffer((String)v.elementAt(i)).append(Utility.LINESEPARATOR).toString();
			ta.append(s);
		}
	}

	public void show()
	{
		if(!frame.isShowing())
		{
			// A refresh is requested only when a hidden frame is opened, not when it is already
			// showing.
			Function.get_PartyDataTBL().refreshRequest(getPartyname(),getChoice());
			frame.setVisible(true);
		}
	}

	public void hide()
	{
		if(!frame.isShowing() ) return;
		frame.setVisible(false);
	}

	public void dispose()
	{
		frame.dispose();
	}

	public boolean isShowing()
	{
		return frame.isShowing();
	}
//- member

/*
 * <Implements>
 */
//+ ActionListener
	public void actionPerformed( ActionEvent e )
	{
		frame.setVisible(false);
	}
//- ActionListener

//+ ItemListener
	public void itemStateChanged(ItemEvent e)
	{
		// Both indexes are compared, so an event that reselects the same entries sends no request.
		if( (list.getSelectedIndex() == list_index ) && (choice.getSelectedIndex() == choice_index ) )
		{
			return;
		}else {
			list_index = list.getSelectedIndex();
			choice_index = choice.getSelectedIndex();
			Function.get_PartyDataTBL().refreshRequest( getPartyname() , getChoice() );
		}
	}
//- ItemListener

//+ WindowListener
	public void windowClosing( WindowEvent e )
	{
		frame.setVisible(false);
	}
	/**
	 * Closing and closed events both only hide the frame; only dispose() releases it.
	 */
	public void windowClosed( WindowEvent e ){
		frame.setVisible(false);
	}
	public void windowActivated( WindowEvent e ){}
	public void windowDeactivated( WindowEvent e ){}
	public void windowDeiconified( WindowEvent e ){}
	public void windowIconified( WindowEvent e ){}
	public void windowOpened(WindowEvent e ){}
//- WindowListener
//+ KeyListener
	public void keyPressed( KeyEvent e )
	{
		// Tab in the log area moves focus to the Close button.
		if( e.getKeyCode() == KeyEvent.VK_TAB )
		{
			button.requestFocus();
		}
	}
	public void keyReleased( KeyEvent e ){}
	public void keyTyped( KeyEvent e ){}
//- KeyListener
}
