/*
 * Builds and runs the main Grove window. The constructor creates the shared adapters, wires each
 * panel to them, fills the keeper with every member of every group and places the frame at a saved
 * or computed position. After that the object is a hub for many listener interfaces. It keeps the
 * group table (group name to a Vector of nicknames) in step with renames, arrivals and group
 * edits, and resizes the frame after each change. Closing the window opens a question, and an
 * answer passed to hear becomes a finish request for the registered listener.
 */
package com.cytevia.hiking.userinterface.pluggable.Grove;

import com.cytevia.hiking.toolkit.outside.Utility;
import com.cytevia.hiking.toolkit.outside.Words;
import com.cytevia.hiking.toolkit.outside.png.GroupModifier;
import com.cytevia.hiking.userinterface.event.HikeFinishRequestEvent;
import com.cytevia.hiking.userinterface.event.HikeFinishRequestListener;
import com.cytevia.hiking.userinterface.event.NewHikerComesEvent;
import com.cytevia.hiking.userinterface.event.NewHikerComesListener;
import com.cytevia.hiking.userinterface.event.NewMessageEvent;
import com.cytevia.hiking.userinterface.event.NewMessageListener;
import com.cytevia.hiking.userinterface.event.NicknameChangeEvent;
import com.cytevia.hiking.userinterface.event.NicknameChangeListener;
import com.cytevia.hiking.userinterface.event.png.GroupModifierEvent;
import com.cytevia.hiking.userinterface.event.png.GroupModifierListener;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Panel;
import java.awt.Point;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.BitSet;
import java.util.Enumeration;
import java.util.EventObject;
import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.Vector;

