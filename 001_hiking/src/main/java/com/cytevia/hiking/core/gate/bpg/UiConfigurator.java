package com.cytevia.hiking.core.gate.bpg;

import com.cytevia.hiking.core.chat.CrossRoad2;
import com.cytevia.hiking.core.connection.AddressKeeper;
import com.cytevia.hiking.core.connection.PersistRequestAdapter;
import com.cytevia.hiking.core.connection.ShoutYahoh;
import com.cytevia.hiking.core.element.Hiker;
import com.cytevia.hiking.core.element.Pals;
import com.cytevia.hiking.core.group.Group;
import com.cytevia.hiking.core.party.Party;
import com.cytevia.hiking.core.party.PartyBusInformer;
import com.cytevia.hiking.toolkit.inside.Control;
import com.cytevia.hiking.toolkit.inside.Log;
import com.cytevia.hiking.toolkit.inside.LogEvent;
import com.cytevia.hiking.toolkit.inside.UiJarLoader;
import com.cytevia.hiking.toolkit.inside.UiLoader;
import com.cytevia.hiking.toolkit.outside.Utility;
import com.cytevia.hiking.userinterface.adapter.AllMessageAdapter;
import com.cytevia.hiking.userinterface.adapter.AllMessageRequestAdapter;
import com.cytevia.hiking.userinterface.adapter.AnswerFromUserAdapter;
import com.cytevia.hiking.userinterface.adapter.AskToUserAdapter;
import com.cytevia.hiking.userinterface.adapter.AutoReplyAdapter;
import com.cytevia.hiking.userinterface.adapter.FaceChangeActionListener;
import com.cytevia.hiking.userinterface.adapter.HikeFinishRequestActionListener;
import com.cytevia.hiking.userinterface.adapter.HikerMenuRequestAdapter;
import com.cytevia.hiking.userinterface.adapter.HikerPullRequestAdapter;
import com.cytevia.hiking.userinterface.adapter.InterCommOnlySwitchAdapter;
import com.cytevia.hiking.userinterface.adapter.IpAdditionalAdapter;
import com.cytevia.hiking.userinterface.adapter.LineSwitchAdapter;
import com.cytevia.hiking.userinterface.adapter.LineSwitchRequestAdapter;
import com.cytevia.hiking.userinterface.adapter.LongTimeAdapter;
import com.cytevia.hiking.userinterface.adapter.MenuMessageChangeAdapter;
import com.cytevia.hiking.userinterface.adapter.MessageDeleteRequestAdapter;
import com.cytevia.hiking.userinterface.adapter.MyInfoChangeAdapter;
import com.cytevia.hiking.userinterface.adapter.MyMenuRequestAdapter;
import com.cytevia.hiking.userinterface.adapter.MynameChangeAdapter;
import com.cytevia.hiking.userinterface.adapter.NewHikerComesAdapter;
import com.cytevia.hiking.userinterface.adapter.NicknameChangeAdapter;
import com.cytevia.hiking.userinterface.adapter.NicknameChangeRequestAdapter;
import com.cytevia.hiking.userinterface.adapter.PasswordChangeAdapter;
import com.cytevia.hiking.userinterface.adapter.ProfileDisplayAdapter;
import com.cytevia.hiking.userinterface.adapter.ProfileRequestAdapter;
import com.cytevia.hiking.userinterface.adapter.PropertyDisplayAdapter;
import com.cytevia.hiking.userinterface.adapter.PropertyRequestAdapter;
import com.cytevia.hiking.userinterface.adapter.SingleMessageOpenCmdChangeAdapter;
import com.cytevia.hiking.userinterface.adapter.SingleMessageSwitchAdapter;
import com.cytevia.hiking.userinterface.adapter.TalkAdapter;
import com.cytevia.hiking.userinterface.adapter.png.GroupMenuMessageChangeAdapter;
import com.cytevia.hiking.userinterface.adapter.png.GroupMenuRequestAdapter;
import com.cytevia.hiking.userinterface.adapter.png.GroupModifierAdapter;
import com.cytevia.hiking.userinterface.adapter.png.HikingEventAdapterPg;
import com.cytevia.hiking.userinterface.adapter.png.PartyDissolveAdapter;
import com.cytevia.hiking.userinterface.adapter.png.PartyDropoutAdapter;
import com.cytevia.hiking.userinterface.adapter.png.PartyEnrollAdapter;
import com.cytevia.hiking.userinterface.adapter.png.PartyEnterAdapter;
import com.cytevia.hiking.userinterface.adapter.png.PartyGetLeaveAdapter;
import com.cytevia.hiking.userinterface.adapter.png.PartyGetReleaseAdapter;
import com.cytevia.hiking.userinterface.adapter.png.PartyInformationAdapter;
import com.cytevia.hiking.userinterface.adapter.png.PartyInviteAdapter;
import com.cytevia.hiking.userinterface.adapter.png.PartyInviteToGroupAdapter;
import com.cytevia.hiking.userinterface.adapter.png.PartyJoinAdapter;
import com.cytevia.hiking.userinterface.adapter.png.PartyJoinRequestAdapter;
import com.cytevia.hiking.userinterface.adapter.png.PartyLeaveAdapter;
import com.cytevia.hiking.userinterface.adapter.png.PartyUniteAdapter;
import com.cytevia.hiking.userinterface.adapter.png.SingleMessageToGroupAdapter;
import com.cytevia.hiking.userinterface.adapter.png.TalkToGroupAdapter;
import com.cytevia.hiking.userinterface.contract.CoreConnection;
import com.cytevia.hiking.userinterface.contract.GroupExtension;
import com.cytevia.hiking.userinterface.contract.PartyExtension;
import com.cytevia.hiking.userinterface.event.AllMessageRequestEvent;
import com.cytevia.hiking.userinterface.event.AutoReplyEvent;
import com.cytevia.hiking.userinterface.event.AutoReplyListener;
import com.cytevia.hiking.userinterface.event.FaceChangeEvent;
import com.cytevia.hiking.userinterface.event.FaceChangeListener;
import com.cytevia.hiking.userinterface.event.LineSwitchListener;
import com.cytevia.hiking.userinterface.event.MessageDeleteListener;
import com.cytevia.hiking.userinterface.event.MyInfoChangeEvent;
import com.cytevia.hiking.userinterface.event.MyInfoChangeListener;
import com.cytevia.hiking.userinterface.event.MynameChangeListener;
import com.cytevia.hiking.userinterface.event.NewHikerComesEvent;
import com.cytevia.hiking.userinterface.event.NewHikerComesListener;
import com.cytevia.hiking.userinterface.event.NewMessageListener;
import com.cytevia.hiking.userinterface.event.NicknameChangeListener;
import com.cytevia.hiking.userinterface.event.ProfileRequestEvent;
import com.cytevia.hiking.userinterface.event.StatusChangeEvent;
import com.cytevia.hiking.userinterface.event.StatusChangeListener;
import com.cytevia.hiking.userinterface.event.png.GroupModifierListener;
import com.cytevia.hiking.userinterface.event.png.NewPartyMessageListener;
import com.cytevia.hiking.userinterface.event.png.PartyInformationListener;
import com.cytevia.hiking.userinterface.extension.png.CallnameEntry;
import com.cytevia.hiking.userinterface.extension.png.GroupMenu;
import com.cytevia.hiking.userinterface.extension.png.GroupOperation;
import com.cytevia.hiking.userinterface.extension.png.HikerMenuPg;
import com.cytevia.hiking.userinterface.extension.png.MenuMessageSelectorPg;
import com.cytevia.hiking.userinterface.extension.png.MyMenuPg;
import com.cytevia.hiking.userinterface.extension.png.SingleMessageToGroupEntry;
import com.cytevia.hiking.userinterface.extension.png.UiKeeperPg;
import com.cytevia.hiking.userinterface.standard.AddressEntry;
import com.cytevia.hiking.userinterface.standard.AddressOperation;
import com.cytevia.hiking.userinterface.standard.AskDialog;
import com.cytevia.hiking.userinterface.standard.LongTimeDisplay;
import com.cytevia.hiking.userinterface.standard.NicknameEntry;
import com.cytevia.hiking.userinterface.standard.PasswordEntry;
import com.cytevia.hiking.userinterface.standard.ProfileEntry;
import com.cytevia.hiking.userinterface.standard.PropertyDisplay;
import com.cytevia.hiking.userinterface.standard.SingleMessageDisplay;
import com.cytevia.hiking.userinterface.standard.SingleMessageEntry;
import com.cytevia.hiking.userinterface.standard.SingleMessageOpenCmdEntry;
import com.cytevia.hiking.userinterface.standard.UiDirFilter;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Builds the core adapters and menus once, then loads a pluggable GUI named by a Manager class
 * under com.cytevia.hiking.userinterface.pluggable and wires its listeners to them. Swapping the
 * GUI later detaches the old one's listeners and attaches the new one's, while the adapters and
 * menus stay.
 */
