package com.cytevia.hiking.userinterface.extension.png;

import com.cytevia.hiking.userinterface.adapter.png.SingleMessageToGroupAdapter;
import com.cytevia.hiking.userinterface.event.png.SingleMessageToGroupEvent;
import com.cytevia.hiking.userinterface.standard.SingleMessageEntry;

import java.awt.event.ActionEvent;

// MessageEntry is InputStream to members of its Group
public class SingleMessageToGroupEntry extends SingleMessageEntry
{
    private SingleMessageToGroupAdapter smtga;
    /**
     * The base class is given a null adapter; sending goes through smtga instead.
     */
    public SingleMessageToGroupEntry( SingleMessageToGroupAdapter ugea )
    {
        super( null );
        smtga = ugea;
    }

    // Sending command OK
    public void actionPerformed( ActionEvent ae )
    {
        // Only Send or Enter in the text area sends. Empty text returns without hiding, while any
        // other source just clears and hides.
        if ( (ae.getSource() == button_send) | (ae.getSource() == ta) )
        {
            // When there is no text, return and nothing done
            if ( ta.getText().equals("") ) return;

            // Issue event to my group
            SingleMessageToGroupEvent smge = new SingleMessageToGroupEvent( ta.getText(), nickname, check_cover.getState() );
            smtga.divide( smge );
        }
        // Set invisible
        ta.setText("");
        frame.setVisible( false );
    }
}
