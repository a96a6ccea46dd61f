/*
 * Keeps one peer's view of a hiking party and keeps it in step with the peers it talks to,
 * reacting to UI and network events through its listener methods. Each known peer is a Clinger in
 * circle, keyed by nickname. While a party runs, joint maps each member's IP4 text to its Joiner,
 * callTonick maps a directly admitted member's callname to its nickname, and duplex_ip/duplex_j
 * park members that are reached through another leader so they can be restored later. Local
 * changes go to peers as MessageWrapper writes, go to other leaders as numbered PartyInformation
 * kinds over pbus, and reach the UI through informToMyUi or pifa, while incoming bus traffic
 * arrives in notify and is dispatched by kind. invert(true) must run before any method that
 * touches joint, because those collections exist only between invert and release.
 */
package com.cytevia.hiking.core.party;

import com.cytevia.hiking.core.element.Hiker;
import com.cytevia.hiking.core.element.Pals;
import com.cytevia.hiking.toolkit.inside.Control;
import com.cytevia.hiking.toolkit.inside.Log;
import com.cytevia.hiking.toolkit.inside.LogEvent;
import com.cytevia.hiking.toolkit.inside.MessageWrapper;
import com.cytevia.hiking.toolkit.inside.png.PartyAcceptParameter;
import com.cytevia.hiking.toolkit.outside.png.PartyInformation;
import com.cytevia.hiking.userinterface.adapter.png.PartyDropoutAdapter;
import com.cytevia.hiking.userinterface.adapter.png.PartyEnrollAdapter;
import com.cytevia.hiking.userinterface.adapter.png.PartyInformationAdapter;
import com.cytevia.hiking.userinterface.event.FaceChangeEvent;
import com.cytevia.hiking.userinterface.event.FaceChangeListener;
import com.cytevia.hiking.userinterface.event.LineSwitchEvent;
import com.cytevia.hiking.userinterface.event.LineSwitchListener;
import com.cytevia.hiking.userinterface.event.NicknameChangeEvent;
import com.cytevia.hiking.userinterface.event.NicknameChangeListener;
import com.cytevia.hiking.userinterface.event.StatusChangeEvent;
import com.cytevia.hiking.userinterface.event.StatusChangeListener;
import com.cytevia.hiking.userinterface.event.png.PartyDissolveEvent;
import com.cytevia.hiking.userinterface.event.png.PartyDissolveListener;
import com.cytevia.hiking.userinterface.event.png.PartyDropoutEvent;
import com.cytevia.hiking.userinterface.event.png.PartyDropoutListener;
import com.cytevia.hiking.userinterface.event.png.PartyEnrollEvent;
import com.cytevia.hiking.userinterface.event.png.PartyEnterEvent;
import com.cytevia.hiking.userinterface.event.png.PartyEnterListener;
import com.cytevia.hiking.userinterface.event.png.PartyGetDissolveEvent;
import com.cytevia.hiking.userinterface.event.png.PartyGetDissolveListener;
import com.cytevia.hiking.userinterface.event.png.PartyGetEnterEvent;
import com.cytevia.hiking.userinterface.event.png.PartyGetEnterListener;
import com.cytevia.hiking.userinterface.event.png.PartyGetInviteEvent;
import com.cytevia.hiking.userinterface.event.png.PartyGetInviteListener;
import com.cytevia.hiking.userinterface.event.png.PartyGetJoinEvent;
import com.cytevia.hiking.userinterface.event.png.PartyGetJoinListener;
import com.cytevia.hiking.userinterface.event.png.PartyGetLeaveEvent;
import com.cytevia.hiking.userinterface.event.png.PartyGetLeaveListener;
import com.cytevia.hiking.userinterface.event.png.PartyGetReleaseEvent;
import com.cytevia.hiking.userinterface.event.png.PartyGetReleaseListener;
import com.cytevia.hiking.userinterface.event.png.PartyInformationEvent;
import com.cytevia.hiking.userinterface.event.png.PartyInviteEvent;
import com.cytevia.hiking.userinterface.event.png.PartyInviteListener;
import com.cytevia.hiking.userinterface.event.png.PartyJoinEvent;
import com.cytevia.hiking.userinterface.event.png.PartyJoinListener;
import com.cytevia.hiking.userinterface.event.png.PartyJoinRequestEvent;
import com.cytevia.hiking.userinterface.event.png.PartyJoinRequestListener;
import com.cytevia.hiking.userinterface.event.png.PartyLeaveEvent;
import com.cytevia.hiking.userinterface.event.png.PartyLeaveListener;
import com.cytevia.hiking.userinterface.event.png.PartyUniteEvent;
import com.cytevia.hiking.userinterface.event.png.PartyUniteListener;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Lock requests link two leaders: the accepting side runs accept and the lower side runs follow.
 * From then on, upper_nickname names the leader that this peer sends TO_PARENT updates to, and
 * dissolve and cut undo the link.
 */
