/*
 * Builds one AWT frame whose container, laid out by GridBagLayout, stacks a group list, a member
 * list, their information headers and a CardLayout talk area above a bottom row of status widgets.
 * The constructor registers this object with the static Listeners registry as the handler for many
 * events and publishes the party and group-hiker tables through Function. Later callbacks move the
 * member list between the c_open and c_close constraints and resize the frame as the talk area is
 * shown or hidden. The talk area flips among one card per hiker plus the fixed cards "DataFrame"
 * and "MemberNone". The get...Listener methods hand out gh_tbl, pd_tbl, uimyname, sm or
 * symbolpicture in fresh Vectors for outside wiring.
 */
package com.cytevia.hiking.userinterface.pluggable.Selector.awt;

import com.cytevia.hiking.userinterface.event.AllMessageListener;
import com.cytevia.hiking.userinterface.event.HikeFinishRequestEvent;
import com.cytevia.hiking.userinterface.pluggable.Selector.awt.event.AllpackListener;
import com.cytevia.hiking.userinterface.pluggable.Selector.awt.event.ChangeTalkHikerListener;
import com.cytevia.hiking.userinterface.pluggable.Selector.awt.event.DataFrameListener;
import com.cytevia.hiking.userinterface.pluggable.Selector.awt.event.ListsChangeShowListener;
import com.cytevia.hiking.userinterface.pluggable.Selector.awt.event.TalkAreaListener;
import com.cytevia.hiking.userinterface.pluggable.Selector.awt.event.TalkPanelListener;
import com.cytevia.hiking.userinterface.pluggable.Selector.event.ChangeFontSizeListener;
import com.cytevia.hiking.userinterface.pluggable.Selector.event.MemberListInformationRefreshListener;
import com.cytevia.hiking.userinterface.pluggable.Selector.event.ResModeListener;
import com.cytevia.hiking.userinterface.pluggable.Selector.table.Data;
import com.cytevia.hiking.userinterface.pluggable.Selector.table.GroupHikerTBL;
import com.cytevia.hiking.userinterface.pluggable.Selector.table.PartyDataTBL;
import com.cytevia.hiking.userinterface.pluggable.Selector.util.Define;
import com.cytevia.hiking.userinterface.pluggable.Selector.util.Function;
import com.cytevia.hiking.userinterface.pluggable.Selector.util.Listeners;
import com.cytevia.hiking.userinterface.pluggable.Selector.util.LockManager;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.BitSet;
import java.util.Hashtable;
import java.util.Vector;

/**
 * A single instance serves as the handler for every listed interface; the constructor stores it in
 * Listeners, so events raised anywhere through that registry end up in the methods of this class.
 */