class UiConfigurator implements FaceChangeListener, AutoReplyListener, MyInfoChangeListener {
    private Pals pals;
    private HikingEventAdapterPg hea;
    private NewHikerComesAdapter nhca;
    private TalkAdapter swa;
    private AutoReplyAdapter sita;
    private ShoutYahoh syhh;
    private HikeFinish hf;
    private NicknameChangeAdapter nca;
    private Group group;
    private LineSwitchAdapter lsa;

    private HikerMenuPg hm;
    private HikerMenuRequestAdapter hpra;
    private MyMenuPg mm;
    private MyMenuRequestAdapter mpra;
    private PropertyRequestAdapter pra;
    private PropertyDisplay pd;
    private PropertyDisplayAdapter pda;
    private AllMessageRequestAdapter amra;
    private AllMessageAdapter ama;

    private MynameChangeAdapter mca;
    private MyInfoChangeAdapter mica;
    private PartyEnrollAdapter pera;
    private PartyInformationAdapter pifa;

    private GroupModifierAdapter gma;
    private GroupMenu gm;
    private GroupMenuRequestAdapter gmra;

    private Object currentUi;

    private String[] uis;
    private String[] uis_ver;

    private boolean present = true;
    private String auto_replay;

    UiConfigurator(Pals pals, HikingEventAdapterPg hea, NewHikerComesAdapter nhca, TalkAdapter swa,
            AutoReplyAdapter sita, ShoutYahoh syhh, HikeFinish hf, IpAdditionalAdapter iaa,
            NicknameChangeAdapter nca, NicknameChangeRequestAdapter ncra, LongTimeAdapter lta,
            AskToUserAdapter atua, Party party, PartyGetReleaseAdapter pgra, PartyGetLeaveAdapter pgla,
            CrossRoad2 tc, Group group, PersistRequestAdapter persistra, AddressKeeper addressKp,
            LineSwitchRequestAdapter lsra, HikerPullRequestAdapter hpra, InterCommOnlySwitchAdapter icoa,
            LineSwitchAdapter lsa) {
        this.pals = pals;
        this.hea = hea;
        this.nhca = nhca;
        this.swa = swa;
        this.sita = sita;
        this.syhh = syhh;
        this.hf = hf;
        this.nca = nca;
        this.group = group;
        this.lsa = lsa;

        // Registered so set() keeps the current away state and message, which changeUi replays to
        // the listeners of a newly loaded GUI.
        this.sita.addAutoReplyListener(this);
        // **************************************************************
        // wire up the beans at runtime
        // **************************************************************
        UiKeeperPg uipg = new UiKeeperPg();
        Utility.uik = uipg;
        // Read from the stored UI settings before any other wiring, so later setup already sees
        // the intercom-only flag.
        Control.INTERCOM_ONLY = uipg.isInterCommOnly();
        // listener for the intercom-only switch
        icoa.addInterCommOnlySwitchListener(uipg);
        persistra.addPersistRequestListener(uipg);

        MenuMessageChangeAdapter mmca = new MenuMessageChangeAdapter();
        GroupMenuMessageChangeAdapter gmmca = new GroupMenuMessageChangeAdapter();
        Control.PFMS.RECORD("MenuMessageSelectorPg-ST");
        MenuMessageSelectorPg mmsp = new MenuMessageSelectorPg(uipg, mmca, gmmca);
        Control.PFMS.RECORD("MenuMessageSelectorPg-END");

        // single message mode
        SingleMessageEntry sme = new SingleMessageEntry(this.hea);
        SingleMessageDisplay smd = new SingleMessageDisplay(this.swa, sme, this.hea, uipg.getOpenCmd());
        sita.addAutoReplyListener(smd);
        // listener for incoming single messages
        this.hea.addSingleMessageComeListener(smd);
        SingleMessageSwitchAdapter smsa = new SingleMessageSwitchAdapter(smd);

        // entry page for registering and editing nicknames
        NicknameEntry ne = new NicknameEntry(ncra);
        MessageDeleteRequestAdapter mdra = new MessageDeleteRequestAdapter();
        this.pals.setMda(this.hea);

        // Pals handles the user's delete requests
        mdra.addMessageDeleteRequestListener(this.pals);

        // adapters for parties
        // party invite
        PartyInviteAdapter pia = new PartyInviteAdapter(party);
        // party enter
        PartyEnterAdapter pea = new PartyEnterAdapter(party);
        // party leave
        PartyLeaveAdapter pla = new PartyLeaveAdapter();
        pla.addPartyLeaveListener(party);
        CallnameEntry callname = new CallnameEntry(pea);
        // party join
        PartyJoinRequestAdapter pjra = new PartyJoinRequestAdapter();
        PartyJoinAdapter pja = new PartyJoinAdapter();
        // party dissolve
        PartyDissolveAdapter pdsa = new PartyDissolveAdapter();
        pjra.addPartyJoinRequestListener(party);
        pja.addPartyJoinListener(party);
        pdsa.addPartyDissolveListener(party);

        pifa = new PartyInformationAdapter();
        party.setPifa(pifa);

        // party dropout listener
        PartyDropoutAdapter pdropa = new PartyDropoutAdapter();
        pdropa.addPartyDropoutListener(party);

        party.setPda(pdropa);
        tc.setPda(pdropa);

        // bus that sends party information
        party.setPbus(new PartyBusInformer(party, pifa, pdropa));

        // property request adapter
        this.pra = new PropertyRequestAdapter(this.pals);

        hm = new HikerMenuPg(this.pals.getNicknames(), this.pals.getMyname(), this.swa, this.pra, sme,
                this.hea, mdra, ne, pia, pla, callname, pjra, pja, pdsa, pifa, uipg.getHikerMenuMessage());
        nhca.addNewHikerComesListener(hm);
        pdropa.addPartyDropoutListener(hm);

        nca.addNicknameChangeListener(hm);
        mmca.addMenuMessageChangeListener(hm);
        // party enroll adapter
        this.pera = new PartyEnrollAdapter();
        party.setPea(pera);
        pera.addPartyEnrollListener(hm);
        // other party events
        this.hea.addPartyGetInviteListener(hm);
        this.hea.addStatusChangeListener(hm);
        pgra.addPartyGetReleaseListener(hm);
        pgla.addPartyGetLeaveListener(hm);
        this.hea.addPartyGetJoinRequestListener(hm);
        this.hea.addPartyGetJoinListener(hm);
        this.hea.addPartyGetDissolveListener(hm);

        // adapter handling requests from the hiker menu
        this.hpra = new HikerMenuRequestAdapter(hm);
        // property display
        this.pd = new PropertyDisplay();
        this.pals.setPdl(this.pd);
        this.pda = new PropertyDisplayAdapter(this.pd);
        // allMessage request adapter
        this.amra = new AllMessageRequestAdapter(this.pals);
        // allMessage adapter
        this.ama = new AllMessageAdapter();
        this.pals.setAml(this.ama);

        // myname change adapter
        this.mca = new MynameChangeAdapter();
        this.pals.setMca(this.mca);
        this.hea.addIdFireListener(this.syhh);
        HikeFinishRequestActionListener hearal = new HikeFinishRequestActionListener(this.hf);
        this.hea.addKeyCreateRequestListener(this.pals);
        // listeners notified when the UI face changes
        FaceChangeActionListener fcal = new FaceChangeActionListener();
        fcal.addFaceChangeListener(this);
        fcal.addFaceChangeListener(uipg);
        fcal.addFaceChangeListener(party);
        fcal.addFaceChangeListener(hm);
        // address registration
        AddressEntry ae = new AddressEntry(iaa);
        AddressOperation ao = new AddressOperation(addressKp, iaa);
        // profile display
        ProfileRequestAdapter pra = new ProfileRequestAdapter(pals);
        this.hea.addProfileChangeListener(this.pals);
        ProfileEntry profe = new ProfileEntry(this.hea);
        ProfileDisplayAdapter proa = new ProfileDisplayAdapter(profe);
        this.pals.setPfl(proa);
        String uiname = uipg.getUiname();
        // Must run before MyMenuPg is built and before configure. It fills uis and uis_ver, which
        // both read, and replaces a stored name that no longer matches a usable UI.
        uiname = confirmUi(uiname);

        // single message open command change
        SingleMessageOpenCmdChangeAdapter smoc_a = new SingleMessageOpenCmdChangeAdapter();
        Control.PFMS.RECORD("SingleMessageOpenCmdEntry-ST");
        SingleMessageOpenCmdEntry smoc_e = new SingleMessageOpenCmdEntry(uipg, smoc_a);
        Control.PFMS.RECORD("SingleMessageOpenCmdEntry-END");
        smoc_a.addSingleMessageOpenCmdChangeListener(smd);

        this.hea.addMyInfoChangeRequestListener(this.pals);
        this.mica = new MyInfoChangeAdapter();
        this.pals.setMica(this.mica);
        this.mica.addMyInfoChangeListener(this);

        // password change
        PasswordChangeAdapter pca = new PasswordChangeAdapter(pals);
        PasswordEntry pcae = new PasswordEntry(pals.getMe().getMyInfo().getPassword(), pca);

        PartyUniteAdapter pua = new PartyUniteAdapter();
        gma = new GroupModifierAdapter();
        gma.addGroupModifierListener(this.group);
        GroupOperation groupoperation = new GroupOperation(this.group.getGroup(), gma);
        nca.addNicknameChangeListener(groupoperation);
        nhca.addNewHikerComesListener(groupoperation);

        // mm must exist before configure runs, because setActiveVersion enables and disables its P
        // and G items.
        mm = new MyMenuPg(uis, uiname, this.sita, fcal, this.hea, hearal, ae, ao, pra, this.pra, smd,
                smoc_e, uipg.getMyMenuMessage(), mmsp, smsa, pua, groupoperation, lsra, hpra, icoa,
                pcae);
        pua.addPartyUniteListener(mm);
        pua.addPartyUniteListener(hm);
        pua.addPartyUniteListener(party);
        fcal.addFaceChangeListener(mm);
        mmca.addMenuMessageChangeListener(mm);

        this.mpra = new MyMenuRequestAdapter(mm);

        lta.addLongTimeListener(new LongTimeDisplay());

        AnswerFromUserAdapter afu = new AnswerFromUserAdapter();
        atua.setAskToUserListener(new AskDialog(afu));

        // listener sending party talk
        this.hea.addPartyTalkListener(tc);
        tc.setNpma(hea);
        pua.addPartyUniteListener(tc);

        ////////////////////////////////////////////////////////////////
        // group features
        ////////////////////////////////////////////////////////////////
        // group talk adapter
        TalkToGroupAdapter tgroupa = new TalkToGroupAdapter(this.group, this.swa);
        // group single message adapter
        SingleMessageToGroupAdapter smtga = new SingleMessageToGroupAdapter(this.group, this.hea);
        SingleMessageToGroupEntry smtge = new SingleMessageToGroupEntry(smtga);
        // group party invite adapter
        PartyInviteToGroupAdapter pigroupa = new PartyInviteToGroupAdapter(this.group, pia);
        // group menu
        this.gm = new GroupMenu(tgroupa, smtge, pigroupa, uipg.getGroupMenuMessage());
        this.gmra = new GroupMenuRequestAdapter(gm);
        pua.addPartyUniteListener(gm);
        fcal.addFaceChangeListener(gm);
        gmmca.addGroupMenuMessageChangeListener(gm);
        ////////////////////////////////////////////////////////////////

        Control.PFMS.RECORD("Pluggable GUI configure ST");
        // Runs last, so every adapter and menu that supportCore, supportParty and supportGroup
        // attach to already exists.
        configure(uiname);
        Control.PFMS.RECORD("Pluggable GUI configure END");
        // Only on a first run is our profile sent right after the GUI comes up.
        if (this.pals.isFirst()) {
            pra.sendProfile(new ProfileRequestEvent(this));
        }
    }

