/*
 * Shows a small AWT dialog that asks for a party title and a name, then hands both to the adapter
 * as a PartyUniteEvent. The frame is built lazily by makeWindow on the first show. Each later show
 * resets the name to the caller's given name, disables the name field and clears the title. The
 * object listens to its own components. The two checkboxes switch the name field between that
 * fixed given name and free entry. Pressing Enter in a field or clicking OK validates the name and
 * fires the event. Cancel, Escape and closing the window only hide the frame.
 */
package com.cytevia.hiking.userinterface.extension.png;

import com.cytevia.hiking.toolkit.inside.Control;
import com.cytevia.hiking.toolkit.outside.Utility;
import com.cytevia.hiking.userinterface.adapter.png.PartyUniteAdapter;
import com.cytevia.hiking.userinterface.event.png.PartyUniteEvent;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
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

public class PartyEntry implements ActionListener, KeyListener, ItemListener
{
    /**
     * Package-visible so LineSeparator can read its background; null until makeWindow runs.
     */
    Frame         kf;           //input what group are going to do
    private TextField     name;
    TextField     title;
    private CheckboxGroup sel;			/// Whether meibetu or give name
    private Checkbox      gn, cn;		/// given name, call name
    /**
     * Replaced on every show; this is the text restored when the given-name box is picked.
     */
    private String        myname;
    private Button        ok, cancel;

    /**
     * Receives the confirmed entry through invert; set only by the constructor.
     */
    private PartyUniteAdapter pua;

    // Line separator class
    static class LineSeparator extends Component
    {
        /**
         * Used only to read the frame's background while painting, which works because the
         * separator is added inside makeWindow after kf exists.
         */
        private PartyEntry owner;
        int margin, height;

        LineSeparator( PartyEntry owner )
        {
            this.owner = owner;
            margin = 3;
            height = 1;
        }
        public void paint( Graphics gc )
        {
            gc.setColor( owner.kf.getBackground() );
            // Draws a raised bar in the background colour so only its 3D edges show, 4 pixels
            // thick and inset 3 pixels per side; for a 100x20 component it fills x=3, y=9, width
            // 94, height 4.
            gc.fill3DRect( margin, getSize().height / 2 - height, getSize().width - 2 * margin, margin + height, true );
        }
        public Dimension getPreferredSize()
        {
            // Before the first layout an AWT component's size is 0x0, so the separator never
            // widens the grid; GridLayout then gives it a cell as large as any other row.
            return getSize();
        }
        public Dimension getMinimumSize()
        {
            return getSize();
        }
    }

    /**
     * One font and one gap size (normal, in pixels) are shared by every layout and control built
     * in makeWindow.
     */
    private Font  font = Utility.MONO12;
    private int normal = 5;
    private ResourceBundle rb = Utility.SRESOURCE;
    private Label label_name;
    private Label label_title;
    /**
     * Field initialisers run in order, so rb must stay declared above these three lookups or they
     * would dereference null.
     */
    private final String PARTY_INFO  = rb.getString( "partyentry" );
    private final String PARTY_NAME  = rb.getString( "partymei" );
    private final String PARTY_TITLE = rb.getString( "partytitle" );

    public void actionPerformed( ActionEvent ae )
    {
        // Enter in either text field confirms the same way a click on OK does.
        if ( (ae.getSource() == ok) | (ae.getSource() == name) | (ae.getSource() == title) )
        {
            // An empty name is ignored and the dialog stays open.
            if ( name.getText().equals("") ) return;
            String ok_name;
            if ( name.getText().equals(myname) )
                ok_name = myname;
            else
                ok_name = name.getText();
            // A name rejected by Control.isRightName also returns silently, leaving the dialog
            // open for correction.
            if ( !Control.isRightName( ok_name ) ) return;

            // Issue event to peaks, and set invisible
            PartyUniteEvent pevent = new PartyUniteEvent( Boolean.TRUE, ok_name, title.getText() );
            // The event carries Boolean.TRUE as its source, the chosen name and the raw title,
            // which may be empty.
            pua.invert( pevent );
            // Every hiding path moves focus to the title field first, just as cancel, Escape and
            // window closing do.
            title.requestFocus();
            kf.setVisible( false );
        }
        else if ( ae.getSource() == cancel )
        {
            // Set invisible
            title.requestFocus();
            kf.setVisible( false );
        }
    }

    public void itemStateChanged( ItemEvent ie )
    {
        // The item is the checkbox label, which is the same resource string used to build gn, so
        // picking gn takes the first branch and cn the second.
        String select   = (String)(ie.getItem());
        if ( select.equals( rb.getString("usegiven") ) )
        {
            // Disable textfield and set it own name
            name.setText( myname );
            name.setEnabled( false );
        }
        else
        {
            // Enable textfield and clear it
            name.setText( "" );
            name.setEnabled( true );
            // Moves focus onward from the call-name box so typing can start in the next focusable
            // control.
            cn.transferFocus();
        }
    }