public class UIProducer extends Container implements TalkAreaListener,
                                                     ChangeTalkHikerListener,
                                                     DataFrameListener,
                                                     ResModeListener,
                                                     ChangeFontSizeListener,
                                                     AllpackListener,
                                                     ListsChangeShowListener,
                                                     TalkPanelListener,
                                                     MemberListInformationRefreshListener,
                                                     WindowListener {

    /**
     * Both tables are also published through Function; gh_tbl supplies each Data by a (group
     * index, member index) pair and lists all Data for the bulk operations below.
     */
    private PartyDataTBL         pd_tbl;
    private GroupHikerTBL        gh_tbl;

    private Myname               uimyname;
    private SymbolPicture        symbolpicture;
    private ToolsPicture         toolspicture;
    private Timer                uitimer;

    /**
     * Cards in talk_panel are keyed by Data.getHikername(true) for hikers, plus "DataFrame" and
     * "MemberNone" for the two panels held by ntc_data and ntc_none.
     */
    private Panel                talk_panel;
    private CardLayout           talk_cl;
    private NoTalkControl        ntc_data;
    private NoTalkControl        ntc_none;
    private GroupListInformation group_list_info;
    private GroupList            group_list;
    private MemberListInformation         hiker_list_info;
    private MemberList                 hiker_list;
    private LockManager          lm;
    private IconManager          im;
    private SwitchManager        sm;


    private PartyWindow party_window;

    public  Frame                      frame;

    private GridBagLayout        gbl;
    /**
     * open_dimension stays null until the first talkareaClose; close_dimension is taken after the
     * frame is first shown and refreshed on every talkareaOpen, so each toggle restores the height
     * last seen in the other state.
     */
    private Dimension            open_dimension;
    private Dimension            close_dimension;
    /**
     * c_open and c_close copy layouts[3] and differ only in weighty: 0.0 while the talk area is
     * visible so the talk panel in row 4 takes the extra height, 1.0 while it is hidden so the
     * member list absorbs it.
     */
    private GridBagConstraints   c_grouplist;
    private GridBagConstraints   c_open;
    private GridBagConstraints   c_close;
    /**
     * State codes understood by changeMemberListParameter.
     */
    private static final int     _Close = 0;
    private static final int     _Open  = 1;

    public UIProducer(String myname_, Hashtable hikerlist) {

	sm = new SwitchManager();

	// Each set_ call records this instance, so callbacks made through Listeners reach the methods
	// below.
	Listeners.set_TalkAreaListener(this);
	Listeners.set_ChangeTalkHikerListener(this);
	Listeners.set_DataFrameListener(this);
	Listeners.set_ResModeListener(this);
	Listeners.set_ChangeFontSizeListener(this);
	Listeners.set_AllpackListener(this);
	Listeners.set_ListsChangeShowListener(this);
	Listeners.set_MemberListInformationRefreshListener(this);
	Listeners.set_TalkPanelListener(this);

	lm = new LockManager();
	uimyname  = new Myname(myname_);
	pd_tbl = new PartyDataTBL();
	// The tables are published before the lists are built, since MemberList is fed by
	// Function.getHikermembers.
	Function.set_PartyDataTBL(pd_tbl);
	gh_tbl = new GroupHikerTBL(hikerlist);
	Function.set_GroupHikerTBL(gh_tbl);

    frame = new Frame("Selector");
	frame.setBackground(Color.lightGray);

	// IconManager is handed the frame, so the frame has to exist first.
	im = new IconManager(frame);
	Listeners.set_IconManager(im);

	hiker_list_info = new MemberListInformation();
	group_list_info = new GroupListInformation();

	// The group list is filled from gh_tbl, the first entry is selected and the first HikerDataTBL
	// gets position 0, so both lists start on group 0.
	group_list = new GroupList(gh_tbl.size() ,group_list_info);
	String[] groupitem = gh_tbl.getGroupListItem();
	for(int i=0; i<groupitem.length; i++) {
	    group_list.list.add(groupitem[i]);
	}
	group_list.list.select(0);
	gh_tbl.getHikerDataTBL_Index(0).setPosition(0);

	hiker_list = new MemberList(Function.getHikermembers(hikerlist) ,hiker_list_info);
//Listのセットはここまで=============================================

	symbolpicture = new SymbolPicture();
	toolspicture  = new ToolsPicture();

	uitimer       = new Timer();

	talk_panel    = new Panel();
	talk_cl       = new CardLayout();
	talk_panel.setLayout(talk_cl);
	// The talk area starts hidden and only talkareaOpen makes it visible.
	talk_panel.setVisible(false);
	ntc_data      = new NoTalkControl(Define._DOKURITSUSITEMASU);
	ntc_none      = new NoTalkControl(Define._DAREMOIMASEN);

	gbl = new GridBagLayout();
	setLayout(gbl);

	// Index i of these ten constraints matches the numbered comments below: rows 0 to 4 span five
	// columns, while row 5 holds five one-cell items; for example index 7 gives gridx 2, gridy 5,
	// width 1 for the name label.
	GridBagConstraints[] layouts = new GridBagConstraints[10];
	c_open  = new GridBagConstraints();
	c_close = new GridBagConstraints();
	c_grouplist = new GridBagConstraints();

	final int[] gridx       = {0,0,0,0,0,
				   0,1,2,3,4};
	final int[] gridy       = {0,1,2,3,4,
				   5,5,5,5,5};
	final int[] gridwidth   = {5,5,5,5,5,
				   1,1,1,1,1};
	final double[] weightx  ={1.0,1.0,1.0,1.0,1.0,
				   1.0,1.0,1.0,1.0,1.0};
	// Only rows 3 and 4, the member list and the talk panel, get weighty 1.0 and share any extra
	// height.
	final double[] weighty  ={0.0,0.0,0.0,1.0,1.0,
				   0.0,0.0,0.0,0.0,0.0};
	// A value of 1 is GridBagConstraints.BOTH and 0 is NONE, so only the tools picture and the
	// timer label, indices 8 and 9, keep their preferred size.
	final int[] fill        = {1,1,1,1,1,1,1,1,0,0};
	final Insets[] insets   = {new Insets(0,5,0,5),
				   new Insets(0,5,0,5),
				   new Insets(5,5,0,5),
				   new Insets(0,5,0,5),
				   new Insets(5,5,0,5),
				   new Insets(5,5,0,0),
				   new Insets(5,5,0,0),
				   new Insets(0,5,0,0),
				   new Insets(0,5,0,0),
				   new Insets(0,5,0,5)};


	for(int i = 0; i < 10; i ++) {
	    layouts[i] = new GridBagConstraints();
	    layouts[i].gridx = gridx[i];
	    layouts[i].gridy = gridy[i];
	    layouts[i].gridwidth = gridwidth[i];
	    layouts[i].weightx = weightx[i];
	    layouts[i].weighty = weighty[i];
	    layouts[i].fill = fill[i];
	    layouts[i].insets = insets[i];
	}
	c_open.gridx = gridx[3];
	c_open.gridy = gridy[3];
	c_open.gridwidth = gridwidth[3];
	c_open.weightx = weightx[3];
	c_open.weighty = 0.0;
	c_open.fill = fill[3];
	c_open.insets = insets[3];
	c_close.gridx = gridx[3];
	c_close.gridy = gridy[3];
	c_close.gridwidth = gridwidth[3];
	c_close.weightx = weightx[3];
	c_close.weighty = 1.0;
	c_close.fill = fill[3];
	c_close.insets = insets[3];
	c_grouplist.gridx = gridx[1];
	c_grouplist.gridy = gridy[1];
	c_grouplist.gridwidth = gridwidth[1];
	c_grouplist.weightx = weightx[1];
	c_grouplist.weighty = weighty[1];
	c_grouplist.fill = fill[1];
	c_grouplist.insets = insets[1];

	//0;
	gbl.setConstraints(group_list_info,layouts[0]);
	add(group_list_info);
	//1;
	gbl.setConstraints(group_list.list,layouts[1]);
	add(group_list.list);
	// With an empty hiker table the group header and list are still added to the layout but
	// hidden.
	if(hikerlist.size() <= 0) {
	    group_list_info.setVisible(false);
	    group_list.list.setVisible(false);
	}
	//2;
	gbl.setConstraints(hiker_list_info,layouts[2]);
	add(hiker_list_info);
	//3;
	gbl.setConstraints(hiker_list.list,layouts[3]);
	add(hiker_list.list);
	//4;
	gbl.setConstraints(talk_panel,layouts[4]);
	add(talk_panel);
	//5;
	gbl.setConstraints(symbolpicture,layouts[5]);
	add(symbolpicture);
	//6;
	gbl.setConstraints(sm,layouts[6]);
	add(sm);
	//7;
	gbl.setConstraints(uimyname.label,layouts[7]);
	add(uimyname.label);
	//8;
	gbl.setConstraints(toolspicture,layouts[8]);
	add(toolspicture);
	//9;
	gbl.setConstraints(uitimer.label,layouts[9]);
	add(uitimer.label);


	// Every Data contributes its talk_panel as a card under getHikername(true), the same key
	// changeTalkHiker shows later.
	Vector alltalkpanel = gh_tbl.getAllData();
	for(int i=0; i<alltalkpanel.size(); i++) {
	    Data c_data = (Data)alltalkpanel.elementAt(i);
	    talk_panel.add(c_data.talk_panel, c_data.getHikername(true));
	}
	talk_panel.add(ntc_data.talk_panel, "DataFrame");
	talk_panel.add(ntc_none.talk_panel, "MemberNone");

	frame.add(this);
	// pack fixes the container width first; both lists are then stretched to that width and
	// invalidated so the next layout picks them up.
	frame.pack();
	group_list.list.setSize(this.getPreferredSize().width, group_list.list.getPreferredSize().height);

	group_list.list.invalidate();
	hiker_list.list.setSize(this.getPreferredSize().width, hiker_list.list.getPreferredSize().height);

	hiker_list.list.invalidate();

	Dimension frame_size = Toolkit.getDefaultToolkit().getScreenSize();
	// A saved location is used only when both properties exist and parse as integers; otherwise
	// the frame is centred, e.g. a 1280-wide screen and a 400-wide frame give x = 640 - 200 = 440.
	if(Define.property.getProperty("Selector.frame.location.x") != null
	   && Define.property.getProperty("Selector.frame.location.y") != null) {
	    try {
		int x = Integer.parseInt(Define.property.getProperty("Selector.frame.location.x"));
		int y = Integer.parseInt(Define.property.getProperty("Selector.frame.location.y"));
		frame.setLocation(x, y);
	    }
	    catch(Exception e) {
		//数値として読めない場合は画面中央に置く
		frame.setLocation(frame_size.width / 2 - frame.getSize().width / 2,
				  frame_size.height / 2 - frame.getSize().height /2);
	    }
	}
	else {
	    frame.setLocation(frame_size.width / 2 - frame.getSize().width / 2,
			      frame_size.height / 2 - frame.getSize().height /2);
	}
	// Closing the window is routed to windowClosing, which asks for the hike to finish instead of
	// disposing the frame here.
	frame.addWindowListener(this);
	frame.setVisible(true);
	frame.show();
	frame.toFront();

	// The first member is selected only after the frame is visible, and changeGroupname then
	// updates the list to match.
	hiker_list.list.select(0);
	hiker_list.changeGroupname();

	// This first size is the baseline height used when the talk area is closed.
	this.close_dimension = frame.getSize();

	// new Boolean(agr) is true only for "true" in any case, so any other text turns beep off, as
	// does a missing property.
	String agr = Define.property.getProperty("Selector.beep");
	if(agr != null) {
	    try {
		Function.set_BeepMode((new Boolean(agr)).booleanValue());
	    }
	    catch(Exception e) {
		Function.set_BeepMode(false);
	    }
	}
	else {
	    //デフォルト
	    Function.set_BeepMode(false);
	}


	// The party window is created last and is the first thing dispose releases.
	this.party_window = new PartyWindow();

    }

    /**
     * The group list is put back with c_grouplist; the member list is removed and re-added after
     * it, with c_open or c_close chosen by whether the talk area is showing.
     */
    public void addGroupList() {
	remove(hiker_list.list);
	gbl.setConstraints(group_list.list,c_grouplist);
	add(group_list.list);
	if(talk_panel.isShowing()) {
	    gbl.setConstraints(hiker_list.list,c_open);
	}
	else {
	    gbl.setConstraints(hiker_list.list,c_close);
	}
	add(hiker_list.list);
	group_list.list.setSize(this.getSize().width, group_list.list.getPreferredSize().height);

	group_list.list.invalidate();
	hiker_list.list.invalidate();
	invalidate();
	frame.validate();

	// With the talk area hidden, the frame is packed and its old width restored, so only the
	// height follows the new preferred size; e.g. a 400x300 frame whose packed height is 350 ends
	// up 400x350.
	if(!talk_panel.isShowing()) {
	    Dimension d = frame.getSize();
	    frame.pack();
	    frame.setSize(d.width, frame.getPreferredSize().height);
	}
    }

    /**
     * Adding a component that is already in this container first removes it, so both lists end up
     * re-added with fresh constraints, the member list last.
     */
    public void addMemberList() {
	remove(group_list.list);
	gbl.setConstraints(group_list.list,c_grouplist);
	add(group_list.list);
	if(talk_panel.isShowing()) {
	    gbl.setConstraints(hiker_list.list,c_open);
	}
	else {
	    gbl.setConstraints(hiker_list.list,c_close);
	}
	add(hiker_list.list);
	hiker_list.list.setSize(this.getSize().width, hiker_list.list.getPreferredSize().height);

	group_list.list.invalidate();
	hiker_list.list.invalidate();
	invalidate();
	frame.validate();
	if(!talk_panel.isShowing()) {
	    Dimension d = frame.getSize();
	    frame.pack();
	    frame.setSize(d.width, frame.getPreferredSize().height);
	}
    }

    /**
     * Dataの会話パネルをカードとして追加する。
     * 会話エリアが表示中なら表示を切り替える。
     */
    public void addTalkPanel(Data data) {
	// The card key must match the one changeTalkHiker looks up, or showing it silently does
	// nothing.
	talk_panel.add(data.talk_panel, data.getHikername(true));
	if(talk_panel.isShowing()) {
	    changeTalkHiker();
	}
    }

    /**
     * The main frame is packed first, then only those Data whose own frames are showing.
     */
    public void allpack() {

	frame.pack();

	Vector data = gh_tbl.getAllData();
	for(int i=0; i<data.size(); i++) {
	    Data c_data = (Data)data.elementAt(i);
	    if(c_data.frameisShowing()) {
		c_data.pack();
	    }
	}

    }

    /**
     * The name label is resized to its preferred size and the whole bottom row is invalidated so
     * validating the frame re-lays that row around the new name.
     */
    public void allpack_Myname() {
	this.uimyname.label.setSize(this.uimyname.label.getPreferredSize());
	this.symbolpicture.invalidate();
	this.uimyname.label.invalidate();
	this.toolspicture.invalidate();
	this.uitimer.label.invalidate();
	this.invalidate();
	this.frame.validate();
    }

    /**
     * 自動更新のための処理。現在のリストモードとメンバーリストモードを比べる。
     * 違う場合、その表示で更新。
     */
    public void autoRefresh() {
	int listmode = Listeners.get_ModeListener().getMode();
	if(listmode != this.hiker_list_info.getMode()) {
	    this.hiker_list_info.change(listmode);
	}
    }

    /**
     * フォントサイズを変更するメソッド。
     * フォントサイズは全てのData＃talk_panelにおいて共通。
     */
    public void changeFontSize(int size) {
	Vector data = gh_tbl.getAllData();
	for(int i=0; i<data.size(); i++) {
	    ((Data)data.elementAt(i)).changeFontSize(size);
	}
    }

	/**
	 * Unlike autoRefresh, the state is applied without comparing it with the current mode.
	 */
	public void changeInformation(int state) {
	    this.hiker_list_info.change(state);
	}

    /**
     * The group list is always re-added with c_grouplist; the member list keeps its constraints
     * when it is not showing, and otherwise gets c_close or c_open, and other state values set no
     * constraints.
     */
    private void changeMemberListParameter(int state) {

	remove(group_list.list);
	gbl.setConstraints(group_list.list,c_grouplist);
	add(group_list.list);
	if(!hiker_list.list.isShowing())return;
	remove(hiker_list.list);
	switch(state) {
	case _Close:
	    gbl.setConstraints(hiker_list.list,c_close);
	    break;
	case _Open:
	    gbl.setConstraints(hiker_list.list,c_open);
	    break;
	default:
	    break;
	}
	add(hiker_list.list);
	group_list.list.invalidate();
	hiker_list.list.invalidate();

    }

    /*
     * 選択中のメンバーが取得できない場合(NullPointerException)は
     * "MemberNone"のカードを表示する。
     */
    public void changeTalkHiker() {
	// Nothing is done while the talk area is hidden; otherwise a member who is not talking gets
	// the "DataFrame" card and one who is gets their own card.
	try {
	    if(!talk_panel.isShowing()) {
		return;
	    }
	    Data c_data = gh_tbl.getData_Index(
	                                  Listeners.get_getGroupListSelectedIndexListener().getGroupListSelectedIndex(),
					  hiker_list.list.getSelectedIndex());
	    // Each Data's talk area is created lazily on first view.
	    if(c_data.ta == null) {
		c_data.initTalkArea();
	    }
	    // Viewing a member clears their new flag once, then refreshes the member list display and
	    // turns the symbol picture's new indicator off.
	    if(c_data.getNew()) {
		c_data.setNew(false);
		Listeners.get_MemberListDisplayListener().display();
		Listeners.get_SymbolPictureChangeListener().pictureChangeNewOff();
	    }
	    if(!c_data.isTalking()){
		talk_cl.show(talk_panel, "DataFrame");
	    }
	    else {
		talk_cl.show(talk_panel, c_data.getHikername(true));
	    }
	}
	catch(NullPointerException e){
	    talk_cl.show(talk_panel, "MemberNone");
	}

    }

    /**
     * The card is added back before changeTalkHiker so it exists when shown; clearLast runs after
     * the view has switched.
     */
    public void dataFrameClose(Data c_data) {

	c_data.Close();
	talk_panel.add(c_data.talk_panel, c_data.getHikername(true));
	changeTalkHiker();

	c_data.clearLast();

    }

    /**
     * A NullPointerException anywhere in the block is swallowed, leaving the talk area as it was.
     */
    public void dataFrameOpen() {

	try {
	    Data c_data = gh_tbl.getData_Index(Listeners.get_getGroupListSelectedIndexListener().getGroupListSelectedIndex(),
					  hiker_list.list.getSelectedIndex());
	    if(c_data.ta == null) {
		c_data.initTalkArea();
	    }
	    if(c_data.getNew()) {
		c_data.setNew(false);
		Listeners.get_MemberListDisplayListener().display();
		Listeners.get_SymbolPictureChangeListener().pictureChangeNewOff();
	    }
	    // The talk area is taken out of talk_panel before Open, which dataFrameClose reverses by
	    // re-adding the card.
	    talk_panel.remove(c_data.ta);
	    c_data.Open();
	    changeTalkHiker();
	}
	catch(NullPointerException e) {

	}
    }

    /**
     * Release order: party window, lock manager, timer, name, both lists, symbol picture, talk
     * cards, each Data, and the frame last.
     */
    public void dispose() {

	this.party_window.dispose();

	lm.dispose();

	uitimer.dispose();
	uimyname.dispose();

	group_list.dispose();
	hiker_list.dispose();

	symbolpicture.dispose();

	talk_panel.removeAll();

	Vector data = gh_tbl.getAllData();
	for(int i=0; i<data.size(); i++) {
	    Data d = (Data)data.elementAt(i);
	    d.dispose();
	}

	frame.dispose();

    }

    public AllMessageListener getAllMessageListener() {
	return this.gh_tbl;
    }

    /**
     * Each of these getters returns a new Vector, so callers may change it without affecting this
     * object.
     */
    public Vector getAutoReplyListener() {
	Vector listener = new Vector();
	listener.addElement(this.symbolpicture);
	return listener;
    }

    /**
     * Returns -1 with no Data, else the first positive font size found; a Data with no talk area
     * throws and is skipped, and if none qualifies the fallback is 12.
     */
    public int getFontSize() {
	Vector data = gh_tbl.getAllData();
	if(data.size() < 1) {
	    return -1;
	}
    	for(int i=0; i<data.size(); i++) {
	    try{
		int size = (((Data)data.elementAt(i)).ta.getFont().getSize());
		if(size > 0) {
		    return size;
		}
	    }
	    catch(NullPointerException e){}
	}
	return 0xC;
    }

    public Vector getGroupModifierListener() {
	Vector names = new Vector();
	names.addElement(gh_tbl);
	return names;
    }

    public Vector getLineSwitchListener() {
	Vector names = new Vector();
	names.addElement(sm);
	return names;
    }

    public Vector getMessageDeleteListener() {
	Vector names = new Vector();
	names.addElement(gh_tbl);
	return names;
    }

    /**
     * pd_tbl and uimyname both receive these events, as with getMynameChangeListener.
     */
    public Vector getMyInfoChangeLisetner() {
	Vector names = new Vector();
	names.addElement(pd_tbl);
	names.addElement(uimyname);
	return names;
    }

    public Vector getMynameChangeListener() {
	Vector names = new Vector();
	names.addElement(pd_tbl);
	names.addElement(uimyname);
	return names;
    }


    public Vector getNewHikerComesListener() {
	Vector listener = new Vector();
	listener.addElement(gh_tbl);
	return listener;
    }

    public Vector getNewMessageListener() {
	Vector names = new Vector();
	names.addElement(gh_tbl);
	return names;
    }

    public Vector getNewPartyMessageListener() {
	Vector names = new Vector();
	names.addElement(pd_tbl);
	return names;
    }

    public Vector getNicknameChangeListener() {
	Vector names = new Vector();
	names.addElement(gh_tbl);
	return names;
    }

    public Vector getPartyInformationListener() {
	Vector listener = new Vector();
	listener.addElement(pd_tbl);
	return listener;
    }


    public Vector getStatusChangeListener() {
	Vector names = new Vector();
	names.addElement(gh_tbl);
	return names;
    }

    /**
     * The information header and member list are resized to their preferred sizes and the frame is
     * validated so the new sizes take effect.
     */
    public void refresh() {

	hiker_list_info.repaint();
	hiker_list_info.setSize(hiker_list_info.getPreferredSize());
	hiker_list.list.setSize(hiker_list.list.getPreferredSize());

	hiker_list_info.invalidate();
	hiker_list.list.invalidate();
	invalidate();
	frame.validate();

    }

    /**
     * Only removes the list; the caller is left to re-lay out the container.
     */
    public void removeGroupList() {
	remove(group_list.list);
    }

    public void removeMemberList() {
	remove(hiker_list.list);
    }

    public void removeTalkPanel(Data data) {
	talk_panel.remove(data.talk_panel);
    }

    /**
     * Forwarded to every Data in gh_tbl, as resShow does.
     */
    public void resHide() {
	Vector data = gh_tbl.getAllData();
	for(int i=0; i<data.size(); i++) {
	    Data c_data = (Data)data.elementAt(i);
	    c_data.resHide();
	}
    }

    public void resShow() {
	Vector data = gh_tbl.getAllData();
	for(int i=0; i<data.size(); i++) {
	    Data c_data = (Data)data.elementAt(i);
	    c_data.resShow();
	}
    }

    /**
     * Constraints switch to c_close before hiding, and the current size is saved as open_dimension
     * before the frame shrinks to the close_dimension height, so a later open can restore it.
     */
    public void talkareaClose() {

	if(! this.talk_panel.isShowing()) {
	    return;
	}
	this.changeMemberListParameter(_Close);
	talk_panel.setVisible(false);
	talk_panel.invalidate();
	invalidate();
	open_dimension = frame.getSize();
	frame.setSize(frame.getSize().width, this.close_dimension.height);
	frame.validate();

	Vector data = gh_tbl.getAllData();
	for(int i=0; i<data.size(); i++) {
	    Data c_data = (Data)data.elementAt(i);
	    c_data.clearLast();
	}

	// After clearing each Data's last state, focus returns to the member list.
	this.hiker_list.list.requestFocus();
    }

    public void talkareaOpen() {

	// Opening needs a showing member list and a hidden talk area; otherwise the call does nothing.
	if(! this.hiker_list.list.isShowing()) {
	    return;
	}
	if(this.talk_panel.isShowing()) {
	    return;
	}
	try {
	    Data c_data = gh_tbl.getData_Index(Listeners.get_getGroupListSelectedIndexListener().getGroupListSelectedIndex(), this.hiker_list.list.getSelectedIndex());
	    if(c_data.ta == null) {
		c_data.initTalkArea();
	    }
	    if(c_data.getNew()) {
		c_data.setNew(false);
		Listeners.get_MemberListDisplayListener().display();
		Listeners.get_SymbolPictureChangeListener().pictureChangeNewOff();
	    }
	    if(!c_data.isTalking()){
		talk_cl.show(talk_panel, "DataFrame");
	    }
	    else {
		talk_cl.show(talk_panel, c_data.getHikername(true));
	    }
	    this.changeMemberListParameter(_Open);
	    talk_panel.setVisible(true);
	    talk_panel.invalidate();
	    this.invalidate();
	    // The current size becomes close_dimension before growing; on the first open, with no
	    // saved open_dimension, the height comes from gbl.preferredLayoutSize(frame).
	    this.close_dimension = frame.getSize();
	    if(open_dimension == null) {
		frame.setSize(frame.getSize().width, gbl.preferredLayoutSize(frame).height);
	    }
	    else {
		frame.setSize(frame.getSize().width, this.open_dimension.height);
	    }
	    frame.validate();

	    this.hiker_list.list.requestFocus();

	}
	catch(NullPointerException e){
	    // When the lookup fails the "MemberNone" card is shown, and the same resize steps as the
	    // normal path are repeated.
	    talk_cl.show(talk_panel, "MemberNone");
	    this.changeMemberListParameter(_Open);
	    talk_panel.setVisible(true);
	    talk_panel.invalidate();
	    this.invalidate();
	    this.close_dimension = frame.getSize();
	    if(open_dimension == null) {
		frame.setSize(frame.getSize().width, gbl.preferredLayoutSize(frame).height);
	    }
	    else {
		frame.setSize(frame.getSize().width, this.open_dimension.height);
	    }
	    frame.validate();

	    this.hiker_list.list.requestFocus();
	    return;
	}
    }

    public void windowActivated(WindowEvent e) {}
    public void windowClosed(WindowEvent e) {}
    public void windowClosing(WindowEvent e) {

	// All three bits, 0 to 2, are set in the BitSet passed with the request to the registered
	// finish listener; the frame itself is not disposed here.
	BitSet action = new BitSet(3);
	action.set(0);
	action.set(1);
	action.set(2);

	HikeFinishRequestEvent event = new HikeFinishRequestEvent(action);

	Listeners.get_HikeFinishRequestListener().finish(event);

    }
    public void windowDeactivated(WindowEvent e) {}
    public void windowDeiconified(WindowEvent e) {}
    public void windowIconified(WindowEvent e) {}
    public void windowOpened(WindowEvent e) {}

}
