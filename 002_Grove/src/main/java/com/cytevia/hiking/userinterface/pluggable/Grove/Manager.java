/*
 * Builds and wires the Grove user interface. The constructor loads the UI properties, creates the
 * adapters, the password window, the hiker base and the MP manager, and registers the hiker base
 * and its child components on the lock, resize and ermine-visible adapters. Each get...Listener
 * method returns the components that should receive one kind of event. The set... methods pass a
 * request listener down to the mouse adapter, hiker base, password window or MP bundler. dispose
 * saves the window position and releases the parts, so no getter or setter may be called after it.
 */
package com.cytevia.hiking.userinterface.pluggable.Grove;

import com.cytevia.hiking.toolkit.outside.Utility;
import com.cytevia.hiking.userinterface.event.AllMessageListener;
import com.cytevia.hiking.userinterface.event.HikeFinishRequestListener;
import com.cytevia.hiking.userinterface.event.HikerMenuRequestListener;
import com.cytevia.hiking.userinterface.event.MyMenuRequestListener;
import com.cytevia.hiking.userinterface.event.TalkListener;
import com.cytevia.hiking.userinterface.event.png.GroupMenuRequestListener;
import com.cytevia.hiking.userinterface.event.png.PartyTalkListener;
import com.cytevia.hiking.userinterface.template.PnGManager;

import java.awt.Component;
import java.util.Hashtable;
import java.util.Vector;

public class Manager extends PnGManager {
    MPVisibleAdapter mpva;
    GroveMouseAdapter gma;
    LockAdapter la;
    ResizeAdapter ra;
    ErmineVisibleAdapter eva;
    HikerBase hbase;
    MPManager mpm;
    PasswordEntry pwin;

    public Manager(String ap_name, Hashtable ap_ConnectorList) {
        // Loaded first because dispose writes the window position back into this same property set
        // and saves it.
        Definition.PRO = Utility.getUiProperties();
        mpva = new MPVisibleAdapter();
        la = new LockAdapter();
        ra = new ResizeAdapter();
        // Creation order follows the constructor arguments: pwin needs la and mpva, gma needs
        // pwin, ra, mpva and eva, and hbase needs gma, so reordering these lines would pass nulls.
        pwin = new PasswordEntry(la, mpva);
        eva = new ErmineVisibleAdapter();
        gma = new GroveMouseAdapter(mpva, pwin, ra, eva);
        hbase = new HikerBase(ap_name, gma, mpva, eva, ap_ConnectorList, ra);
        mpm = new MPManager(ap_ConnectorList, mpva);
        // Listener registration must come after hbase exists, since the listeners are hbase and
        // components obtained from it.
        eva.addErmineVisibleListener(hbase);
        la.addLockListener(hbase);
        la.addLockListener(hbase.getKeeper());
        la.addLockListener(hbase.getMyKeeper());
        la.addLockListener(hbase.getGroupBase());
        la.addLockListener(hbase.getViewSwitch());
        ra.addResizeListener(hbase);
    }

    public void dispose() {
        // The location is read from hbase and stored as strings under Grove.main.x and
        // Grove.main.y before hbase is disposed and cleared.
        Definition.PRO.put("Grove.main.x", String.valueOf(hbase.getBaseLocation().x));
        Definition.PRO.put("Grove.main.y", String.valueOf(hbase.getBaseLocation().y));
        Utility.setUiProperties(Definition.PRO);
        pwin.dispose();
        pwin = null;
        hbase.dispose();
        mpm.dispose();
        gma.dispose();
        // hbase, mpm, gma and pwin are set to null, while the adapters mpva, la, ra and eva stay
        // referenced.
        hbase = null;
        mpm = null;
        gma = null;
    }

    public AllMessageListener getAllMessageListener() {
        return (mpm.getMPBundler());
    }

