/*
 * Shows a party chat pad: a read-only transcript, an input line, and a row with previous, next and
 * cancel buttons plus a label for picking one of the stored candidate responses. Pressing Enter in
 * the input sends the typed text through the listener from setPartyTalkListener, which must be set
 * before the first reply. If a candidate is selected, the reply is tagged with that candidate's
 * number. select_no and vec_res are shared by the navigation buttons, the reply path and
 * clearCanResP. lockInput blocks every action until unlockInput is called.
 */
package com.cytevia.hiking.userinterface.pluggable.Neon;

import com.cytevia.hiking.toolkit.outside.Utility;
import com.cytevia.hiking.toolkit.outside.Words;
import com.cytevia.hiking.userinterface.event.png.PartyTalkEvent;
import com.cytevia.hiking.userinterface.event.png.PartyTalkListener;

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
import java.util.Vector;

class PartyPad extends Container implements KeyListener, ActionListener, ComponentListener, FocusListener {
    MPVisibleAdapter mpva;
    /**
     * Receives every reply; it stays null until setPartyTalkListener is called, and
     * actionPerformed uses it without a null check.
     */
    PartyTalkListener spwl;
    TextArea display;
    TextField input;
    
    /**
     * May stay null, which makes actionPerformed and keyPressed use their nickname-less event
     * forms.
     */
    String nickname;

    Dimension pref_size;
    
    private Button button_next;
    private Button button_prev;
    private Button button_cancel;
    private Label label;
    /**
     * Index into vec_res of the selected candidate, or -1 when none is selected; every path that
     * clears the label also resets it to -1.
     */
    private int select_no;
    /**
     * Holds CanResP entries in arrival order, with the oldest at index 0.
     */
    private Vector vec_res;
    
    /**
     * Pairs the number sent with a reply with a trimmed copy of the text shown in the label; trim
     * throws NullPointerException on a null message.
     */
    class CanResP {
        int number;
        String message;
        
        CanResP(int number, String message){
            this.number = number;
            this.message = new String(message.trim());
        }
    }
    private Font button_font = new Font("Monospaced", Font.PLAIN, 10);
    private static final String _WhiteSpace = " ";
    private static final String _Prev = "<";
    private static final String _Next = ">";
    private static final String _Cancel = "取消";
    final int RES_NUM = 20; // maximum number of kept candidate responses
    private static final int _Buffer_Max = 20000; // display buffer limit in bytes
    
