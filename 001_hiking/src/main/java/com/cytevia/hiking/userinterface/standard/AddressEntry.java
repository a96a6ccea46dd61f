/*
 * Shows an AWT window where a user types one address, checks it with checkIpFormat and passes it
 * to an IpAdditionalAdapter as an IpAdditionalEvent that carries a numeric type code. show builds
 * the window on its first call through makeWindow, then makes it visible and clears the text field
 * and checkbox. actionPerformed handles the buttons and Enter in the text field: Add submits,
 * Add-and-Close submits and hides, Undo puts the last submitted entry back in the field, and
 * Cancel hides. Invalid input opens a modal error dialog owned by the frame. Escape pressed in the
 * text field, a button or the checkbox hides the frame.
 */
package com.cytevia.hiking.userinterface.standard;

import com.cytevia.hiking.toolkit.outside.Utility;
import com.cytevia.hiking.userinterface.adapter.IpAdditionalAdapter;
import com.cytevia.hiking.userinterface.event.IpAdditionalEvent;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

public class AddressEntry implements ActionListener,KeyListener,WindowListener{

	private java.awt.Frame frame;
	private java.awt.TextField tf;

	private java.awt.Button button_add;
	private java.awt.Button button_add_close;
	private java.awt.Button button_cancel;
	private java.awt.Button button_undo;

	private java.awt.Checkbox check_ipg;
		
	private java.awt.Panel panel_base,panel_input,panel_buttons;

	private IpAdditionalAdapter ial;
	/**
	 * Text and checkbox state of the last successful add, which Undo restores; Undo stays disabled
	 * until the first add sets these.
	 */
	private String previp;
	private boolean previpg;
	
	private Font font = Utility.MONO12;
	private Font undo_font = Utility.MONO12;
	
	/**
	 * Gap in pixels between components in the frame and panel layouts.
	 */
	private static final int _Delta = 5;
	private static final int _TextField_Width = 15;

	private java.awt.Dialog dialog_error;
	private java.awt.Label label_error;
	private java.awt.Button button_error;

	public AddressEntry(IpAdditionalAdapter ial){
		this.ial=ial;
	}

	/**
	 * Builds every component once; all component fields stay null until this runs, so the listener
	 * methods depend on show having called it first.
	 */
	void makeWindow(){

		frame = new java.awt.Frame(_Title);
		frame.setBackground(Color.lightGray);
		frame.setResizable(false);
		frame.setIconImage(Utility.WINDOW_ICON); 
		frame.setLayout(new FlowLayout(FlowLayout.CENTER,_Delta,_Delta));
		frame.addWindowListener(this);

		tf = new java.awt.TextField();
		tf.setFont(font);
		tf.setColumns(_TextField_Width);
		tf.addKeyListener(this);
		tf.addActionListener(this);

		button_add = new java.awt.Button(_Add);
		button_add_close = new java.awt.Button(_Add_Close);
		button_cancel = new java.awt.Button(_Cancel);
		button_undo = new java.awt.Button(_Undo);
		check_ipg = new java.awt.Checkbox(_IpGuide);
			
		button_add.setFont(font);
		button_add_close.setFont(font);
		button_cancel.setFont(font);
		button_undo.setFont(undo_font);
		check_ipg.setFont(font);

		button_add.addActionListener(this);
		button_add_close.addActionListener(this);
		button_cancel.addActionListener(this);
		button_undo.addActionListener(this);
		
		button_add.addKeyListener(this);
		button_add_close.addKeyListener(this);
		button_cancel.addKeyListener(this);
		button_undo.addKeyListener(this);
		check_ipg.addKeyListener(this);
		
		panel_base = new java.awt.Panel();

		panel_input = new java.awt.Panel();
		panel_buttons = new java.awt.Panel();
		
		panel_base.setLayout(new BorderLayout(0,_Delta));
		
		panel_input.setLayout(new BorderLayout());
		
		panel_buttons.setLayout(new FlowLayout(FlowLayout.CENTER,_Delta,0));
	
		panel_input.add(tf,BorderLayout.CENTER);
		panel_input.add(button_undo,BorderLayout.EAST);
		
		panel_input.add(check_ipg,BorderLayout.SOUTH);
		
		panel_buttons.add(button_add);
		panel_buttons.add(button_add_close);
		panel_buttons.add(button_cancel);
		
		panel_base.add(panel_input,BorderLayout.CENTER);
		panel_base.add(panel_buttons,BorderLayout.SOUTH);

		frame.add(panel_base);

		// No entry has been submitted yet, so there is nothing to undo; only a successful add
		// enables this button.
		button_undo.setEnabled(false);
		
		frame.pack();

		// Centering must follow pack so getSize returns the packed size; for example, a display
		// 1920 wide and a frame 300 wide give x = 960 - 150 = 810.
		int x = Utility.DISPLAY_SIZE.width/2 - frame.getSize().width/2;
		int y = Utility.DISPLAY_SIZE.height/2 - frame.getSize().height/2;
		frame.setLocation(x, y);

		dialog_error = new java.awt.Dialog(frame);
		label_error = new java.awt.Label();
		label_error.setFont(font);
		button_error = new java.awt.Button(_Close);

		dialog_error.setModal(true);
		dialog_error.setLayout(new FlowLayout(FlowLayout.CENTER));

		java.awt.Container container1 = new java.awt.Panel();
		java.awt.Container container2 = new java.awt.Panel();
		container2.setLayout(new FlowLayout(FlowLayout.CENTER));
		container2.add(button_error);

		container1.setLayout(new BorderLayout(_Delta,_Delta));
		container1.add(label_error,BorderLayout.CENTER);
		container1.add(container2,BorderLayout.SOUTH);

		dialog_error.add(container1);

		dialog_error.setResizable(false);
		
		// This puts the dialog's top-left corner, not its centre, at the display centre.
		dialog_error.setLocation(Utility.DISPLAY_SIZE.width/2,Utility.DISPLAY_SIZE.height/2);
		
		// The error button reports to the same actionPerformed, which checks for it before
		// anything else.
		button_error.addActionListener(this);
		dialog_error.addWindowListener(this);

	}

	
	public void show(){
		
		if(frame==null){
			makeWindow();
		}
				
		frame.setVisible(true);
		
		// The reset runs on every show, so text left behind by Cancel or Escape is cleared and the
		// checkbox is unchecked.
		check_ipg.setState(false);
		tf.setText("");
		tf.requestFocus();
		
	}

