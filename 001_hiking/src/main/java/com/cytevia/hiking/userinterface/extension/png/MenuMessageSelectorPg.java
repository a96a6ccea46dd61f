/*
 * Edits the fixed phrases of three menus in an AWT window. show() copies the three menu lists and
 * the user's own phrases from uipg into working Vectors, and every button changes only those
 * copies. The change button writes them back to uipg and sends them to the menus through the two
 * adapters. The left list joins every key of the message bundle with the user's phrases, and the
 * right list shows the menu picked in the Choice. Each list is rebuilt from its Vector after an
 * edit, so a row index matches the Vector index. Cancel, Escape or closing the window only hides
 * it, and the next show() replaces the copies.
 */
package com.cytevia.hiking.userinterface.extension.png;

import com.cytevia.hiking.toolkit.inside.Control;
import com.cytevia.hiking.toolkit.outside.Utility;
import com.cytevia.hiking.userinterface.adapter.MenuMessageChangeAdapter;
import com.cytevia.hiking.userinterface.adapter.png.GroupMenuMessageChangeAdapter;
import com.cytevia.hiking.userinterface.event.MenuMessageChangeEvent;
import com.cytevia.hiking.userinterface.event.png.GroupMenuMessageChangeEvent;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Choice;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Label;
import java.awt.List;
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
import java.util.Enumeration;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Window for the fixed phrases of My Menu, Hiker Menu and Group Menu. The left list holds every
 * styled message and the user's own ones, the right list the phrases of the menu chosen above it.
 * Every edit changes only the working copies made by show(); the change button stores them in
 * uipg and sends them to the three menus.
 */
