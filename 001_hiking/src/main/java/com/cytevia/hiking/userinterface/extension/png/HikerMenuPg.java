/*
 * Presents a context popup menu for another hiker and keeps a Factor record of party state for
 * each hiker nickname, which incoming status and party events update. show reads the Factor for
 * the chosen nickname and uses it to enable or disable the party items. It then stores that
 * nickname and opens the popup. actionPerformed later acts on the stored nickname, so a show must
 * come before any selection. Selections go to the injected adapters and listeners, and party
 * changes are also reported through pifa as PartyInformation codes and recorded with
 * Control.LOGNOTE.
 */
package com.cytevia.hiking.userinterface.extension.png;

import com.cytevia.hiking.toolkit.inside.Control;
import com.cytevia.hiking.toolkit.inside.Log;
import com.cytevia.hiking.toolkit.inside.LogEvent;
import com.cytevia.hiking.toolkit.outside.Utility;
import com.cytevia.hiking.toolkit.outside.Words;
import com.cytevia.hiking.toolkit.outside.png.PartyInformation;
import com.cytevia.hiking.userinterface.adapter.MessageDeleteRequestAdapter;
import com.cytevia.hiking.userinterface.adapter.PropertyRequestAdapter;
import com.cytevia.hiking.userinterface.adapter.png.PartyDissolveAdapter;
import com.cytevia.hiking.userinterface.adapter.png.PartyInformationAdapter;
import com.cytevia.hiking.userinterface.adapter.png.PartyInviteAdapter;
import com.cytevia.hiking.userinterface.adapter.png.PartyJoinAdapter;
import com.cytevia.hiking.userinterface.adapter.png.PartyJoinRequestAdapter;
import com.cytevia.hiking.userinterface.adapter.png.PartyLeaveAdapter;
import com.cytevia.hiking.userinterface.event.FaceChangeEvent;
import com.cytevia.hiking.userinterface.event.HikerMenuRequestEvent;
import com.cytevia.hiking.userinterface.event.MenuMessageChangeEvent;
import com.cytevia.hiking.userinterface.event.MessageDeleteRequestEvent;
import com.cytevia.hiking.userinterface.event.NewHikerComesEvent;
import com.cytevia.hiking.userinterface.event.NicknameChangeEvent;
import com.cytevia.hiking.userinterface.event.PropertyRequestEvent;
import com.cytevia.hiking.userinterface.event.SingleMessageEvent;
import com.cytevia.hiking.userinterface.event.StatusChangeEvent;
import com.cytevia.hiking.userinterface.event.TalkEvent;
import com.cytevia.hiking.userinterface.event.png.PartyDissolveEvent;
import com.cytevia.hiking.userinterface.event.png.PartyDropoutEvent;
import com.cytevia.hiking.userinterface.event.png.PartyEnrollEvent;
import com.cytevia.hiking.userinterface.event.png.PartyGetDissolveEvent;
import com.cytevia.hiking.userinterface.event.png.PartyGetInviteEvent;
import com.cytevia.hiking.userinterface.event.png.PartyGetJoinEvent;
import com.cytevia.hiking.userinterface.event.png.PartyGetJoinRequestEvent;
import com.cytevia.hiking.userinterface.event.png.PartyGetLeaveEvent;
import com.cytevia.hiking.userinterface.event.png.PartyGetReleaseEvent;
import com.cytevia.hiking.userinterface.event.png.PartyInformationEvent;
import com.cytevia.hiking.userinterface.event.png.PartyInviteEvent;
import com.cytevia.hiking.userinterface.event.png.PartyJoinEvent;
import com.cytevia.hiking.userinterface.event.png.PartyJoinRequestEvent;
import com.cytevia.hiking.userinterface.event.png.PartyLeaveEvent;
import com.cytevia.hiking.userinterface.event.png.PartyUniteEvent;
import com.cytevia.hiking.userinterface.standard.MessageOkDialog;
import com.cytevia.hiking.userinterface.standard.NicknameEntry;
import com.cytevia.hiking.userinterface.standard.SingleMessageEntry;

/**
 * One instance serves every hiker: the menu items are shared, and the differences between hikers
 * live in circle and are applied to the items each time show runs.
 */