	public void actionPerformed(ActionEvent ae){
		
		if(ae.getSource()==button_error){
			dialog_error.setVisible(false);
			return;
		}
		
		// Enter in a TextField fires an ActionEvent, so pressing Enter works the same as the Add
		// button.
		if(ae.getSource()==tf||ae.getSource()==button_add||ae.getSource()==button_add_close){
			
			String ip = tf.getText();
			// Empty input is ignored without showing the error dialog.
			if(ip.equals("")){
				return;
			}

			byte type;

			type = checkIpFormat(ip);
			// Codes 1, 2 and 3 pass through; because the dialog is modal, setVisible blocks until
			// the user closes it, and then the method returns without adding anything.
			switch( type ){
				case DBCS_ERROR:
					label_error.setText(_DBCS_Error);
					dialog_error.pack();
					dialog_error.setVisible(true);
					return;
					
				case -1:
					label_error.setText(_Error);
					dialog_error.pack();
					dialog_error.setVisible(true);
					return;
			}
			
			// the checkbox shifts the format code by 3
			if(check_ipg.getState()){
				switch(type){
					case 1: type = 4; break;
					case 2: type = 5; break;
					case 3: type = 6; break;
				}
			}

			// The event takes parallel arrays of addresses and codes, so one entry is wrapped as
			// arrays of length one.
			String[] ips = {ip};
			byte[]   types = {type};

			IpAdditionalEvent iae = new IpAdditionalEvent(ips,types);
			
			ial.addIp(iae);
			
			
			// These are saved only after addIp returns; Undo refills the field from them and does
			// not call the adapter.
			previp = ip;
			previpg = check_ipg.getState();
			
			button_undo.setEnabled(true);
						
			tf.setText("");
			
			check_ipg.setState(false);
			
			tf.requestFocus();
			
			// Add-and-Close runs the same add path as Add and then hides the frame.
			if(ae.getSource()==button_add_close){
				tf.requestFocus();
				frame.setVisible(false);
			}

			return;
		}

		if(ae.getSource()==button_undo){
			tf.setText(previp);
			check_ipg.setState(previpg);
			button_undo.setEnabled(false);
			// The caret goes to the end so further typing appends to the restored text.
			tf.setCaretPosition(tf.getText().length());
			tf.requestFocus();
			return;
		}

		if(ae.getSource()==button_cancel){
			tf.requestFocus();
			frame.setVisible(false);
			return;
		}
	}

	/**
	 * This listener is registered on both the frame and the error dialog, so any other source is
	 * the dialog.
	 */
	public void windowClosing(WindowEvent we){
		if(we.getSource()==frame){
			tf.requestFocus();
			frame.setVisible(false);
		}
		else{
			dialog_error.setVisible(false);
		}
	}

	public void windowClosed(WindowEvent we){
	}

	public void windowActivated(WindowEvent we){
	}

	public void windowDeactivated(WindowEvent we){
	}

	public void windowDeiconified(WindowEvent we){
	}

	public void windowIconified(WindowEvent we){
	}

	public void windowOpened(WindowEvent we){
	}

