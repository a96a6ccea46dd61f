/*
 * Shows a two-way chat pad with a transcript, an input line and previous, next and cancel buttons
 * for picking a stored candidate response. Each candidate is tagged with a mode of 1 or 2 set by
 * appendCanRes. Enter sends the text as a TalkEvent with the nickname through the listener from
 * setTalkListener, carrying the selected candidate's mode and number if one is picked. The
 * deleteMsg range methods remove candidates by mode and number range. After them, deleteMsgEnd
 * writes a notice to the transcript and clears the selection.
 */
package com.cytevia.hiking.userinterface.pluggable.Neon;

import com.cytevia.hiking.toolkit.outside.Utility;
import com.cytevia.hiking.toolkit.outside.Words;
import com.cytevia.hiking.userinterface.event.TalkEvent;
import com.cytevia.hiking.userinterface.event.TalkListener;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

class TwowayPad extends Container implements KeyListener, ActionListener, ComponentListener, FocusListener {
    MPVisibleAdapter mpva;
    TalkListener swl;
    TextArea display;
    TextField input;
    
    String nickname;

    Dimension pref_size;
    
    /**
     * Supplies the cancel caption and the deletion notice; both static lookups run at class
     * initialization, so a missing key raises MissingResourceException then.
     */
    private static ResourceBundle rb = Utility.SRESOURCE;

    private Button button_next;
    private Button button_prev;
    private Button button_cancel;
    private Label label;
    /**
     * Index into vec_res of the selected candidate, or -1 for none.
     */
    private int select_no;
    private Vector vec_res;
    
    /**
     * mode is 1 or 2 as mapped by appendCanRes and is passed into Words on reply, while number
     * selects the target in replies and deletions.
     */
    class CanRes {
        byte mode;
        int number;
        String message;
        
        CanRes(byte mode, int number, String message){
            this.mode = mode;
            this.number = number;
            this.message = new String(message);
        }
    }
    private Font button_font = new Font("Monospaced", Font.PLAIN, 10);
    private static final String _WhiteSpace = " ";
    private static final String _Prev = "<";
    private static final String _Next = ">";
    private static final String _Cancel = rb.getString("cancel");

    /**
     * The line break is appended when deleteMsgEnd writes it out.
     */
    private static final String DEL_MSG = new StringBuffer( 
			"# "+rb.getString("msgwosakujosita"))
			.toString();

    final int RES_NUM = 20; // maximum number of kept candidate responses
    private static final int _Buffer_Max = 20000; // display buffer limit in bytes

    TwowayPad(String nickname, MPVisibleAdapter mpva) {
        this.mpva = mpva;
        // The nickname must be non-null here, because new String(null) throws
        // NullPointerException.
        this.nickname = new String(nickname);
        addComponentListener(this);
        setLayout(new BorderLayout());
        display = new TextArea("", 10, 20, TextArea.SCROLLBARS_VERTICAL_ONLY);
        display.setFont(Definition.MP_FONT);
        display.setEditable(false);
        display.addKeyListener(this);
        display.addFocusListener(this);
        input = new TextField(30);
        input.setFont(Definition.MP_FONT);
        input.addActionListener(this);
        input.addKeyListener(this);
        button_prev = new Button(TwowayPad._Prev);
        button_next = new Button(TwowayPad._Next);
        button_cancel = new Button(_Cancel);
        label = new Label();
        button_prev.setFont(button_font);
        button_next.setFont(button_font);
        button_cancel.setFont(button_font);
        button_prev.addActionListener(this);
        button_next.addActionListener(this);
        button_cancel.addActionListener(this);
        button_prev.addKeyListener(this);
        button_next.addKeyListener(this);
        button_cancel.addKeyListener(this);
        label.setFont(display.getFont());
        Container pl = new Panel();
        pl.setLayout(new FlowLayout(FlowLayout.CENTER, 0, 0));
        pl.add(button_prev);
        pl.add(button_next);
        pl.add(button_cancel);
        Container np = new Panel();
        np.setLayout(new BorderLayout());
        np.add(pl, BorderLayout.WEST);
        np.add(label, BorderLayout.CENTER);

        select_no = -1;
        vec_res = new Vector();
        button_prev.setEnabled(false);
        button_next.setEnabled(false);
        button_cancel.setEnabled(false);
        Container south = new Panel(new GridLayout(2, 1));
        south.add(np);
        south.add(input);
        add(display, BorderLayout.CENTER);
        add(south, BorderLayout.SOUTH);
        input.requestFocus();
    }
    
