/*
 * Builds a panel with a read-only text area above an empty text field; both send their keys to
 * this object. Tab in the area moves focus to the field, and Escape in either closes the talk area
 * through the TalkAreaListener.
 */
package com.cytevia.hiking.userinterface.pluggable.Selector.awt;

import com.cytevia.hiking.userinterface.pluggable.Selector.util.Listeners;

import java.awt.BorderLayout;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

public class NoTalkControl implements KeyListener
{
/*
 * <static + attributes + contructor + initializer>
 */
//+ NoTalkControl
	//+ attributes
		public Panel talk_panel = new Panel();
		private TextArea ta;
		private TextField tf;
	
	//+ constructor
		public	NoTalkControl(String text)
		{
			talk_panel.setLayout( new BorderLayout() );
			// The area shows the given text at 10 rows by 30 columns, with no scrollbars.
			ta = new TextArea(text,10,30,TextArea.SCROLLBARS_NONE);
			ta.setEditable(false);
			ta.addKeyListener(this);
			tf = new TextField();
			tf.addKeyListener(this);
			talk_panel.add(ta,BorderLayout.CENTER);
			talk_panel.add(tf,BorderLayout.SOUTH);
		}

//- NoTalkControl

/*
 * <Implements>
 */
//+ KeyListener
	//+ keyPressed
	public void keyPressed ( KeyEvent e )
	{
		// Tab is handled only when the key comes from the area, so Tab in the field behaves
		// normally.
		if(e.getSource() == ta)
		{
			if(e.getKeyCode() == KeyEvent.VK_TAB)
			{
				tf.requestFocus();
				return;
			}
		}
		// Escape from either component closes the talk area.
		if(e.getKeyCode() == KeyEvent.VK_ESCAPE )
		{
			Listeners.get_TalkAreaListener().talkareaClose();
			return;
		}
	}

	//+ keyTyped
	public void keyTyped ( KeyEvent e )
	{
	}

	//+ keyReleased
	public void keyReleased( KeyEvent e )
	{
	}
//- KeyListener
}
