/*
 * Provides a window for editing hiker groups. A committed table maps each group name to a Vector
 * of member names, and each show() clones it into a working copy that every button, list and
 * rename action edits. Two member lists, filled through selector buttons or a double-click, let
 * members be moved between groups, and groups can be added, renamed, or deleted when empty. Change
 * turns the difference between the two tables into modifiers, hands them to the adapter and adopts
 * the working copy. Cancel, Escape or closing only hide the window, so the next show() drops the
 * edits.
 */
package com.cytevia.hiking.userinterface.extension.png;

import com.cytevia.hiking.toolkit.outside.Utility;
import com.cytevia.hiking.toolkit.outside.png.GroupModifier;
import com.cytevia.hiking.userinterface.adapter.png.GroupModifierAdapter;
import com.cytevia.hiking.userinterface.event.NewHikerComesEvent;
import com.cytevia.hiking.userinterface.event.NewHikerComesListener;
import com.cytevia.hiking.userinterface.event.NicknameChangeEvent;
import com.cytevia.hiking.userinterface.event.NicknameChangeListener;
import com.cytevia.hiking.userinterface.event.png.GroupModifierEvent;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Label;
import java.awt.List;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Acts as the single listener for every button, list, key and window event of the window it
 * builds. The event-handling code tells sources apart by comparing each source with the stored
 * components.
 */