    /**
     * The display fills the centre and the south panel stacks the navigation row over the input.
     * All three buttons start disabled until appendCanResP adds a candidate. Every component
     * forwards keys here so that Escape works wherever focus is.
     */
    PartyPad(String nickname, MPVisibleAdapter mpva) {
        this.mpva = mpva;
        if (nickname != null) {
            this.nickname = new String(nickname); 
        }
        addComponentListener(this);
        setLayout(new BorderLayout());
        display = new TextArea("", 5, 20, TextArea.SCROLLBARS_VERTICAL_ONLY);
        display.setFont(Definition.MP_FONT);
        display.setEditable(false);
        display.addKeyListener(this);
        // focusGained sends focus back to the input, so clicking the transcript leaves typing in
        // the input line.
        display.addFocusListener(this);
        input = new TextField(30);
        input.setFont(Definition.MP_FONT);
        input.addActionListener(this);
        input.addKeyListener(this);
        button_prev = new Button(PartyPad._Prev);
        button_next = new Button(PartyPad._Next);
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
    
    void setPartyTalkListener(PartyTalkListener partyTalkListener) {
        this.spwl = partyTalkListener;
    }

    void setNickname(String nickname) {
        this.nickname = nickname;
    }
    
    /**
     * Handles Enter in the input and all three buttons, told apart by event source. While the
     * input is locked, even the buttons do nothing.
     */
    public void actionPerformed(ActionEvent e) {
        if (!input.isEditable()) {
            return;
        }
        button_next.setEnabled(true);
        button_prev.setEnabled(true);
        if (e.getSource() == button_prev){
            // Previous wraps around: from no selection (-1) or the first entry (0) it jumps to the
            // last one. With 3 candidates the sequence is -1 → 2 → 1 → 0 → 2.
            if (select_no <= 0) {
                if (vec_res.size() <= 0) {
                    return;
                }
                select_no = vec_res.size() - 1;
            }
            else {
                select_no--;
            }
            CanResP cr = (CanResP)vec_res.elementAt(select_no);
            label.setText(new StringBuffer(PartyPad._WhiteSpace)
                    .append(cr.message).toString());
            button_cancel.setEnabled(true);
            return;
        }
        if (e.getSource() == button_next){
            // Next does not wrap and stops at the last entry; from no selection it goes to index
            // 0.
            if (select_no >= vec_res.size() - 1) {
                return;
            }
            select_no++;
            CanResP cr = (CanResP)vec_res.elementAt(select_no);
            label.setText(new StringBuffer(PartyPad._WhiteSpace)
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
        // Without a selection the text goes out plain; otherwise the selected candidate's number
        // is attached together with the byte constant.
        if (select_no < 0) {
            words = new Words(input.getText());
        }
        else {
            CanResP cr = (CanResP)vec_res.elementAt(select_no);
            words = new Words(input.getText(), (byte) 3, cr.number);
        }
        PartyTalkEvent ev;
        
        if (nickname == null) {
            ev = new PartyTalkEvent(words);
        }
        else {
            ev = new PartyTalkEvent(words, nickname);
        }
        spwl.say(ev);
        
        // The selection is consumed by the reply, so the next reply is plain unless a new one is
        // picked.
        select_no = -1;
        label.setText("");
        
        // Drops the oldest entries so that RES_NUM remain; for example 23 entries lose indices
        // 0–2. The list is trimmed only here, so it can exceed RES_NUM between replies.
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

    /**
     * The nickname is written as a separate chunk with no separator added, so callers supply any
     * line breaks inside the strings.
     */
    void append(String message, String nickname) {
        if(display != null) {
            if(nickname != null) { display_append(nickname); }
            display_append(message);
        }
    }

   /**
    * Adds a candidate response that can be replied to.
    */
   void appendCanResP(int number, String message) {
       vec_res.addElement(new CanResP(number, message));
       button_next.setEnabled(true);
       button_prev.setEnabled(true);
   }

   /**
    * Removes all candidate responses.
    */
   void clearCanResP() {
       select_no = -1;
       label.setText("");
       vec_res.removeAllElements();
       button_next.setEnabled(false);
       button_prev.setEnabled(false);
       button_cancel.setEnabled(false);
   }

    /**
     * The message appears in the input field while sending is blocked; unlockInput wipes it.
     */
    void lockInput(String message) {
	input.setText(message);
        input.setEditable(false);
    }
    
    void unlockInput() {
        clear();
        input.setEditable(true);
    }

    // Escape hides the pad
    public void keyPressed(KeyEvent e) {
        // Without a nickname the event carries the fixed name "MyParty" and a true third flag;
        // otherwise it carries the nickname and false.
        if (e.getKeyCode() == KeyEvent.VK_ESCAPE){
            MPVisibleEvent ev;
            if (nickname == null) {
                ev = new MPVisibleEvent("MyParty", false, true);
            }
            else {
                ev = new MPVisibleEvent(nickname, false, false);
            }
            mpva.change(ev);
        }
    }
    
    public void keyReleased(KeyEvent e) {}
    public void keyTyped(KeyEvent e) {}
    
    
    /**
     * The first call asks the layout; afterwards the value set by componentResized or setHeight is
     * returned, so the pad keeps a size it was given.
     */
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

    /**
     * Keeps the current width and records the new size as preferred, so later layouts do not
     * revert it.
     */
    void setHeight(int height) {
	setSize(getSize().width, height);
        pref_size = getSize();
    }
    
    /**
     * The size is measured as the byte length in the platform default charset. Each pass removes
     * the first line together with its separator; if no separator is left, the whole text is
     * removed and the loop ends. For example, with "a⏎b⏎…" over the limit, "a⏎" goes first, then
     * "b⏎", until the text is under _Buffer_Max.
     */
    private void display_append(String message) {
        // drop leading lines while the buffer is over its limit
        if (display.getText().getBytes().length >= _Buffer_Max) {
            do {
                String text = display.getText();
                int end = text.indexOf(Utility.LINESEPARATOR);
                display.replaceRange("", 0,
                        end < 0 ? text.length() : end + Utility.LINESEPARATOR.length());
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