    void setTalkListener(TalkListener talkListener) {
        this.swl = talkListener;
    }

    void setNickname(String nickname) {
        this.nickname = nickname;
    }
    
    /**
     * There is no lock check here, so buttons and Enter always act.
     */
    public void actionPerformed(ActionEvent e) {
        button_next.setEnabled(true);
        button_prev.setEnabled(true);
        if (e.getSource() == button_prev){
            // Previous wraps from no selection or index 0 to the last entry; with 4 entries -1 → 3
            // → 2 → 1 → 0 → 3.
            if (select_no <= 0) {
                if (vec_res.size() <= 0) {
                    return;
                }
                select_no = vec_res.size() - 1;
            }
            else {
                select_no--;
            }
            CanRes cr = (CanRes)vec_res.elementAt(select_no);
            label.setText(new StringBuffer(TwowayPad._WhiteSpace)
                    .append(cr.message).toString());
            button_cancel.setEnabled(true);
            return;
        }
        if (e.getSource() == button_next){
            // Next stops at the last entry without wrapping; from -1 it moves to 0.
            if (select_no >= vec_res.size() - 1) {
                return;
            }
            select_no++;
            CanRes cr = (CanRes)vec_res.elementAt(select_no);
            label.setText(new StringBuffer(TwowayPad._WhiteSpace)
                    .append(cr.message).toString());
            button_cancel.setEnabled(true);
            return;
        }
        if (e.getSource() == button_cancel){
            select_no = -1;
            label.setText("");
            button_cancel.setEnabled(false);
            return;
        }
        
        // Reply
        Words words;
        if (select_no < 0) {
            words = new Words(input.getText());
        }
        else {
            // The reply carries the candidate's own mode and number rather than a fixed constant.
            CanRes cr = (CanRes)vec_res.elementAt(select_no);
            words = new Words(input.getText(), cr.mode, cr.number);
        }
        // swl must have been set through setTalkListener, or this call throws
        // NullPointerException.
        TalkEvent ev = new TalkEvent(words, nickname);
        swl.talk(ev);
        
        select_no = -1;
        label.setText("");
        
        // Only at reply time is the list cut back to the newest RES_NUM entries, removing from
        // index 0; for example 25 entries drop to 20.
        if (vec_res.size() > RES_NUM) {
            int temp = vec_res.size() - RES_NUM;
            for(int j=0; j<temp; j++) {
                vec_res.removeElementAt(0);
            }
            vec_res.trimToSize();
        }
        button_cancel.setEnabled(false);
        clear();
    }
    
    void clear() {
        if (input != null) {
            input.setText("");
        }
    }

    void append(String message, String nickname) {
        if(display != null) {
            if (nickname != null) { display_append(nickname); }
            display_append(message);
        }
    }

   /**
    * Adds a candidate response; mode 0 is stored as own (1), anything else as the other side's (2).
    */
    void appendCanRes(byte mode, int number, String message) {
        // For example, mode 0 is stored as 1, while mode 1 or 7 is stored as 2.
        if (mode == 0) {
            vec_res.addElement(new CanRes((byte) 1, number, message));
        }
        else {
            vec_res.addElement(new CanRes((byte) 2, number, message));
        }
        button_next.setEnabled(true);
        button_prev.setEnabled(true);
    }
    
    /**
     * Removes all candidate responses.
     */
    void clearCanRes() {
        select_no = -1;
        label.setText("");
        vec_res.removeAllElements();
        button_next.setEnabled(false);
        button_prev.setEnabled(false);
        button_cancel.setEnabled(false);
    }

