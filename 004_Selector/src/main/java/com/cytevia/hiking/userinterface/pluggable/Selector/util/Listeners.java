/*
 * Keeps one process-wide slot for each of thirty-one listener types plus an IconManager, so
 * Selector components can reach each other through static getters instead of passing references
 * around. A component registers itself or a collaborator with a set_ method, and other code
 * fetches it later with the matching get_ method. Every slot is a static field, so there is one
 * value per class loader. Each set_ call replaces the previous value outright, and each getter
 * returns null until its setter has run. LockManager, for example, registers itself from its
 * constructor, so it must be built before its slot is read.
 */
package com.cytevia.hiking.userinterface.pluggable.Selector.util;

import com.cytevia.hiking.userinterface.event.HikeFinishRequestListener;
import com.cytevia.hiking.userinterface.event.HikerMenuRequestListener;
import com.cytevia.hiking.userinterface.event.MyMenuRequestListener;
import com.cytevia.hiking.userinterface.event.TalkListener;
import com.cytevia.hiking.userinterface.event.png.GroupMenuRequestListener;
import com.cytevia.hiking.userinterface.event.png.PartyTalkListener;
import com.cytevia.hiking.userinterface.pluggable.Selector.awt.IconManager;
import com.cytevia.hiking.userinterface.pluggable.Selector.awt.event.AllpackListener;
import com.cytevia.hiking.userinterface.pluggable.Selector.awt.event.ChangeTalkHikerListener;
import com.cytevia.hiking.userinterface.pluggable.Selector.awt.event.DataFrameListener;
import com.cytevia.hiking.userinterface.pluggable.Selector.awt.event.GroupListDisplayListener;
import com.cytevia.hiking.userinterface.pluggable.Selector.awt.event.ListsChangeShowListener;
import com.cytevia.hiking.userinterface.pluggable.Selector.awt.event.MemberListDisplayListener;
import com.cytevia.hiking.userinterface.pluggable.Selector.awt.event.PartyWindowListener;
import com.cytevia.hiking.userinterface.pluggable.Selector.awt.event.TalkAreaListener;
import com.cytevia.hiking.userinterface.pluggable.Selector.awt.event.TalkPanelListener;
import com.cytevia.hiking.userinterface.pluggable.Selector.awt.event.getGroupListSelectedIndexListener;
import com.cytevia.hiking.userinterface.pluggable.Selector.awt.event.getListSizeListener;
import com.cytevia.hiking.userinterface.pluggable.Selector.event.ChangeFontSizeListener;
import com.cytevia.hiking.userinterface.pluggable.Selector.event.ClearTextListener;
import com.cytevia.hiking.userinterface.pluggable.Selector.event.GroupListChangeListener;
import com.cytevia.hiking.userinterface.pluggable.Selector.event.LockManagerListener;
import com.cytevia.hiking.userinterface.pluggable.Selector.event.MemberListChangeListener;
import com.cytevia.hiking.userinterface.pluggable.Selector.event.MemberListInformationRefreshListener;
import com.cytevia.hiking.userinterface.pluggable.Selector.event.ModeListener;
import com.cytevia.hiking.userinterface.pluggable.Selector.event.NextSearchListener;
import com.cytevia.hiking.userinterface.pluggable.Selector.event.ResModeListener;
import com.cytevia.hiking.userinterface.pluggable.Selector.event.SymbolPictureChangeListener;
import com.cytevia.hiking.userinterface.pluggable.Selector.event.TalkingCheckListener;
import com.cytevia.hiking.userinterface.pluggable.Selector.event.getMynameListener;
import com.cytevia.hiking.userinterface.pluggable.Selector.event.getTalkGroupListener;
import com.cytevia.hiking.userinterface.pluggable.Selector.event.getTalkHikerListener;

/**
 * Every member is static, so an instance made with the implicit constructor carries no state of
 * its own and all callers share the same slots.
 */
public class Listeners {

