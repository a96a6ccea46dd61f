/*
 * Small alert frame that announces a new message, showing a fixed notice with the sender or party
 * name, plus a close button. It is built hidden, with its top-left corner at the centre of the
 * screen. show fills the label according to the mode and raises the frame. The button, the window
 * close box and hide all just make the frame invisible, so it can be shown again. dispose releases
 * the frame for good.
 */
package com.cytevia.hiking.userinterface.pluggable.Neon;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

//	Ｍｅｓｓａｇｅ　Ａｌｅｒｔ
//
//	新規のメッセージで,相手の名前,及びメッセージのタイプをwindowで表示して
//	ユーザに気づかせる.
public class NewMessageWindow 
	implements ActionListener, WindowListener {
	//
	private Frame frame;
	private Label label;
	private Button button;
	//
	private int mode;
	/**
	 * Name placed in the label; setHikername changes it for the next show that runs while the
	 * frame is hidden.
	 */
	private String hiker;
	//
	private static final String MSG = "新規メッセージ！";
	private static final String CLOSE = "閉じる";
	//
	public static final int _TwoWayMode = 1;
	public static final int _PartyMode = 2;
	private Font font = new Font("Monospaced",Font.PLAIN,12);
	
	//  ******************* Constructor
	public NewMessageWindow (String hikername,int mode) {
		hiker = new String(hikername);
		this.mode = mode;

		frame = new Frame();
		frame.setBackground(Color.lightGray);
		frame.setLayout(new BorderLayout());
		frame.setResizable(false);
		frame.addWindowListener(this);

		label = new Label();
		label.setFont(font);
		button = new Button(CLOSE);
		button.setFont(font);
		button.addActionListener(this);

		frame.add(label,BorderLayout.CENTER);
		frame.add(button,BorderLayout.SOUTH);
		frame.pack();
		// Centres the top-left corner, so the frame sits right of and below the middle of the
		// screen.
		frame.setLocation((Toolkit.getDefaultToolkit().getScreenSize().width)/2,
											((Toolkit.getDefaultToolkit().getScreenSize().height)/2));
		frame.setVisible(false);
	}
	//
	public void actionPerformed(ActionEvent e) {
		hide();
	}
	//
	public void show() {
		// Does nothing while already visible, so repeated messages neither relabel nor re-raise
		// the frame.
		if (frame.isShowing()) return;
		
		switch (mode) {
			case _TwoWayMode :
				label.setText(MSG+"(from " + hiker + ")");
				break;

			case _PartyMode :
				label.setText(MSG+"(from " + hiker + " 's Party)");
				break;

			default : 
				break;
		}
		
		// Repacks because the label width depends on the name.
		frame.pack();
		frame.setVisible(true);
		frame.toFront();
	}
	//
	public void hide() {
		frame.setVisible(false);
	}
	//
	public void setHikername(String hikername) {
		hiker = hikername;
	}
	//
	public void dispose() {
		frame.dispose();
	}
	////////////////////////////////////
	//
	//
	////////////////	WindowListenerとしての処理
	public void windowActivated(WindowEvent e) {}
	public void windowClosed(WindowEvent e) {}
	/**
	 * Closing only hides the frame so it can be reused.
	 */
	public void windowClosing(WindowEvent e) {
		hide();
	}
	public void windowDeactivated(WindowEvent e) {}
	public void windowIconified(WindowEvent e) {}
	public void windowOpened(WindowEvent e) {}
	public void windowDeiconified(WindowEvent e) {}
	//
}
