/*
 * Builds one AWT popup menu for the user's own actions and reuses it on every request. The
 * constructor fills it once: a submenu of checkable away messages, party, address and key items,
 * an action submenu, a settings submenu, an exit submenu, and a screen-switch submenu. Before each
 * display, show stores the requesting component and nickname and refreshes the enabled and checked
 * items. actionPerformed and itemStateChanged send each selection to a dialog, adapter or listener
 * passed to the constructor. The away state (absent, absent_cmi) and the party flags are shared
 * between these handlers and the change callbacks (changeMyMessage, changeUi, invert), so each
 * handler reads what the others left behind.
 */
package com.cytevia.hiking.userinterface.extension.png;

import com.cytevia.hiking.core.license.HikeInformation;
import com.cytevia.hiking.toolkit.inside.Control;
import com.cytevia.hiking.toolkit.outside.Utility;
import com.cytevia.hiking.userinterface.adapter.HikerPullRequestAdapter;
import com.cytevia.hiking.userinterface.adapter.InterCommOnlySwitchAdapter;
import com.cytevia.hiking.userinterface.adapter.LineSwitchRequestAdapter;
import com.cytevia.hiking.userinterface.adapter.PropertyRequestAdapter;
import com.cytevia.hiking.userinterface.adapter.SingleMessageSwitchAdapter;
import com.cytevia.hiking.userinterface.adapter.png.HikingEventAdapterPg;
import com.cytevia.hiking.userinterface.adapter.png.PartyUniteAdapter;
import com.cytevia.hiking.userinterface.event.AutoReplyEvent;
import com.cytevia.hiking.userinterface.event.AutoReplyListener;
import com.cytevia.hiking.userinterface.event.FaceChangeEvent;
import com.cytevia.hiking.userinterface.event.FaceChangeListener;
import com.cytevia.hiking.userinterface.event.HikerPullRequestEvent;
import com.cytevia.hiking.userinterface.event.InterCommOnlySwitchEvent;
import com.cytevia.hiking.userinterface.event.LineSwitchRequestEvent;
import com.cytevia.hiking.userinterface.event.MenuMessageChangeEvent;
import com.cytevia.hiking.userinterface.event.MenuMessageChangeListener;
import com.cytevia.hiking.userinterface.event.MyInfoChangeRequestEvent;
import com.cytevia.hiking.userinterface.event.MyMenuRequestEvent;
import com.cytevia.hiking.userinterface.event.MyMenuRequestListener;
import com.cytevia.hiking.userinterface.event.ProfileRequestEvent;
import com.cytevia.hiking.userinterface.event.ProfileRequestListener;
import com.cytevia.hiking.userinterface.event.PropertyRequestEvent;
import com.cytevia.hiking.userinterface.event.SingleMessageSwitchEvent;
import com.cytevia.hiking.userinterface.event.png.PartyUniteEvent;
import com.cytevia.hiking.userinterface.event.png.PartyUniteListener;
import com.cytevia.hiking.userinterface.standard.AddressEntry;
import com.cytevia.hiking.userinterface.standard.AddressOperation;
import com.cytevia.hiking.userinterface.standard.PasswordEntry;
import com.cytevia.hiking.userinterface.standard.SingleMessageDisplay;
import com.cytevia.hiking.userinterface.standard.SingleMessageOpenCmdEntry;

import java.awt.CheckboxMenuItem;
import java.awt.Component;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.Menu;
import java.awt.MenuItem;
import java.awt.Point;
import java.awt.PopupMenu;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

//マイメニュー