class HikerBase implements
            NewHikerComesListener,
            LockListener,
            ResizeListener,
            ErmineVisibleListener,
            NicknameChangeListener,
            ViewSwitchListener,
            ShowBalloonListener,
            GroupModifierListener,
            WindowListener,
            AnswerListener,
            NewMessageListener {
   ResourceBundle rb = Utility.SRESOURCE;
   ResourceBundle pb = Definition.PRESOURCE;
   Frame base;
   static String title = new String("Grove");
   MyKeeper mkp;
   Keeper kp;
   ViewSwitch vs;
   GroupBase gb;
   Bulliten ib;
   Peep peep;
   Panel png;
   Balloon bl;
   static int MIN_WIDTH = 180;
   /**
    * Width reserved for the keeper, added to the group panel's width whenever a minimum frame
    * width is computed.
    */
   static int MIN_KEEPER = 120;
   GroveMouseAdapter gma;
   ErmineVisibleAdapter eva;
   ViewSwitchAdapter vsa;
   ErmineMoveAdapter ema;
   InformerChangeAdapter ica;
   InformerMouseAdapter ima;
   ShowBalloonAdapter sba;
   AttentionAdapter ata;
   /**
    * The table handed to the constructor is stored, not copied, so the caller sees every change
    * made here.
    */
   Hashtable group;
   HikeFinishRequestListener hfrl;
   byte response;
   /**
    * Last view mode applied by change(ViewSwitchEvent); it starts at 0, so a first event with mode
    * 0 does nothing.
    */
   byte mode = 0;
   /**
    * Set and cleared by the iconify callbacks and read by listen to decide whether to swap the
    * icon.
    */
   boolean iconified = false;

   HikerBase(String name,
		GroveMouseAdapter gma0,
		MPVisibleAdapter mva,
		ErmineVisibleAdapter eva,
		Hashtable group0,
		ResizeAdapter rzm) {
	gma = gma0;
	group = group0;
	// The adapters are created first because the panels built below take them as constructor
	// arguments.
	vsa = new ViewSwitchAdapter();
	ema = new ErmineMoveAdapter();
	ica = new InformerChangeAdapter();
	ima = new InformerMouseAdapter(ema, ica);
	sba = new ShowBalloonAdapter();
	ata = new AttentionAdapter();
	vsa.addViewSwitchListener(this);
	sba.addShowBalloonListener(this);
	base    = new Frame(title);
	base.setBackground(Definition.BASE_COLOR);
	base.setIconImage(Utility.WINDOW_ICON);
	base.addWindowListener(this);

	mkp = new MyKeeper(rzm);
	mva.addMPVisibleListener(mkp);
	mkp.addMyErmine(name, gma);
	mkp.addButton(gma);
	ata.addAttentionListener(mkp);

	kp = new Keeper(ica, rzm, ata);
	mva.addMPVisibleListener(kp);
	ema.addErmineMoveListener(kp);

	AllButton b = new AllButton((byte)3,
						Definition.V_IMAGE[3],
						eva,
						sba);
	gb = new GroupBase(b);
	// Each group gets a fence, and each member gets an ermine in the keeper with status 0.
	Enumeration gkey = group.keys();
  	while (gkey.hasMoreElements()) {
		String groupname = (String)gkey.nextElement();
    		gb.addFence(groupname, gma);
    		Vector member = (Vector)group.get(groupname);
		for (int i = 0; i < member.size(); i++) {
       			String memname = (String)member.elementAt(i);
       			kp.addErmine(memname, gma, (byte)0);
		}
	}
	eva.addErmineVisibleListener(gb);

	vsa.addViewSwitchListener(gb);
	ib = new Bulliten(ema, ica, ima, rzm);
	vs = new ViewSwitch(vsa, sba, b);
	vsa.addViewSwitchListener(vs);
	peep = new Peep(ema);
	vsa.addViewSwitchListener(peep);
	bl = new Balloon(base);

	base.setLayout(new BorderLayout(5, 5));
	// GridLayout(1, 2) gives this panel two columns: c0 fills the first, and the peep panel takes
	// the second in view mode 1.
	png = new Panel(new GridLayout(1, 2));
	Container c0 = new Panel(new BorderLayout());
	Container c1 = new Panel(new BorderLayout());

	c1.add(vs, BorderLayout.NORTH);
	c1.add(gb, BorderLayout.CENTER);
	c0.add(mkp, BorderLayout.NORTH);
	c0.add(c1, BorderLayout.CENTER);
	png.add(c0);

	base.add(kp, BorderLayout.CENTER);
	base.add(png, BorderLayout.WEST);
	base.add(ib, BorderLayout.SOUTH);

	int x0, y0;
	// Only the x key is checked for null. A missing y key makes parseInt throw, and the catch then
	// centres the window.
	if(Definition.PRO.getProperty("Grove.main.x") == null) {
		x0 = Utility.DISPLAY_SIZE.width/2
					+ base.getSize().width/2 + 20;
		y0 = Utility.DISPLAY_SIZE.height/2;
	} else {
		try {
			x0 = Integer.parseInt(Definition.PRO.getProperty("Grove.main.x"));
			y0 = Integer.parseInt(Definition.PRO.getProperty("Grove.main.y"));
		} catch(Exception e) {
			x0 = Utility.DISPLAY_SIZE.width/2;
			y0 = Utility.DISPLAY_SIZE.height/2;
		}
	}

	base.pack();
	// The width is the keeper reserve plus the group panel width; for example a 100 pixel group
	// panel gives 220.
	base.setSize(MIN_KEEPER + gb.getSize().width, base.getSize().height);
	base.setLocation(x0, y0);
	// The first location for MP sits 20 pixels beyond the horizontal middle of the frame, at the
	// same height.
	Definition.MP_1ST_LOCATION    = new Point(x0 + base.getSize().width/2 + 20, y0);
  	base.setVisible(true);
  }

  public void addHiker(NewHikerComesEvent nrce) {
    String nickname = (String)((EventObject)nrce).getSource();
    // An update renames, in his group too. A new hiker with status 4 is added as status 0.
    if(nrce.isUpdate()) {
      change(new NicknameChangeEvent(nrce.getOldname(), nickname));
    } else {
      byte b = nrce.getStatus();
      if(b == 4) {
	b = 0;
      }
      kp.addErmine((String)((EventObject)nrce).getSource(), gma, b);
      // The new hiker joins his group, which gets a fence if it is new.
      String gn = nrce.getGroupname();
      if(!group.containsKey(gn)) {
	gb.addFence(gn, gma);
	group.put(gn, new Vector());
      }
      ((Vector)group.get(gn)).addElement(nickname);
      // Listeners on ica get the new nickname with kind 2, and then the frame is sized for the
      // current view.
      InformerChangeEvent ice
			= new InformerChangeEvent(nickname, (byte)2);
      ica.change(ice);
      resetSize(vs.getMode());
    }
  }

  public void change(NicknameChangeEvent nce) {
  	String oldname = (String)((EventObject)nce).getSource();
  	String newname = nce.getNewname();

  	// Only the first group that holds the old name is changed, thanks to the break. The new name
  	// goes to the end of that Vector.
  	Enumeration gkey = group.keys();
  	while (gkey.hasMoreElements()) {
    		String groupname = (String)gkey.nextElement();
    		Vector member = (Vector)group.get(groupname);
    		if(member.contains(oldname)) {
       			member.addElement(newname);
       			member.removeElement(oldname);
       			break;
    		}
	}
  	kp.change(nce);
  }

  public void change(ErmineVisibleEvent eve) {
	String gn = (String)eve.getSource();
	boolean mode = eve.getMode();
	Vector member;
	// For the all-groups key, the member list is built from every group in table order.
	if(gn.equals(Definition.ALLGROUP)) {
  		member = new Vector();
  		Enumeration gkey = group.keys();
  		while (gkey.hasMoreElements()) {
    			String groupname = (String)gkey.nextElement();
    			Vector mem = (Vector)group.get(groupname);
			for(int i=0; i < mem.size(); i++) {
				member.addElement((String)mem.elementAt(i));
			}
		}
	} else {
		member = (Vector)group.get(gn);
	}

	byte vmode = vs.getMode();
	switch(vmode) {
	// In mode 0 each member is shown or hidden in the keeper, and a shown member also raises a
	// kind 6 change. In mode 1 the peep list is rebuilt from each member's keeper visibility.
	// Other modes do nothing.
	case 0:
		for(int i=0; i < member.size(); i++) {
			String mn = (String)member.elementAt(i);
			kp.showErmine(mn, mode);
			if(mode) {
				InformerChangeEvent ice
				    = new InformerChangeEvent(mn, (byte)6);
				ica.change(ice);
			}
		}
		resetSize(vmode);
		break;
	case 1:
		peep.delNames();
		Hashtable names = new Hashtable();
		for(int i=0; i < member.size(); i++) {
			String mn = (String)member.elementAt(i);
			names.put(mn, new Boolean(kp.isView(mn)));
		}
		peep.addNames(names);
		break;
	}
  }

  public void change(ViewSwitchEvent vse) {
    // The early return keeps the peep panel from being added twice when the same mode comes again.
    if(mode == vse.getMode()) { return; }
    mode = vse.getMode();
    if(mode == 1) {
      png.add(peep);
    } else {
      png.remove(peep);
    }
    resetSize(mode);
  }

  void dispose() {
    kp.dispose();	kp = null;
    mkp.dispose();	mkp = null;
    gb.dispose();	gb = null;
    ib.dispose();	ib = null;
    base.dispose();	vs = null;
  }

  public Point getBaseLocation() {
    return base.getLocation();
  }

  Bulliten getBulliten() {
    return ib;
  }

  GroupBase getGroupBase() {
      return gb;
  }

  Keeper getKeeper() {
    return kp;
  }

  MyKeeper getMyKeeper() {
    return mkp;
  }

  ViewSwitch getViewSwitch() {
    return vs;
  }

  /**
   * Answer 1 sets all three finish bits, 2 sets only bit 0, and 3 or any other value leaves all
   * clear. hfrl is called without a check, so setHikeFinishRequestListener must run first.
   */
  public synchronized void hear(AnswerEvent ae) {
	response = ae.getResponse();
	BitSet finish = new BitSet(3);
	switch(response) {
	case 1:
		finish.set(0);
		finish.set(1);
		finish.set(2);
		break;
	case 2:
		finish.set(0);
		finish.clear(1);
		finish.clear(2);
		break;
	case 3:
		finish.clear(0);
		finish.clear(1);
		finish.clear(2);
		break;	
	}
	HikeFinishRequestEvent hfre
		= new HikeFinishRequestEvent(finish);
	hfrl.finish(hfre);
  }

  public void listen(NewMessageEvent nme) {
    Words w = (Words) ((EventObject)nme).getSource();
    // Messages with direction 0 are ignored. Others swap the icon only while the frame is
    // iconified, and windowDeiconified swaps it back.
    if (w.getDirection() == 0) { return; }
    if(iconified)	base.setIconImage(Definition.NEW_ICON);
  }

  public void modeChanged(LockEvent le) {
	if(le.getMode()) {
		base.setTitle("Locked");
	} else {
		base.setTitle(title);
	}
  }

  /**
   * Kind 1 adds an empty group with a fence, and kind 2 drops both. Kind 3 moves nickname data[0]
   * from group gn to group data[1], collapsing the peep view first when it is shown. The frame is
   * resized after each modifier.
   */
  public void reflect(GroupModifierEvent gme) {
	Vector modlist = (Vector)((EventObject)gme).getSource();
	for(int i=0; i < modlist.size(); i++) {
		GroupModifier mf = (GroupModifier)modlist.elementAt(i);
		String gn = mf.getGroupname();
		switch(mf.getKind()) {
		case 1:
			gb.addFence(gn, gma);
			Vector member = new Vector();
			group.put(gn, member);
			break;
		case 2:
			gb.delFence(gn);
			group.remove(gn);
			break;
		case 3:
			if(vs.getMode() == 1) {
				gb.convex();
				peep.delNames();
			}
			String []data = mf.getData();
			// The same Vector object is removed, changed and put back under its old key, so the
			// table ends up holding the edited lists.
			Vector mem = (Vector)group.get(gn);
			group.remove(gn);
			mem.removeElement(data[0]);
			group.put(gn, mem);
			mem = (Vector)group.get(data[1]);
			group.remove(data[1]);
			mem.addElement(data[0]);
			group.put(data[1], mem);
			break;
		}
		resetSize(vs.getMode());
	}
  }

  /**
   * pack sets the natural size first, then the width is only ever raised to the minimum. With a
   * 100 pixel group panel that minimum is 220 in mode 0 and 320 in mode 1, where the peep column
   * adds another group panel width.
   */
  public void resetSize(byte m) {
	base.pack();
	int w = MIN_KEEPER + gb.getSize().width;
	if(m == 1) {
		w += gb.getSize().width;
	}
	if(base.getSize().width < w) {
		base.setSize(w, base.getSize().height);
	}
	kp.invalidate();
	base.validate();
  }

  /**
   * Same sizing as resetSize(byte), with the mode read from the view switch.
   */
  public void resetSize(ResizeEvent re) {
	base.pack();
	int w = MIN_KEEPER + gb.getSize().width;
	if(vs.getMode() == 1) { w += gb.getSize().width; }
	if(base.getSize().width < w) {
		base.setSize(w, base.getSize().height);
	}
	kp.invalidate();
	base.validate();
  }

  public void setHikeFinishRequestListener(HikeFinishRequestListener hfrl0) {
	hfrl = hfrl0;
  }

  /**
   * The balloon position adds the frame, parent and component offsets. A frame at (100,50), parent
   * at (5,30) and component at (10,20) give (115,100).
   */
  public void show(ShowBalloonEvent sbe) {
	Component c = (Component)sbe.getSource();
	Container co = c.getParent();
	Point g = c.getLocation();
	Point m = co.getLocation();
	Point b = base.getLocation();
	int x = b.x + m.x + g.x;
	int y = b.y + m.y + g.y;
	bl.setLocation(x, y);
	bl.setMessage(sbe.getMessage());
  	bl.setVisible(sbe.getMode());
  }

  public void windowActivated(WindowEvent e) { }
  public void windowClosed(WindowEvent e)    { }
  public void windowClosing(WindowEvent e)   {
	String msg
		= new StringBuffer(String.valueOf(pb.getString("hikeshuuryou"))).
			append(rb.getString("hozonsimasuka")).toString();
        // This object is passed as the AnswerListener, so a reply can reach hear.
        new AskDialog(base, this, (byte)3, msg);
  }
  public void windowDeactivated(WindowEvent e) { }

  public void windowDeiconified(WindowEvent e) {
    if(base.getIconImage() != Utility.WINDOW_ICON) {
       base.setIconImage(Utility.WINDOW_ICON);
    }
     iconified = false;
  }

  public void windowIconified(WindowEvent e) {
    iconified = true;
  }
  public void windowOpened(WindowEvent e)  { }
}