	/**
	 * Registered on the text field, the buttons and the checkbox, but not on the error dialog.
	 */
	public void keyPressed(KeyEvent ke){
		if(ke.getKeyCode()==KeyEvent.VK_ESCAPE ){
			tf.requestFocus();
			frame.setVisible(false);
		}
	}

	public void keyReleased(KeyEvent ke){
	}

	public void keyTyped(KeyEvent ke){
	}

	private Dimension getScreenSize(){
		return(Toolkit.getDefaultToolkit().getScreenSize());
	}

	private static final String _Title              = Utility.SRESOURCE.getString("idsakituika"); 
	private static final String _Add                = Utility.SRESOURCE.getString("add"); 
	private static final String _Add_Close          = Utility.SRESOURCE.getString("tsuikatojiru"); 
	private static final String _Cancel             = Utility.SRESOURCE.getString("cancel"); 
	private static final String _Undo               = Utility.SRESOURCE.getString("undo"); 
	private static final String _Error              = Utility.SRESOURCE.getString("badip"); 
	private static final String _Close              = Utility.SRESOURCE.getString("close"); 
	private static final String _DBCS_Error         = Utility.SRESOURCE.getString("zenkakudamedesu"); 
	private static final String _IpGuide            = Utility.SRESOURCE.getString("aaservice"); 
	
	/**
	 * -99 is kept apart from -1 so the caller can show a separate message for non-ASCII input.
	 */
	public static final byte DBCS_ERROR = -99;

	// returns DBCS_ERROR for non-ASCII input, -1 if invalid,
	// 1 if no field is numeric, 2 for a single address, 3 for a range in the last field
	public static byte checkIpFormat(String ip){

		// getBytes uses the platform default charset; under an ASCII-compatible charset, any
		// non-ASCII character produces a byte with its high bit set, which is negative as a Java
		// byte.
		byte[] b = ip.getBytes();

		for(int i=0;i<b.length;i++){
			Byte tym = new Byte(b[i]);
			if(tym.intValue()<0){
				return DBCS_ERROR;
			}
		}
		
		for(int i=0;i<ip.length();i++){
			if(Character.isWhitespace(ip.charAt(i))){
				return -1;
			}
		}
		
		// StringTokenizer skips empty tokens, so a leading, trailing or doubled dot has to be
		// rejected here, before tokenizing.
		if(ip.startsWith(".")||ip.endsWith(".")||ip.indexOf("..")>=0){
			return -1;
		}

		java.util.StringTokenizer st = new java.util.StringTokenizer(ip, ".");
		int maxToken = st.countTokens();

		if(maxToken>4){
			return -1;
		}

		String[] temp = new String[maxToken];
		for(int i=0; i<maxToken; i++){
			temp[i] = st.nextToken();
			if( temp[i].length() == 0 ){
				return -1;
			}
		}

		int errorcount = 0;
		int errorpoint = 0;
		int[] tempint = new int[maxToken];
		
		// errorcount counts the fields that are not integers, and errorpoint holds the index of
		// the last such field; a range such as "5-9" fails parseInt and is counted here.
		for(int i=0; i<maxToken; i++){
			try{
				tempint[i] = Integer.parseInt(temp[i]);
			}catch( NumberFormatException e ){
				errorcount += 1;
				errorpoint  = i;
			}
		}

		// If no field is numeric, any count of one to four fields passes; for example, "a.b.c"
		// returns 1.
		if( maxToken == errorcount ){
			return 1;
		}

		// As soon as one field is numeric, exactly four fields are required, so "10.1.1" returns
		// -1.
		if( maxToken != 4 ){
			return -1;
		}

		if( errorcount > 1 ){
			return -1;
		}

		if( errorcount == 0 ){
			for(int i=0;i<4;i++){
				if(tempint[i]<0||255<tempint[i]){
					return -1;
				}
			}
			return 2;
		}

		// only the last field may hold a range such as "10-20"
		if( errorpoint != 3 ){
			return -1;
		}

		// The last field has to split on "-" into exactly two parts, so "5-9" passes, while "5"
		// and "5-9-12" fail.
		java.util.StringTokenizer range = new java.util.StringTokenizer(temp[3], "-");
		if( range.countTokens() != 2 ){
			return -1;
		}

		int[] tempscope = new int[2];
		try{
			tempscope[0] = Integer.parseInt(range.nextToken());
			tempscope[1] = Integer.parseInt(range.nextToken());
		}catch( NumberFormatException e ){
			return -1;
		}
		if(tempscope[0]>tempscope[1]){
			return -1;
		}

		for(int i=0;i<3;i++){
			if(tempint[i]<1||255<tempint[i]){
				return -1;
			}
		}
		if(tempscope[0] <1||255<tempscope[0]){
			return -1;
		}
		if(tempscope[1] <1||255<tempscope[1]){
			return -1;
		}
		
		return 3;
	}
}
