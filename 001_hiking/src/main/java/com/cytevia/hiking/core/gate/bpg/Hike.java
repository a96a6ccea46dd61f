/*
 * Starts the application by building every core object and wiring them together through event
 * adapters. The shared model comes first: HikerInfoKeeper, then Pals, then Group. Next come the
 * central event hub hea, the Party and chat routing, the HikeServer, and the address, negotiation
 * and announcement components. Last comes HikeFinish, which receives the UiConfigurator built from
 * nearly all the adapters. Order matters: objects are registered as listeners before anything can
 * fire events at them, and the first announcement is shouted only at the very end.
 */
package com.cytevia.hiking.core.gate.bpg;

import com.cytevia.hiking.core.chat.CrossRoad2;
import com.cytevia.hiking.core.chat.Promoter;
import com.cytevia.hiking.core.communication.CrossRoad;
import com.cytevia.hiking.core.connection.AddressKeeper;
import com.cytevia.hiking.core.connection.EchoCatchAdapter;
import com.cytevia.hiking.core.connection.HearEcho;
import com.cytevia.hiking.core.connection.Negotiator;
import com.cytevia.hiking.core.connection.PersistRequestAdapter;
import com.cytevia.hiking.core.connection.ShoutYahoh;
import com.cytevia.hiking.core.element.HikerInfoKeeper;
import com.cytevia.hiking.core.element.Pals;
import com.cytevia.hiking.core.gate.b.HikeServer;
import com.cytevia.hiking.core.group.Group;
import com.cytevia.hiking.core.party.Party;
import com.cytevia.hiking.toolkit.inside.Control;
import com.cytevia.hiking.toolkit.inside.Log;
import com.cytevia.hiking.toolkit.inside.LogEvent;
import com.cytevia.hiking.toolkit.inside.Option;
import com.cytevia.hiking.toolkit.inside.PerformanceRecorder;
import com.cytevia.hiking.toolkit.inside.StandupWindow;
import com.cytevia.hiking.userinterface.adapter.AskToUserAdapter;
import com.cytevia.hiking.userinterface.adapter.AutoReplyAdapter;
import com.cytevia.hiking.userinterface.adapter.HikerPullRequestAdapter;
import com.cytevia.hiking.userinterface.adapter.InterCommOnlySwitchAdapter;
import com.cytevia.hiking.userinterface.adapter.IpAdditionalAdapter;
import com.cytevia.hiking.userinterface.adapter.LineSwitchAdapter;
import com.cytevia.hiking.userinterface.adapter.LineSwitchRequestAdapter;
import com.cytevia.hiking.userinterface.adapter.LongTimeAdapter;
import com.cytevia.hiking.userinterface.adapter.NewHikerComesAdapter;
import com.cytevia.hiking.userinterface.adapter.NicknameChangeAdapter;
import com.cytevia.hiking.userinterface.adapter.NicknameChangeRequestAdapter;
import com.cytevia.hiking.userinterface.adapter.TalkAdapter;
import com.cytevia.hiking.userinterface.adapter.png.HikingEventAdapterPg;
import com.cytevia.hiking.userinterface.adapter.png.PartyGetLeaveAdapter;
import com.cytevia.hiking.userinterface.adapter.png.PartyGetReleaseAdapter;
import com.cytevia.hiking.userinterface.event.LineSwitchEvent;

/**
 *
 * 個々のクラスや機能の詳細は、各々に属するファイルを参照
 */

class Hike {