public class Party implements
        PartyUniteListener,
        PartyInviteListener,
        PartyEnterListener,
        PartyGetEnterListener,
        PartyGetInviteListener,
        PartyLeaveListener,
        PartyGetReleaseListener,
        PartyGetLeaveListener,
        PartyJoinRequestListener,
        PartyJoinListener,
        PartyGetJoinListener,
        PartyDissolveListener,
        PartyGetDissolveListener,
        PartyBusInformationListener,
        StatusChangeListener,
        PartyDropoutListener,
        FaceChangeListener,
        LineSwitchListener,
        NicknameChangeListener {

    /**
     * Source of Hiker records, looked up by nickname for invitations and by address in lock and
     * unlock.
     */
    private Pals pals;
    /**
     * True between invert(true) and release. It stops a second start, and it stops release from
     * running when no party exists.
     */
    private boolean active = false;
    /**
     * Set to false once this peer locks under an upper leader in follow, and informToMyUi skips
     * TO_PARENT delivery while it is true. release leaves it false, unlike the initial value.
     */
    private boolean TopLeader = true;
    /**
     * Name this peer uses inside the party; follow and anyRen may replace it when an upper leader
     * renames it.
     */
    private String my_callname;
    private String party_title;
    /**
     * Nickname of the leader this peer is locked under, or empty when there is none. Many branches
     * compare against it to decide whether a message goes to the parent.
     */
    private String upper_nickname = "";
    /**
     * Callname the upper leader gives itself, set by follow; release filters it out of the names
     * it tells the parent to drop.
     */
    private String upper_callname = "";

    /**
     * Every peer talked to, keyed by nickname. Entries outlive a party; they are removed only by
     * terminate and re-keyed only by a nickname change.
     */
    private Hashtable circle;
    /**
     * Maps IP4 text to Joiner for each member this peer currently holds. Entries added by admit
     * are Clinger objects, and entries learned from other leaders carry a hang leader nickname.
     */
    private Hashtable joint;
    /**
     * Maps callname to nickname for members reached directly, so bus handlers can find the Clinger
     * to notify when they know only a callname.
     */
    private Hashtable callTonick;


    /**
     * Runs parallel with duplex_j: index i holds the IP4 of the Joiner at index i there. Both
     * lists must be added to and removed from together, or index lookups return the wrong joiner.
     */
    private Vector duplex_ip;
    private Vector duplex_j;

    /**
     * Adapters are set from outside after construction and must be in place before the calls that
     * use them; for example, pifa is used by invert and pbus by admit.
     */
    private PartyEnrollAdapter pea;
    private PartyInformationAdapter pifa;
    private PartyBusInformer pbus;
    private PartyDropoutAdapter pda;


    // bit flags selecting where informToMyUi delivers
    int TO_MINE = 1;
    /**
     * The flags combine with |, so TO_MINE | TO_PARENT is 3 and reaches both targets.
     */
    int TO_PARENT = 2;
    int TO_POINT = 4;



    ////////CONSTRUCTOR/////////////
    public Party(Pals p) {
        // Only circle is created here; the party collections stay null until invert starts a
        // party.
        this.pals = p;
        circle = new Hashtable();

    }

    ////////SET MEDIATOR//////////////
    public void setPea(PartyEnrollAdapter a) {
        this.pea = a;
    }

    public void setPifa(PartyInformationAdapter a) {
        this.pifa = a;
    }

    public void setPbus(PartyBusInformer a) {
        this.pbus = a;
    }

    public void setPda(PartyDropoutAdapter a) {
        this.pda = a;
    }

    ////////Give information to Party User Interface//////

    public boolean isUnite() {
        return active;
    }

    public boolean isTop() {
        return TopLeader;
    }

    public String getMyCallname() {
        return my_callname;
    }

    public String getUpperNickname() {
        return upper_nickname;
    }

    public Clinger getClinger(String nickname) {
        // Returns null for a nickname that is not in circle.
        return (Clinger) circle.get(nickname);
    }

    public Hashtable getAllClingers() {
        // Returns the live table, so callers see later changes and can change it.
        return circle;
    }

    public Hashtable getJoint() {
        // Null when no party is running.
        return joint;
    }

    public String getTitle() {
        return party_title;
    }


    ///// /////PART 1: START AND STOP PARTY/////  /////

    public void invert(PartyUniteEvent pue){
        // The event source is a Boolean: true starts a party and false releases it.
        if ((Boolean)pue.getSource()) {
            // A second start while a party is running is ignored, so existing members are kept.
            if (active) return;

            // Each start creates fresh collections; release nulls them, so nothing from an earlier
            // party survives.
            joint = new Hashtable();
            callTonick = new Hashtable();

            duplex_ip = new Vector();
            duplex_j = new Vector();

            active = true;
            TopLeader = true;

            my_callname = new String(pue.getCallname());
            party_title = new String(pue.getTitle());

            // Kind 1 gives the local UI the title and this peer's callname together.
            PartyInformationEvent pife = new PartyInformationEvent(
                    new PartyInformation((byte) 1,
                            new String[]{party_title, my_callname}), null);
            pifa.show(pife);
            LogEvent le = new LogEvent(new Log("Made Party",""));
            Control.LOGNOTE.record(le);
        } else { //release
            release();
        }
    }

    public void release(){
        // Returns at once when no party runs, which also keeps the null joint from being read.
        if (!active) return;

        //to upper leader
        if (!TopLeader) {
            // Gathers callnames of members that neither are the upper leader nor hang under it, so
            // that kind 17 tells the parent to drop only what came through this peer.
            Vector dis = new Vector();
            Enumeration allj = joint.elements();
            while (allj.hasMoreElements()) {
                Joiner j = (Joiner) allj.nextElement();
                if (!upper_callname.equals(j.getCallname()) && !upper_nickname.equals(j.getHangLeader()))
                    dis.addElement(j.getCallname());
            }
            if (dis.size() > 0) {
                String[] casual = new String[dis.size()];
                dis.copyInto(casual);
                informToMyUi((byte) 17, casual, TO_PARENT, null);
            }
        }

        //to members
        Enumeration all = circle.keys();
        // Every peer in circle is reset, but only those admitted here (isIntoHere) are sent
        // WASOVER_PTY.
        while (all.hasMoreElements()) {
            String nickname = (String) all.nextElement();
            Clinger c = (Clinger) circle.get(nickname);
            if (c.isIntoHere()) {
                try {
                    c.write(new MessageWrapper(Control.WASOVER_PTY, null));
                    // A sub-leader other than the upper one is shown as unlocked with kind 24 and
                    // marked as joined there again. A failed write skips this branch, but the flag
                    // reset after the try still runs.
                    if (c.isLeader() && !nickname.equals(upper_nickname)) {
                        c.setIntoThere(true);
                        PartyInformation paif = new PartyInformation((byte) 24, null);
                        PartyInformationEvent pif = new PartyInformationEvent(paif, nickname);
                        pifa.show(pif);
                        LogEvent le = new LogEvent(new Log("unLocked ", "Party"), nickname);
                        Control.LOGNOTE.record(le);
                    }
                } catch (IOException ioe) {
                }
            }
            c.setIntoHere(false);
            c.setDelivery(false);

            c.setInvite(false);
            // Clearing the leader flag makes a later terminate return early from resetJoint, which
            // would otherwise read the null joint.
            c.setLeaderFlag(false);
        }

        // From here until the next start, no method that reads joint, callTonick or the duplex
        // lists may run.
        joint = null;
        callTonick = null;
        duplex_ip = null;
        duplex_j = null;

        active = false;
        // TopLeader is left false, so isTop reports false after release even though no upper
        // leader remains.
        TopLeader = false;
        upper_nickname = "";

        PartyInformation paif = new PartyInformation((byte) 2, null);
        PartyInformationEvent pife = new PartyInformationEvent(paif, null);
        pifa.show(pife);
        LogEvent le = new LogEvent(new Log("Released Party",""));
        Control.LOGNOTE.record(le);
    }


    ///// /////PART 2: FORM AND SHAPE PARTY/////  /////

    //from me
    public void invite(PartyInviteEvent pse){
        // nickname must name a Hiker known to pals, because the checks below call getHiker without
        // a null test.
        String nickname = (String) pse.getSource();

        // Only hikers with certificate level 3 and a UI version string containing G are invited;
        // others are skipped without notice.
        if (pals.getHiker(nickname).getCert() != 3) return;
        String myversion = pals.getHiker(nickname).getUiVersion();
        if (myversion.indexOf("G") == -1) return;

        try {
            // Reuses the existing Clinger or creates one bound to WORKING_IP4. In both cases
            // setInvite(true) records the invitation, and admit checks that record before
            // accepting this peer's enter.
            if (circle.containsKey(nickname)) {
                Clinger c = (Clinger) circle.get(nickname);
                c.write(new MessageWrapper(Control.INVITE_PTY, new Byte((byte) 1)));
                c.setInvite(true);
            } else {
                Hiker h = pals.getHiker(nickname);
                Clinger cc = new Clinger(h, Control.WORKING_IP4);
                circle.put(nickname, cc);
                cc.write(new MessageWrapper(Control.INVITE_PTY, new Byte((byte) 1)));
                cc.setInvite(true);
            }
            LogEvent le = new LogEvent(new Log("Invite", nickname));
            Control.LOGNOTE.record(le);
        } catch (IOException ioe) {
            // A failed write counts as the peer dropping out and is handed to the dropout adapter;
            // the invitation is then not logged.
            System.out.println("IOException. Terminate:"+nickname+" at invite()");
            PartyDropoutEvent pde = new PartyDropoutEvent(nickname);
            pda.clean(pde);
        }
    }

    /**
     * Sends ENTER_PTY with the callname this peer wants to use in that leader's party, reusing or
     * creating the Clinger for that nickname.
     */
    public void enter(PartyEnterEvent pse){
        String nickname = (String) pse.getSource();
        try {
            if (circle.containsKey(nickname)) {
                Clinger c = (Clinger) circle.get(nickname);
                c.write(new MessageWrapper(Control.ENTER_PTY, pse.getCallname()));
            } else {
                Hiker h = pals.getHiker(nickname);
                Clinger cc = new Clinger(h, Control.WORKING_IP4);
                circle.put(nickname, cc);
                cc.write(new MessageWrapper(Control.ENTER_PTY, pse.getCallname()));
            }
        } catch (IOException ioe) {
            System.out.println("IOException. Terminate:"+nickname+" at enter()");
            PartyDropoutEvent pde = new PartyDropoutEvent(nickname);
            pda.clean(pde);

            // Besides the dropout, kind 4 is shown in the UI for that nickname.
            PartyInformationEvent pife = new PartyInformationEvent(new PartyInformation((byte) 4, null), nickname);
            pifa.show(pife);
        }
    }

    //joint side of a new joiner
    public void admit(PartyGetEnterEvent pgee) {

        // Runs on the leader side when a peer asks to enter. cc is read from circle without a null
        // test, and the byte sent back with INVITE_PTY encodes the outcome.
        String nickname = (String) pgee.getSource();
        String callname = pgee.getCallname();
        Clinger cc = (Clinger)circle.get(nickname);

        // Members are keyed by the address pals holds for the hiker, not by anything the peer
        // sends.
        String c_ip4 = getIpFromPals(nickname);

        try {
            // Checks run in order: an IP already in joint gets 4 even if invited, an uninvited
            // peer gets 5, a taken callname gets 2, and only the remaining case is admitted with
            // 3.
            if (joint.containsKey(c_ip4)) {
                cc.write(new MessageWrapper(Control.INVITE_PTY, new Byte((byte) 4)));
            } else if (!cc.isInvite()) {
                cc.write(new MessageWrapper(Control.INVITE_PTY, new Byte((byte) 5)));
            } else if (checkCallnameUnique(callname)) {
                // Admission sets all the records together: callname, admitted flag, this peer as
                // origin leader, the callname-to-nickname entry, delivery on, and the joint entry.
                // getOut and spilit later rely on every one of them.
                cc.setCallname(callname);
                cc.setIntoHere(true);
                cc.setOriginLeader(Control.WORKING_IP4);
                callTonick.put(callname, nickname);
                cc.setDelivery(true);
                joint.put(c_ip4, cc);
                cc.write(new MessageWrapper(Control.INVITE_PTY, new Byte((byte) 3)));
                // The local UI and the parent learn the new callname as kind 16. On the bus it
                // goes out as kind 16, and the IP as kind 12, which a receiving anyIn resolves.
                informToMyUi((byte) 16, callname, TO_MINE | TO_PARENT, null);
                pbus.transmit((byte) 16, callname, nickname);

                pbus.transmit((byte) 12, c_ip4, nickname);
                PartyEnrollEvent pee = new PartyEnrollEvent(nickname);
                pea.regist(pee);
                LogEvent le = new LogEvent(new Log("was Entered", nickname));
                Control.LOGNOTE.record(le);
            } else {
                cc.write(new MessageWrapper(Control.INVITE_PTY, new Byte((byte) 2)));
            }
        } catch (IOException ioe) {
            System.out.println("IOException. Terminate:"+nickname+" at admit()");
            PartyDropoutEvent pde = new PartyDropoutEvent(nickname);
            pda.clean(pde);
        }
    }

    /**
     * Returns false if currentName equals a callname in joint or this peer's own callname; the
     * comparison is case-sensitive. Example: with my_callname A and joint holding B, both B and A
     * give false and C gives true. Names parked in the duplex lists are not checked.
     */
    private boolean checkCallnameUnique(String currentName) {
        Enumeration en = joint.elements();
        while (en.hasMoreElements()) {
            Joiner j = (Joiner) en.nextElement();
            if (currentName.equals(j.getCallname())) return false;
        }
        if (currentName.equals(my_callname)) return false;
        return true;
    }

    private String getIpFromPals(String nickname) {
        Hiker h = pals.getHiker(nickname);
        // Gives the text form of the hiker's InetAddress, the same form admit uses for joint keys.
        return new String(h.getAddress().getHostAddress());
    }

    //nickname -> IP4 of the matching joiner
    public String getIpFromNickname(String nickname) {
        // Finds the member by the callname its Clinger carries, first among joint values and then
        // among parked duplex entries. It returns the matching IP4, or null when neither holds it.
        // The nickname must be in circle.
        String callname = ((Clinger) circle.get(nickname)).getCallname();
        String ip = null;
        Enumeration ken = joint.keys();
        while (ken.hasMoreElements()) {
            String key = (String) ken.nextElement();
            if (callname.equals(((Joiner) joint.get(key)).getCallname())) {
                ip = key;
                break;
            }
        }
        // The duplex search runs only if joint had no match, and it stops at the first duplex
        // match.
        for (int i = 0; ip == null && i < duplex_j.size(); i++) {
            if (callname.equals(((Joiner) duplex_j.elementAt(i)).getCallname()))
                ip = (String) duplex_ip.elementAt(i);
        }
        return ip;
    }

    //IP4 -> callname of a joiner
    public String getCallnameByIp(String ip4) {
        // The IP must be a key of joint; this lookup does not fall back to the duplex lists.
        return ((Joiner) joint.get(ip4)).getCallname();
    }

    public void inform(PartyGetInviteEvent pgie){
        // Only kind 3, the value admit sends on success, is handled; other kinds are ignored.
        if (pgie.getKind()!=3) return;

        String nickname = (String)pgie.getSource();
        Clinger c = (Clinger) circle.get(nickname);
        // Marks the leader as joined there, then fetches its member callnames with a blocking
        // GETM_PTY request and shows them as kind 10 for that leader.
        c.setIntoThere(true);
        try {
            String[] members = (String[]) c.writeSync(new MessageWrapper(Control.GETM_PTY, null));
            PartyInformationEvent pife = new PartyInformationEvent(new PartyInformation((byte) 10, members), nickname);
            pifa.show(pife);
        } catch (IOException ioe) {
            System.out.println("IOException. Terminate:"+nickname+" at inform()");
            PartyDropoutEvent pde = new PartyDropoutEvent(nickname);
            pda.clean(pde);
        }
    }

    public void tellBye(PartyLeaveEvent pde){
        // Sends TELLBYE_PTY, clears the joined-there flag and, if that peer was linked as a
        // leader, unlinks its members through resetJoint.
        String nickname = (String) pde.getSource();
        Clinger c = (Clinger) circle.get(nickname);
        try {
            c.write(new MessageWrapper(Control.TELLBYE_PTY, null));
            c.setIntoThere(false);
            resetJoint(nickname);
        } catch (IOException ioe) {
            System.out.println("IOException. Terminate:"+nickname+" at tellBye()");
            PartyDropoutEvent pdo = new PartyDropoutEvent(nickname);
            pda.clean(pdo);
        }
        // The leave is logged even when the write failed and the dropout path ran.
        LogEvent le = new LogEvent(new Log("Left",""), nickname);
        Control.LOGNOTE.record(le);
    }


    public void remove(PartyGetReleaseEvent pgre){
        // The other side released its party: first any members it brought are unlinked, then this
        // peer is marked as no longer in its party.
        resetJoint((String)pgre.getSource());
        doAway((String)pgre.getSource());
    }

    private void doAway(String nickname) {
        Clinger c = (Clinger) circle.get(nickname);
        // Unknown nicknames are tolerated, so terminate and remove can call this for peers already
        // gone.
        if (c == null) return;

        c.setIntoThere(false);

        LogEvent le = new LogEvent(new Log("Left",""), nickname);
        Control.LOGNOTE.record(le);
    }


    public void getOut(PartyGetLeaveEvent pgae) {
        // A member left this party: members hung under it are handled first through resetJoint,
        // then its own record.
        resetJoint((String)pgae.getSource());
        getOut((String)pgae.getSource());
    }

    private void getOut(String nickname) {
        Clinger c = (Clinger) circle.get(nickname);
        // The IP may come from the duplex lists when the member is parked there.
        String ip4 = getIpFromNickname(nickname);
        String callname = c.getCallname();

        // With delivery off, the member is reached through another leader. Only its duplex entry
        // is dropped, and kind 27 carries its IP, this peer's IP and the locking leader so that
        // other leaders can adjust their parked copies in doLockout. Otherwise, kind 17 and kind
        // 15 removals go to the UI, the parent and the bus.
        if (!c.isDelivery()) {
            String[] ips = new String[]{new String(ip4), new String(Control.WORKING_IP4), new String(c.getLockingLeader())};

            for (int i = 0; i < duplex_j.size(); i++) {
                if (ip4.equals(duplex_ip.elementAt(i))) {
                    duplex_ip.removeElementAt(i);
                    duplex_j.removeElementAt(i);
                    break;
                }
            }

            pbus.transmit((byte) 27, ips, nickname);
        } else {
            informToMyUi((byte) 17, callname, TO_MINE | TO_PARENT, null);

            pbus.transmit((byte) 17, callname, nickname);
            pbus.transmit((byte) 15, ip4, nickname);
        }

        // Both maps are cleared in either branch, while the Clinger itself stays in circle.
        joint.remove(ip4);
        callTonick.remove(callname);

        c.setIntoHere(false);
        c.setDelivery(false);
        LogEvent le = new LogEvent(new Log("was Left", nickname));
        Control.LOGNOTE.record(le);
    }

    /**
     * Acts only on peers flagged as leader: the members hung under them are split off. If the peer
     * was this one's upper leader, the lock is undone so this peer is top again; spilit runs
     * before upper_nickname is cleared because it compares against it.
     */
    private void resetJoint(String nickname) {
        Clinger c = (Clinger) circle.get(nickname);
        if (!c.isLeader()) return;

        spilit(nickname);

        c.setLeaderFlag(false);
        if (upper_nickname.equals(nickname)) {
            reviveUpper(nickname);
            TopLeader = true;
            upper_nickname = "";
            LogEvent le = new LogEvent(new Log("unLocked Party", nickname));
            Control.LOGNOTE.record(le);
        }
    }

    //StatusChangeListener
    public void change(StatusChangeEvent psc){
        byte status = psc.getStatus();
        String nickname = (String) psc.getSource();
        // Only status 0 ends the peer; other status values are ignored.
        if (status != 0) return;
        terminate(nickname);
    }

    //PartyDropoutListener
    public void clean(PartyDropoutEvent pds){
        terminate((String)pds.getSource());
    }

    public void terminate(String nickname) {
        // Central teardown for a peer; unknown nicknames return at once.
        Clinger c = (Clinger) circle.get(nickname);
        if (c == null) return;

        // Order matters here. resetJoint moves hung members out of joint while the leader's
        // callname is still known, and doAway and getOut read the Clinger from circle, so the
        // circle entry is removed last.
        resetJoint(nickname);

        if (c.isIntoThere()) {
            doAway(nickname);
        }
        if (c.isIntoHere()) {
            getOut(nickname);
        }

        circle.remove(nickname);
    }

    //FaceChangeListener
    public void changeUi(FaceChangeEvent fce){
        // A UI change ends this party and then leaves every party this peer joined elsewhere.
        release();
        leaveAll();
    }

    //LineSwitchListener
    public void turn(LineSwitchEvent lse) {
        byte newMedia = ((Byte) lse.getSource()).byteValue();
        // Media value 0 leaves the party untouched; any other value releases and leaves, as
        // changeUi does.
        if (newMedia == 0) return;
        release();
        leaveAll();
    }

    //To disconnect pointclingers
    private void leaveAll() {
        // release already handled members admitted here; this pass covers the parties this peer is
        // in elsewhere, tracked by isIntoThere. If the write fails, the flag stays set, but the
        // leave is still logged.
        Enumeration all = circle.keys();
        while (all.hasMoreElements()) {
            String nickname = (String) all.nextElement();
            Clinger c = (Clinger) circle.get(nickname);

            if (c.isIntoThere()) {
                try {
                    c.write(new MessageWrapper(Control.TELLBYE_PTY, null));
                    c.setIntoThere(false);
                } catch (IOException ioe) {
                }
                LogEvent le = new LogEvent(new Log("left", ""), nickname);
                Control.LOGNOTE.record(le);
            }
        }
    }

    ///// /////PART 3: LOCK AND UNLOCK PARTY/////  /////

    //from me
    public void join(PartyJoinRequestEvent pje)
    {
        // Sends JOIN_PTY to the Clinger already in circle for that nickname and logs the request;
        // no local party state changes here.
        String nickname = (String)pje.getSource();
        try {
            Clinger c = (Clinger) circle.get(nickname);
            c.write(new MessageWrapper(Control.JOIN_PTY, null));
            LogEvent le = new LogEvent(new Log("Requested", "Party Joint"), nickname);
            Control.LOGNOTE.record(le);
        } catch (IOException ioe) {
            System.out.println("IOException. Terminate:"+nickname+" at join()");
            PartyDropoutEvent pde = new PartyDropoutEvent(nickname);
            pda.clean(pde);
        }
    }

    public void accept(PartyJoinEvent pge) {
        // firsts holds the callname the joining leader uses for this peer, then this peer's own
        // callname. secpnds holds the name returned by GETL_PTY, then the callname this peer's
        // Clinger holds for that leader. Each pair is sent only when its two names differ.
        String[] firsts = new String[2];
        String[] secpnds = new String[2];

        Hashtable bunshin = null;

        // bunshin is a snapshot of joint taken under its lock before the merge. It goes back to
        // the joining leader with ACCEPT_PTY, minus the direct members that get parked below.
        synchronized (joint) {
            bunshin = (Hashtable) joint.clone();
        }

        String nickname = (String) pge.getSource();
        try {
            Clinger c = (Clinger) circle.get(nickname);
            c.setLeaderFlag(true);

            // A blocking request fetches the joining leader's member table. The entry under this
            // peer's WORKING_IP4 is this peer as seen there, so it is removed before merging and
            // its callname is kept.
            Hashtable their_joint = (Hashtable) c.writeSync(new MessageWrapper(Control.GETJ_PTY, null));

            Joiner j = (Joiner) their_joint.remove(Control.WORKING_IP4);
            firsts[0] = j.getCallname();

            c = (Clinger) circle.get(nickname);
            String myUpperCallname = (String) c.writeSync(new MessageWrapper(Control.GETL_PTY, null));
            secpnds[0] = myUpperCallname;

            Enumeration enn = their_joint.keys();
            while (enn.hasMoreElements()) {
                String lip = (String) enn.nextElement();

                // Only members known on both sides need work here; the rest are merged in the next
                // loop.
                if (joint.containsKey(lip)) {
                    Joiner l = (Joiner) their_joint.get(lip);
                    // When the joining leader marks the overlapping member as a leader, this
                    // peer's copy is parked in the duplex lists with that member's origin as its
                    // locking leader and removed from joint.
                    if (l.isLeader()) {
                        Joiner wh = (Joiner) joint.get(lip);

                        wh.setLockingLeader(l.getOriginLeader());
                        duplex_ip.addElement(lip);
                        duplex_j.addElement(wh);

                        // A direct member, one with no hang leader, loses delivery, is left out of
                        // the returned snapshot and is told of the lock with kind 23. For a hung
                        // member, its own leader gets kind 25 with the IP and origin, so doLock
                        // there parks it too.
                        if (wh.getHangLeader() == null) {
                            String hl = (String) callTonick.get(wh.getCallname());
                            c = (Clinger) circle.get(hl);
                            c.setDelivery(false);
                            bunshin.remove(lip);

                            informToMyUi((byte) 17, wh.getCallname(), TO_MINE, null);

                            pbus.transmit((byte) 23, l.getOriginLeader(), hl);
                            pbus.transmit((byte) 15, lip, nickname);
                            pbus.transmit((byte) 17, wh.getCallname(), hl);
                            pbus.transmitToOpposite((byte) 17, wh.getCallname(), nickname);
                        } else {
                            String[] jiller = new String[]{lip, l.getOriginLeader()};

                            informToMyUi((byte) 17, wh.getCallname(), TO_MINE | TO_POINT, wh.getHangLeader());
                            pbus.transmit((byte) 25, jiller, wh.getHangLeader());

                            pbus.transmit((byte) 15, lip, nickname);
                            pbus.transmit((byte) 17, wh.getCallname(), nickname);
                            pbus.transmitToOpposite((byte) 17, wh.getCallname(), nickname);
                        }
                        joint.remove(lip);
                    } else {
                        // Otherwise this peer keeps its own copy: the joining leader's entry is
                        // dropped from their_joint, and that leader is told with kind 17 to drop
                        // the callname.
                        informToMyUi((byte) 17, l.getCallname(), TO_POINT, nickname);
                        their_joint.remove(lip);
                        l.setHangLeader(nickname);
                    }
                }
            }

            // sarani collects every callname already in use here, including this peer's own, so
            // merged names can be checked for clashes.
            Vector sarani = new Vector();
            enn = joint.elements();
            while (enn.hasMoreElements()) {
                Joiner here = (Joiner) enn.nextElement();
                sarani.addElement(here.getCallname());
            }
            sarani.addElement(my_callname);

            Hashtable renames = new Hashtable();
            Vector copyips = new Vector();
            Vector copycallnames = new Vector();

            enn = their_joint.keys();
            while (enn.hasMoreElements()) {
                String lip = (String) enn.nextElement();
                Joiner l = (Joiner) their_joint.get(lip);
                String true_callname = l.getCallname();
                l.setHangLeader(nickname);

                String[] name_change = new String[2];

                // A clashing name gets the first free #n suffix. Example: with Kai and Kai#1
                // taken, n goes from 1 to 2 and the member becomes Kai#2. The new name is added to
                // sarani, so two incoming members cannot get the same suffix.
                if (sarani.contains(true_callname)) {
                    // pick the first free "name#n" suffix
                    int n = 1;
                    while (sarani.contains(true_callname + "#" + n)) {
                        n++;
                    }
                    String true_call = new String(true_callname + "#" + n);

                    // renames maps each old callname to its new one and is sent back with
                    // ACCEPT_PTY; the joining leader is also told right away with kind 22 through
                    // TO_POINT.
                    renames.put(l.getCallname(), true_call);

                    name_change[0] = l.getCallname();
                    name_change[1] = true_call;
                    informToMyUi((byte) 22, name_change, TO_POINT, nickname);

                    l.setCallname(true_call);
                    joint.put(lip, l);
                    sarani.addElement(true_call);
                } else {
                    joint.put(lip, l);
                }
                copyips.addElement(lip);
                copycallnames.addElement(l.getCallname());
            }
            // New callnames go to the local UI and the bus as kind 16 and their IPs as kind 12, in
            // the order they were collected.
            if (copyips.size() > 0) {
                String[] addups = new String[copyips.size()];
                copycallnames.copyInto(addups);
                informToMyUi((byte) 16, addups, TO_MINE, null);
                pbus.transmit((byte) 16, addups, nickname);

                addups = new String[copyips.size()];
                copyips.copyInto(addups);
                pbus.transmit((byte) 12, addups, nickname);
            }

            // ACCEPT_PTY hands the renames, the snapshot and this peer's callname to the joining
            // leader and waits for its reply before the lock is shown.
            c = (Clinger) circle.get(nickname);
            ((Boolean) c.writeSync(new MessageWrapper(Control.ACCEPT_PTY, new PartyAcceptParameter(renames, bunshin, my_callname)))).booleanValue();

            PartyInformationEvent pife = new PartyInformationEvent(new PartyInformation((byte) 23, null), nickname);
            pifa.show(pife);
            LogEvent le = new LogEvent(new Log("Locked Party", "I"), nickname);
            Control.LOGNOTE.record(le);


            // The joining leader is told to rename this peer only if it knew this peer under
            // another callname.
            if (!my_callname.equals(firsts[0])) {
                firsts[1] = my_callname;
                PartyInformation paif = new PartyInformation((byte) 20, firsts);
                informToMyUi((byte) 20, firsts, TO_POINT, nickname);
            }
            if (!c.getCallname().equals(secpnds[0])) {
                secpnds[1] = c.getCallname();
                PartyInformation paif = new PartyInformation((byte) 22, secpnds);
                informToMyUi((byte) 22, secpnds, TO_POINT, nickname);
            }
        } catch (IOException ioe) {
            System.out.println("IOException. Terminate:"+nickname+" at accept()");
            PartyDropoutEvent pde = new PartyDropoutEvent(nickname);
            pda.clean(pde);
        }
    }

    public void follow(PartyGetJoinEvent pgje) {
        // Runs on the leader that locked under nickname. From here this peer is no longer top, and
        // TO_PARENT messages go to that leader.
        String nickname = (String) pgje.getSource();

        Clinger c = (Clinger) circle.get(nickname);
        c.setLeaderFlag(true);
        // These two fields are set before anything else because informToMyUi reads them in the
        // steps below.
        TopLeader = false;
        upper_nickname = nickname;//lock

        // names maps old callnames to the new ones the upper leader chose. Each renamed member
        // here is updated in joint and callTonick. The upper leader, the member itself (or its
        // hang leader's side), the local UI and every linked sub-leader are told.
        Hashtable names = pgje.getChanges();
        Enumeration enn = joint.keys();
        while (enn.hasMoreElements()) {
            String hip = (String) enn.nextElement();
            Joiner h = (Joiner) joint.get(hip);
            String myName = h.getCallname();
            String hisName = (String) names.get(myName);

            if (hisName != null) {
                h.setCallname(hisName);
                String nn = (String) callTonick.get(myName);
                callTonick.remove(myName);
                if (nn != null) callTonick.put(hisName, nn);

                String[] otherDelNew = new String[]{hip, myName, hisName};
                pbus.transmit((byte) 21, otherDelNew, nickname);

                String[] delNew = new String[]{myName, hisName};
                if (h.getHangLeader() == null) {
                    pbus.transmit((byte) 20, delNew, nn);
                    pbus.transmit((byte) 22, delNew, nn);
                } else {
                    pbus.transmit((byte) 22, delNew, nickname);
                }
                informToMyUi((byte) 22, delNew, TO_MINE, null);

                Enumeration ee = circle.keys();
                while (ee.hasMoreElements()) {
                    String nick = (String) ee.nextElement();
                    Clinger cl = (Clinger) circle.get(nick);
                    if (!cl.isLeader()) continue;

                    informToMyUi((byte) 20, delNew, TO_POINT, nick);
                }
            }
        }

        // his_members is the upper leader's member table. Its entry under this peer's IP carries
        // the name the upper leader uses for this peer and is removed once that name is adopted.
        Hashtable his_members = pgje.getMembers();
        enn = his_members.keys();
        while (enn.hasMoreElements()) {
            String ip = (String) enn.nextElement();

            Joiner it = (Joiner) his_members.get(ip);
            if (Control.WORKING_IP4.equals(ip)) {
                String hisCallname = it.getCallname();
                // When the names differ, the rename goes out as kinds 21 and 22, and as kind 20
                // locally and to every other linked sub-leader. my_callname is replaced only
                // afterwards, because those messages carry the old name.
                if (!my_callname.equals(hisCallname)) {
                    String[] setName = new String[]{ip, my_callname, hisCallname};
                    pbus.transmit((byte) 21, setName, nickname);

                    setName = new String[]{my_callname, hisCallname};
                    pbus.transmit((byte) 22, setName, nickname);
                    informToMyUi((byte) 20, setName, TO_MINE, null);

                    Enumeration ee = circle.keys();
                    while (ee.hasMoreElements()) {
                        String nick = (String) ee.nextElement();
                        if (nickname.equals(nick)) continue;

                        Clinger cl = (Clinger) circle.get(nick);
                        if (!cl.isLeader()) continue;

                        informToMyUi((byte) 20, setName, TO_POINT, nick);
                    }
                    my_callname = hisCallname;
                }
                his_members.remove(ip);

            } else if (joint.containsKey(ip)) {
                Joiner h = (Joiner) joint.get(ip);
                h.setLockingLeader(it.getOriginLeader());
                duplex_ip.addElement(ip);
                duplex_j.addElement(h);

                if (h.getHangLeader() == null) {
                    String hh = (String) callTonick.get(h.getCallname());
                    Clinger cl = (Clinger) circle.get(hh);
                    cl.setDelivery(false);

                    informToMyUi((byte) 17, h.getCallname(), TO_MINE, null);

                    pbus.transmit((byte) 23, it.getOriginLeader(), hh);
                    pbus.transmit((byte) 17, h.getCallname(), hh);

                    pbus.transmit((byte) 15, ip, nickname);
                } else {
                    String[] jillerIpOrigin = new String[]{ip, it.getOriginLeader()};

                    informToMyUi((byte) 17, h.getCallname(), TO_MINE | TO_POINT, h.getHangLeader());
                    pbus.transmit((byte) 25, jillerIpOrigin, h.getHangLeader());

                    pbus.transmit((byte) 17, h.getCallname(), nickname);
                    pbus.transmit((byte) 15, ip, nickname);
                }
                joint.remove(ip);
            }
        }

        PartyInformation pif = new PartyInformation((byte) 23, new String[]{nickname});
        PartyInformationEvent pife = new PartyInformationEvent(pif, null);
        pifa.show(pife);
        LogEvent le = new LogEvent(new Log("Locked Party", nickname));
        Control.LOGNOTE.record(le);

        // The upper leader's own entry is found by nickname. If the name it gives itself differs
        // from the one stored here, the stored entry is renamed to match and callTonick is
        // re-keyed.
        String locker_ip = getIpFromNickname(nickname);
        Joiner locker = (Joiner) joint.get(locker_ip);

        upper_callname = pgje.getUpperCallname();

        if (!upper_callname.equals(locker.getCallname())) {
            String[] res = new String[]{locker_ip, locker.getCallname(), upper_callname};
            pbus.transmit((byte) 21, res, nickname);

            res = new String[]{locker.getCallname(), upper_callname};
            pbus.transmit((byte) 22, res, nickname);
            informToMyUi((byte) 22, res, TO_MINE, null);

            callTonick.remove(locker.getCallname());
            callTonick.put(upper_callname, nickname);

            locker.setCallname(upper_callname);
        }

        // The parent is told about every member here except itself. The array leaves out one slot
        // for the entry named upper_callname; for example, a joint of 3 that includes the upper
        // leader yields 2 names.
        if (joint.size() > 1) {
            Enumeration ee = joint.elements();
            String[] casual = new String[joint.size() - 1];

            int i = 0;
            while (ee.hasMoreElements()) {
                Joiner me = (Joiner) ee.nextElement();
                String his_name = me.getCallname();
                if (his_name.equals(upper_callname)) continue;
                casual[i] = new String(his_name);
                i++;
            }
            informToMyUi((byte) 16, casual, TO_PARENT, null);
        }

        // The remaining upper-side members are hung under the upper leader, put into joint and
        // announced on the bus as kind 16 names and kind 12 IPs; when none remain, nothing is
        // sent.
        Enumeration ee = his_members.keys();
        String[] addip = new String[his_members.size()];
        String[] addname = new String[his_members.size()];
        int i = 0;

        while (ee.hasMoreElements()) {
            String ip = (String) ee.nextElement();
            Joiner it = (Joiner) his_members.get(ip);
            it.setHangLeader(nickname);

            joint.put(ip, it);

            addip[i] = ip;
            addname[i] = it.getCallname();
            i++;
        }
        if (addip.length > 0) {
            pbus.transmit((byte) 16, addname, nickname);
            pbus.transmit((byte) 12, addip, nickname);
        }
    }

    ///// /////PART 4: DESTROY PARTY/////  /////

    public void dissolve(PartyDissolveEvent pde){
        // Ends this peer's lock under the given leader. Hung members are split off while
        // upper_nickname still names that leader, the UI is shown the unlock, and the upper link
        // is cleared; only then is DISSOLVE_PTY sent.
        String nickname = (String) pde.getSource();
        try {
            Clinger c = (Clinger) circle.get(nickname);

            spilit(nickname);

            reviveUpper(nickname);

            c.setLeaderFlag(false);

            TopLeader = true;
            upper_nickname = "";
            upper_callname = "";

            LogEvent le = new LogEvent(new Log("unLocked Party", nickname));
            Control.LOGNOTE.record(le);
            // If this last write fails, the local state is already unlinked and the peer goes to
            // the dropout path.
            c.write(new MessageWrapper(Control.DISSOLVE_PTY, null));
        } catch (IOException ioe) {
            System.out.println("IOException. Terminate:"+nickname+" at dissolve()");

            PartyDropoutEvent pdo = new PartyDropoutEvent(nickname);
            pda.clean(pdo);
        }
    }

    private void reviveUpper(String my_team_leader_nickname) {
        Clinger c = (Clinger) circle.get(my_team_leader_nickname);
        // Shows kind 24 with that leader's nickname in the local UI.
        String[] mn = new String[]{my_team_leader_nickname};

        PartyInformation pif = new PartyInformation((byte) 24, mn);
        PartyInformationEvent pife = new PartyInformationEvent(pif, null);
        pifa.show(pife);
    }

    public void cut(PartyGetDissolveEvent pgde){
        // Runs when a linked leader dissolved its lock: its hung members are split off, its UI
        // view gets kind 24, and its leader flag is cleared.
        String nickname = (String) pgde.getSource();

        Clinger c = (Clinger) circle.get(nickname);
        spilit(nickname);

        PartyInformation pif = new PartyInformation((byte) 24, null);
        PartyInformationEvent pife = new PartyInformationEvent(pif, nickname);
        pifa.show(pife);

        c.setLeaderFlag(false);

        LogEvent le = new LogEvent(new Log("unLocked Party", ""), nickname);
        Control.LOGNOTE.record(le);
    }

    private void spilit(String whose_child_nickname) {
        // Sorts joint into the members hung under the given leader (children) and the callnames of
        // all others except that leader's own. The children are then removed and reported.
        Hashtable children = new Hashtable();
        Vector ips = new Vector();
        Vector joiner = new Vector();
        Vector casuual = new Vector();

        Enumeration en = joint.keys();
        while (en.hasMoreElements()) {
            String ip = (String) en.nextElement();
            Joiner j = (Joiner) joint.get(ip);
            if (whose_child_nickname.equals(j.getHangLeader())) {
                children.put(ip, j);
                ips.addElement(ip);
                joiner.addElement(j.getCallname());
                continue;
            }
            Clinger cl_temp = (Clinger) circle.get(whose_child_nickname);
            String st = cl_temp.getCallname();

            if (!st.equals(j.getCallname()))
                casuual.addElement(j.getCallname());
        }
        // If the given leader is a sub-leader, its children's loss goes to the local UI and the
        // parent. If it is the upper leader, it is told instead to drop everything else this peer
        // held.
        if (ips.size() > 0) {
            String[] dis = new String[ips.size()];
            ips.copyInto(dis);
            pbus.transmit((byte) 15, dis, whose_child_nickname);

            String[] cas = new String[joiner.size()];
            joiner.copyInto(cas);
            pbus.transmit((byte) 17, cas, whose_child_nickname);
            for (int i = 0; i < ips.size(); i++) {
                joint.remove(ips.elementAt(i));
            }

            if (!whose_child_nickname.equals(upper_nickname)) {
                informToMyUi((byte) 17, cas, TO_MINE | TO_PARENT, null);
            }
        }
        if (whose_child_nickname.equals(upper_nickname) && casuual.size() > 0) {
            String[] cas = new String[casuual.size()];
            casuual.copyInto(cas);
            informToMyUi((byte) 17, cas, TO_PARENT, null);
        }

        // Children that had parked overlaps come back: when the child's origin leader equals the
        // parked copy's locking leader, the parked Joiner returns to joint. A direct member
        // regains delivery and is re-announced with kind 24, and the duplex slot is freed.
        if (children.size() > 0) {
            Enumeration enn = children.keys();
            while (enn.hasMoreElements()) {
                String ip = (String) enn.nextElement();

                // indexOf finds the first duplex slot for the IP, and only that slot is
                // considered.
                int mm = duplex_ip.indexOf(ip);
                if (mm > -1) {
                    Joiner j = (Joiner) duplex_j.elementAt(mm);
                    Joiner c = (Joiner) children.get(ip);

                    if (c.getOriginLeader().equals(j.getLockingLeader())) {
                        joint.put(ip, j);
                        if (j.getHangLeader() == null) {
                            String opp_callname = j.getCallname();
                            String hh = (String) callTonick.get(opp_callname);

                            Clinger cl = (Clinger) circle.get(hh);
                            cl.setDelivery(true);

                            informToMyUi((byte) 16, j.getCallname(), TO_MINE, null);

                            pbus.transmit((byte) 24, j.getOriginLeader(), hh);
                            pbus.transmit((byte) 16, j.getCallname(), hh);
                            pbus.transmit((byte) 12, ip, whose_child_nickname);
                            pbus.transmitToOpposite((byte) 16, j.getCallname(), whose_child_nickname);
                        }
                        duplex_ip.removeElementAt(mm);
                        duplex_j.removeElementAt(mm);
                    }
                }
            }
        }
    }


    ///// /////PART 5: LISTEN TO PARTY BUS/////  /////

    public void notify(PartyBusInformationEvent pbie) {
        PartyInformation pif = (PartyInformation) pbie.getSource();
        String whose_nickname = pbie.getNickname();

        // Dispatches on the PartyInformation kind; kinds other than those listed are ignored.
        switch (pif.getKind()) {
            case 12:
                anyIn(pif, whose_nickname);
                break;
            case 15:
                anyOut(pif, whose_nickname);
                break;
            case 16:
                Increase(pif, whose_nickname);
                break;
            case 17:
                Decrease(pif, whose_nickname);
                break;
            case 20:
                meRen(pif, whose_nickname);
                break;
            case 21:
                anyRen(pif, whose_nickname);
                break;
            case 22:
                rename(pif, whose_nickname);
                break;
            case 23:
                lock(pif, whose_nickname);
                break;
            case 24:
                unlock(pif, whose_nickname);
                break;
            case 25:
                doLock(pif, whose_nickname);
                break;
            case 27:
                doLockout(pif, whose_nickname);
                break;
        }
    }

    /**
     * Another leader added members by IP. Their Joiner records come from a blocking GETJ_PTY
     * request to that leader, are hung under it and put into joint, and then the names go out as
     * kind 16 and the IPs as kind 12. Each IP must be a key of the fetched table.
     */
    private void anyIn(PartyInformation pif, String whose_nickname) {
        try {
            Clinger c = (Clinger) circle.get(whose_nickname);
            Hashtable jillers = (Hashtable) c.writeSync(new MessageWrapper(Control.GETJ_PTY, null));
            String[] ips = pif.getData();
            String[] names = new String[ips.length];

            for (int i = 0; i < ips.length; i++) {
                Joiner c_hj = (Joiner) jillers.get(ips[i]);
                c_hj.setHangLeader(whose_nickname);

                joint.put(ips[i], c_hj);
                names[i] = c_hj.getCallname();
            }

            // When the sender is the upper leader, only TO_PARENT is set, and informToMyUi
            // delivers it to that same leader. Otherwise the local UI, the parent and the sender
            // are all told.
            if (whose_nickname.equals(upper_nickname))
                informToMyUi((byte) 16, names, TO_PARENT, whose_nickname);
            else
                informToMyUi((byte) 16, names, TO_MINE | TO_PARENT | TO_POINT, whose_nickname);

            pbus.transmit((byte) 16, names, whose_nickname);
            pbus.transmit((byte) 12, ips, whose_nickname);
        } catch (IOException ioe) {
            System.out.println("IOException. Terminate:"+whose_nickname+" at anyIn()");
            PartyDropoutEvent pde = new PartyDropoutEvent(whose_nickname);
            pda.clean(pde);
        }
    }

    private void anyOut(PartyInformation pif, String whose_nickname) {
        // Callnames and origin leaders are read before the joint entries are removed. They are
        // needed both for the kind 17 notice and for matching parked copies afterwards.
        String[] outers = pif.getData();
        String[] names = new String[outers.length];
        String[] deli_locks = new String[outers.length];
        for (int i = 0; i < outers.length; i++) {
            Joiner c_j = (Joiner) joint.get(outers[i]);
            names[i] = c_j.getCallname();
            deli_locks[i] = c_j.getOriginLeader();
        }

        if (whose_nickname.equals(upper_nickname))
            informToMyUi((byte) 17, names, TO_PARENT, whose_nickname);
        else
            informToMyUi((byte) 17, names, TO_MINE | TO_PARENT | TO_POINT, whose_nickname);


        pbus.transmit((byte) 17, names, whose_nickname);
        pbus.transmit((byte) 15, outers, whose_nickname);


        for (int i = 0; i < outers.length; i++) {
            joint.remove(outers[i]);
        }

        // A parked copy whose locking leader equals the removed member's origin leader comes back
        // into joint, and a direct member regains delivery and is re-announced. A copy locked by
        // some other leader stays parked.
        for (int i = 0; i < outers.length; i++) {
            int mm = duplex_ip.indexOf(outers[i]);
            if (mm > -1) {
                Joiner j = (Joiner) duplex_j.elementAt(mm);
                if (deli_locks[i].equals(j.getLockingLeader())) {
                    String ip = (String) duplex_ip.elementAt(mm);
                    duplex_ip.removeElementAt(mm);
                    duplex_j.removeElementAt(mm);
                    joint.put(ip, j);

                    if (j.getHangLeader() == null) {
                        String callname = j.getCallname();
                        String hh = (String) callTonick.get(callname);

                        Clinger cl = (Clinger) circle.get(hh);
                        cl.setDelivery(true);

                        informToMyUi((byte) 16, j.getCallname(), TO_PARENT, null);

                        pbus.transmit((byte) 24, deli_locks[i], hh);
                        pbus.transmit((byte) 16, j.getCallname(), hh);
                        pbus.transmit((byte) 12, outers[i], hh);
                    }
                }
            }
        }

    }

    private void Increase(PartyInformation pif, String whose_nickname) {
        // Kinds 16, 17, 20 and 22 are only shown in the UI for the sending leader, with no state
        // change.
        PartyInformationEvent pife = new PartyInformationEvent(pif, whose_nickname);
        pifa.show(pife);
    }

    private void Decrease(PartyInformation pif, String whose_nickname) {
        PartyInformationEvent pife = new PartyInformationEvent(pif, whose_nickname);
        pifa.show(pife);
    }

    private void meRen(PartyInformation pif, String whose_nickname) {
        PartyInformationEvent pife = new PartyInformationEvent(pif, whose_nickname);
        pifa.show(pife);
    }

    private void anyRen(PartyInformation pif, String whose_nickname) {
        // names_info holds the IP, the old callname and the new callname; deli_info drops the IP
        // for UI and member notices. The notice is relayed as kind 21 before any local change.
        String[] names_info = pif.getData();
        String[] deli_info = new String[]{names_info[1], names_info[2]};

        pbus.transmit((byte) 21, names_info, whose_nickname);

        int msg = 22;
        //Sentence JOINT
        Joiner c_j = (Joiner) joint.get(names_info[0]);
        // An IP found in joint belongs to a member, so its callname changes. For a direct member,
        // its callTonick key moves from the old name to the new one.
        if (c_j != null) {
            c_j.setCallname(names_info[2]);

            if (c_j.getHangLeader() == null) {
                // The value read from callTonick is the member's nickname, used as the bus target.
                // A non-leader direct member gets kinds 20 and 22; otherwise the sender gets 22.
                String callname = (String) callTonick.get(names_info[1]);
                callTonick.remove(names_info[1]);
                callTonick.put(names_info[2], callname);

                if (!c_j.isLeader()) {
                    pbus.transmit((byte) 20, deli_info, callname);
                    pbus.transmit((byte) 22, deli_info, callname);
                } else {
                    pbus.transmit((byte) 22, deli_info, whose_nickname);
                }
            } else {
                pbus.transmit((byte) 22, deli_info, whose_nickname);
            }

            if (c_j.getHangLeader() == null) {
                informToMyUi((byte) msg, deli_info, TO_MINE, null);
            }
        }

        //Sentence ME THEMSELF
        else {
            // An IP not in joint is taken to be this peer: its own callname is replaced, and kind
            // 20 is used for the parent notice.
            msg = 20;
            my_callname = new String(names_info[2]);
            pbus.transmit((byte) 22, deli_info, whose_nickname);
        }

        // The parent hears kind 22 for a member's rename and kind 20 for this peer's own.
        informToMyUi((byte) msg, deli_info, TO_PARENT, null);
    }

    private void rename(PartyInformation pif, String nickname) {

        PartyInformationEvent pife = new PartyInformationEvent(pif, nickname);
        pifa.show(pife);
    }




    //////MEDIATE DIRECT TO USER INTERFACE

    private void lock(PartyInformation pif, String whose_nickname) {

        // info[0] is an IP; the hiker in pals with that host address gives the nickname shown
        // under kind 23. When several match, the last one wins; when none match, the entry is
        // null. The sender is then marked as no longer joined there.
        String[] info = pif.getData();
        String[] locker = new String[1];

        Vector mm = pals.getPals();
        for (int i = 0; i < mm.size(); i++) {
            Hiker h = (Hiker) mm.elementAt(i);
            String add = h.getAddress().getHostAddress();
            if (info[0].equals(add)) {
                locker[0] = h.getNickname();
            }
        }

        PartyInformation paif = new PartyInformation((byte) 23, locker);
        PartyInformationEvent pife = new PartyInformationEvent(paif, whose_nickname);
        pifa.show(pife);

        ((Clinger) circle.get(whose_nickname)).setIntoThere(false);

        LogEvent le = new LogEvent(new Log("Locked ", "Party"), whose_nickname);
        Control.LOGNOTE.record(le);
    }

    private void unlock(PartyInformation pif, String whose_nickname) {
        // Mirrors lock: kind 24 is shown, and the sender is marked as joined there again.
        String[] info = pif.getData();
        String[] locker = new String[1];

        Vector mm = pals.getPals();
        for (int i = 0; i < mm.size(); i++) {
            Hiker h = (Hiker) mm.elementAt(i);
            String add = h.getAddress().getHostAddress();
            if (info[0].equals(add)) {
                locker[0] = h.getNickname();
            }
        }

        PartyInformation paif = new PartyInformation((byte) 24, locker);
        PartyInformationEvent pife = new PartyInformationEvent(paif, whose_nickname);
        pifa.show(pife);

        ((Clinger) circle.get(whose_nickname)).setIntoThere(true);

        LogEvent le = new LogEvent(new Log("unLocked ", "Party"), whose_nickname);
        Control.LOGNOTE.record(le);
    }

    //DUPLEX
    private void doLock(PartyInformation pif, String whose_nickname) {
        // info holds the IP and the locking origin. The member at that IP is parked with that
        // locking leader but stays in joint, so the IP must be a key of joint.
        String[] info = pif.getData();
        Joiner j = (Joiner) joint.get(info[0]);
        j.setLockingLeader(info[1]);

        duplex_ip.addElement(info[0]);
        duplex_j.addElement(j);

        // A direct member loses delivery and is told with kind 23; for a hung member, its leader
        // gets the same kind 25 notice to pass on.
        if (j.getHangLeader() == null) {
            String opp = (String) callTonick.get(j.getCallname());
            Clinger cl = (Clinger) circle.get(opp);
            cl.setDelivery(false);

            pbus.transmit((byte) 23, info[1], opp);
        } else {
            pbus.transmit((byte) 25, info, j.getHangLeader());
        }
    }

    //DUPLEX
    private void doLockout(PartyInformation pif, String whose_nickname) {
        // info holds the IP, the leader that let the member go and its locking leader, in the
        // order getOut sends them.
        String[] info = pif.getData();

        boolean contains = false;
        for (int i = 0; i < duplex_j.size(); i++) {
            String ip = (String) duplex_ip.elementAt(i);
            if (ip.equals(info[0])) {
                contains = true;
                Joiner j = (Joiner) duplex_j.elementAt(i);
                // A parked copy whose origin equals info[1] is dropped, and the loop stops at once
                // so no index shifts under it. If instead its locking leader equals info[1], the
                // lock passes to info[2].
                if (j.getOriginLeader().equals(info[1])) {
                    duplex_ip.removeElementAt(i);
                    duplex_j.removeElementAt(i);
                    break;
                }
                if (j.getLockingLeader().equals(info[1])) {
                    j.setLockingLeader(info[2]);
                }
            }
        }

        // The notice is relayed only when a parked copy for the IP existed here, so it stops
        // spreading where nothing is parked.
        if (contains) {
            pbus.transmit((byte) 27, info, whose_nickname);
        }
    }

    /////////////////////////
    private void informToMyUi(byte kind, String callname, int where, String hisNickname) {
        // Wraps a single callname so that both overloads build the same message.
        String[] message = new String[]{callname};
        informToMyUi(kind, message, where, hisNickname);
    }

    /**
     * Sends one PartyInformation to up to three targets by flag. Example: where 3 (TO_MINE |
     * TO_PARENT) shows it locally with a null nickname and, unless this peer is top, to
     * upper_nickname. TO_POINT sends to hisNickname unless that is the upper leader, which keeps
     * the parent from getting the message twice when TO_PARENT is also set.
     */
    private void informToMyUi(byte kind, String[] callnames, int where, String hisNickname) {
        PartyInformation pif = new PartyInformation(kind, callnames);
        if ((where & TO_MINE) == TO_MINE) {
            PartyInformationEvent pife = new PartyInformationEvent(pif, null);
            pifa.show(pife);
        }
        if ((where & TO_PARENT) == TO_PARENT) {
            if (!isTop()) {
                PartyInformationEvent pife = new PartyInformationEvent(pif, upper_nickname);
                pifa.show(pife);
            }
        }
        if ((where & TO_POINT) == TO_POINT) {
            if (!hisNickname.equals(upper_nickname)) {
                PartyInformationEvent pife = new PartyInformationEvent(pif, hisNickname);
                pifa.show(pife);
            }
        }
    }

    /////////
    public void change(NicknameChangeEvent nce) {
        // Keeps every nickname reference in step when a peer renames itself: the circle key and
        // upper_nickname, and while a party runs, the hang leaders in joint and the duplex lists
        // and the nickname values in callTonick. Callnames are not affected.
        String from1 = (String) nce.getSource();

        String to = nce.getNewname();

        Enumeration all = circle.keys();
        while (all.hasMoreElements()) {
            String nick = (String) all.nextElement();
            if (!from1.equals(nick)) continue;
            Clinger c = (Clinger) circle.get(nick);
            circle.remove(nick);
            circle.put(to, c);
        }
        if (from1.equals(upper_nickname)) upper_nickname = to;

        // The party collections are touched only while active, because they are null otherwise.
        if (active) {
            Enumeration enn = joint.elements();
            while (enn.hasMoreElements()) {
                Joiner j = (Joiner) enn.nextElement();
                if (!from1.equals(j.getHangLeader())) continue;
                j.setHangLeader(to);
            }

            // Replacing a value under an existing key leaves callTonick's key set unchanged during
            // the enumeration.
            enn = callTonick.keys();
            while (enn.hasMoreElements()) {
                String casu = (String) enn.nextElement();
                String nn = (String) callTonick.get(casu);
                if (!from1.equals(nn)) continue;
                callTonick.put(casu, to);
            }

            for (int i = 0; i < duplex_j.size(); i++) {
                Joiner j = (Joiner) duplex_j.elementAt(i);
                if (!from1.equals(j.getHangLeader())) continue;
                j.setHangLeader(to);
            }
        }
    }
}