    // KeyListener interface
    public void keyPressed( KeyEvent ke )
    {
        // The key listener is on the title, the name, both checkboxes and both buttons, so Escape
        // in any of them hides the dialog without sending an event.
        if ( ke.getKeyCode() == KeyEvent.VK_ESCAPE )
        {
            title.requestFocus();
            kf.setVisible( false );
        }
    }

    public void keyReleased( KeyEvent ke )
    {
    }

    public void keyTyped( KeyEvent ke )
    {
    }

    // Constructor
    public PartyEntry( PartyUniteAdapter pua )
    {
        // No window is built here; that waits for the first show.
        this.pua = pua;
    }

    /**
     * Runs once, from show while kf is null; it must create every field that show and the
     * listeners touch.
     */
    void makeWindow()
    {
        // KeyInput
        kf = new Frame( PARTY_INFO );
        kf.setIconImage( Utility.WINDOW_ICON );
        kf.setLayout(new FlowLayout(FlowLayout.CENTER, normal, normal));
        kf.setBackground(Color.lightGray);

        // Listener
        kf.addWindowListener( new WindowAdapter(){
                // Closing hides the frame instead of disposing it, so the same frame and fields
                // are reused on the next show.
                public void windowClosing( WindowEvent we ){
                    title.requestFocus();
                    kf.setVisible( false );
                }
            } );


        Container base = new Panel();
        // The six rows fill in the order they are added below: title, separator, two checkboxes,
        // name and buttons; adding a row means raising the row count.
        base.setLayout( new GridLayout( 6, 1, normal, normal ) );

        // Palty Title Text
        label_title = new Label( PARTY_TITLE );
        label_title.setFont( Utility.MONO12 );
        title = new TextField( "", 20 );
        title.addActionListener( this );
        title.addKeyListener( this );
        title.setFont( font );

        Container ctn_pte = new Panel();
        ctn_pte.setLayout( new BorderLayout() );
        ctn_pte.add( label_title, "West" );
        ctn_pte.add( title, "Center" );
        base.add( ctn_pte );

        base.add( new LineSeparator( this ) );

        // CheckBox
        sel = new CheckboxGroup();
        // gn starts selected to match the state that show restores.
        gn = new Checkbox( rb.getString( "usegiven" ), true, sel );
        gn.addItemListener( this );
        gn.addKeyListener( this );
        gn.setFont( font );
        base.add( gn );
        cn = new Checkbox( rb.getString( "usecall" ), false, sel );
        cn.addItemListener( this );
        cn.addKeyListener( this );
        cn.setFont( font );
        base.add( cn );

        // Name Text
        label_name = new Label( PARTY_NAME );
        label_name.setFont( Utility.MONO12 );
        name = new TextField( 20 );
        name.addActionListener( this );
        name.addKeyListener( this );
        name.setFont( font );

        Container ctn_n = new Panel();
        ctn_n.setLayout( new BorderLayout() );
        ctn_n.add( label_name, "West" );
        ctn_n.add( name, "Center" );
        base.add( ctn_n );

        // Command
        Panel cmd = new Panel();
        // Horizontal gap only; the grid already spaces the rows.
        cmd.setLayout(new FlowLayout( FlowLayout.CENTER, normal, 0 ));
        cmd.setBackground(Color.lightGray);

        ok = new Button( rb.getString("kaishi") );
        ok.addActionListener(this);
        ok.addKeyListener( this );
        ok.setFont( font );
        cancel = new Button( rb.getString("cancel") );
        cancel.addActionListener(this);
        cancel.addKeyListener( this );
        cancel.setFont( font );
        cmd.add(ok);
        cmd.add(cancel);
        base.add(cmd);

        kf.add(base);
        // The frame is packed before its size is read, so it is centred at its real size; for a
        // 1024x768 display and a 300x200 frame this gives x0=362, y0=284.
        kf.pack();
        kf.setResizable(false);
        int x0 = Utility.DISPLAY_SIZE.width/2  - kf.getSize().width/2;
        int y0 = Utility.DISPLAY_SIZE.height/2 - kf.getSize().height/2;
        kf.setLocation( x0, y0);
}


    // Show UI
    public void show( String myname )
    {
        if ( kf == null )
            makeWindow();

        // Properties update & UI
        this.myname = myname;
        // Setting the state in code does not fire an ItemEvent in AWT, so the name text and the
        // disabled state are applied directly here.
        gn.setState( true );
        name.setText( this.myname );
        name.setEnabled( false );
        kf.pack();
        kf.setVisible( true );
        // The previous title is discarded each time the dialog opens.
        title.setText( "" );
        title.requestFocus();
    }
}