    /**
     * Each PFMS.RECORD call below marks a numbered checkpoint (0 to 5) in the start-up sequence.
     */
    public static void main(String[] args){
        //------- OPTION


        Option.set(args);

        // The recorder is kept in Control so HikeFinish can end it with PFMS.END before exiting.
        Control.PFMS = new PerformanceRecorder();
        Control.PFMS.RECORD("together main start"); //0


        //------- Version display
        Control.CORE_VERSION = "BPG";
        Control.CORE_BUILD = "19991203";

        System.out.println("Hike  Ver:"
                + Control.CORE_VERSION
                + "     Build:"
                +  Control.CORE_BUILD);

        //------- ZERO
        //スタートアップ画面の表示
        StandupWindow sw = new StandupWindow();



        //------- STEP 1
        //システムコンフィグ設定/ハイカー・ネーム・解析
        //・・・システムコンフィグ設定はなし


        //・・・ハイカー・ネームの解析
        HikerInfoKeeper hik = new HikerInfoKeeper();

        // Kept only to be handed to UiConfigurator at the end.
        HikerPullRequestAdapter hpra = new HikerPullRequestAdapter(hik);

        //・・・Pals生成
        Pals pals;
        // Pals is built from the nickname and file pairs that hik parsed, and hik gets a
        // back-reference to it, so each can reach the other.
        pals =new Pals(hik.getNickAndFilenames());
        hik.setPals(pals);

        //・・・Group生成
        final Group group;
        // Depends on Pals already existing, because it starts from Pals' nicknames.
        group = new Group(pals.getNicknames());


        //------ STEP 2
        //ハイキング・ログ準備/イベント・アダプター準備
        //・・・イベント・アダプター生成

        //Other Common Adapters
        LongTimeAdapter lta = new LongTimeAdapter();
        AskToUserAdapter atua = new AskToUserAdapter();
        // Pals receives both adapters so it can ask the user questions and report long-running
        // work.
        pals.setAtua(atua);
        pals.setLta(lta);

        // hea is the central event hub: it becomes the log sink, the StatusChangeListener for Pals
        // and HikeServer, and the registry for most party listeners below.
        HikingEventAdapterPg hea = new HikingEventAdapterPg();
        hea.setPals(pals);
        // Set before HikeServer is constructed, because its createServer logs through
        // Control.LOGNOTE.
        Control.LOGNOTE = hea;


        NewHikerComesAdapter nhca = new NewHikerComesAdapter();
        // New-hiker events raised through hik reach Group.
        nhca.addNewHikerComesListener(group);
        hik.setNhca(nhca);

        AutoReplyAdapter aa = new AutoReplyAdapter();

        NicknameChangeRequestAdapter ncra = new NicknameChangeRequestAdapter();
        // Nickname change requests go to Pals; the resulting change events then reach hik, Group
        // and, further down, Party.
        ncra.addNicknameChangeRequestListener(pals);

        NicknameChangeAdapter nca = new NicknameChangeAdapter();
        hik.setNcra(ncra);
        nca.addNicknameChangeListener(hik);
        nca.addNicknameChangeListener(group);

                
        pals.setNca(nca);
        // Pals reports status changes through hea, which forwards them to CrossRoad, Party and
        // AddressKeeper once those are registered.
        pals.setSca(hea);

        //Other Common Data Objects
        CrossRoad cr = new CrossRoad(pals, hea);

        // CrossRoad reacts both to auto-reply settings and to hikers' status changes.
        aa.addAutoReplyListener(cr);
        hea.addStatusChangeListener(cr);
        //・・・メッセージ解析/出力アダプター: TalkAdapter 生成
        TalkAdapter tar = new TalkAdapter(cr);
        // hea hands message output to TalkAdapter, which routes it through CrossRoad.
        hea.setTalkAdapter(tar);

        //・・・LineSwitchAdapter生成
        LineSwitchAdapter lsa = new LineSwitchAdapter();

        Control.PFMS.RECORD("Common END");//1








        //------ STEP 3
        //Partyオブジェクト生成・リスナ追加

        // Party Object Obtain
        Party party = new Party(pals);

        // Party follows status changes, line switching and nickname changes, so its state tracks
        // the rest of the node.
        hea.addStatusChangeListener(party);
        lsa.addLineSwitchListener(party);
        nca.addNicknameChangeListener(party);


        //・・・CrossRoad2生成
        CrossRoad2 cr2 = new CrossRoad2(party);

        //・・・PartyGetReleaseAdapter/PartyGetLeaveAdapter生成
        PartyGetReleaseAdapter pgra = new PartyGetReleaseAdapter();
        PartyGetLeaveAdapter pglea = new PartyGetLeaveAdapter();

        //・・・EventAdapter: 設定したPartyオブジェクトをイベントリスナと解釈/Register
        hea.addPartyGetInviteListener(party);
        // Party handles invite, enter, release, leave, bus information, join and dissolve events,
        // while CrossRoad2 takes party messages in both member and leader roles.
        hea.addPartyGetEnterListener(party);
        pgra.addPartyGetReleaseListener(party);
        pglea.addPartyGetLeaveListener(party);

        hea.addTakePartyWordsAsMemberListener(cr2);
        hea.addTakePartyWordsAsLeaderListener(cr2);

        hea.addPartyBusInformationListener(party);
        hea.addPartyGetJoinListener(party);
        hea.addPartyGetDissolveListener(party); 

        Control.PFMS.RECORD("Party Adapter END");//2


        //
        //・・・メッセージ発信アダプター：Promoter 生成
        Promoter pm = new Promoter(tar,hea,pals
                                    ,party, pgra, pglea);

    //・・・HikeServer生成
        //・・・他からの接続を待ち受け、接続後、IOKeeperを生成し、それを通して、
        // メッセージ出力、受信時の振り分けを行う
        //　i'm listener of Lineswitch
        HikeServer server = new HikeServer(pals, pm, hea, lsa);
        // The server above receives Promoter as its MessageDispacher and hea as its
        // StatusChangeListener, and it may already be accepting connections at this point.
        Control.PFMS.RECORD("Server Seup END");//3

        // Line ON/OFF requests from the user interface reach HikeServer.turn through this adapter.
        LineSwitchRequestAdapter lsra = new LineSwitchRequestAdapter(server);

        Negotiator ng = new Negotiator(pals,pm,hik,hea, nhca);
        // AddressKeeper follows line switches, status changes and persist requests; iaa passes
        // additional IP addresses to it and is shared by hik and the Negotiator.
        AddressKeeper ak = new AddressKeeper(pals);
        lsa.addLineSwitchListener(ak);
        IpAdditionalAdapter iaa = new IpAdditionalAdapter(ak);
        hik.setIaa(iaa);
        ng.setIaa(iaa);

        hea.addStatusChangeListener(ak);

        PersistRequestAdapter prqa = new PersistRequestAdapter();
        // HikeFinish receives this adapter as its PersistRequestListener, so its save request
        // reaches AddressKeeper through it.
        prqa.addPersistRequestListener(ak);


        HikeFinish kernel = new HikeFinish(prqa, hik, pals, ak, party, group);

        // Finish requests raised by Pals go to HikeFinish.
        pals.setHfrl(kernel);

        InterCommOnlySwitchAdapter icosa = new InterCommOnlySwitchAdapter();
        // The inter-communication-only switch is handled by HikeFinish.turn.
        icosa.addInterCommOnlySwitchListener(kernel);

        // One ShoutYahoh is shared by hik, the Negotiator and Pals, and it also follows line
        // switches.
        ShoutYahoh syhh = new ShoutYahoh(pals, ak, hik);
        hik.setSyhh(syhh);
        ng.setSyhh(syhh);
        lsa.addLineSwitchListener(syhh);
        pals.setSyhh(syhh);

        // Must be set before a finish request with bit 0 arrives, because HikeFinish disposes the
        // UI through it.
        kernel.setUiConfigurator(
            new UiConfigurator(
                pals,
                hea,
                nhca,
                tar,

                aa,

                syhh
                ,

                kernel,
                iaa,

                nca,
                ncra,
                lta,

                atua,

                party,
                pgra,
                pglea,

                cr2,
                group,

                prqa,
                ak,

                lsra,
                hpra,
                icosa,
                lsa
                ));


        Control.PFMS.RECORD("UiConfigurator END");//4

        LogEvent le = new LogEvent(new Log("Hiking Start!  ", "Have Fun!"));
        Control.LOGNOTE.record(le);

        // The startup window closes only after all wiring is done.
        sw.dispose();

	// オフライン時はLine OFFを通知
	if (!Control.ON_LINE) {
	    // If the node is still offline here, because it started offline or setAddress or
	    // createServer failed, the listeners registered so far hear line OFF. HearEcho is added
	    // afterwards, so it does not get this event.
	    lsa.turn(new LineSwitchEvent(new Byte((byte)1)));
	}

        // HearEcho のセットアップ
        EchoCatchAdapter eca = new EchoCatchAdapter(ng);
        // Echoes caught by HearEcho are handed to the Negotiator through EchoCatchAdapter.
        HearEcho he = new HearEcho(eca);
        lsa.addLineSwitchListener(he);

        // The first announcement goes out only once every listener is in place.
        syhh.shout();

        Control.PFMS.RECORD("together main END"); //5

    }
}