    /** CallBack from MyInfoChangeEvent */
    public void change(MyInfoChangeEvent ev) {
        String oldv = pals.getMe().getActVersion();
        String nowv = Control.WORKING_KEY_VERSION;
        boolean old_p = oldv.indexOf("P") > -1;
        boolean old_g = oldv.indexOf("G") > -1;
        boolean chg_p = false;
        boolean chg_g = false;
        if (old_p && nowv.indexOf("P") < 0) {
            chg_p = true;
        }
        if (old_g && nowv.indexOf("G") < 0) {
            chg_g = true;
        }

        if (chg_p) {
            mm.setEnabledP(false);
        }
        if (chg_g) {
            mm.setEnabledG(false);
        }

        // enable kc menu
        mm.setEnabledKC(nowv.equals("B"));

        StringBuffer sb = new StringBuffer("B");
        if (old_p && !chg_p) {
            sb.append("P");
        }
        if (old_g && !chg_g) {
            sb.append("G");
        }
        pals.getMe().setActVersion(sb.toString());
    }

    /**
     * The event source is the name of the new UI and must be one of uis, or configure exits the
     * process. Listeners are detached before dispose because divide reads them from the old GUI.
     */
    public void changeUi(FaceChangeEvent fce) {
        // ************************************************************
        // replace the pluggable GUI
        // ************************************************************
        Control.PFMS.RECORD("GUI Change Start");
        pd.hide();
        this.divide(); // remove the listeners
        ((CoreConnection) currentUi).dispose();
        Control.PFMS.RECORD("Previous GUI Destructed.");
        LogEvent ev = new LogEvent(new Log("UI Destructed", ""));
        Control.LOGNOTE.record(ev);
        // configure replaces currentUi. From here on every call reaches the new GUI only.
        this.configure((String) fce.getSource());
        mm.plugMenu((String) fce.getSource());
        // A new GUI starts with no hikers. Replaying each known hiker's status through hea fills
        // it, which only makes sense while online.
        if (Control.ON_LINE) {
            // ************************************************************
            // restore the known hikers on the new GUI
            // ************************************************************
            Vector pals = this.pals.getPals();
            for (int i = 0; i < pals.size(); i++) {
                Hiker hiker = (Hiker) pals.elementAt(i);
                StatusChangeEvent scev = new StatusChangeEvent(hiker.getNickname(), hiker.getCert(),
                        hiker.getUiVersion());
                hea.change(scev);
            }
        }

        // Requests every stored message again so the new GUI's all-message listener gets them.
        AllMessageRequestEvent amre = new AllMessageRequestEvent("nodata");
        this.amra.request(amre);

        if (Control.ON_LINE) {
            // ************************************************************
            // announce ourselves so the new GUI learns the hikers
            // ************************************************************
            this.syhh.shout();
        }
        // The new GUI's auto-reply listeners joined sita only in supportCore and missed the
        // earlier event, so an away state is sent again with the saved message.
        if (!this.present) {
            AutoReplyEvent are = new AutoReplyEvent(Boolean.FALSE, this.auto_replay);
            this.sita.set(are);
        }

        Control.PFMS.RECORD("GUI Change END");
        ev = new LogEvent(new Log("UI Changed", (String) fce.getSource()));
        Control.LOGNOTE.record(ev);
    }

