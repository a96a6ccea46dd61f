/*
 * Turns a talk sent to a named group into one TalkEvent per member nickname. It reads the members
 * from the Group given at construction and hands each event to the TalkAdapter it holds. All
 * copies share the same Words object taken from the event source.
 */
package com.cytevia.hiking.userinterface.adapter.png;

import com.cytevia.hiking.core.group.Group;
import com.cytevia.hiking.toolkit.outside.Words;
import com.cytevia.hiking.userinterface.adapter.TalkAdapter;
import com.cytevia.hiking.userinterface.event.TalkEvent;
import com.cytevia.hiking.userinterface.event.png.TalkToGroupEvent;
import com.cytevia.hiking.userinterface.event.png.TalkToGroupListener;

import java.util.Vector;

//
// TalkToGroupAdapter
//

public class TalkToGroupAdapter implements TalkToGroupListener {

  private TalkAdapter talkAdapter;
  private Group group;

  public TalkToGroupAdapter(Group a_group,
                            TalkAdapter a_talkAdapter) {
    talkAdapter = a_talkAdapter;
    group = a_group;
  }
          
  public void divide(TalkToGroupEvent e) {
    // The event source must be a Words instance, or this cast throws ClassCastException.
    Words from = (Words)e.getSource();
    String groupname = e.getGroupname();

    // An empty member Vector means talk is never called.
    Vector nicknames = group.getNicknames(groupname);

    // Tell it to each nicknames
    for (int i = 0; i < nicknames.size(); i++) {
      TalkEvent an_event =
        new TalkEvent(from, (String)nicknames.elementAt(i));
      talkAdapter.talk(an_event);
    }  
  }    
}