public class GroupOperation
implements ActionListener, NicknameChangeListener
				, NewHikerComesListener, MouseListener
				, WindowListener, KeyListener
{
	/**
	 * stack_tbl is null until show() runs, and again after a Change that produced modifiers.
	 * Methods that read it without a null check rely on the window having been shown.
	 */
	private Hashtable
			tbl			// committed table of groups and members
			, stack_tbl	// working copy edited in this window
	;

	/**
	 * Receives the GroupModifierEvent when Change commits edits.
	 */
	private GroupModifierAdapter gma;
	private GroupEntry group_entry;
	private GroupRename group_rename;

	private Frame frame;
	private List
			list_group	// list of group names
			, list1		// [original] group members
			, list2		// [target] group members
	;
	private Button
			button_add_group, button_del_group, button_chg_group
			, button_select1, button_select2
			, button_change, button_cancel
			, button_right, button_left
	;
	private Label label_all;

	private Panel
			panel_group, panel_select1, panel_select2
			, panel_arrow, panel_buttons
			, panel_base
	;

	private ResourceBundle rb = Utility.SRESOURCE;

	private static Font
			list_font = Utility.MONO12
			, button_font = Utility.MONO12
			, font = Utility.MONO12
	;

	/**
	 * _DoubleClick is the click count that mouseClicked treats as a double-click, _Delta is the
	 * pixel gap used by the layouts, and the two indexes are the visible row counts of the group
	 * list and the member lists.
	 */
	private static final int
			_DoubleClick = 2
			, _Delta = 5
			, group_init_index = 8
			, other_init_index = 10
	;

	/**
	 * _Select also acts as the marker for "no group chosen" on both selector buttons; the arrow
	 * handlers refuse to move members while either button still shows it.
	 */
	private final String
			_Title = rb.getString("grouphenshu")
			, _All			= rb.getString("groupsentakusite")
			, _Add			= rb.getString("add")
			, _Del			= rb.getString("delete")
			, _Change		= rb.getString("henkou")
			, _Select		= rb.getString("sentaku")
			, _Cancel		= rb.getString("cancel")
			, _Right		= rb.getString("migiidou")
			, _Left			= rb.getString("hidariidou")

	;

	public GroupOperation( Hashtable tbl, GroupModifierAdapter gma )
	{
		// Copies the caller's table key by key with cloned Vectors, so removing or adding names in
		// this window's lists does not change the caller's Vectors.
		this.tbl = new Hashtable();

		Enumeration enume = tbl.keys();
		Vector tmp;

		while( enume.hasMoreElements() )
		{
			String key = (String) enume.nextElement();
			tmp = (Vector) tbl.get(key);
			this.tbl.put( new String( key ), (Vector) tmp.clone() );
		}

		this.gma = gma;
	}

	public void actionPerformed( ActionEvent event )
	{
		// A selector button loads the group highlighted in the group list into its member list,
		// then takes that group's name as its label. That label is the only record of which group
		// each list shows, and the arrow handlers use it to look up the Vectors.
		if( event.getSource() == button_select1 )
		{
			if( list_group.getSelectedIndex() < 0 )
				return;

			String key = list_group.getSelectedItem();
			Vector tmp = (Vector) stack_tbl.get(key);
			
			list1.removeAll();

			for( int i=0; i<tmp.size(); i++ )
				list1.add( (String) tmp.elementAt(i) );

			list1.setFont( list_font );

			button_select1.setLabel( key );
		} else if( event.getSource() == button_select2 )
		{
			if( list_group.getSelectedIndex() < 0 )
				return;

			String key = list_group.getSelectedItem();
			Vector tmp = (Vector) stack_tbl.get(key);
			
			list2.removeAll();

			for( int i=0; i<tmp.size(); i++ )
				list2.add( (String) tmp.elementAt(i) );

			list2.setFont( list_font );

			button_select2.setLabel( key );
		} else if ( event.getSource() == button_add_group )
		{
			group_entry.show();
		} else if ( event.getSource() == button_chg_group )
		{
			if( list_group.getSelectedIndex() < 0 )
				return;

			String group_name = list_group.getSelectedItem();

			group_rename.show( group_name );
		} else if ( event.getSource() == button_right )
		{

			// Moves the members selected in the left list from the group named on the left
			// selector to the one named on the right. Both groups must be chosen and different, or
			// the Vectors would be missing or the same.
			String s1 = button_select1.getLabel()
					, s2 = button_select2.getLabel();

			String[] selected_member = list1.getSelectedItems();

			if( selected_member.length <= 0 )
				return;

			// If s1 equalled s2, removing and re-adding into the same Vector would only push the
			// members to the end.
			if( s1.equals(_Select) || s2.equals(_Select) || s1.equals(s2) )
				return;

			Vector
					tmp1 = (Vector) stack_tbl.get(s1)
					, tmp2 = (Vector) stack_tbl.get(s2);

			for( int i=0; i<selected_member.length; i++ )
			{
				tmp1.removeElement( selected_member[i] );
				tmp2.addElement( new String( selected_member[i] ) );
			}

			tmp1.trimToSize();
			tmp2.trimToSize();

			// Both lists are rebuilt from the Vectors, not patched, so they show exactly the
			// working copy's order, with moved members appended at the end.
			list1.removeAll();
			list2.removeAll();

			for( int i=0; i<tmp1.size(); i++ )
				list1.add( (String) tmp1.elementAt(i) );

			list1.setFont( list_font );

			for( int i=0; i<tmp2.size(); i++ )
				list2.add( (String) tmp2.elementAt(i) );

			list2.setFont( list_font );

		} else if ( event.getSource() == button_left )
		{

			// Mirror of the right arrow: the source is the group on the right selector and the
			// destination the one on the left. So tmp1 feeds list2 and tmp2 feeds list1 below.
			String s1 = button_select2.getLabel()
					, s2 = button_select1.getLabel();

			String[] selected_member = list2.getSelectedItems();

			if( selected_member.length <= 0 )
				return;

			if( s1.equals(_Select) || s2.equals(_Select) || s1.equals(s2) )
				return;

			Vector
					tmp1 = (Vector) stack_tbl.get(s1)
					, tmp2 = (Vector) stack_tbl.get(s2);

			for( int i=0; i<selected_member.length; i++ )
			{
				tmp1.removeElement( selected_member[i] );
				tmp2.addElement( new String( selected_member[i] ) );
			}

			tmp1.trimToSize();
			tmp2.trimToSize();

			list2.removeAll();
			list1.removeAll();

			for( int i=0; i<tmp1.size(); i++ )
				list2.add( (String) tmp1.elementAt(i) );

			list2.setFont( list_font );

			for( int i=0; i<tmp2.size(); i++ )
				list1.add( (String) tmp2.elementAt(i) );

			list1.setFont( list_font );

		} else if ( event.getSource() == button_cancel )
		{
			// Hides the window but leaves stack_tbl as it is. show() rebuilds it from tbl, so the
			// edits are discarded.
			frame.setVisible( false );
		} else if ( event.getSource() == button_change )
		{

			Vector vec = getModifier();

			// With no differences nothing is sent and tbl is kept. stack_tbl then stays non-null,
			// so later hiker and nickname events keep updating it too.
			if( vec.size() > 0 )
			{
				GroupModifierEvent event_ = new GroupModifierEvent( vec );
				gma.reflect( event_ );

				// The shallow clone shares the member Vectors with the old working copy. That copy
				// is dropped right after, and the next show() clones them again.
				tbl = (Hashtable) stack_tbl.clone();
				stack_tbl = null;
			}

			frame.setVisible( false );
		} else if ( event.getSource() == button_del_group )
		{

			if( list_group.getSelectedIndex() < 0 )
				return;

			String group_name = list_group.getSelectedItem();
			removeGroup( group_name );

		}
	}

	/**
	 * Adds an empty group to the working copy and the group list; a name already present is
	 * ignored. stack_tbl must already exist.
	 */
	public void addGroup( String group_name )
	{
		if( stack_tbl.containsKey( group_name ) )
			return;

		stack_tbl.put( new String( group_name ), new Vector() );
		list_group.add( group_name );
		
	}

	/**
	 * Only status 0 or an update is recorded. This writes the committed table and, once show() has
	 * built it, the working copy as well.
	 */
	public void addHiker( NewHikerComesEvent event )
	{
		// Only status 0 or an update is recorded. This writes the committed table and, once
		// show() has built it, the working copy as well.
		if( event.getStatus() == 0 || event.isUpdate() )
		{
			String group_name = event.getGroupname();
			if( !tbl.containsKey( group_name ) )
				tbl.put( new String( group_name ), new Vector() );

			( (Vector) tbl.get( group_name ) ).addElement(
								new String( (String) event.getSource() ) );

			if( stack_tbl != null )
			{
				// Goes through addGroup so that a new group also appears in the visible group
				// list; an existing group is left as it is.
				addGroup( group_name );
				( (Vector) stack_tbl.get( group_name ) ).addElement(
								new String( (String) event.getSource() ) );
			}
		}
	}

	/**
	 * Renames a member in place: in each table, the first Vector holding the old name loses it,
	 * and the new name is appended at the end, so the member's position changes. The search stops
	 * at the first group found, so only one group per table is updated.
	 */
	public void change( NicknameChangeEvent event )
	{
		String before = (String) event.getSource();
		String after = event.getNewname();
		
		Enumeration enume = tbl.elements();
		Vector vec;

		while( enume.hasMoreElements() )
		{
			vec = (Vector) enume.nextElement();

			if( vec.contains( before ) )
			{
				vec.removeElement( before );
				vec.addElement( after );
				break;
			}
		}

		if( stack_tbl != null )
		{
			enume = stack_tbl.elements();

			while( enume.hasMoreElements() )
			{
				vec = (Vector) enume.nextElement();

				if( vec.contains( before ) )
				{
					vec.removeElement( before );
					vec.addElement( after );
					break;
				}
			}
		}
	}

	// collects added groups, moved members and removed groups
	private Vector getModifier()
	{
		// Builds modifiers in three passes: groups only in the working copy (code 1), then members
		// that appear in a different working group (code 3), then groups only in the committed
		// table (code 2). Each pass follows Hashtable key order. Example: committed {A:[x,y],
		// B:[]} and working {A:[y], B:[x], C:[]} give (1,C), then (3,A,[x,B]) and no code 2. A
		// rename of A to D yields (1,D), one (3,A,[m,D]) per member m, then (2,A).
		Vector
				vec = new Vector()	// for return
		;
		Enumeration
				enume_stack = stack_tbl.keys()
				, enume_tbl = tbl.keys()
		;
		Vector
				tmp
		;
		String
				key, key_t
		;

		while( enume_stack.hasMoreElements() )
		{
			key = (String) enume_stack.nextElement();

			if( !tbl.containsKey( key ) )
				vec.addElement(
						new GroupModifier(
								(byte) 1, key
						)
				);
		}

		while( enume_tbl.hasMoreElements() )
		{
			key = (String) enume_tbl.nextElement();

			tmp = (Vector) tbl.get( key );

			// For each committed member, every working group other than its committed one that
			// contains the name yields a move, recorded as the old group plus [member, new group].
			for( int i=0; i<tmp.size(); i++ )
			{
				enume_stack = stack_tbl.keys();

				while( enume_stack.hasMoreElements() )
				{
					key_t = (String) enume_stack.nextElement();

					if( !(
							((Vector) stack_tbl.get( key_t ))
							.contains( (String) tmp.elementAt(i) )
							) || key.equals( key_t )
							)
						continue;

					String[] selected_member = new String [2];

					selected_member[0] = (String) tmp.elementAt(i);
					selected_member[1] = key_t;

					vec.addElement(
							new GroupModifier(
									(byte) 3, key
									, selected_member
							)
					);
				}
			}
		}

		// The key enumeration was used up by the previous pass, so it is restarted here.
		enume_tbl = tbl.keys();

		while( enume_tbl.hasMoreElements() )
		{
			key = (String) enume_tbl.nextElement();

			if( !stack_tbl.containsKey( key ) )
				vec.addElement(
						new GroupModifier(
								(byte) 2, key
						)
				);
		}
		return vec;
	}

	public void keyPressed( KeyEvent event )
	{
		// Escape hides the window the same way Cancel does. Every list and button registers this
		// listener, so it works whichever one has focus.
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
	 * Builds the window once; show() calls it lazily. The group list allows a single selection and
	 * the two member lists allow several. Layout: the group list with Add, Delete and Change on
	 * the left, each member list under its selector button, the arrow buttons between them, and
	 * Change and Cancel along the bottom.
	 */
	void makeWindow()
	{
		// Both helper dialogs get this object, so they can call back into addGroup and renameGroup
		// on the working copy.
		group_entry = new GroupEntry( this );
		group_rename = new GroupRename( this );

		frame = new Frame( _Title );
		frame.setIconImage( Utility.WINDOW_ICON );
		frame.setBackground( Color.lightGray );
		frame.setLayout( new FlowLayout( FlowLayout.CENTER, _Delta, _Delta ) );
		frame.setResizable( false );

		list_group = new List( group_init_index, false );
		list_group.setFont( list_font );

		button_add_group = new Button( _Add );
		button_add_group.setFont( button_font );

		button_del_group = new Button( _Del );
		button_del_group.setFont( button_font );

		button_chg_group = new Button( _Change );
		button_chg_group.setFont( button_font );

		label_all = new Label( _All );
		label_all.setFont( button_font );

		panel_group = new Panel();
		panel_group.setLayout( new BorderLayout( _Delta, _Delta ) );

		Panel panel = new Panel();
		panel.setLayout( new FlowLayout( FlowLayout.CENTER ) );
		panel.add( button_add_group );
		panel.add( button_del_group );
		panel.add( button_chg_group );

		panel_group.add( label_all, BorderLayout.NORTH );
		panel_group.add( list_group, BorderLayout.CENTER );
		panel_group.add( panel, BorderLayout.SOUTH );

		list1 = new List( other_init_index, true );
		list1.setFont( list_font );

		button_select1 = new Button( _Select );
		button_select1.setFont( button_font );

		panel_select1 = new Panel();
		panel_select1.setLayout( new BorderLayout( _Delta, _Delta ) );
		panel_select1.add( button_select1, BorderLayout.NORTH );
		panel_select1.add( list1, BorderLayout.CENTER );

		button_right = new Button( _Right );
		button_right.setFont( button_font );

		button_left = new Button( _Left );
		button_left.setFont( button_font );

		panel_arrow = new Panel();
		panel_arrow.setLayout( new BorderLayout( _Delta, _Delta ) );
		panel_arrow.add( button_right, BorderLayout.NORTH );
		panel_arrow.add( button_left, BorderLayout.SOUTH );

		list2 = new List( other_init_index, true );
		list2.setFont( list_font );

		button_select2 = new Button( _Select );
		button_select2.setFont( button_font );

		panel_select2 = new Panel();
		panel_select2.setLayout( new BorderLayout( _Delta, _Delta ) );
		panel_select2.add( button_select2, BorderLayout.NORTH );
		panel_select2.add( list2, BorderLayout.CENTER );

		button_change = new Button( _Change );
		button_change.setFont( button_font );

		button_cancel = new Button( _Cancel );
		button_cancel.setFont( button_font );

		panel_buttons = new Panel();
		panel_buttons.setLayout(
				new FlowLayout( FlowLayout.CENTER, _Delta, _Delta )
		);
		panel_buttons.add( button_change );
		panel_buttons.add( button_cancel );

		panel = new Panel();
		panel.setLayout(
				new FlowLayout( FlowLayout.CENTER, _Delta, _Delta )
		);
		panel.add( panel_group );
		panel.add( panel_select1 );
		panel.add( panel_arrow );
		panel.add( panel_select2 );

		panel_base = new Panel();
		panel_base.setLayout( new BorderLayout( 0, 0 ) );
		panel_base.add( panel, BorderLayout.CENTER );
		panel_base.add( panel_buttons, BorderLayout.SOUTH );

		frame.add( panel_base );

		list_group.addMouseListener( this );
		button_select1.addActionListener( this );
		button_select2.addActionListener( this );

		button_add_group.addActionListener( this );
		button_chg_group.addActionListener( this );
		button_right.addActionListener( this );
		button_left.addActionListener( this );
		button_cancel.addActionListener( this );
		button_change.addActionListener( this );
		button_del_group.addActionListener( this );

		frame.addWindowListener( this );

		list_group.addKeyListener( this );
		list1.addKeyListener( this );
		list2.addKeyListener( this );
		button_add_group.addKeyListener( this );
		button_del_group.addKeyListener( this );
		button_chg_group.addKeyListener( this );
		button_select1.addKeyListener( this );
		button_select2.addKeyListener( this );
		button_change.addKeyListener( this );
		button_cancel.addKeyListener( this );
		button_right.addKeyListener( this );
		button_left.addKeyListener( this );

		// The frame is centred on the display after pack(). Example: a 1024-wide display and a
		// 600-wide frame put the left edge at (1024-600)/2 = 212.
		frame.pack();
		
		frame.setLocation(
				(Utility.DISPLAY_SIZE.width
						- frame.getPreferredSize().width) /2
				, (Utility.DISPLAY_SIZE.height
						- frame.getPreferredSize().height) /2
		);
	}

	public void mouseClicked( MouseEvent event )
	{
		if( event.getClickCount() < _DoubleClick )
			return;

		// A double-click on a group is a shortcut for the right selector: it loads that group into
		// the right-hand list and labels its button.
		if( event.getSource() == list_group )
		{
			if( list_group.getSelectedIndex() < 0 )
				return;

			String key = list_group.getSelectedItem();
			Vector tmp = (Vector) stack_tbl.get(key);
			
			list2.removeAll();

			for( int i=0; i<tmp.size(); i++ )
				list2.add( (String) tmp.elementAt(i) );

			list2.setFont( list_font );

			button_select2.setLabel( key );
		}
	}

	public void mouseEntered( MouseEvent event )
	{
	}

	public void mouseExited( MouseEvent event )
	{
	}

	public void mousePressed( MouseEvent event )
	{
	}

	public void mouseReleased( MouseEvent event )
	{
	}

	/**
	 * Refuses to delete a group that still has members in the working copy. Members must be moved
	 * out first, so a deletion never loses names.
	 */
	private void removeGroup( String group_name )
	{
		if( ( (Vector) stack_tbl.get(group_name) ).size() > 0 )
			return;

		int indx = list_group.getSelectedIndex();

		list_group.remove( group_name );

		// Keeps a selection at the same position. Example: with three groups, deleting the last
		// (index 2) leaves two items, so 1 < 2 and index 1 is selected. Deleting the middle one
		// selects the next group, which has moved up to index 1.
		if( list_group.getItemCount()-1 < indx )
			list_group.select( list_group.getItemCount()-1 );
		else
			list_group.select( indx );

		stack_tbl.remove( group_name );

		// Resets any selector still naming the deleted group, so the arrow buttons cannot look up
		// a key that is gone.
		if( button_select1.getLabel().equals(group_name) )
			button_select1.setLabel( _Select );

		if( button_select2.getLabel().equals(group_name) )
			button_select2.setLabel( _Select );
	}

	/**
	 * Rekeys the same member Vector under the new name, so the contents stay the same and
	 * getModifier later reports the members as moved from the old name to the new one.
	 */
	public void renameGroup( String before, String after )
	{
		if( before.equals(after) )
			return;

		if( !stack_tbl.containsKey( before ) )
			return;

		if( button_select1.getLabel().equals(before) )
			button_select1.setLabel( after );

		if( button_select2.getLabel().equals(before) )
			button_select2.setLabel( after );

		Vector tmp = (Vector) stack_tbl.get( before );
		stack_tbl.remove( before );
		stack_tbl.put( new String( after ), tmp );

		int indx = list_group.getSelectedIndex();

		for( int i=0; i<list_group.getItemCount(); i++ )
		{
			if( list_group.getItem(i).equals(before) )
			{
				list_group.replaceItem( after, i );
				// Selects the previously selected index again in case replacing the item dropped
				// the selection.
				if( indx >= 0 )
					list_group.select( indx );
				break;
			}
		}
	}

	/**
	 * Resets the selectors and lists on every call, then clones the committed table into a fresh
	 * working copy. Any edits left from a cancelled session are therefore lost.
	 */
	public void show()
	{
		if( frame == null )
			makeWindow();

		button_select1.setLabel( _Select );
		button_select2.setLabel( _Select );

		list_group.removeAll();
		list1.removeAll();
		list2.removeAll();

		frame.setVisible( true );
		
		stack_tbl = new Hashtable( tbl.size() );

		Enumeration enume = tbl.keys();
		String key;
		Vector tmp;

		while( enume.hasMoreElements() )
		{
			key = (String) enume.nextElement();
			tmp = (Vector) tbl.get(key);
			
			stack_tbl.put( new String( key ), tmp.clone() );
			list_group.add( key );
		}

		list_group.requestFocus();
	}

	public void windowActivated( WindowEvent event )
	{
	}

	public void windowClosed( WindowEvent event )
	{
	}

	/**
	 * Closing the frame only hides it, like Cancel; the frame is kept and reused by the next
	 * show().
	 */
	public void windowClosing( WindowEvent event )
	{
		frame.setVisible( false );
	}

	public void windowDeactivated( WindowEvent event )
	{
	}

	public void windowDeiconified( WindowEvent event )
	{
	}

	public void windowIconified( WindowEvent event )
	{
	}

	public void windowOpened( WindowEvent event )
	{
	}
}