    /**
     * Returns the feature string for a UI, "B" plus "P" for PartyExtension and "G" for
     * GroupExtension, or null when the UI can't be used. Only interfaces declared on the Manager
     * class and its direct superclass are checked. isAssignableFrom also counts interfaces that
     * extend the contract ones.
     */
    private String checkInterface(String uiname) {

        boolean core = false;
        boolean party = false;
        boolean group = false;
        try {
            Class uimgr = null;
            if (Control.DEBUG) {
                // Class.forName throws if the class is missing
                uimgr = Class.forName("com.cytevia.hiking.userinterface.pluggable." + uiname + ".Manager");
                if (uimgr == null) {
                    return null;
                }
            } else {
                if ((uimgr = UiLoader.ourLoader.loadClass("com.cytevia.hiking.userinterface.pluggable." + uiname
                        + ".Manager")) == null) {
                    return null;
                }
            }
            Class[] ifs = uimgr.getInterfaces();
            Class coreif = Class.forName("com.cytevia.hiking.userinterface.contract.CoreConnection");
            Class partyif = Class.forName("com.cytevia.hiking.userinterface.contract.PartyExtension");
            Class groupif = Class.forName("com.cytevia.hiking.userinterface.contract.GroupExtension");

            for (int i = 0; i < ifs.length; i++) {
                if (coreif.isAssignableFrom(ifs[i])) {
                    core = true;
                }
                if (partyif.isAssignableFrom(ifs[i])) {
                    party = true;
                }
                if (groupif.isAssignableFrom(ifs[i])) {
                    group = true;
                }
            }
            ifs = uimgr.getSuperclass().getInterfaces();
            for (int i = 0; i < ifs.length; i++) {
                if (coreif.isAssignableFrom(ifs[i])) {
                    core = true;
                }
                if (partyif.isAssignableFrom(ifs[i])) {
                    party = true;
                }
                if (groupif.isAssignableFrom(ifs[i])) {
                    group = true;
                }
            }
            // CoreConnection is required. A UI without it is rejected even if it has the
            // extensions.
            if (!core) {
                return null;
            }
            // constructor test
            Constructor[] cons = uimgr.getConstructors();
            Class strarr = new String[1].getClass();
            Class string = Class.forName("java.lang.String");
            Class hashtbl = Class.forName("java.util.Hashtable");

            // Every public constructor must take (String, Hashtable) for a group UI or (String,
            // String[]) otherwise, because configure calls exactly that one. Any extra constructor
            // rejects the UI.
            if (group) {
                for (int i = 0; i < cons.length; i++) {
                    Class[] pc = cons[i].getParameterTypes();
                    if (pc.length != 2) {
                        return null;
                    }
                    if (!pc[0].equals(string)) {
                        return null;
                    }
                    if (!pc[1].equals(hashtbl)) {
                        return null;
                    }
                }
            } else {
                for (int i = 0; i < cons.length; i++) {
                    Class[] pc = cons[i].getParameterTypes();
                    if (pc.length != 2) {
                        return null;
                    }
                    if (!pc[0].equals(string)) {
                        return null;
                    }
                    if (!pc[1].equals(strarr)) {
                        return null;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("Ui Test Exception Name=" + uiname);
            return null;
        }
        // Example: a Manager implementing CoreConnection and GroupExtension gives "BG".
        StringBuffer sb = new StringBuffer("B");
        if (party) {
            sb.append("P");
        }
        if (group) {
            sb.append("G");
        }
        return sb.toString();
    }

    /**
     * Loads and constructs the Manager for uiname and attaches it. Any failure prints a message
     * and ends the process with System.exit(0), so there is never a half-configured GUI to fall
     * back on.
     */
    private void configure(String uiname) {
        try {
            // ************************************************************
            // load the new pluggable GUI manager class
            // ************************************************************
            String[] nks = (String[]) pals.getNicknames().clone();

            try {
                Class uimgr = null;
                if (Control.DEBUG) {
                    uimgr = Class.forName("com.cytevia.hiking.userinterface.pluggable." + uiname + ".Manager");
                } else {
                    uimgr = UiLoader.ourLoader.loadClass("com.cytevia.hiking.userinterface.pluggable." + uiname
                            + ".Manager");
                }

                // ************************************************************
                // construct the GUI with the arguments its features need
                // Constructor#newInstance()
                // ************************************************************

                String gps = null;
                // uiname must be in uis. Otherwise gps stays null, the next line throws, and the
                // generic catch below exits.
                for (int i = 0; i < uis.length; i++) {
                    if (uiname.equals(uis[i])) {
                        gps = uis_ver[i];
                        break;
                    }
                }
                boolean party = gps.indexOf("P") == -1 ? false : true;
                boolean group = gps.indexOf("G") == -1 ? false : true;

                Class[] class_arr;
                Object[] obj_arr;
                // The arguments must match the constructor signature checkInterface required for
                // this feature set.
                if (group) {
                    class_arr = new Class[2];
                    class_arr[0] = Class.forName("java.lang.String");
                    class_arr[1] = Class.forName("java.util.Hashtable");
                    obj_arr = new Object[2];
                    obj_arr[0] = pals.getMyname();

                    Hashtable total = this.group.getGroup();
                    // Each key and member Vector is copied, so the GUI can't change the table held
                    // by group. The Vectors are shallow copies of their elements.
                    Hashtable clone = new Hashtable(total.size());
                    for (Enumeration e = total.keys(); e.hasMoreElements();) {
                        String str = (String) e.nextElement();
                        Vector v = (Vector) total.get(str);
                        clone.put(new String(str), v.clone());

                    }

                    // hikers without a key get their own group
                    Vector vvv = new Vector();
                    // Nicknames starting with Control.NO_KEY_MAN are collected under
                    // NewHikerComesEvent.UHO_GROUP. That entry replaces any copied group of the
                    // same key and is added only when at least one such hiker exists.
                    for (int i = 0; i < nks.length; i++) {
                        if (nks[i].startsWith(Control.NO_KEY_MAN)) {
                            vvv.addElement(nks[i]);
                        }
                    }
                    if (vvv.size() > 0) {
                        clone.put(NewHikerComesEvent.UHO_GROUP, vvv);
                    }

                    obj_arr[1] = clone;
                } else {
                    class_arr = new Class[2];
                    class_arr[0] = Class.forName("java.lang.String");
                    class_arr[1] = nks.getClass();
                    obj_arr = new Object[2];
                    obj_arr[0] = pals.getMyname();
                    obj_arr[1] = nks;
                }

                currentUi = uimgr.getConstructor(class_arr).newInstance(obj_arr);

                // Set after construction and before the support calls. The menu state follows both
                // what the GUI offers and what the working key allows.
                this.setActiveVersion(party, group);

                Control.PFMS.RECORD(uiname + " GUI Constructed");
                // ************************************************************
                // connect the features of the new GUI to Hike
                // ************************************************************
                supportCore((CoreConnection) currentUi);
                Control.PFMS.RECORD("GUI-StanderdSupport END");

                // Party
                if (party) {
                    // The cast is safe only because checkInterface found PartyExtension for this
                    // name. A mismatch lands in the ClassCastException branch and exits.
                    supportParty((PartyExtension) currentUi);
                    Control.PFMS.RECORD("GUI-PartySupport END");
                } ;
                if (group) {
                    supportGroup((GroupExtension) currentUi);
                    Control.PFMS.RECORD("GUI-GroupSupport END");
                } ;
                LogEvent ev = new LogEvent(new Log("UI Created", uiname));
                Control.LOGNOTE.record(ev);
            } catch (ClassNotFoundException cnfe) {
                System.out.println("Exception occured  during Creating PluggableUi\n" + cnfe.toString());
                System.exit(0);
            } catch (InvocationTargetException ite) {
                System.out.println("Exception occured  during PluggableUi.Manager Constructing\n" + ite.toString());
                ite.getTargetException().printStackTrace();
                System.exit(0);
            } catch (ClassCastException cce) {
                System.out.println("Exception occured  during PluggableUi.Manager Interface Method Calling\n" + cce.toString());
                cce.printStackTrace();
                System.exit(0);
            } catch (Exception e) {
                System.out.println("Exception occured  at Hike Core Code\n" + e.toString());
                e.printStackTrace();
                System.exit(0);
            }
        } catch (Throwable thw) {
            throw thw;
        }
    }

    /**
     * Scans the UI directory, keeps the UIs that pass checkInterface, and fills uis and uis_ver at
     * matching indexes. It returns curui if it is usable, otherwise "Signal" if present, otherwise
     * the first entry. A missing directory or no usable UI exits the process.
     */
    private String confirmUi(String curui) {
        File dir;
        if (Control.DEBUG) {
            dir = new File(Control.PLUG_UI_DIR_DEBUG);
        } else {
            dir = new File(Control.PLUG_UI_DIR);
        }

        String[] files = dir.list(new UiDirFilter());
        if (files == null) {
            System.out.println("UiPack not exist");
            System.exit(0);
        }
        // load every jar through UiJarLoader
        if (!Control.DEBUG) {
            for (int i = 0; i < files.length; i++) {
                try {
                    (new UiJarLoader(files[i])).loadJar();
                } catch (Exception e) {
                }
            }
        }

        // Keyed by UI name, so duplicate names keep one entry.
        Hashtable ht = new Hashtable();
        for (int i = 0; i < files.length; i++) {
            if (Control.DEBUG) {
                String gps = this.checkInterface(files[i]);
                if (gps != null) {
                    ht.put(files[i], gps);
                }
            } else {
                // jar name without the ".jar" suffix is the UI name
                String jarname = new String(files[i]);
                int p = jarname.lastIndexOf(".jar");
                String gps = checkInterface(jarname.substring(0, p));
                if (gps != null) {
                    ht.put(jarname.substring(0, p), gps);
                }
            }
        }
        if (ht.size() == 0) {
            System.out.println("UiPack not exist");
            System.exit(0);
        }
        // Order comes from Hashtable enumeration, which is unspecified. The uis[0] fallback is
        // therefore any usable UI.
        uis = new String[ht.size()];
        uis_ver = new String[ht.size()];

        int i = 0;
        Enumeration eu = ht.keys();
        for (eu = ht.keys(); eu.hasMoreElements();) {
            String st = (String) eu.nextElement();
            uis[i] = new String(st);
            uis_ver[i] = new String((String) ht.get(st));
            i++;
        }

        for (int j = 0; j < uis.length; j++) {
            if (uis[j].equals(curui)) {
                return curui;
            }
        }

        for (int j = 0; j < uis.length; j++) {
            if (uis[j].equals("Signal")) {
                return "Signal";
            }
        }

        return new String(uis[0]);
    }

    /**
     * Called with a configured GUI only, since currentUi is cast and disposed.
     */
    void disposeUi() {
        this.divide();
        ((CoreConnection) this.currentUi).dispose();
    }

    /**
     * Detaches the extensions first and the core last. Any exception is swallowed and stops the
     * remaining detach steps, so a listener left attached keeps receiving events after dispose.
     */
    private void divide() {
        try {
            Class uimgr = Class.forName("com.cytevia.hiking.userinterface.contract.GroupExtension");
            if (uimgr.isInstance(currentUi)) {
                divideGroup();
            }
            uimgr = Class.forName("com.cytevia.hiking.userinterface.contract.PartyExtension");
            if (uimgr.isInstance(currentUi)) {
                divideParty();
            }
            divideCore();
        } catch (Exception e) {
        }
    }

    /**
     * Mirrors supportCore. The GUI must return the same listener objects it returned when
     * attached, or they stay registered on the adapters.
     */
    private void divideCore() {
        // ************************************************************
        // disconnect the beans connected during setup
        // ************************************************************
        CoreConnection pi = (CoreConnection) this.currentUi;

        // status change listeners
        Vector v = pi.getStatusChangeListener();
        if (v != null) {
            for (int i = 0; i < v.size(); i++) {
                StatusChangeListener sn = (StatusChangeListener) v.elementAt(i);
                hea.removeStatusChangeListener(sn);
            }
        }

        // line switch listeners
        v = pi.getLineSwitchListener();
        if (v != null) {
            for (int i = 0; i < v.size(); i++) {
                LineSwitchListener lsl = (LineSwitchListener) v.elementAt(i);
                lsa.removeLineSwitchListener(lsl);
            }
        }

        // new message listeners
        v = pi.getNewMessageListener();
        if (v != null) {
            for (int i = 0; i < v.size(); i++) {
                NewMessageListener nml = (NewMessageListener) v.elementAt(i);
                hea.removeNewMessageListener(nml);
            }
        }

        // new hiker listeners
        v = pi.getNewHikerComesListener();
        if (v != null) {
            for (int i = 0; i < v.size(); i++) {
                NewHikerComesListener nlhcl = (NewHikerComesListener) v.elementAt(i);
                nhca.removeNewHikerComesListener(nlhcl);
            }
        }

        // auto-reply listeners
        v = pi.getAutoReplyListener();
        if (v != null) {
            for (int i = 0; i < v.size(); i++) {
                AutoReplyListener arl = (AutoReplyListener) v.elementAt(i);
                sita.removeAutoReplyListener(arl);
            }
        }

        // MessageDeleteListener
        v = pi.getMessageDeleteListener();
        if (v != null) {
            for (int i = 0; i < v.size(); i++) {
                MessageDeleteListener mdl = (MessageDeleteListener) v.elementAt(i);
                this.hea.removeMessageDeleteListener(mdl);
            }
        }

        // nickname change listeners
        //NicknameChangeAdapter
        v = pi.getNicknameChangeListener();
        if (v != null) {
            for (int i = 0; i < v.size(); i++) {
                NicknameChangeListener ncl = (NicknameChangeListener) v.elementAt(i);
                nca.removeNicknameChangeListener(ncl);
            }
        }

        // mychange Listener
        //MynameChangeAdapter
        v = pi.getMynameChangeListener();
        if (v != null) {
            for (int i = 0; i < v.size(); i++) {
                MynameChangeListener mcl = (MynameChangeListener) v.elementAt(i);
                this.mca.removeMynameChangeListener(mcl);
            }
        }

        // my info change listeners
        //MyInfoChangeAdapter 
        v = pi.getMyInfoChangeListener();
        if (v != null) {
            for (int i = 0; i < v.size(); i++) {
                MyInfoChangeListener mfcl = (MyInfoChangeListener) v.elementAt(i);
                mica.removeMyInfoChangeListener(mfcl);
            }
        }

        //hikermenu
        if (pi.getHikerMenuParent() != null) {
            this.hm.removePopup(pi.getHikerMenuParent());
        }

        //mymenu
        if (pi.getMyMenuParent() != null) {
            this.mm.removePopup(pi.getMyMenuParent());
        }

        //AllMessage
        ama.removeAllMessageListener();
    }

    private void divideGroup() {
        GroupExtension gi = (GroupExtension) this.currentUi;
        // group modifier listeners
        Vector v = gi.getGroupModifierListener();
        if (v != null) {
            for (int i = 0; i < v.size(); i++) {
                GroupModifierListener gml = (GroupModifierListener) v.elementAt(i);
                gma.removeGroupModifierListener(gml);
            }
        }

        //gpopup
        if (gi.getGroupMenuParent() != null) {
            gm.removePopup(gi.getGroupMenuParent());
        }
    }

    /**
     * Mirrors supportParty. Listeners are removed whether or not the key version allowed adding
     * them.
     */
    private void divideParty() {
        PartyExtension pi = (PartyExtension) this.currentUi;
        // new party message listeners
        Vector v = pi.getNewPartyMessageListener();
        if (v != null) {
            for (int i = 0; i < v.size(); i++) {
                NewPartyMessageListener nlhcl = (NewPartyMessageListener) v.elementAt(i);
                this.hea.removeNewPartyMessageListener(nlhcl);
            }
        }

        //PartyInformation
        v = pi.getPartyInformationListener();
        if (v != null) {
            for (int i = 0; i < v.size(); i++) {
                PartyInformationListener pl = (PartyInformationListener) v.elementAt(i);
                this.pifa.removePartyInformationListener(pl);
            }
        }

    }

    /**
     * The source is true when present. The saved message is used only when changeUi finds the user
     * absent.
     */
    public void set(AutoReplyEvent are) {
        present = ((Boolean) are.getSource()).booleanValue();
        auto_replay = new String(are.getMessage());
    }

    /**
     * Sets the active version from what the GUI offers combined with the working key, and enables
     * the P and G menu items to match. Example: GUI with party and group under key "BP" gives
     * "BP", with G disabled. GUI with party only under key "BPG" gives "BP".
     */
    private void setActiveVersion(boolean p, boolean g) {
        if (p && g && Control.WORKING_KEY_VERSION.indexOf("BPG") > -1) {
            pals.getMe().setActVersion("BPG");
            mm.setEnabledP(true);
            mm.setEnabledG(true);
        } else {
            boolean only_core = true;
            if (p && Control.WORKING_KEY_VERSION.indexOf("P") > -1) {
                only_core = false;
                pals.getMe().setActVersion("BP");
                mm.setEnabledP(true);
            } else {
                mm.setEnabledP(false);
            }
            if (g && Control.WORKING_KEY_VERSION.indexOf("G") > -1) {
                only_core = false;
                pals.getMe().setActVersion("BG");
                mm.setEnabledG(true);
            } else {
                mm.setEnabledG(false);
            }
            if (only_core) {
                pals.getMe().setActVersion("B");
            }
        }
    }

    /**
     * Every listener Vector from the GUI may be null, and null means nothing to attach. Each block
     * here needs a matching removal in divideCore.
     */
    private void supportCore(CoreConnection ui) throws Exception {
        // ************************************************************
        // connect the core features of the GUI
        // ************************************************************
        ui.setTalkListener(this.swa);

        // status change listeners
        Vector v = ui.getStatusChangeListener();
        if (v != null) {
            for (int i = 0; i < v.size(); i++) {
                StatusChangeListener sn = (StatusChangeListener) v.elementAt(i);
                hea.addStatusChangeListener(sn);
            }
        }

        // line switch listeners
        v = ui.getLineSwitchListener();
        if (v != null) {
            for (int i = 0; i < v.size(); i++) {
                LineSwitchListener lsl = (LineSwitchListener) v.elementAt(i);
                lsa.addLineSwitchListener(lsl);
            }
        }

        // new message listeners
        v = ui.getNewMessageListener();
        if (v != null) {
            for (int i = 0; i < v.size(); i++) {
                NewMessageListener nml = (NewMessageListener) v.elementAt(i);
                hea.addNewMessageListener(nml);
            }
        }

        // new hiker listeners
        v = ui.getNewHikerComesListener();
        if (v != null) {
            for (int i = 0; i < v.size(); i++) {
                NewHikerComesListener nlhcl = (NewHikerComesListener) v.elementAt(i);
                nhca.addNewHikerComesListener(nlhcl);
            }
        }

        // nickname change listeners
        v = ui.getNicknameChangeListener();
        if (v != null) {
            for (int i = 0; i < v.size(); i++) {
                NicknameChangeListener ncl = (NicknameChangeListener) v.elementAt(i);
                nca.addNicknameChangeListener(ncl);
            }
        }

        // mychange Listener
        v = ui.getMynameChangeListener();
        if (v != null) {
            for (int i = 0; i < v.size(); i++) {
                MynameChangeListener mcl = (MynameChangeListener) v.elementAt(i);
                this.mca.addMynameChangeListener(mcl);
            }
        }

        // my info change listeners
        v = ui.getMyInfoChangeListener();
        if (v != null) {
            for (int i = 0; i < v.size(); i++) {
                MyInfoChangeListener mfcl = (MyInfoChangeListener) v.elementAt(i);
                mica.addMyInfoChangeListener(mfcl);
            }
        }

        // hiker menu popup and its request adapter
        if (ui.getHikerMenuParent() != null) {
            this.hm.addPopup(ui.getHikerMenuParent());
        }
        ui.setHikerMenuRequestListener(this.hpra);

        // my menu popup and its request adapter
        if (ui.getMyMenuParent() != null) {
            this.mm.addPopup(ui.getMyMenuParent());
        }
        ui.setMyMenuRequestListener(this.mpra);

        // auto-reply listeners
        v = ui.getAutoReplyListener();
        if (v != null) {
            for (int i = 0; i < v.size(); i++) {
                AutoReplyListener arl = (AutoReplyListener) v.elementAt(i);
                sita.addAutoReplyListener(arl);
            }
        }

        // MessageDeleteListener
        v = ui.getMessageDeleteListener();
        if (v != null) {
            for (int i = 0; i < v.size(); i++) {
                MessageDeleteListener mdl = (MessageDeleteListener) v.elementAt(i);
                this.hea.addMessageDeleteListener(mdl);
            }
        }

        // allMessage listener
        if (ui.getAllMessageListener() != null) {
            ama.addAllMessageListener(ui.getAllMessageListener());
        }

        // HikeFinishRequestListener of the UI
        ui.setHikeFinishRequestListener(hf);

    }

    private void supportGroup(GroupExtension ui) throws Exception {
        // group modifier listeners
        if (Control.WORKING_KEY_VERSION.indexOf("G") >= 0) {
            Vector v = ui.getGroupModifierListener();
            if (v != null) {
                for (int i = 0; i < v.size(); i++) {
                    GroupModifierListener gml = (GroupModifierListener) v.elementAt(i);
                    gma.addGroupModifierListener(gml);
                }
            }
        }

        // group popup menu
        if (ui.getGroupMenuParent() != null) {
            this.gm.addPopup(ui.getGroupMenuParent());
        }
        ui.setGroupMenuRequestListener(this.gmra);

    }

    private void supportParty(PartyExtension ui) throws Exception {
        // Party message and information listeners attach only when the working key includes P. The
        // party talk listener below is always set.
        if (Control.WORKING_KEY_VERSION.indexOf("P") >= 0) {
            // new party message listeners
            Vector v = ui.getNewPartyMessageListener();
            if (v != null) {
                for (int i = 0; i < v.size(); i++) {
                    NewPartyMessageListener nlhcl = (NewPartyMessageListener) v.elementAt(i);
                    this.hea.addNewPartyMessageListener(nlhcl);
                }
            }

            //PartyInformation
            v = ui.getPartyInformationListener();
            if (v != null) {
                for (int i = 0; i < v.size(); i++) {
                    PartyInformationListener pl = (PartyInformationListener) v.elementAt(i);
                    this.pifa.addPartyInformationListener(pl);
                }
            }

        }

        ui.setPartyTalkListener(this.hea);
    }
}
