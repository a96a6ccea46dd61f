/*
 * Shows a list of names in a small panel and lets the user toggle a mark on each name by
 * double-clicking it. addNames fills the list from a table of names to Booleans and prefixes the
 * marked names with Definition.MARK. Each toggle is reported to the ErmineMoveListener with the
 * bare name and whether the name is now marked. A ViewSwitchEvent with mode 1 empties the list.
 */
package com.cytevia.hiking.userinterface.pluggable.Grove;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.List;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Enumeration;
import java.util.Hashtable;

public class Peep extends Container
                  implements ViewSwitchListener,
                             MouseListener
{
  List pp;
  ErmineMoveListener eml;

  Peep(ErmineMoveListener eml)
  {
    this.eml = eml;
    setLayout(new GridLayout(1,1));

    pp = new List();
    pp.setBackground(Color.lightGray);
    pp.setFont(Definition.P_FONT);

    pp.addMouseListener(this);
    add(pp);
    setSize(Definition.G_BUTTON.width,90);
    pp.setSize(this.getSize());
  }

  /**
   * Items appear in the table's enumeration order, which Hashtable does not define. Every value
   * must be a Boolean, or the cast fails.
   */
  public void addNames(Hashtable h)
  {
    Enumeration e = h.keys();
    String name;
    while(e.hasMoreElements())
    {
      name = (String)e.nextElement();
      if( ((Boolean)h.get(name)).equals(Boolean.TRUE) )
      {
        name = Definition.MARK + name;
      }
      pp.add(name);
    }
  }

  public void change(ViewSwitchEvent vse)
  {
    if(vse.getMode()==1)
    {
      delNames();
    }
  }

  public void delName(String name)
  {
    pp.remove(name);
  }

  public void delNames()
  {
    pp.removeAll();
  }

  void dispose()
  {
  }

  public java.awt.Dimension getMinimumSize()
  {
    return new Dimension(0,0);
  }

  public java.awt.Dimension getPreferredSize()
  {
    return new Dimension(Definition.G_BUTTON.width,90);
  }

  public void mouseClicked(MouseEvent me)
  {
    if( me.getClickCount() >= 2 )
    {
      String name = pp.getSelectedItem();
      int idx = pp.getSelectedIndex();
      // getSelectedItem returns null when nothing is selected, for example after a double click on
      // empty space.
      if(name == null)
      {
        return;
      }
      if(name.startsWith(Definition.MARK) )
      {
        // The item is removed and re-added at the same index, so it keeps its place. For example,
        // a marked item at index 2 comes back unmarked at index 2.
        pp.remove(name);
        name = name.substring(name.indexOf(Definition.MARK)+1);
        pp.add(name,idx);
        ErmineMoveEvent eme = new ErmineMoveEvent(name,false);
        eml.move(eme);
      }
      else
      {
        // In this branch the listener is told first and the list is updated afterwards, the
        // reverse of the order in the marked branch.
        ErmineMoveEvent eme = new ErmineMoveEvent(name,true);
        eml.move(eme);
        pp.remove(name);
        name = Definition.MARK + name;
        pp.add(name,idx);
      }
    }
  }

  public void mouseEntered(MouseEvent me)
  {
  }

  public void mouseExited(MouseEvent me)
  {
  }

  public void mousePressed(MouseEvent me)
  {
  }

  public void mouseReleased(MouseEvent me)
  {
  }
}
