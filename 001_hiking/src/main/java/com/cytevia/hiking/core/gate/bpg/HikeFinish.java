/*
 * Carries out shutdown and the inter-communication-only switch by notifying known hikers over UDP.
 * finish reads a BitSet from the request. Bit 1 saves all changed data, and also disposes the UI
 * first when bit 0 is set. Bit 0 releases the party, sends a Yahoh datagram to each pal with cert
 * 1 to 3, sends a logout message to every IP guide address held by AddressKeeper, and then exits
 * the process. turn(true) sends the same Yahoh to pals with cert 1 or 2 only, and does not exit.
 */
package com.cytevia.hiking.core.gate.bpg;

import com.cytevia.hiking.core.connection.AddressKeeper;
import com.cytevia.hiking.core.connection.PersistRequestEvent;
import com.cytevia.hiking.core.connection.PersistRequestListener;
import com.cytevia.hiking.core.connection.Yahoh;
import com.cytevia.hiking.core.element.Hiker;
import com.cytevia.hiking.core.element.HikerInfoKeeper;
import com.cytevia.hiking.core.element.Pals;
import com.cytevia.hiking.core.group.Group;
import com.cytevia.hiking.core.party.Party;
import com.cytevia.hiking.toolkit.inside.Control;
import com.cytevia.hiking.toolkit.inside.Log;
import com.cytevia.hiking.toolkit.inside.LogEvent;
import com.cytevia.hiking.toolkit.outside.Anywhere;
import com.cytevia.hiking.userinterface.event.HikeFinishRequestEvent;
import com.cytevia.hiking.userinterface.event.HikeFinishRequestListener;
import com.cytevia.hiking.userinterface.event.InterCommOnlySwitchEvent;
import com.cytevia.hiking.userinterface.event.InterCommOnlySwitchListener;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.BitSet;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Hikingの終了処理を行う。
 * 終了処理とは以下の通りである
 * <dl>
 * <dt>データ保存</dt>
 * <dd>変更されたハイカー情報・Pals・Groupの保存</dd>
 * <dt>Party解放</dt>
 * <dd>PartyのRelease</dd>
 * <dt>メッセージ送信</dt>
 * <dd>ハイカーへのYahohの送信、IP GUIDEへのログアウト通知</dd>
 * </dl>
 *
 * @see HikerInfoKeeper
 */

class HikeFinish implements HikeFinishRequestListener, InterCommOnlySwitchListener {
    /**
     * In the wiring done by main this is the PersistRequestAdapter, which forwards the save to
     * AddressKeeper.
     */
    private PersistRequestListener ptrl;
    private HikerInfoKeeper hik;
    private Pals pals;
    private Party party;
    private Group group;
    /**
     * Null until setUiConfigurator is called; finish uses it when bits 0 and 1 are both set.
     */
    private UiConfigurator uic;
    /**
     * Source of the IP guide addresses that receive the logout message.
     */
    private AddressKeeper ak;

    HikeFinish(PersistRequestListener ptrl
                , HikerInfoKeeper hik
                , Pals pals
                , AddressKeeper ak
                , Party party
                , Group group){
        this.ptrl = ptrl;
        this.hik = hik;
        this.pals = pals;
        this.party = party;
        this.group = group;
        this.ak = ak;
    }

    void setUiConfigurator(UiConfigurator uic){
        this.uic = uic;
    }