public class MenuMessageSelectorPg
implements ActionListener, ItemListener, KeyListener
{
	private UiKeeperPg uipg;
	private MenuMessageChangeAdapter mmca;
	private GroupMenuMessageChangeAdapter gmmca;

	/**
	 * fillTeikei rebuilds teikei in the same order as list_teikei's rows, so a selected row index
	 * reads the raw name straight from it. menus and pool are replaced on every show().
	 */
	private Vector
			teikei		// raw names of the left list: bundle keys and "*"+user text
			, menus[]	// working copies: 0 my menu, 1 hiker menu, 2 group menu
			, pool		// working copy of the user's own phrases
	;

	private Frame frame;
	private List list_teikei, list_menu;
	private Choice choice_menu;
	private TextField tf;
	private Button
			button_add, button_del
			, button_right, button_left
			, button_change, button_cancel
	;

	private ResourceBundle rb = Utility.SRESOURCE;
	private ResourceBundle mrb = Utility.MRESOURCE;

	private static Font font = Utility.MONO12;

	/**
	 * _Delta is the layout gap in pixels, and list_init_index is the number of visible rows in
	 * both lists.
	 */
	private static final int
			_Delta = 5
			, list_init_index = 12
	;

	public MenuMessageSelectorPg( UiKeeperPg uipg, MenuMessageChangeAdapter mmca, GroupMenuMessageChangeAdapter gmmca )
	{
		this.uipg = uipg;
		this.mmca = mmca;
		this.gmmca = gmmca;
	}

	// the text shown for a raw name
	private String label( String name )
	{
		// The label drops the first character of a user phrase, which is its head mark. A bundle
		// key shows its bundle text, and a key the bundle lacks shows the key itself.
		if( Control.isUserDefineMessage( name ) )
			return name.substring(1);
		try
		{
			return mrb.getString( name );
		} catch( MissingResourceException e )
		{
			return name;
		}
	}

	private static Vector toVector( String[] s )
	{
		Vector v = new Vector();
		for( int i=0; i<s.length; i++ )
			v.addElement( s[i] );
		return v;
	}

	private static String[] toArray( Vector v )
	{
		String[] s = new String[ v.size() ];
		v.copyInto( s );
		return s;
	}

	/**
	 * Bundle keys come first, in the order getKeys gives them, then the user phrases in pool
	 * order. pool must already be set when this runs.
	 */
	private void fillTeikei()
	{
		teikei = new Vector();
		for( Enumeration e = mrb.getKeys(); e.hasMoreElements(); )
			teikei.addElement( e.nextElement() );
		for( int i=0; i<pool.size(); i++ )
			teikei.addElement( pool.elementAt(i) );
		list_teikei.removeAll();
		for( int i=0; i<teikei.size(); i++ )
			list_teikei.add( label( (String) teikei.elementAt(i) ) );
	}

	/**
	 * Redraws the right list from the working copy whose index matches the Choice: 0 is My Menu, 1
	 * is Hiker Menu and 2 is Group Menu.
	 */
	private void fillMenu()
	{
		Vector v = menus[ choice_menu.getSelectedIndex() ];
		list_menu.removeAll();
		for( int i=0; i<v.size(); i++ )
			list_menu.add( label( (String) v.elementAt(i) ) );
	}

	public void actionPerformed( ActionEvent event )
	{
		Vector menu = menus[ choice_menu.getSelectedIndex() ];

		if( event.getSource() == button_right )
		{
			int i = list_teikei.getSelectedIndex();
			// With no selection, or with a phrase already in this menu, nothing happens, so this
			// button never puts the same name into a menu twice.
			if( i < 0 || menu.contains( teikei.elementAt(i) ) )
				return;
			menu.addElement( teikei.elementAt(i) );
			fillMenu();
		} else if( event.getSource() == button_left )
		{
			int i = list_menu.getSelectedIndex();
			// My Menu reads its first phrase, so its list may not become empty.
			if( i < 0 || ( menu == menus[0] && menu.size() <= 1 ) )
				return;
			menu.removeElementAt( i );
			fillMenu();
		} else if( event.getSource() == button_add || event.getSource() == tf )
		{
			String text = tf.getText();
			// Empty input is ignored. Adding the same text twice keeps a single pool entry, but
			// the field is cleared either way. Pressing Enter in the field also reaches this
			// branch.
			if( text.equals("") )
				return;
			String name = Control.USER_DEFINE_HEAD + text;
			if( !pool.contains( name ) )
				pool.addElement( name );
			tf.setText("");
			fillTeikei();
		} else if( event.getSource() == button_del )
		{
			int i = list_teikei.getSelectedIndex();
			// Only the user's own phrases can be deleted. Bundle phrases are never in pool, so
			// their rows return here.
			if( i < 0 || !pool.contains( teikei.elementAt(i) ) )
				return;
			// a deleted phrase leaves every menu too
			Object name = teikei.elementAt(i);
			pool.removeElement( name );
			// My Menu is skipped while it has a single entry, so it never becomes empty. If that
			// entry is the deleted phrase, the phrase stays there even though it leaves pool and
			// the left list.
			for( int j=0; j<menus.length; j++ )
				if( j > 0 || menus[j].size() > 1 )
					menus[j].removeElement( name );
			fillTeikei();
			fillMenu();
		} else if( event.getSource() == button_change )
		{
			// Stored user phrases missing from the edited pool are removed first, and then every
			// pool phrase is passed to addUserDefineMessage.
			String[] old = uipg.getUserDefineMessage();
			for( int i=0; i<old.length; i++ )
				if( !pool.contains( old[i] ) )
					uipg.removeUserDefineMessage( old[i] );
			for( int i=0; i<pool.size(); i++ )
				uipg.addUserDefineMessage( (String) pool.elementAt(i) );

			// Each menu is stored in uipg and also sent in an event, and each gets its own array
			// from toArray.
			uipg.setMyMenuMessage( toArray( menus[0] ) );
			uipg.setHikerMenuMessage( toArray( menus[1] ) );
			uipg.setGroupMenuMessage( toArray( menus[2] ) );
			mmca.changeMyMessage( new MenuMessageChangeEvent( toArray( menus[0] ) ) );
			mmca.changeHikerMessage( new MenuMessageChangeEvent( toArray( menus[1] ) ) );
			gmmca.changeGroupMessage( new GroupMenuMessageChangeEvent( toArray( menus[2] ) ) );
			frame.setVisible( false );
		} else if( event.getSource() == button_cancel )
		{
			frame.setVisible( false );
		}
	}

	public void itemStateChanged( ItemEvent event )
	{
		// Picking another menu in the Choice only redraws the right list and leaves the working
		// copies as they are.
		fillMenu();
	}

	public void keyPressed( KeyEvent event )
	{
		// Escape hides the window like cancel does. The edits stay only until the next show()
		// replaces the copies.
		if( event.getKeyCode() == KeyEvent.VK_ESCAPE )
			frame.setVisible( false );
	}

	public void keyReleased( KeyEvent event )
	{
	}

	public void keyTyped( KeyEvent event )
	{
	}

	/**
	 * Builds the window once. The bundle list, the arrow buttons and the menu list sit side by
	 * side, with the input row and the change and cancel buttons below. Every button, the field
	 * and both lists get this key listener, so Escape works wherever the focus is. The frame is
	 * packed and then centered on Utility.DISPLAY_SIZE.
	 */
	void makeWindow()
	{
		frame = new Frame( rb.getString("teikeibunhenkou") );
		frame.setIconImage( Utility.WINDOW_ICON );
		frame.setBackground( Color.lightGray );
		frame.setLayout( new FlowLayout( FlowLayout.CENTER, _Delta, _Delta ) );
		frame.setResizable( false );
		frame.addWindowListener( new WindowAdapter() {
			public void windowClosing( WindowEvent e ) { frame.setVisible( false ); }
		});

		list_teikei = new List( list_init_index, false );
		list_teikei.setFont( font );
		Label label_teikei = new Label( rb.getString("teikei") );
		label_teikei.setFont( font );
		Panel panel_teikei = new Panel( new BorderLayout( _Delta, _Delta ) );
		panel_teikei.add( label_teikei, BorderLayout.NORTH );
		panel_teikei.add( list_teikei, BorderLayout.CENTER );

		button_right = new Button( rb.getString("migiidou") );
		button_left = new Button( rb.getString("hidariidou") );
		Panel panel_arrow = new Panel( new BorderLayout( _Delta, _Delta ) );
		panel_arrow.add( button_right, BorderLayout.NORTH );
		panel_arrow.add( button_left, BorderLayout.SOUTH );

		choice_menu = new Choice();
		choice_menu.setFont( font );
		choice_menu.add( rb.getString("mymenu") );
		choice_menu.add( rb.getString("hikermenu") );
		choice_menu.add( rb.getString("groupmenu") );
		choice_menu.addItemListener( this );
		list_menu = new List( list_init_index, false );
		list_menu.setFont( font );
		Panel panel_menu = new Panel( new BorderLayout( _Delta, _Delta ) );
		panel_menu.add( choice_menu, BorderLayout.NORTH );
		panel_menu.add( list_menu, BorderLayout.CENTER );

		Panel panel_lists = new Panel( new FlowLayout( FlowLayout.CENTER, _Delta, _Delta ) );
		panel_lists.add( panel_teikei );
		panel_lists.add( panel_arrow );
		panel_lists.add( panel_menu );

		Label label_input = new Label( rb.getString("messagenyuuryoku") );
		label_input.setFont( font );
		tf = new TextField( 30 );
		tf.setFont( font );
		button_add = new Button( rb.getString("add") );
		button_del = new Button( rb.getString("delete") );
		Panel panel_input = new Panel( new FlowLayout( FlowLayout.CENTER, _Delta, 0 ) );
		panel_input.add( label_input );
		panel_input.add( tf );
		panel_input.add( button_add );
		panel_input.add( button_del );

		button_change = new Button( rb.getString("henkou") );
		button_cancel = new Button( rb.getString("cancel") );
		Panel panel_buttons = new Panel( new FlowLayout( FlowLayout.CENTER, _Delta, _Delta ) );
		panel_buttons.add( button_change );
		panel_buttons.add( button_cancel );

		Panel panel_south = new Panel( new BorderLayout( 0, 0 ) );
		panel_south.add( panel_input, BorderLayout.NORTH );
		panel_south.add( panel_buttons, BorderLayout.SOUTH );

		Label label_title = new Label( rb.getString("messagehenshu") );
		label_title.setFont( font );
		Panel panel_base = new Panel( new BorderLayout( 0, 0 ) );
		panel_base.add( label_title, BorderLayout.NORTH );
		panel_base.add( panel_lists, BorderLayout.CENTER );
		panel_base.add( panel_south, BorderLayout.SOUTH );
		frame.add( panel_base );

		Button[] bs = { button_right, button_left, button_add, button_del, button_change, button_cancel };
		for( int i=0; i<bs.length; i++ )
		{
			bs[i].setFont( font );
			bs[i].addActionListener( this );
			bs[i].addKeyListener( this );
		}
		tf.addActionListener( this );
		tf.addKeyListener( this );
		list_teikei.addKeyListener( this );
		list_menu.addKeyListener( this );

		frame.pack();
		frame.setLocation(
				(Utility.DISPLAY_SIZE.width - frame.getPreferredSize().width) /2
				, (Utility.DISPLAY_SIZE.height - frame.getPreferredSize().height) /2
		);
	}

	/**
	 * The window is built once and reused. Each call discards unsaved edits by copying the lists
	 * from uipg again.
	 */
	public void show()
	{
		// makeWindow must run first because fillTeikei and fillMenu fill its lists.
		if( frame == null )
			makeWindow();

		menus = new Vector[3];
		menus[0] = toVector( uipg.getMyMenuMessage() );
		menus[1] = toVector( uipg.getHikerMenuMessage() );
		menus[2] = toVector( uipg.getGroupMenuMessage() );
		pool = toVector( uipg.getUserDefineMessage() );

		fillTeikei();
		// A select() made by code does not fire itemStateChanged, so fillMenu is called here
		// directly.
		choice_menu.select( 0 );
		fillMenu();
		tf.setText("");
		frame.setVisible( true );
		list_teikei.requestFocus();
	}
}