    // Escape hides the pad
    public void keyPressed(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_ESCAPE){
            // The event always carries the nickname with both flags false.
            MPVisibleEvent ev = new MPVisibleEvent(nickname, false, false);
            mpva.change(ev);
        }
    }
    
    public void keyReleased(KeyEvent e) {}
    public void keyTyped(KeyEvent e) {}
    
    
    public Dimension getPreferredSize() {
        // cache the preferred size
        if(pref_size == null) {
            pref_size = super.getPreferredSize();
        }
        return pref_size;
    }

    public void componentHidden(ComponentEvent e) {
    }

    public void componentMoved(ComponentEvent e) {
    }
    
    public void componentResized(ComponentEvent e) {
        pref_size = getSize();
    }

    public void componentShown(ComponentEvent e) {
    }

    void setHeight(int height) {
        setSize(getSize().width, height);
        pref_size = getSize();
    }
    
   /**
    * Removes own candidate responses (mode 1) for the given range.
    */
    public void deleteMsgWITHDRAW(int[] cnt) {
	// cnt needs at least two elements. Either end below zero removes nothing. The mode 1 entries
	// whose numbers lie in the range, both ends included, are removed.
	int rng_beg = cnt[0];
	int rng_end = cnt[1];
    
        if ( rng_beg < 0 || rng_end < 0 ) return;
        // Indices are collected first and then removed from highest to lowest so that earlier
        // removals do not shift indices still pending. For example, matches at 1 and 3 are removed
        // as 3, then 1. select_no is not adjusted here; deleteMsgEnd resets it.
        Vector tmp_vec =  new Vector();

        for (int i = 0; i < vec_res.size(); i++) {
            CanRes cr = (CanRes)vec_res.elementAt(i);
            if (cr.mode == 1 && cr.number >= rng_beg && cr.number <= rng_end) {
                tmp_vec.addElement(new Integer(i));
            }
                
        } 
        for (int i = tmp_vec.size() - 1; i > -1; i--) {
            Integer nte = (Integer)tmp_vec.elementAt(i);
            vec_res.removeElementAt(nte);
        }

        vec_res.trimToSize();

    }

    /**
     * Works the same as deleteMsgWITHDRAW, removing mode 1 entries in the range.
     */
    public void deleteMsgMY_DEL(int[] cnt) {
	deleteMsgWITHDRAW(cnt);
    }

   /**
    * Removes the other side's candidate responses (mode 2) for the given range.
    */
    public void deleteMsgYOU_DEL(int[] cnt) {
	// Follows the same rules as deleteMsgWITHDRAW, including the two-element requirement, the
	// negative-end early return and inclusive bounds, but it matches mode 2 entries.
	int rng_beg = cnt[0];
	int rng_end = cnt[1];

        if ( rng_beg < 0 || rng_end < 0 ) return;
        Vector tmp_vec =  new Vector();

        for (int i = 0; i < vec_res.size(); i++) {
            CanRes cr = (CanRes)vec_res.elementAt(i);
            if (cr.mode == 2 && cr.number >= rng_beg && cr.number <= rng_end) {
                tmp_vec.addElement(new Integer(i));
            }
                
        } 
        for (int i = tmp_vec.size() - 1; i > -1; i--) {
            Integer nte = (Integer)tmp_vec.elementAt(i);
            vec_res.removeElementAt(nte);
        }

        vec_res.trimToSize();

    }

    /**
     * Shows the deletion notice and resets the selection after messages were deleted.
     */
    public void deleteMsgEnd() {
        display_append(new StringBuffer(DEL_MSG)
	    .append(Utility.LINESEPARATOR).toString());
        // Any selection is cleared, because the deletions may have removed or shifted the selected
        // entry.
        if (select_no != -1) {
            select_no = -1;
            button_cancel.setEnabled(false);
            label.setText("");
        }
        // When no candidates remain, all navigation is disabled until appendCanRes adds one.
        if(vec_res.size() <= 0) {
            button_prev.setEnabled(false);
            button_next.setEnabled(false);
            button_cancel.setEnabled(false);
        }
    }
    
    private void display_append(String message) {
        // drop leading lines while the buffer is over its limit
        if (display.getText().getBytes().length >= _Buffer_Max) {
            // StringTokenizer treats each separator character as a delimiter and skips empty
            // tokens. The tokenizer is built once from the starting text, and its tokens are taken
            // in order as the leading lines are removed.
            StringTokenizer st = new StringTokenizer(display.getText(), Utility.LINESEPARATOR );
            do {
                String tok = st.nextToken();
                String cur = display.getText();
                // End of the first occurrence of the next token, which is the current leading
                // line, followed by any run of separator characters. For example, "ab⏎cd⏎" with ⏎
                // as separator gives end 3 and leaves "cd⏎".
                int end = cur.indexOf(tok) + tok.length();
                while (end < cur.length() && Utility.LINESEPARATOR.indexOf(cur.charAt(end)) >= 0) {
                    end++;
                }
                display.replaceRange("",0,end);
            }
            while (display.getText().getBytes().length >= _Buffer_Max);
        }
        display.append(message);
    }

    /**
     * Redirects focus from the transcript to the input line.
     */
    public void focusGained(FocusEvent fe){
        input.requestFocus();
    }

    public void focusLost(FocusEvent fe){}
      
}