    /**
     * For example, bits {1} only save and return, so the application keeps running; {0} releases,
     * notifies and exits without saving; {0,1} disposes the UI, saves, then releases, notifies and
     * exits.
     */
    public void finish(HikeFinishRequestEvent event){
        //ここにハイキング終了の制御を記述する。
        BitSet bs = (BitSet)event.getSource();
        if(bs.get(1)){
            if(bs.get(0)){
                //Uiの配置を取り消す
                uic.disposeUi();
            }
            //変更データの保存指示
            PersistRequestEvent event2 = new PersistRequestEvent(this);
            // Saves run in a fixed order: listeners first, then hiker info, Pals and Group,
            // followed by a log entry.
            ptrl.save(event2);
            hik.persistHikerInfo();
            pals.persist();
            group.persistGroup();
            LogEvent le = new LogEvent(new Log("Save", "All Changed Data"));
            Control.LOGNOTE.record(le);

        }

        if(bs.get(0)){
	    // PartyのReleaseを行う

	    party.release();


            //cert 1〜3のハイカーへのYAHOHの送信

            Vector nicks = pals.getPals();
            // Cert 0 and 4 are skipped, and values outside 0 to 4 match no case, so nothing is
            // sent to them.
            for(int i=0; i<nicks.size(); i++){
                Hiker h = (Hiker)nicks.elementAt(i);
                switch(h.getCert()){
                    case 0:
                    case 4:
                        break;
                    case 1:
                    case 2:
                    case 3:
                        //send yahoh
                        try{
                            // Built from this node's own version, key id, signature and profile;
                            // the two leading bytes are passed as they stand.
                            Yahoh yahoh =new Yahoh((byte)8, (byte)1,
						    pals.getMe().getActVersion(),
						    pals.getMe().getMyInfo().getKeyId(),
						    pals.getMe().getMyInfo().getSign(),
                                                pals.getMe().getMyInfo().getProfile()
                                                    );
                            byte[] sendBuf = yahoh.getByteArray();
                            DatagramPacket sendPacket
                                = new DatagramPacket(sendBuf,
                                                     sendBuf.length,
                                                     h.getAddress(),
                                                     Control.RECEIVE_PORT);
                            // Each packet uses its own short-lived socket. Any exception is
                            // swallowed, so one unreachable pal does not stop the loop.
                            DatagramSocket ds = new DatagramSocket();
                            ds.send(sendPacket);
                            ds.close();
                        }catch(Exception e){
                        }
                        break;
                }
            }

        //IP GUIDEへのログアウトメッセージの送信
        //あるならば

            Enumeration eum = ak.getIpGuideIps();
            // A null enumeration means no IP guide is known, so nothing is sent.
            if(eum==null){
                //ipguideなし
            }else{
                //ipguideあり
                String parameters[] = new String[1];
                // The logout packet carries only this node's key id. It is built once and reused
                // for every guide.
                parameters[0] = new String(pals.getMe().getMyInfo().getKeyId());
                Anywhere anywhere = new Anywhere((byte)0x10,
                    (byte)0x2, parameters);
                byte[] sendBuf = anywhere.getByteArray();

                while(eum.hasMoreElements()){
                    String ip = (String)eum.nextElement();

                    try{
                        // A failed lookup or send skips that guide only.
                        InetAddress ipga = InetAddress.getByName(ip);
                        DatagramPacket sendPacket
                            = new DatagramPacket(sendBuf,
                                         sendBuf.length,
                                         ipga,
                                         Control.IPGUIDE_PORT);
                        DatagramSocket ds = new DatagramSocket();
                        ds.send(sendPacket);
                        ds.close();
                    }catch(Exception e){}
                }
            }


// Reached only when bit 0 is set: the recorder is closed and the process exits with status 1.
Control.PFMS.END();
            System.exit(1);
        }
    }

    /**
     * Only a true switch sends anything; false returns at once.
     */
    public void turn(InterCommOnlySwitchEvent event){
        boolean b = ((Boolean)event.getSource()).booleanValue();
        if(b){
            //Interruptが発動した場合のHandling
        }else{
            return;
        }


        //cert 1〜2のハイカーへのYAHOHの送信

        Vector nicks = pals.getPals();
        for(int i=0; i<nicks.size(); i++){
            Hiker h = (Hiker)nicks.elementAt(i);
            // Unlike finish, cert 3 is excluded here, so only cert 1 and 2 pals are notified.
            switch(h.getCert()){
                case 1:
                case 2:
	            //send yahoh
                    try{
                        Yahoh yahoh =new Yahoh((byte)8, (byte)1,
					    pals.getMe().getActVersion(),
					    pals.getMe().getMyInfo().getKeyId(),
					    pals.getMe().getMyInfo().getSign(),
                                            pals.getMe().getMyInfo().getProfile()
                                                );
                        byte[] sendBuf = yahoh.getByteArray();
                        DatagramPacket sendPacket
                            = new DatagramPacket(sendBuf,
						   sendBuf.length,
						   h.getAddress(),
						   Control.RECEIVE_PORT);
                        DatagramSocket ds = new DatagramSocket();
                        // The finally closes the socket even when send throws; the outer catch
                        // then swallows the error and the loop continues.
                        try{
                            ds.send(sendPacket);
                        }finally{
                            ds.close();
                        }
                    }catch(Exception e){
                    }
	            break;
                case 0:
                case 3:
                case 4:
                    break;
            }
        }

        return;
    }
}