	/**
	 * These four slots and the HikeFinishRequestListener slot take their types from the shared
	 * userinterface.event package, and the group-menu and party-talk slots take theirs from its
	 * png subpackage; the rest come from Selector's own awt.event and event packages.
	 */
	private static MyMenuRequestListener mmrl;
	private static HikerMenuRequestListener hmrl;
	private static GroupMenuRequestListener gmrl;
	private static TalkListener tl;
	private static PartyTalkListener ptl;
	/**
	 * No field has an initializer, so every slot starts as null and stays null until some
	 * component calls the matching setter.
	 */
	private static TalkAreaListener tal;
	private static getGroupListSelectedIndexListener glsil;
	private static getTalkHikerListener thl;
	private static getTalkGroupListener tgl;
	private static ChangeTalkHikerListener cthl;
	private static getListSizeListener lsl;
	private static DataFrameListener dfl;
	private static getMynameListener ml;
	private static ResModeListener rml;
	private static MemberListDisplayListener mldl;
	private static GroupListDisplayListener gldl;
	private static ChangeFontSizeListener cfsl;
	private static AllpackListener al;
	private static MemberListChangeListener mlcl;
	private static GroupListChangeListener glcl;
	private static ListsChangeShowListener lcsl;
	private static SymbolPictureChangeListener spcl;
	private static TalkingCheckListener tcl;
	private static MemberListInformationRefreshListener mlirl;
	/**
	 * LockManager's constructor stores itself here, so once a LockManager exists this slot points
	 * to it, and constructing a second one overwrites the first.
	 */
	private static LockManagerListener lml;
	private static TalkPanelListener tpl;
	private static ModeListener model;
	private static PartyWindowListener pwl;
	private static NextSearchListener nsl;
	private static ClearTextListener ctl;
	private static HikeFinishRequestListener hfrl;
	/**
	 * The only slot that does not hold a listener; it is stored and returned in the same way as
	 * the others.
	 */
	private static IconManager im;

	/**
	 * Getter and setter pairs are ordered alphabetically by type name, and each pair reads or
	 * writes exactly one field. Getters do no null check, so code that calls methods on the result
	 * must run after the owning component has registered.
	 */
	public static AllpackListener get_AllpackListener() {
		return Listeners.al;
	}

	/**
	 * Setting a slot discards the previous occupant without notifying it, and passing null empties
	 * the slot again.
	 */
	public static void set_AllpackListener(AllpackListener al) {
		Listeners.al = al;
	}

	public static ChangeFontSizeListener get_ChangeFontSizeListener() {
		return Listeners.cfsl;
	}

	public static void set_ChangeFontSizeListener(ChangeFontSizeListener cfsl) {
		Listeners.cfsl = cfsl;
	}

	public static ChangeTalkHikerListener get_ChangeTalkHikerListener() {
		return Listeners.cthl;
	}

	public static void set_ChangeTalkHikerListener(ChangeTalkHikerListener cthl) {
		Listeners.cthl = cthl;
	}

	public static ClearTextListener get_ClearTextListener() {
		return Listeners.ctl;
	}

	public static void set_ClearTextListener(ClearTextListener ctl) {
		Listeners.ctl = ctl;
	}

	public static DataFrameListener get_DataFrameListener() {
		return Listeners.dfl;
	}

	public static void set_DataFrameListener(DataFrameListener dfl) {
		Listeners.dfl = dfl;
	}

	public static GroupListChangeListener get_GroupListChangeListener() {
		return Listeners.glcl;
	}

	public static void set_GroupListChangeListener(GroupListChangeListener glcl) {
		Listeners.glcl = glcl;
	}

	public static GroupListDisplayListener get_GroupListDisplayListener() {
		return Listeners.gldl;
	}

	public static void set_GroupListDisplayListener(GroupListDisplayListener gldl) {
		Listeners.gldl = gldl;
	}

	public static GroupMenuRequestListener get_GroupMenuRequestListener() {
		return Listeners.gmrl;
	}

	public static void set_GroupMenuRequestListener(GroupMenuRequestListener gmrl) {
		Listeners.gmrl = gmrl;
	}

	public static HikeFinishRequestListener get_HikeFinishRequestListener() {
		return Listeners.hfrl;
	}

	public static void set_HikeFinishRequestListener(HikeFinishRequestListener hfrl) {
		Listeners.hfrl = hfrl;
	}

	public static HikerMenuRequestListener get_HikerMenuRequestListener() {
		return Listeners.hmrl;
	}

	public static void set_HikerMenuRequestListener(HikerMenuRequestListener hmrl) {
		Listeners.hmrl = hmrl;
	}

	/**
	 * Returns whatever set_IconManager last stored, or null if it has not been called yet.
	 */
	public static IconManager get_IconManager() {
		return Listeners.im;
	}

	/**
	 * Replacing the icon manager affects every later caller of get_IconManager, because all of
	 * them read this single static field.
	 */
	public static void set_IconManager(IconManager im) {
		Listeners.im = im;
	}

	public static ListsChangeShowListener get_ListsChangeShowListener() {
		return Listeners.lcsl;
	}

	public static void set_ListsChangeShowListener(ListsChangeShowListener lcsl) {
		Listeners.lcsl = lcsl;
	}

