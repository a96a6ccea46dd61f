/*
 * Turns a single message sent to a named group into one SingleMessageEvent per member nickname. It
 * reads the member list from the Group given at construction and pushes each event to the one
 * SingleMessageListener it holds. Every copy keeps the sender and the covered flag of the original
 * event.
 */
package com.cytevia.hiking.userinterface.adapter.png;

import com.cytevia.hiking.core.group.Group;
import com.cytevia.hiking.userinterface.event.SingleMessageEvent;
import com.cytevia.hiking.userinterface.event.SingleMessageListener;
import com.cytevia.hiking.userinterface.event.png.SingleMessageToGroupEvent;
import com.cytevia.hiking.userinterface.event.png.SingleMessageToGroupListener;

import java.util.Vector;

//
// SingleMessageToGroupAdapter
//

public class SingleMessageToGroupAdapter implements SingleMessageToGroupListener {

  private SingleMessageListener singleMessageListener;
  private Group group;

  public SingleMessageToGroupAdapter(Group a_group,
                                     SingleMessageListener a_listener) {
    singleMessageListener = a_listener;
    group = a_group;
  }
          
  public void divide(SingleMessageToGroupEvent e) {
    // The event source must be a String naming the sender, or this cast throws ClassCastException.
    String from = (String)e.getSource();
    String groupname = e.getGroupname();

    // If the returned Vector is empty, the loop pushes no message.
    Vector nicknames = group.getNicknames(groupname);

    // Tell it to each nicknames
    for (int i = 0; i < nicknames.size(); i++) {
      // Only the recipient changes between copies. The covered flag comes from the group event,
      // the three other booleans are false and the last argument is null.
      SingleMessageEvent an_event =
        new SingleMessageEvent(from, (String)nicknames.elementAt(i),
                               e.isCovered(), false, false,false, null);
      singleMessageListener.push(an_event);
    }  
  }    
}