public class HikerMenuPg
  implements com.cytevia.hiking.userinterface.event.HikerMenuRequestListener,
             java.awt.event.ActionListener,
      		 com.cytevia.hiking.userinterface.event.png.PartyGetInviteListener,
             com.cytevia.hiking.userinterface.event.png.PartyUniteListener,
             com.cytevia.hiking.userinterface.event.StatusChangeListener,
             com.cytevia.hiking.userinterface.event.png.PartyEnrollListener,
             com.cytevia.hiking.userinterface.event.png.PartyGetReleaseListener,
             com.cytevia.hiking.userinterface.event.png.PartyGetLeaveListener,
             com.cytevia.hiking.userinterface.event.png.PartyGetJoinRequestListener,
             com.cytevia.hiking.userinterface.event.png.PartyGetJoinListener,
             com.cytevia.hiking.userinterface.event.png.PartyGetDissolveListener,
             com.cytevia.hiking.userinterface.event.png.PartyDropoutListener,
             com.cytevia.hiking.userinterface.event.FaceChangeListener,
             com.cytevia.hiking.userinterface.event.NicknameChangeListener,
             com.cytevia.hiking.userinterface.event.MenuMessageChangeListener,
             com.cytevia.hiking.userinterface.event.NewHikerComesListener
{
    /**
     * Built once in the constructor; later calls insert, remove or enable its items rather than
     * replacing it.
     */
    private java.awt.PopupMenu popup;
//------  for Talk ------
    private com.cytevia.hiking.userinterface.event.TalkListener swl;

//------ for NicknameChange ------
    private com.cytevia.hiking.userinterface.event.NicknameChangeRequestListener ncrl;
    /**
     * Target of every menu action; show sets it from the request event and actionPerformed reads
     * it.
     */
    private String nickname;
    /**
     * Passed to ce.show together with the target nickname whenever the callname entry is opened.
     */
    private String givenname;
    private java.awt.Point location;

    private SingleMessageEntry sme;
    private com.cytevia.hiking.userinterface.event.SingleMessageListener sma;
    private MessageDeleteRequestAdapter mdra;
    private NicknameEntry ne;
    /**
     * Runs parallel to the last message array; a slot stays null when its resource key could not
     * be resolved. changeHikerMessage uses it to remove the old items.
     */
    private java.awt.MenuItem[] msg_mis;
    /**
     * Holds the messages at index MSG_MAX and beyond; it is attached to the popup only when there
     * are more than MSG_MAX messages.
     */
    private java.awt.Menu more_msg;

    /**
     * Party state for one other hiker; circle holds one instance per nickname, and the event
     * handlers reset it field by field.
     */
    class Factor
    {
        /**
         * Takes 0, 1 or 2 in this code and starts at 0; show uses it to choose between the enter
         * and leave items, and isEnableJoin requires 2.
         */
        byte opposite;
        /**
         * Set by a status 3 change and cleared by status 0; getThisFactor requires it.
         */
        boolean intercoming = false;
        /**
         * Set by regist and cleared by getOut, clean, invert(false) and changeUi; it blocks the
         * invite item and is required for the join items.
         */
        boolean entering = false;
        // party joint flags; bit 2 marks a pending join request
        java.util.BitSet partyFlags = new java.util.BitSet(3);
        /**
         * Recorded from a status 3 change, in the same step that sets intercoming; getThisFactor
         * tests intercoming first, so a Factor that never saw status 3 returns before isPui reads
         * this field.
         */
        String uiversion;

        byte getOppositeFactor()
        { return opposite; }

        /**
         * Decides whether the invite item is enabled, and all four checks must pass. Example:
         * intercoming true, the outer uniting true, entering false and uiversion "2P" give true;
         * the same values with entering true give false.
         */
        boolean getThisFactor()
        {
            if (!intercoming)
                return false;
            if (!uniting)
                return false;
            if (entering)
                return false;
            if (!isPui())
                return false;

            return true;
        }

        /**
         * True when the version text contains a capital P anywhere: "xP1" qualifies and "x1" does
         * not.
         */
        boolean isPui()
        {
            if (uiversion.indexOf("P") < 0)
                return false;
            else
                return true;
        }

        /**
         * Gates all three join items in show, and both conditions are needed: an opposite of 1
         * with entering true still gives false.
         */
        boolean isEnableJoin()
        {
            if ( opposite == 2 && entering)
                return true;
            else
                return false;
        }
    }
    /**
     * rb supplies both the item labels and the strings actionPerformed compares against, so
     * dispatch stays in step with the labels.
     */
    private java.util.ResourceBundle rb = Utility.SRESOURCE;
    private java.util.ResourceBundle mrb = Utility.MRESOURCE;
    /**
     * Split point for the message items: indexes below it go straight into the popup, and the rest
     * go into more_msg.
     */
    private int MSG_MAX = 10;
    private PartyInviteAdapter pia;
    private CallnameEntry ce;
    private PartyLeaveAdapter pla;
    private PartyJoinRequestAdapter pjra;
    private PartyJoinAdapter pja;
    private PartyDissolveAdapter pda;
    private PartyInformationAdapter pifa;

    private PropertyRequestAdapter pra;

    /**
     * Maps nickname to Factor. It is filled from the constructor list and by addHiker, and rekeyed
     * on a nickname change. The handlers use the lookup result directly, so the uploader is
     * expected to be present.
     */
    private java.util.Hashtable circle;
    /**
     * Kept as fields so show can set their enabled state for each target.
     */
    private java.awt.MenuItem pi_mi, pe_mi, pl_mi, pjr_mi, pjd_mi, pja_mi;
    private java.awt.CheckboxMenuItem def2pop, def2all;
    /**
     * Set by invert and cleared by changeUi; every Factor reads it through getThisFactor.
     */
    private boolean uniting = false;
    /**
     * Set by follow and cleared by most reset paths. It is not stored per Factor, so while it is
     * true show disables pjr_mi and pjd_mi for every hiker.
     */
    private boolean j_child = false;

    /**
     * Registers a fresh Factor for each name in hikers, then builds the popup in a fixed order:
     * message items, an optional more_msg submenu and a separator. Next come the two checkboxes,
     * the two send items, the two party submenus, the delete submenu, and finally the rename and
     * property items. changeHikerMessage relies on the message block sitting at the top of this
     * order.
     */
    public HikerMenuPg(
        String[] hikers,
        String givenname,
        com.cytevia.hiking.userinterface.event.TalkListener swl,
        PropertyRequestAdapter pra,
        SingleMessageEntry sme,
        com.cytevia.hiking.userinterface.event.SingleMessageListener sma,
        MessageDeleteRequestAdapter mdra,
        NicknameEntry ne,
        PartyInviteAdapter pia,
        PartyLeaveAdapter pla,
        CallnameEntry ce,
        PartyJoinRequestAdapter pjra,
        PartyJoinAdapter pja,
        PartyDissolveAdapter pda,
        PartyInformationAdapter pifa,
        String[] messages
    )
    {
        this.givenname = givenname;
        this.swl = swl;
        this.pra = pra;
        this.ne = ne;
        this.sme = sme;
        this.sma = sma;
        this.mdra = mdra;
        this.pia = pia;
        this.pla = pla;
        this.ce = ce;
        this.pjra = pjra;
        this.pja = pja;
        this.pda = pda;
        this.pifa = pifa;

        // A repeated name in hikers ends up with one entry, because put replaces the earlier
        // Factor.
        circle = new java.util.Hashtable();
        for (int I = 0; I < hikers.length; I++)
            circle.put(hikers[I], new Factor());

        popup = new java.awt.PopupMenu(rb.getString("hikermenu"));

        msg_mis = new java.awt.MenuItem[messages.length];
        more_msg = new java.awt.Menu(rb.getString("sarani"));
        for (int I = 0; I < messages.length; I++)
        {
            java.awt.MenuItem msg_mi;
            // User-defined messages are shown with their first character dropped; other entries
            // are resource keys looked up in mrb.
            if (Control.isUserDefineMessage(messages[I]))
                msg_mi = new java.awt.MenuItem(messages[I].substring(1));
            else
            {
                try
                { msg_mi = new java.awt.MenuItem(mrb.getString(messages[I])); }
                catch (java.util.MissingResourceException expt)
                { continue; }
            }
            // The full string, first character included, is kept as the component name;
            // actionPerformed reads it to tell user text from keys and to send the key itself.
            msg_mi.setName(messages[I]);
            msg_mi.addActionListener(this);
            msg_mis[I] = msg_mi;
            if (I < MSG_MAX)
                popup.add(msg_mi);
            else
                more_msg.add(msg_mi);
        }
        // Example: 13 messages give ten direct items, then the submenu holding the last three,
        // then the separator below it.
        if (messages.length > MSG_MAX)
            popup.add(more_msg);
        // With no messages no separator is added; changeHikerMessage mirrors this by removing
        // index 0 only when the old list was non-empty.
        if (messages.length > 0)
            popup.addSeparator();

        // Neither checkbox gets a listener; actionPerformed reads their state when a message item
        // is chosen.
        def2pop = new java.awt.CheckboxMenuItem(rb.getString("teikeiwopop"));
        popup.add(def2pop);
        def2all = new java.awt.CheckboxMenuItem(rb.getString("teikeiwozenine"));
        popup.add(def2all);
        popup.addSeparator();

        java.awt.MenuItem send_single_mi = new java.awt.MenuItem(rb.getString("single"));
        send_single_mi.addActionListener(this);
        popup.add(send_single_mi);
        java.awt.MenuItem send_kaba_mi = new java.awt.MenuItem(rb.getString("kaba-pop"));
        send_kaba_mi.addActionListener(this);
        popup.add(send_kaba_mi);
        popup.addSeparator();

        java.awt.Menu party_sub = new java.awt.Menu(rb.getString("jibunnoparty"));
        pi_mi = new java.awt.MenuItem(rb.getString("partyhesasou"));
        pi_mi.addActionListener(this);
        party_sub.add(pi_mi);
        pjd_mi = new java.awt.MenuItem(rb.getString("partywogouryuusaseru"));
        pjd_mi.addActionListener(this);
        party_sub.add(pjd_mi);
        popup.add(party_sub);
        party_sub = new java.awt.Menu(rb.getString("aitenoparty"));
        pe_mi = new java.awt.MenuItem(rb.getString("partynihairu"));
        pe_mi.addActionListener(this);
        party_sub.add(pe_mi);
        pl_mi = new java.awt.MenuItem(rb.getString("partywonukeru"));
        pl_mi.addActionListener(this);
        party_sub.add(pl_mi);
        pjr_mi = new java.awt.MenuItem(rb.getString("partynogouryuuyousei"));
        pjr_mi.addActionListener(this);
        party_sub.add(pjr_mi);
        pja_mi = new java.awt.MenuItem(rb.getString("partynogouryuukaijo"));
        pja_mi.addActionListener(this);
        party_sub.add(pja_mi);
        popup.add(party_sub);
        popup.addSeparator();

        java.awt.Menu del_msg_sub = new java.awt.Menu(rb.getString("msgsakujo"));
        java.awt.MenuItem del_newest_mi = new java.awt.MenuItem(rb.getString("dengon"));
        del_newest_mi.addActionListener(this);
        del_msg_sub.add(del_newest_mi);
        java.awt.MenuItem del_old_mi = new java.awt.MenuItem(rb.getString("furuihanbun"));
        del_old_mi.addActionListener(this);
        del_msg_sub.add(del_old_mi);
        java.awt.MenuItem del_all_mi = new java.awt.MenuItem(rb.getString("subete"));
        del_all_mi.addActionListener(this);
        del_msg_sub.add(del_all_mi);
        popup.add(del_msg_sub);

        java.awt.MenuItem nnc_mi = new java.awt.MenuItem(rb.getString("changename"));
        nnc_mi.addActionListener(this);
        popup.add(nnc_mi);

        java.awt.MenuItem pr_mi = new java.awt.MenuItem(rb.getString("proptitle"));
        pr_mi.addActionListener(this);
        popup.add(pr_mi);
    }

    /**
     * Attaches the shared popup to c so that show can open it over c; removePopup detaches it
     * again.
     */
    public void addPopup(java.awt.Component c)
    {
        c.add(popup);
    }

    public void removePopup(java.awt.Component c)
    {
        c.remove(popup);
    }

    /**
     * Dispatches on the action command, which is the item label here because no command is set. It
     * compares that label with the same resource strings used to build the items. Anything that
     * matches none of them is treated as a canned-message item, and every branch works on the
     * nickname stored by the last show.
     */
    public void actionPerformed(java.awt.event.ActionEvent evt)
    {
        String arg = evt.getActionCommand();

        if (arg.equals(rb.getString("changename")))
        { ne.show(nickname); }
        else if (arg.equals(rb.getString("single")))
        { sme.show(nickname, false); }
        else if (arg.equals(rb.getString("kaba-pop")))
        { sme.show(nickname, true); }
        else if (arg.equals(rb.getString("partyhesasou")))
        {
            PartyInviteEvent pie = new PartyInviteEvent(nickname, (byte)1);
		    pia.invite(pie);
        }
        else if (arg.equals(rb.getString("partynihairu")))
        { ce.show(nickname, givenname, false); }
        else if (arg.equals(rb.getString("partywonukeru")))
        {
            // Leaving sets opposite back to 1, which show maps to enabling the enter item again.
            Factor f = (Factor)circle.get(nickname);
            f.opposite = 1;
            PartyLeaveEvent ple = new PartyLeaveEvent(nickname);
		    pla.tellBye(ple);
			PartyInformationEvent pife = new PartyInformationEvent(new PartyInformation((byte)13, null), nickname);
			pifa.show(pife);
            // Cleared after the notifications are sent, so the next show sees no joint with this
            // hiker and j_child no longer blocks the join items.
            f.partyFlags.clear(0);
            f.partyFlags.clear(1);
            f.partyFlags.clear(2);
            j_child = false;
        }
        else if (arg.equals(rb.getString("partynogouryuuyousei")))
        {
            PartyJoinRequestEvent pjre = new PartyJoinRequestEvent(nickname);
			pjra.join(pjre);
        }
        else if (arg.equals(rb.getString("partynogouryuukaijo")))
        {
            // Releasing a joint clears bits 0 and 2 and j_child but keeps bit 1. It then notifies
            // the adapter, reports code 7 against the nickname and logs the release.
            Factor f = (Factor)circle.get(nickname);
            f.partyFlags.clear(0);
            f.partyFlags.clear(2);
            j_child = false;
            PartyDissolveEvent pde = new PartyDissolveEvent(nickname);
		    pda.dissolve(pde);
			PartyInformationEvent pife = new PartyInformationEvent(new PartyInformation((byte)7, null), nickname);
			pifa.show(pife);
			LogEvent le =
				new LogEvent(new Log("Dissolved Party", nickname));
			Control.LOGNOTE.record(le);
        }
        else if (arg.equals(rb.getString("partywogouryuusaseru")))
        {
            // Accepting a joint sets bit 1 and clears bit 2. The report uses the host-array form,
            // with the nickname in the array and a null target, unlike the nickname form used by
            // the other branches.
            Factor f = (Factor)circle.get(nickname);
            f.partyFlags.set(1);
            f.partyFlags.clear(2);
            PartyJoinEvent pje = new PartyJoinEvent(nickname);
		    pja.accept(pje);
            String[] host = new String[1];
            host[0] = nickname;
            PartyInformationEvent pife = new PartyInformationEvent(new PartyInformation((byte)6, host), null);
			pifa.show(pife);
			LogEvent le =
				new LogEvent(new Log("Compleated Joint", nickname));
			Control.LOGNOTE.record(le);
        }
        else if (arg.equals(rb.getString("proptitle")))
        {
            // The popup itself is passed as the event source, along with the target nickname.
            PropertyRequestEvent pre = new PropertyRequestEvent(popup, nickname, (byte)1);
			pra.request(pre);
        }
        else if (arg.equals(rb.getString("dengon")))
        {
			// The three delete items differ only in the code, 1, 2 or 3, sent with the nickname.
			MessageDeleteRequestEvent e
				= new MessageDeleteRequestEvent(
					new Byte((byte)1), nickname);
			mdra.delete(e);
        }
        else if (arg.equals(rb.getString("furuihanbun")))
        {
			MessageDeleteRequestEvent e
				= new MessageDeleteRequestEvent(
					new Byte((byte)2), nickname);
			mdra.delete(e);
        }
        else if (arg.equals(rb.getString("subete")))
        {
			MessageDeleteRequestEvent e
				= new MessageDeleteRequestEvent(
					new Byte((byte)3), nickname);
			mdra.delete(e);
        }
        else
        {
            // Only canned-message items reach this point, and their source is a MenuItem: getName
            // holds the stored entry and getLabel holds the shown text.
            java.awt.MenuItem mi = (java.awt.MenuItem)evt.getSource();
            // Two independent switches apply. def2pop chooses a single-message push over talk, and
            // def2all sends to everyone by passing a null target instead of the nickname.
            if (def2pop.getState())
            {
                // User-defined entries send the displayed text; keyed entries send the key, with
                // the fourth flag set to true.
                if (Control.isUserDefineMessage(mi.getName()))
                {
			        SingleMessageEvent sme = new SingleMessageEvent(mi.getLabel(), (def2all.getState() ? null : nickname), false, false, false, false, null);
			        sma.push(sme);
                }
                else
                {
			        SingleMessageEvent sme = new SingleMessageEvent(mi.getName(), (def2all.getState() ? null : nickname), false, true, false, false, null);
			        sma.push(sme);
                }
            }
            else
            {
                if (Control.isUserDefineMessage(mi.getName()))
                {
                    // On the talk path, from 0 goes with the displayed user text and from 1 goes
                    // with the resource key.
                    Words w = new Words(mi.getLabel());
                    w.setFrom((byte)0);
                    TalkEvent te = new TalkEvent(w, (def2all.getState() ? null : nickname));
                    swl.talk(te);
                }
                else
                {
                    Words w = new Words(mi.getName());
                    w.setFrom((byte)1);
                    TalkEvent te = new TalkEvent(w, (def2all.getState() ? null : nickname));
                    swl.talk(te);
                }
            }
        }
    }

    /**
     * Enables the party items from the target's Factor, then opens the popup at the request point
     * on the source component. Example: opposite 2, entering true, bits 0, 1 and 2 clear and
     * j_child false leave pl_mi on and pe_mi off. getThisFactor is false because entering is true,
     * so pi_mi is off. isEnableJoin holds, so pjr_mi is on while pjd_mi and pja_mi are off.
     */
    public void show(HikerMenuRequestEvent hmre)
    {
        // Stored first so that the item chosen afterwards acts on this hiker.
        nickname = hmre.getNickname();

        if (circle.containsKey(nickname))
        {
            Factor f = (Factor)circle.get(nickname);
            switch (f.getOppositeFactor())
            {
                case 0:
                    pe_mi.setEnabled(false);
                    pl_mi.setEnabled(false);
                    break;
                case 1:
                    pe_mi.setEnabled(true);
                    pl_mi.setEnabled(false);
                    break;
                case 2:
                    pe_mi.setEnabled(false);
                    // Leave is blocked while either joint bit, 0 or 1, is set.
                    if (f.partyFlags.get(0) | f.partyFlags.get(1))
                        pl_mi.setEnabled(false);
                    else
                        pl_mi.setEnabled(true);
                    break;
            }

            if (f.getThisFactor())
                pi_mi.setEnabled(true);
            else
                pi_mi.setEnabled(false);

            if (f.isEnableJoin())
            {
                // pja_mi follows bit 0 alone, so it stays available even while j_child is true.
                pjr_mi.setEnabled(!f.partyFlags.get(0) && !f.partyFlags.get(1)  && !j_child);
                pjd_mi.setEnabled(f.partyFlags.get(2) && !j_child);
                pja_mi.setEnabled(f.partyFlags.get(0));
            }
            else
            {
                pjr_mi.setEnabled(false);
                pjd_mi.setEnabled(false);
                pja_mi.setEnabled(false);
            }
        }
        else
        {
            // A nickname missing from circle gets every party item disabled; the message, delete,
            // rename and property items are left as they are.
            pi_mi.setEnabled(false);
            pe_mi.setEnabled(false);
            pl_mi.setEnabled(false);

            pjr_mi.setEnabled(false);
            pjd_mi.setEnabled(false);
            pja_mi.setEnabled(false);
        }

        if(popup != null)
            popup.show((java.awt.Component)hmre.getSource(), hmre.getPoint().x, hmre.getPoint().y);
        // Recorded after the popup is shown, from the position of the source component.
        location = ((java.awt.Component) hmre.getSource()).getLocation();
    }

    /**
     * Status 0 or an update installs a new Factor, which replaces and so resets any state held for
     * that name.
     */
    public void addHiker(NewHikerComesEvent nhce)
    {
        if (nhce.getStatus() == 0 || nhce.isUpdate())
            circle.put((String)nhce.getSource(), new Factor());
    }

    /**
     * Handles invite replies by kind, and the uploader must already have a Factor. Kind 1 sets
     * opposite to 1, reports code 3 and logs; kind 2 opens the callname entry with its last
     * argument true. Kind 3 sets opposite to 2 and logs, kind 4 shows a dialog, and kind 5 sets
     * opposite to 0 and reports code 4. Any other kind does nothing.
     */
    public void inform(PartyGetInviteEvent pgie)
    {
        String uploader = (String)pgie.getSource();
        Factor f = (Factor)circle.get(uploader);

        switch (pgie.getKind())
        {
            case 1:
            {
			    f.opposite = 1;
			    PartyInformationEvent pie = new PartyInformationEvent(new PartyInformation((byte)3, null), uploader);
			    pifa.show(pie);
			    LogEvent le =
				    new LogEvent(new Log("invited", ""), uploader);
			    Control.LOGNOTE.record(le);
            }
                break;
            case 2:
            {
                ce.show(uploader, givenname, true);
            }
                break;
            case 3:
            {
                f.opposite = 2;
			    LogEvent le =
				    new LogEvent(new Log("entered", ""), uploader);
			    Control.LOGNOTE.record(le);
            }
                break;
            case 4:
                new MessageOkDialog(rb.getString("inparty"));
                break;
            case 5:
            {
                f.opposite = 0;
			    PartyInformationEvent pie = new PartyInformationEvent(new PartyInformation((byte)4, null), uploader);
			    pifa.show(pie);
            }
                break;
        }
    }

    /**
     * The source is a Boolean copied into uniting. Turning it on changes nothing else, while
     * turning it off ends every joint. For each hiker it reports code 7 by nickname when bit 0 is
     * set, or in host form when bit 1 is set, then clears entering and the three bits. opposite is
     * left untouched, and j_child is cleared once after the loop.
     */
    public void invert(PartyUniteEvent pue)
    {
        uniting = ((Boolean)pue.getSource()).booleanValue();
        if (!uniting)
        {
            java.util.Enumeration keys = circle.keys();
            while (keys.hasMoreElements())
            {
                String nn = (String)keys.nextElement();
                Factor f = (Factor)circle.get(nn);
                if (f.partyFlags.get(0))
                {
			        PartyInformationEvent pife = new PartyInformationEvent(new PartyInformation((byte)7, null), nn);
        			pifa.show(pife);
                }
                else if (f.partyFlags.get(1))
                {
                    String[] host = new String[1];
                    host[0] = nn;
                    PartyInformationEvent pife = new PartyInformationEvent(new PartyInformation((byte)7, host), null);
                    pifa.show(pife);
                }

                f.entering = false;
                f.partyFlags.clear(0);
                f.partyFlags.clear(1);
                f.partyFlags.clear(2);
            }
            j_child = false;
        }
    }

    /**
     * Status 3 marks the hiker as arrived and records its ui version; status 0 tears its state
     * down; other values are ignored. The teardown reports an ended joint as code 7, in the same
     * two forms as invert, then code 2 when opposite was 2. Only after these checks are the fields
     * reset, because the checks read them.
     */
    public void change(StatusChangeEvent sce)
    {
        String uploader = (String)sce.getSource();
        byte status = sce.getStatus();

        if (status == 3)
        {
            Factor f = (Factor)circle.get(uploader);
            f.intercoming = true;
            f.uiversion = sce.getUiVersion();
        }

        if (status == 0)
        {
            Factor f = (Factor)circle.get(uploader);
            if (f.partyFlags.get(0))
            {
			    PartyInformationEvent pife = new PartyInformationEvent(new PartyInformation((byte)7, null), uploader);
			    pifa.show(pife);
            }
            else if (f.partyFlags.get(1))
            {
                String[] host = new String[1];
                host[0] = uploader;
                PartyInformationEvent pife = new PartyInformationEvent(new PartyInformation((byte)7, host), null);
    			pifa.show(pife);
            }
            if (f.getOppositeFactor() == 2)
            {
			    PartyInformationEvent pife = new PartyInformationEvent(new PartyInformation((byte)2, null), uploader);
			    pifa.show(pife);
            }
            f.intercoming = false;
            f.opposite = 0;
            f.entering = false;
            f.partyFlags.clear(0);
            f.partyFlags.clear(1);
            f.partyFlags.clear(2);
            j_child = false;
        }
    }

    /**
     * Marking the hiker as entering disables the invite item and, once opposite is 2, enables the
     * join items; code 11 is reported in host form.
     */
    public void regist(PartyEnrollEvent pee)
    {
        String uploader = (String)pee.getSource();
        Factor f = (Factor)circle.get(uploader);
        f.entering = true;
        String[] host = new String[1];
        host[0] = uploader;
	    PartyInformationEvent pie = new PartyInformationEvent(new PartyInformation((byte)11, host), null);
    	pifa.show(pie);
    }

    /**
     * Sends the same joint report as the status 0 teardown, then resets opposite and the bits
     * while leaving entering and intercoming alone. It ends with code 2 whatever the previous
     * opposite was.
     */
    public void remove(PartyGetReleaseEvent pgre)
    {
        String uploader = (String)pgre.getSource();
        Factor f = (Factor)circle.get(uploader);
        if (f.partyFlags.get(0))
        {
	        PartyInformationEvent pife = new PartyInformationEvent(new PartyInformation((byte)7, null), uploader);
        	pifa.show(pife);
        }
        else if (f.partyFlags.get(1))
        {
            String[] host = new String[1];
            host[0] = uploader;
            PartyInformationEvent pife = new PartyInformationEvent(new PartyInformation((byte)7, host), null);
            pifa.show(pife);
        }
        f.opposite = 0;
        f.partyFlags.clear(0);
        f.partyFlags.clear(1);
        f.partyFlags.clear(2);
        j_child = false;
        PartyInformationEvent pife = new PartyInformationEvent(new PartyInformation((byte)2, null), uploader);
        pifa.show(pife);
    }

    /**
     * Works like remove but keeps opposite and clears entering instead, and it ends with code 14
     * in host form.
     */
    public void getOut(PartyGetLeaveEvent pgle)
    {
        String uploader = (String)pgle.getSource();
        Factor f = (Factor)circle.get(uploader);
        if (f.partyFlags.get(0))
        {
	        PartyInformationEvent pife = new PartyInformationEvent(new PartyInformation((byte)7, null), uploader);
        	pifa.show(pife);
        }
        else if (f.partyFlags.get(1))
        {
            String[] host = new String[1];
            host[0] = uploader;
            PartyInformationEvent pife = new PartyInformationEvent(new PartyInformation((byte)7, host), null);
            pifa.show(pife);
        }
        f.entering = false;
        f.partyFlags.clear(0);
        f.partyFlags.clear(1);
        f.partyFlags.clear(2);
        j_child = false;
        String[] host = new String[1];
        host[0] = uploader;
        PartyInformationEvent pife = new PartyInformationEvent(new PartyInformation((byte)14, host), null);
        pifa.show(pife);
    }

    /**
     * Sets bit 0 and j_child and clears bit 2. From then on show enables pja_mi for this hiker
     * while isEnableJoin holds, and j_child disables pjr_mi and pjd_mi for all hikers.
     */
    public void follow(PartyGetJoinEvent pgje)
    {
        String uploader = (String)pgje.getSource();
        Factor f = (Factor)circle.get(uploader);
        f.partyFlags.set(0);
        f.partyFlags.clear(2);
        j_child = true;
		PartyInformationEvent pife = new PartyInformationEvent(new PartyInformation((byte)6, null), uploader);
		pifa.show(pife);
    	LogEvent le =
		    new LogEvent(new Log("Compleated Joint", "My Party"), uploader);
        Control.LOGNOTE.record(le);
    }

    /**
     * Sets only bit 2, which show uses to enable pjd_mi when isEnableJoin holds and j_child is
     * false; code 5 is reported and the request is logged.
     */
    public void request(PartyGetJoinRequestEvent pgjre)
    {
        String uploader = (String)pgjre.getSource();
        Factor f = (Factor)circle.get(uploader);
        f.partyFlags.set(2);
        PartyInformationEvent pife = new PartyInformationEvent(new PartyInformation((byte)5, null), uploader);
    	pifa.show(pife);
	    LogEvent le =
		    new LogEvent(new Log("was Requested", "Party Joint"), uploader);
        Control.LOGNOTE.record(le);

    }

    /**
     * Clears bits 1 and 2 but not bit 0 or j_child, then reports code 7 in host form and logs.
     */
    public void cut(PartyGetDissolveEvent pgce)
    {
        String uploader = (String)pgce.getSource();
        Factor f = (Factor)circle.get(uploader);
        f.partyFlags.clear(1);
        f.partyFlags.clear(2);
        String[] host = new String[1];
        host[0] = uploader;
        PartyInformationEvent pife = new PartyInformationEvent(new PartyInformation((byte)7, host), null);
        pifa.show(pife);
		LogEvent le =
			new LogEvent(new Log("Dissolved Party", ""), uploader);
		Control.LOGNOTE.record(le);
    }

    /**
     * The fullest teardown: code 7 for a joint, code 2 when opposite was 2, and code 14 when
     * entering, each checked before the reset. It then clears opposite, entering, the bits and
     * j_child, but leaves intercoming set.
     */
    public void clean(PartyDropoutEvent pde)
    {
        String uploader = (String)pde.getSource();
        Factor f = (Factor)circle.get(uploader);
        if (f.partyFlags.get(0))
        {
	        PartyInformationEvent pife = new PartyInformationEvent(new PartyInformation((byte)7, null), uploader);
        	pifa.show(pife);
        }
        else if (f.partyFlags.get(1))
        {
            String[] host = new String[1];
            host[0] = uploader;
            PartyInformationEvent pife = new PartyInformationEvent(new PartyInformation((byte)7, host), null);
            pifa.show(pife);
        }
        if (f.getOppositeFactor() == 2)
        {
		    PartyInformationEvent pife = new PartyInformationEvent(new PartyInformation((byte)2, null), uploader);
		    pifa.show(pife);
        }
        if (f.entering)
        {
            String[] host = new String[1];
            host[0] = uploader;
		    PartyInformationEvent pife = new PartyInformationEvent(new PartyInformation((byte)14, host), null);
    		pifa.show(pife);
        }
        f.opposite = 0;
        f.entering = false;
        f.partyFlags.clear(0);
        f.partyFlags.clear(1);
        f.partyFlags.clear(2);
        j_child = false;
    }

    /**
     * Resets uniting, and for every hiker resets opposite, entering and the bits, with j_child
     * cleared inside the loop; intercoming and uiversion survive.
     */
    public void changeUi(FaceChangeEvent fce)
    {
        uniting = false;
        java.util.Enumeration all = circle.elements();
        while (all.hasMoreElements())
        {
            Factor f = (Factor)all.nextElement();
            f.opposite = 0;
            f.entering = false;
            f.partyFlags.clear(0);
            f.partyFlags.clear(1);
            f.partyFlags.clear(2);
            j_child = false;
        }
    }

    /**
     * Moves the Factor to the new name so party state follows the rename; an unknown old name
     * changes nothing.
     */
    public void change(NicknameChangeEvent nce)
    {
        String before = (String)nce.getSource();
        String after = nce.getNewname();
        Factor f = (Factor)circle.remove(before);
        if (f != null)
            circle.put(after, f);
    }

    public void changeMyMessage(MenuMessageChangeEvent mmce)
    {
    }

    /**
     * Rebuilds the message block in place. It removes the old items and the submenu, then removes
     * the first remaining entry as the separator. The new items are inserted from index 0 so they
     * sit above the checkboxes, with the submenu and separator placed right after them.
     */
    public void changeHikerMessage(MenuMessageChangeEvent mmce)
    {
        for (int I = 0; I < msg_mis.length; I++)
            popup.remove(msg_mis[I]);
        if (msg_mis.length > MSG_MAX)
        {
            popup.remove(more_msg);
            more_msg.removeAll();
        }
        // Once the old items and submenu are gone, index 0 holds the separator that followed them,
        // provided the old list was non-empty.
        if (msg_mis.length > 0)
            popup.remove(0); //for separator

        String[] messages = (String[])mmce.getSource();
        int pos = 0;
        msg_mis = new java.awt.MenuItem[messages.length];
        for (int I = 0; I < messages.length; I++)
        {
            java.awt.MenuItem msg_mi;
            if (Control.isUserDefineMessage(messages[I]))
                msg_mi = new java.awt.MenuItem(messages[I].substring(1));
            else
            {
                try
                { msg_mi = new java.awt.MenuItem(mrb.getString(messages[I])); }
                catch (java.util.MissingResourceException expt)
                { continue; }
            }
            msg_mi.setName(messages[I]);
            msg_mi.addActionListener(this);
            msg_mis[I] =msg_mi;
            if (I < MSG_MAX)
                popup.insert(msg_mi, pos++);
            else
                more_msg.add(msg_mi);
        }
        // Example: 12 valid messages put items at 0 to 9, more_msg at 10 and the separator at 11;
        // 4 messages put the separator at 4.
        if (messages.length > MSG_MAX)
        {
            popup.insert(more_msg, pos);
            popup.insertSeparator(pos + 1);
        }
        else if (messages.length > 0)
            popup.insertSeparator(pos);
    }
}