	/**
	 * Returns the most recently constructed LockManager, unless some other code has called
	 * set_LockManagerListener since then.
	 */
	public static LockManagerListener get_LockManagerListener() {
		return Listeners.lml;
	}

	public static void set_LockManagerListener(LockManagerListener lml) {
		Listeners.lml = lml;
	}

	public static MemberListChangeListener get_MemberListChangeListener() {
		return Listeners.mlcl;
	}

	public static void set_MemberListChangeListener(MemberListChangeListener mlcl) {
		Listeners.mlcl = mlcl;
	}

	public static MemberListDisplayListener get_MemberListDisplayListener() {
		return Listeners.mldl;
	}

	public static void set_MemberListDisplayListener(MemberListDisplayListener mldl) {
		Listeners.mldl = mldl;
	}

	public static MemberListInformationRefreshListener get_MemberListInformationRefreshListener() {
		return Listeners.mlirl;
	}

	public static void set_MemberListInformationRefreshListener(MemberListInformationRefreshListener mlirl) {
		Listeners.mlirl = mlirl;
	}

	public static ModeListener get_ModeListener() {
		return Listeners.model;
	}

	public static void set_ModeListener(ModeListener model) {
		Listeners.model = model;
	}

	public static MyMenuRequestListener get_MyMenuRequestListener() {
		return Listeners.mmrl;
	}

	public static void set_MyMenuRequestListener(MyMenuRequestListener mmrl) {
		Listeners.mmrl = mmrl;
	}

	public static NextSearchListener get_NextSearchListener() {
		return Listeners.nsl;
	}

	public static void set_NextSearchListener(NextSearchListener nsl) {
		Listeners.nsl = nsl;
	}

	public static PartyTalkListener get_PartyTalkListener() {
		return Listeners.ptl;
	}

	public static void set_PartyTalkListener(PartyTalkListener ptl) {
		Listeners.ptl = ptl;
	}

	public static PartyWindowListener get_PartyWindowListener() {
		return Listeners.pwl;
	}

	public static void set_PartyWindowListener(PartyWindowListener pwl) {
		Listeners.pwl = pwl;
	}

	public static ResModeListener get_ResModeListener() {
		return Listeners.rml;
	}

	public static void set_ResModeListener(ResModeListener rml) {
		Listeners.rml = rml;
	}

	public static SymbolPictureChangeListener get_SymbolPictureChangeListener() {
		return Listeners.spcl;
	}

	public static void set_SymbolPictureChangeListener(SymbolPictureChangeListener spcl) {
		Listeners.spcl = spcl;
	}

	public static TalkAreaListener get_TalkAreaListener() {
		return Listeners.tal;
	}

	public static void set_TalkAreaListener(TalkAreaListener tal) {
		Listeners.tal = tal;
	}

	public static TalkListener get_TalkListener() {
		return Listeners.tl;
	}

	public static void set_TalkListener(TalkListener tl) {
		Listeners.tl = tl;
	}

	public static TalkPanelListener get_TalkPanelListener() {
		return Listeners.tpl;
	}

	public static void set_TalkPanelListener(TalkPanelListener tpl) {
		Listeners.tpl = tpl;
	}

	public static TalkingCheckListener get_TalkingCheckListener() {
		return Listeners.tcl;
	}

	public static void set_TalkingCheckListener(TalkingCheckListener tcl) {
		Listeners.tcl = tcl;
	}

	/**
	 * Type names starting with a lower-case letter sort after the capitalized ones, so these last
	 * five pairs still follow the alphabetical order.
	 */
	public static getGroupListSelectedIndexListener get_getGroupListSelectedIndexListener() {
		return Listeners.glsil;
	}

	public static void set_getGroupListSelectedIndexListener(getGroupListSelectedIndexListener glsil) {
		Listeners.glsil = glsil;
	}

	public static getListSizeListener get_getListSizeListener() {
		return Listeners.lsl;
	}

	public static void set_getListSizeListener(getListSizeListener lsl) {
		Listeners.lsl = lsl;
	}

	public static getMynameListener get_getMynameListener() {
		return Listeners.ml;
	}

	public static void set_getMynameListener(getMynameListener ml) {
		Listeners.ml = ml;
	}

	public static getTalkGroupListener get_getTalkGroupListener() {
		return Listeners.tgl;
	}

	public static void set_getTalkGroupListener(getTalkGroupListener tgl) {
		Listeners.tgl = tgl;
	}

	public static getTalkHikerListener get_getTalkHikerListener() {
		return Listeners.thl;
	}

	public static void set_getTalkHikerListener(getTalkHikerListener thl) {
		Listeners.thl = thl;
	}
}