    public Vector getAutoReplyListener() {
	// Each getter builds a new Vector on every call, so a caller's changes to it do not reach
	// later calls.
	Vector lv = new Vector();
        lv.addElement(hbase.getMyKeeper());
        return(lv);
    }

    public Component getGroupMenuParent() {
        return(hbase.getGroupBase());
    }

    public Vector getGroupModifierListener() {
	Vector lv = new Vector();
        lv.addElement(hbase);
        return(lv);
    }

    public Component getHikerMenuParent() {
        return(hbase.getKeeper());
    }

    public Vector getLineSwitchListener() {
	Vector lv = new Vector();
        lv.addElement(hbase.getMyKeeper());
        return(lv);
    }

    public Vector getMessageDeleteListener() {
	Vector lv = new Vector();
        lv.addElement(mpm.getMPBundler());
        lv.addElement(mpm.getMyPad());
        return(lv);
    }

    public Vector getMyInfoChangeListener() {
	Vector lv = new Vector();
        lv.addElement(hbase.getMyKeeper());
        return(lv);
    }

    public Component getMyMenuParent() {
        return(hbase.getMyKeeper());
    }

    public Vector getMynameChangeListener() {
	Vector lv = new Vector();
        lv.addElement(hbase.getMyKeeper());
        return(lv);
    }

    public Vector getNewHikerComesListener() {
	Vector lv = new Vector();
        lv.addElement(mpm);
        lv.addElement(hbase);
        return(lv);
    }

    /**
     * A new message reaches three receivers: the MP bundler, the keeper and the hiker base itself.
     */
    public Vector getNewMessageListener() {
	Vector lv = new Vector();
        lv.addElement(mpm.getMPBundler());
        lv.addElement(hbase.getKeeper());
        lv.addElement(hbase);
        return(lv);
    }

    public Vector getNewPartyMessageListener() {
	Vector lv = new Vector();
        lv.addElement(mpm.getMPBundler());
        lv.addElement(mpm.getMyPad());
        lv.addElement(hbase.getKeeper());
        lv.addElement(hbase.getMyKeeper());
        return(lv);
    }

    public Vector getNicknameChangeListener() {
	Vector lv = new Vector();
        lv.addElement(mpm.getMPBundler());
        lv.addElement(hbase);
        return(lv);
    }

    public Vector getPartyInformationListener() {
	Vector lv = new Vector();
        lv.addElement(mpm.getMPBundler());
        lv.addElement(mpm.getMyPad());
        lv.addElement(hbase.getKeeper());
        lv.addElement(hbase.getMyKeeper());
        return(lv);
    }

    public Vector getStatusChangeListener() {
	Vector lv = new Vector();
        lv.addElement(hbase.getKeeper());
        lv.addElement(mpm.getMPBundler());
        return(lv);
    }

    public void setGroupMenuRequestListener(GroupMenuRequestListener lt) {
        gma.setGroupMenuRequestListener(lt);
    }

    public void setHikeFinishRequestListener(HikeFinishRequestListener lt) {
        // The hike-finish listener is set on both the hiker base and the password window, so a
        // finish request from either reaches the same listener.
        hbase.setHikeFinishRequestListener(lt);
        pwin.setHikeFinishRequestListener(lt);
    }

    public void setHikerMenuRequestListener(HikerMenuRequestListener lt) {
        gma.setHikerMenuRequestListener(lt);
    }

    public void setMyMenuRequestListener(MyMenuRequestListener lt) {
        gma.setMyMenuRequestListener(lt);
    }

    public void setPartyTalkListener(PartyTalkListener lt) {
        // Party talk is wired to both the bundler and the pad, whereas setTalkListener below wires
        // only the bundler.
        mpm.getMPBundler().setPartyTalkListener(lt);
        mpm.getMyPad().setPartyTalkListener(lt);
    }

    public void setTalkListener(TalkListener lt) {
        mpm.getMPBundler().setTalkListener(lt);
    }
}