public class MyMenuPg implements MyMenuRequestListener,
                                 ActionListener,               //自分のメニューでの
                                 ItemListener,                 //動作
                                 FaceChangeListener,
                                 MenuMessageChangeListener,
                                 PartyUniteListener{
    /**
     * Built once in the constructor. It must be attached with addPopup to a component that
     * contains the requesting component before show can display it.
     */
    private PopupMenu popup;                         //ポップアップメニュー
    private Menu sub;                                //サブメニュー
    /**
     * Holds only the away-message checkboxes. changeMyMessage removes and rebuilds them in place,
     * so any separate reference to this menu also sees the new set.
     */
    private Menu jidou_sub;                          //このサブメニュー中にある
                                                     //コマンドメニューは
                                                     //別のオブジェクトと
                                                     //共有する
    private AutoReplyListener sl;
    private AddressEntry ae;
    private AddressOperation ao;
    private ProfileRequestListener pl;
    private PropertyRequestAdapter pra;
    private SingleMessageDisplay smd;
    private SingleMessageOpenCmdEntry smoce;
    private Point location;
    private Component me;
    private String nickname;
    /**
     * Labels are looked up with rb. The handlers compare the action command or item label with the
     * same key's string using ==, so a label and its branch are tied by their shared key.
     */
    private ResourceBundle rb=Utility.SRESOURCE;      //リソースバンドル
    private ResourceBundle mrb=Utility.MRESOURCE;      //標準メッセージの表示用
    private ActionListener face;
    private String[] fns;                            //フェイス名のテーブル
    /**
     * Flips on every click of its checkbox. Because it starts true while the checkbox starts
     * unchecked, true pairs with unchecked and sends byte 0, and false sends byte 1.
     */
    private boolean sm_state=true;                   //単発WO会話へのschisは
                                                     //デフォルトがtrue
    private boolean sm_cover=false;                  //同じくcoverは
                                                     //デフォルトがfalse
    private boolean absent=false;                    //チェックありでtrue
    /**
     * Index i always matches sit[i]. A slot stays null when that message's lookup failed and no
     * item was made for it.
     */
    private CheckboxMenuItem[] sit_cmis;             //定型文cmiの配列
    /**
     * The checked away item. Its name is the raw sit entry, which is sent to sl and matched again
     * when messages are reloaded.
     */
    private CheckboxMenuItem absent_cmi;             //離席中選択中のもの
    private CheckboxMenuItem lsw_cmi;
    private MenuMessageSelectorPg mms;
    private MenuItem mi_oc;
    private SingleMessageSwitchAdapter smsa;
    private PartyUniteAdapter pua;
    /**
     * Set true only through invert. It is cleared by the disband action, by going offline and by
     * changeUi. Together with party_support it decides which party item show enables.
     */
    private boolean party_active=false;              //これがtrue&&party_suppotなら
                                                     //party含有
    private boolean party_support=false;             //パーティーをサポートしてるか
    private MenuItem mp_mi;                          //メイクーパーティーselectableに
    private MenuItem rp_mi;
    private MenuItem gedit;
    /**
     * Stays null unless the working key version is "B", so any use of it must check for null
     * first.
     */
    private MenuItem keycreate;
    private GroupOperation gop;
    private HikeInformation hinfo;
    private HikingEventAdapterPg hea;
    private LineSwitchRequestAdapter lsra;
    private HikerPullRequestAdapter hpra;
    private InterCommOnlySwitchAdapter icosa;
    private PasswordEntry pwe;
    private PartyEntry ptyetr;
    private String[] uis;

    /**
     * sit lists away messages. An entry that Control.isUserDefineMessage accepts is shown without
     * its first character, and any other entry is a key into mrb. storer receives the save and
     * exit items directly. The uis entries become screen-switch items for every screen except
     * current_ui.
     */
    public MyMenuPg(String[] uis,
                    String current_ui,
                    AutoReplyListener sl,
                    ActionListener face,
                    HikingEventAdapterPg hea,
                    ActionListener storer,
                    AddressEntry ae,
                    AddressOperation ao,
                    ProfileRequestListener pl,
                    PropertyRequestAdapter pra,
                    SingleMessageDisplay smd,
                    SingleMessageOpenCmdEntry smoce,
                    String[] sit,//定型文の離席時メッセージ
                    MenuMessageSelectorPg mms,
                    SingleMessageSwitchAdapter smsa,
                    PartyUniteAdapter pua,
                    GroupOperation gop,
                    LineSwitchRequestAdapter lsra,
                    HikerPullRequestAdapter hpra,
                    InterCommOnlySwitchAdapter icosa,
                    PasswordEntry pwe){
        this.uis=uis;
        this.sl=sl;
        this.face=face;
        this.hea=hea;
        this.ae=ae;
        this.ao=ao;
        this.pl=pl;
        this.pra=pra;
        this.smd=smd;
        this.smoce=smoce;
        this.mms=mms;
        this.smsa=smsa;
        this.pua=pua;
        this.gop=gop;
        this.lsra=lsra;
        this.hpra=hpra;
        this.icosa=icosa;
        this.pwe=pwe;
        // The party-forming dialog shares pua with the disband action, so forming and disbanding
        // both go through one adapter.
        ptyetr=new PartyEntry(pua);
        popup=new PopupMenu(rb.getString("mymenu"));
       //コマンドメニューの構築(ある種所与のもの)
        jidou_sub=new Menu(rb.getString("jidou"));
        CheckboxMenuItem cmi=null;
        sit_cmis=new CheckboxMenuItem[sit.length];
        for(int i=0;i<sit.length;i++){
            // For a user-defined entry such as "xLunch", the label becomes "Lunch" while the
            // item's name keeps "xLunch".
            if(Control.isUserDefineMessage(sit[i])){
                cmi=new CheckboxMenuItem(sit[i].substring(1));//一文字目がユーザ設定に依る
                                                              //定型文壱悼の印
            }else{
                // A message key missing from mrb skips this entry. It gets no menu item, and its
                // slot in sit_cmis stays null.
                try{//現状では空白位置のパディングのみだが、
                    //これで初期化の際に失敗するということは
                    //とりもなおさずコンフィグがおかしいということだ。
                    cmi=new CheckboxMenuItem(mrb.getString(sit[i]));
                }catch(MissingResourceException mre){
                    //continue;というのは列に変化が発生したことを認識させる副作用もある。(その変化が基本的に欠落だが)
                    continue;//とりあえず健常な場合メッセージが登場しないので表示しない(と失敗時も)
                }
            }
            // The raw entry is stored as the component name because the label may differ from it.
            // Listeners and changeMyMessage both identify the message by this name.
            cmi.setName(sit[i]);//元の名称保持
            cmi.addItemListener(this);
            jidou_sub.add(cmi);
            sit_cmis[i]=cmi;
        }
        popup.add(jidou_sub);
        MenuItem mi_aastart=new MenuItem(rb.getString("jidoukaijo"));
        mi_aastart.addActionListener(this);
        popup.add(mi_aastart);
        popup.addSeparator();
        mp_mi=new MenuItem(rb.getString("partywokumu"));
        mp_mi.addActionListener(this);
        popup.add(mp_mi);
        rp_mi=new MenuItem(rb.getString("partywokaisan"));
        rp_mi.addActionListener(this);
        popup.add(rp_mi);
        MenuItem mi_hs=new MenuItem(rb.getString("id-hassha"));
        popup.addSeparator();
        // This item's action goes straight to hea, so actionPerformed never sees it.
        mi_hs.addActionListener(this.hea);
        popup.add(mi_hs);
        MenuItem mi_ae=new MenuItem(rb.getString("idsakituika"));
        mi_ae.addActionListener(this);
        popup.add(mi_ae);

        popup.addSeparator();
        //動作メニューの構築
        Menu aco_menu=new Menu(rb.getString("akushon"));
        CheckboxMenuItem cmi_sm_wr=new CheckboxMenuItem(rb.getString("popwokaiwahe"));
        cmi_sm_wr.addItemListener(this);
        aco_menu.add(cmi_sm_wr);
        CheckboxMenuItem cmi_sm_cover=new CheckboxMenuItem(rb.getString("popwokaba-"));
        cmi_sm_cover.addItemListener(this);
        aco_menu.add(cmi_sm_cover);
        MenuItem mi_hk_pull=new MenuItem(rb.getString("haika-yomikomi"));
        mi_hk_pull.addActionListener(this);
        aco_menu.add(mi_hk_pull);
        MenuItem mi_hk_fd=new MenuItem(rb.getString("haikafolder"));
        mi_hk_fd.addActionListener(this);
        aco_menu.add(mi_hk_fd);
        lsw_cmi=new CheckboxMenuItem(rb.getString("ofurain"));
        lsw_cmi.addItemListener(this);
        aco_menu.add(lsw_cmi);
        MenuItem mi_storing=new MenuItem(rb.getString("hozon"));
        // Saving is handled entirely by storer. This class only places the item in the menu.
        mi_storing.addActionListener(storer);
        aco_menu.add(mi_storing);
        hinfo=new HikeInformation();
        MenuItem mi_info=new MenuItem(rb.getString("seihinjouhou"));
        mi_info.addActionListener(this);
        aco_menu.add(mi_info);
        popup.add(aco_menu);
        //設定メニューの構築
        Menu set_menu=new Menu(rb.getString("setteihenkou"));
        MenuItem mi_ae_ch=new MenuItem(rb.getString("idsakihenkou"));
        mi_ae_ch.addActionListener(this);
        set_menu.add(mi_ae_ch);
        MenuItem mi_mms=new MenuItem(rb.getString("teikeibunhenkou"));
        mi_mms.addActionListener(this);
        set_menu.add(mi_mms);
        mi_oc=new MenuItem(rb.getString("ankaba-kamandohenkou"));
        mi_oc.addActionListener(this);
        set_menu.add(mi_oc);
        // The checkbox starts from the global INTERCOM_ONLY flag, so it reflects the setting as it
        // was at construction time.
        CheckboxMenuItem icooly_cmi=new CheckboxMenuItem(rb.getString("sougoninshounomi"),Control.INTERCOM_ONLY);
        icooly_cmi.addItemListener(this);
        set_menu.add(icooly_cmi);
        gedit=new MenuItem(rb.getString("guru-puhenkou"));
        gedit.addActionListener(this);
        set_menu.add(gedit);
        MenuItem mi_kec=new MenuItem(rb.getString("kipwhenkou"));
        mi_kec.addActionListener(this);
        set_menu.add(mi_kec);
        MenuItem
        mi_pc=new MenuItem(rb.getString("purofairuhenkou"));
        mi_pc.addActionListener(this);
        set_menu.add(mi_pc);
        // The basic key creation item appears only with working key version "B", and its actions
        // go straight to hea.
        if(Control.WORKING_KEY_VERSION.equals("B")){
            keycreate=new MenuItem(rb.getString("kihonkiisakusei"));
            keycreate.addActionListener(this.hea);
            set_menu.add(keycreate);
        }
        popup.add(set_menu);
        Menu end_menu=new Menu(rb.getString("shuryou"));
        MenuItem store_end_mi=new MenuItem(rb.getString("shuryou_hozontuuti"));
        // Both exit items go only to storer. Any difference between the two commands is decided
        // there.
        store_end_mi.addActionListener(storer);
        end_menu.add(store_end_mi);
        MenuItem end_mi=new MenuItem(rb.getString("shuryou_tuuti"));
        end_mi.addActionListener(storer);
        end_menu.add(end_mi);
        popup.add(end_menu);
        MenuItem prop_mi=new MenuItem(rb.getString("puropateli"));
        prop_mi.addActionListener(this);
        popup.add(prop_mi);
        popup.addSeparator();
        //ここからは既存の動作を継承
        sub=new Menu(rb.getString("gamenkirikae"));
        // The current screen is left out, so this list always holds uis.length minus one items
        // when current_ui is among uis. plugMenu rebuilds it the same way.
        for(int i=0;i<this.uis.length;i++){
            if(!this.uis[i].equals(current_ui)){
                MenuItem mi=new MenuItem(this.uis[i]);
                mi.setName(this.uis[i]);
                mi.addActionListener(this.face);
                sub.add(mi);
            }
        }
        popup.add(sub);
        // Its command is handled in actionPerformed, which forwards a change request to hea.
        MenuItem last_face=new MenuItem(rb.getString("kiikirikae"));
        last_face.addActionListener(this);
        popup.add(last_face);
    }//MyMenuPgのコンストラクタ終了

    //メニューをコンポーネント上に貼り付ける(乗り込ませる)
    public void addPopup(Component com){
        // This must be done before show. AWT only shows a popup whose parent contains the origin
        // component.
        com.add(popup);
    }

    //メニューをコンポーネントから取り外す
    public void removePopup(Component com){
        com.remove(popup);
    }

    //本メニューPGは前の位置を覚えていて再利用される
    public void show(MyMenuRequestEvent event){
        // me and nickname are replaced on every call because one menu serves every requester.
        // actionPerformed reads them later.
        if(popup!=null){
            me=(Component)event.getSource();
            this.nickname=event.getNickname();//同様に使いまわされる都合、都度変わりうる
			// The command-change item is enabled only while smd reports that the command can be
			// changed.
			mi_oc.setEnabled(smd.canCmdChange());
            // The offline checkbox is synced from the global ON_LINE flag before each display,
            // since other code may have changed the line state.
            lsw_cmi.setState(!Control.ON_LINE);
            // Party items need both an online connection and party support. For example, online
            // with support and no active party enables form and disables disband. Offline disables
            // both.
            if(Control.ON_LINE && party_support){
                mp_mi.setEnabled(!party_active);
                rp_mi.setEnabled(party_active);
            }else{
                mp_mi.setEnabled(false);
                rp_mi.setEnabled(false);
            }
            // Display happens only when popup exists, at the coordinates carried by the request
            // event.
            popup.show(me,event.getPoint().x,event.getPoint().y);
        }
    }

    //現在の画面以外を画面切替メニューに並べ直す
    public void plugMenu(String current_ui){
        // Every item is dropped and recreated, so listeners on old items are discarded with them.
        sub.removeAll();
        for(int i=0;i<uis.length;i++){
            if(!uis[i].equals(current_ui)){
                MenuItem mi=new MenuItem(uis[i]);
                mi.setName(uis[i]);
                mi.addActionListener(face);
                sub.add(mi);
            }
        }
    }

    /**
     * The action command defaults to the item label, and each branch matches it against the bundle
     * string used to build that item. Items wired to hea or storer never reach this method.
     */
    public void actionPerformed(ActionEvent event){
        String ae_ary=event.getActionCommand();
        ProfileRequestEvent pre;
        PropertyRequestEvent pre2;
        MyInfoChangeRequestEvent mie;
        // me is read here, so show must already have run at least once. Otherwise me is null.
        location=me.getLocation();
        if(ae_ary==rb.getString("purofairuhenkou")){
            pre=new ProfileRequestEvent(this);
            pl.sendProfile(pre);
        }else if(ae_ary==rb.getString("idsakituika")){
            ae.show();
        }else if(ae_ary==rb.getString("idsakihenkou")){
            ao.show();
        }else if(ae_ary==rb.getString("kipwhenkou")){
            pwe.show();
        }else if(ae_ary==rb.getString("rifuresshu")){
            LineSwitchRequestEvent lswre=new LineSwitchRequestEvent(new Byte((byte)2));
            lsra.turn(lswre);
        }else if(ae_ary==rb.getString("ankaba-kamandohenkou")){
            smoce.show();
        }else if(ae_ary==rb.getString("jidoukaijo")){
            // Release does nothing unless a message is active. Otherwise the chosen item is
            // unchecked and sl receives TRUE with that message's name, the same flag sent when an
            // item is clicked off.
            if(!absent){
                return;//離席にチェックがつかないまま実行リクエストが返された場合
            }
            absent=false;
            // The checkbox is cleared by hand because this path comes from a plain menu item, not
            // from the checkbox itself.
            absent_cmi.setState(false);
            AutoReplyEvent sre=new AutoReplyEvent(Boolean.TRUE,absent_cmi.getName());
            sl.set(sre);
        }else if(ae_ary==rb.getString("partywokumu")){
            // While a party is active the form request is ignored. Otherwise the party dialog
            // opens for the current nickname. party_active becomes true only when invert later
            // receives TRUE.
            if(party_active){//すでにやっている
                return;
            }
            ptyetr.show(nickname);
        }else if(ae_ary==rb.getString("partywokaisan")){
            // Disbanding sends FALSE through pua and clears the flag here, because invert ignores
            // FALSE events.
            if(!party_active){//やってない
                return;
            }
            PartyUniteEvent pue=new PartyUniteEvent(Boolean.FALSE);
            pua.invert(pue);
            party_active=false;
        }else if(ae_ary==rb.getString("puropateli")){
            // The request carries the popup as its source, the nickname from the last show, and
            // type byte 0.
            pre2=new PropertyRequestEvent(popup,nickname,(byte)0);
            pra.request(pre2);
        }else if(ae_ary==rb.getString("guru-puhenkou")){
            gop.show();
        }else if(ae_ary==rb.getString("teikeibunhenkou")){
            mms.show();
        }else if(ae_ary==rb.getString("seihinjouhou")){
            hinfo.show();
        }else if(ae_ary==rb.getString("haika-yomikomi")){
            HikerPullRequestEvent hpre=new HikerPullRequestEvent("non");//hikerは使わないのでnon
            hpra.pull(hpre);
        }else if(ae_ary==rb.getString("haikafolder")){
            // A new Frame is the owner, so the dialog depends on no existing window. Only the
            // directory "hikers" is preset, and the selected file is not read.
            FileDialog fd=new FileDialog(new Frame());//ダイアログなだけにフレームから独立
            fd.setDirectory("hikers");//ディレクトリ決め打ち
            // A FileDialog is modal, so show returns only after the user closes it. Both disposals
            // therefore happen after the dialog is done.
            fd.show();
            fd.dispose();
            // The owner frame was created only for this dialog and is disposed too, so each use
            // leaves no window behind.
            fd.getOwner().dispose();
        }else if(ae_ary==rb.getString("kiikirikae")){
            // The placeholder "non" fills the required argument, the same as in the hiker-pull
            // branch.
            mie=new MyInfoChangeRequestEvent("non");//同じく
            hea.change(mie);
        }
    }

    public void itemStateChanged(ItemEvent event){
        int state;
        // For a CheckboxMenuItem the event item is its label, so the first four branches match by
        // label. Every other item is an away-message checkbox.
        String title=(String)event.getItem();
        SingleMessageSwitchEvent smse;
        LineSwitchRequestEvent lswre;
        InterCommOnlySwitchEvent iose;

        // Each click flips sm_state and sends byte 0 or 1. Starting from true, the first click
        // gives false and sends 1.
        if(title==rb.getString("popwokaiwahe")){
            if(sm_state){
                sm_state=false;
            }else{
                sm_state=true;
            }
            state=1;
            if(sm_state){
                state=0;
            }
            smse=new SingleMessageSwitchEvent(new Byte((byte)state));
            smsa.turn(smse);
        }else if(title==rb.getString("popwokaba-")){
            if(sm_cover){
                sm_cover=false;
            }else{
                sm_cover=true;
            }
            // The cover switch uses bytes 2 and 3 so it cannot be confused with 0 and 1 above.
            // Starting from false, the first click gives true and sends 3.
            state=2;
            if(sm_cover){
                state=3;
            }
            smse=new SingleMessageSwitchEvent(new Byte((byte)state));
            smsa.turn(smse);
        }else if(title==rb.getString("sougoninshounomi")){
            // The global flag is flipped here before the event is sent, so listeners see the new
            // value through both the event and Control.
            if(Control.INTERCOM_ONLY){
                Control.INTERCOM_ONLY=false;
            }else{
                Control.INTERCOM_ONLY=true;
            }
            iose=new InterCommOnlySwitchEvent(new Boolean(Control.INTERCOM_ONLY));
            icosa.turn(iose);
        }else if(title==rb.getString("ofurain")){
            // The byte describes the line state before the switch: 1 when currently online and 0
            // when offline. This code does not change ON_LINE itself.
            state=0;
            if(Control.ON_LINE){
                state=1;
            }
            // Going offline ends any party, so the party flag is cleared before the request is
            // sent.
            if(Control.ON_LINE && party_active){//一応!
                party_active=false;
            }
            lswre=new LineSwitchRequestEvent(new Byte((byte)state));
            lsra.turn(lswre);
        }else{
            // Only away-message checkboxes reach this branch, so the cast holds for the items this
            // menu builds.
            CheckboxMenuItem cmi=(CheckboxMenuItem)event.getSource();
            if(absent){
                // Clicking the active message again ends absence, and sl receives TRUE. AWT has
                // already unchecked the item.
                if(cmi.equals(absent_cmi)){
                    absent=false;
                    AutoReplyEvent sre=new AutoReplyEvent(Boolean.TRUE,cmi.getName());
                    sl.set(sre);
                }else{                //先に進むわけだから明らかに前に選択されていたものは外れる
                    // Switching messages keeps absence on. The old item is unchecked by hand and
                    // sl receives FALSE with the new message name.
                    absent_cmi.setState(false);
                    absent_cmi=cmi;
					AutoReplyEvent sre=new AutoReplyEvent(Boolean.FALSE,cmi.getName());
					sl.set(sre);
                }
            }else{
				// The first selection enters absence. sl receives FALSE together with the chosen
				// message name.
				absent=true;
				absent_cmi=cmi;
				AutoReplyEvent sre=new AutoReplyEvent(Boolean.FALSE,cmi.getName());
				sl.set(sre);
            }
        }
    }

    /**
     * Only the flag is stored. The party items change the next time show runs.
     */
    public void setEnabledP(boolean toggle){
        party_support=toggle;
    }

    public void setEnabledG(boolean toggle){
        gedit.setEnabled(toggle);
    }

    /**
     * The null check covers builds where the key-creation item was never created.
     */
    public void setEnabledKC(boolean toggle){
        if(keycreate!=null){
            keycreate.setEnabled(toggle);
        }
    }

    /**
     * Any screen change ends party state and disables disband. The form item is refreshed on the
     * next show.
     */
    public void changeUi(FaceChangeEvent event){
        party_active=false;
        rp_mi.setEnabled(false);
    }

    /**
     * The new messages arrive as the event source, a String array in the same format as the
     * constructor's sit. Absence survives the reload when the active message's name is still
     * present.
     */
    public void changeMyMessage(MenuMessageChangeEvent event){
        boolean changed=false;
        String absent_name=null;
        // The active name is saved before the old items are discarded, so it can be matched
        // against the new list.
        if(absent){
            absent_name=absent_cmi.getName();
        }
        for(int i=0;i<sit_cmis.length;i++){
            jidou_sub.remove(sit_cmis[i]);
        }
        sit_cmis=null;//GC
        String[] sit=(String[])event.getSource();
        CheckboxMenuItem cmi=null;
        sit_cmis=new CheckboxMenuItem[sit.length];
        // The lookup rules and skips are the same as in the constructor, so sit_cmis again has
        // null slots for entries that were skipped.
        for(int i=0;i<sit.length;i++){
            if(Control.isUserDefineMessage(sit[i])){
            //定型文壱悼の印
                cmi=new CheckboxMenuItem(sit[i].substring(1));
            }else{
                try{
                    cmi=new CheckboxMenuItem(mrb.getString(sit[i]));
                }catch(MissingResourceException mre){
                    //continue;というのは列に変化が発生したことを認識させる副作用もある。(その変化が基本的に欠落だが)
                    continue;//とりあえず健常な場合メッセージが登場しないので表示しない(と失敗時も)
                }
            }
            cmi.setName(sit[i]);
            // A match re-checks the new item and points absent_cmi at it without notifying sl,
            // because the reply message is unchanged.
            if(sit[i].equals(absent_name)){
                cmi.setState(true);
                absent_cmi=cmi;
                changed=true;
            }
            cmi.addItemListener(this);
            // Inserting at index i keeps the new messages in sit order at the top of the submenu.
            jidou_sub.insert(cmi,i);
            sit_cmis[i]=cmi;
        }
        // If absence was on but its message disappeared, the first new message takes its place. sl
        // is sent FALSE so the reply switches to that message.
        if(absent && !changed){

            sit_cmis[0].setState(true);
            absent_cmi=sit_cmis[0];
            AutoReplyEvent sre=new AutoReplyEvent(Boolean.FALSE,sit_cmis[0].getName());
            sl.set(sre);

        }
    }

    public void changeHikerMessage(MenuMessageChangeEvent event){//当面サブコマンドはサポートしない
    }

    /**
     * Only a TRUE event changes state here. Ending a party is handled where the disband request is
     * sent, and by changeUi.
     */
    public void invert(PartyUniteEvent event){
        if(((Boolean)event.getSource()).booleanValue()){
            party_active=true;
        }
    }
}
