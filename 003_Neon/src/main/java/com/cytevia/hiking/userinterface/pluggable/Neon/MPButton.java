package com.cytevia.hiking.userinterface.pluggable.Neon;

import java.awt.Button;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.event.ActionListener;

/**
 * Pane for buttons to operate talk window
 */
class MPButton extends Container{
	/**
	 * Constructor
	 */
	MPButton(){
		this.setLayout(new FlowLayout());
		// Field initializers run before this body, so the buttons already exist here. FlowLayout
		// shows them in the order they are added.
		this.add(twswb);
		this.add(pswb);
		this.add(close);
	}
	Button										twswb = new Button(Definition.TWB_NAME);
	Button										pswb = new Button(Definition.PP_NAME);
	Button										close = new Button(Definition.CB_NAME);
	/**
	 * Bind the buttons to ActionListener
	 * @param	al		ActionListener
	 */
	public void addActionListener(ActionListener al){
		// One listener receives all three buttons and has to tell them apart by event source or
		// action command.
		twswb.addActionListener(al);
		pswb.addActionListener(al);
		close.addActionListener(al);
	}
}
