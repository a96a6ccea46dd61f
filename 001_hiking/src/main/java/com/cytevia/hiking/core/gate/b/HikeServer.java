/*
 * Accepts incoming TCP connections from other Hiking nodes and binds each one to the known Hiker
 * whose pending (neo) address matches the caller, giving it an IOKeeper for message transfer. A
 * thread started in the constructor waits on the th monitor until s_sock is set, then loops on
 * accept. turn opens the ServerSocket under that same monitor and notifies the thread. Line OFF
 * closes the socket, so accept throws, and the loop clears s_sock and waits again. s_sock and the
 * global Control.ON_LINE flag are the state shared between the accept thread and turn.
 */
package com.cytevia.hiking.core.gate.b;

import com.cytevia.hiking.core.communication.IOKeeper;
import com.cytevia.hiking.core.communication.MessageDispacher;
import com.cytevia.hiking.core.element.Hiker;
import com.cytevia.hiking.core.element.Pals;
import com.cytevia.hiking.toolkit.inside.Control;
import com.cytevia.hiking.toolkit.inside.Log;
import com.cytevia.hiking.toolkit.inside.LogEvent;
import com.cytevia.hiking.userinterface.adapter.LineSwitchAdapter;
import com.cytevia.hiking.userinterface.event.LineSwitchEvent;
import com.cytevia.hiking.userinterface.event.LineSwitchRequestEvent;
import com.cytevia.hiking.userinterface.event.LineSwitchRequestListener;
import com.cytevia.hiking.userinterface.event.StatusChangeEvent;
import com.cytevia.hiking.userinterface.event.StatusChangeListener;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * 他のHikingから自身へのメッセージ接続を受け入れ、接続開始を制御する。
 * 常時、ServerSocketを、接続を待ち受けさせておく。
 * IOKeeperを生成して、メッセージ転送を管理させる。
 */
public class HikeServer implements LineSwitchRequestListener, Runnable {
    Pals pals;
    StatusChangeListener sca;
    MessageDispacher md;
    LineSwitchAdapter lsa;
    /**
     * Null while offline. The accept thread reads and clears it only while holding the th monitor.
     */
    ServerSocket  s_sock;
    /**
     * Also serves as the lock and wait/notify monitor guarding s_sock.
     */
    Thread th;

    public HikeServer(Pals pals, MessageDispacher md
                        , StatusChangeListener sca, LineSwitchAdapter lsa){
        this.pals = pals;
        this.sca = sca;
        this.lsa = lsa;
        this.md = md;

        // The socket is opened here only when the node starts online; otherwise the accept thread
        // waits until a later line ON.
        if (Control.ON_LINE){
            if(setAddress()){
                if(createServer()){
                }
            }
        }

        // Started after createServer, so the new thread already sees any socket opened above and
        // goes straight to accept.
        th = new Thread(this);
        th.start();

    }


    public void run(){

        Socket  sock;
        ServerSocket ss = null;
        for(;;){
            try{
                try{
                // s_sock is copied to ss under the lock so accept runs on one fixed socket, and
                // the catch below can tell whether that socket has since been replaced.
                synchronized(th){
                    while(s_sock==null){
                        th.wait();
                    }
                    ss = s_sock;
                }
                }catch(InterruptedException ie){ continue; }
                sock = ss.accept();

            try{
            Hiker hk;
            // Callers are matched by their neo address; an unknown address has its socket closed
            // below.
            hk=pals.getHikerByNeoIAddress(sock.getInetAddress());
            if(hk!=null){
                // The IOKeeper is attached before the comparison, so a hiker whose data is
                // unchanged still keeps the new connection; continue only skips the status switch.
                hk.setIOKeeper(new IOKeeper(hk, sock, md, sca));
                boolean eqflg = true;
                boolean eqcertflg = true;
                if(!hk.getNeoUiVersion().equals(hk.getUiVersion())){
                    eqflg = false;
                }
                if(hk.getNeoCert() != hk.getCert()){
                    eqcertflg = false;
                }
                if(eqflg && eqcertflg){
                    continue; //他から接続しても変化なし
                }
                //ネオ情報に切り替え
                hk.setUiVersion(hk.getNeoUiVersion());
                hk.setCert(hk.getNeoCert());
                hk.setAddress(hk.getNeoAddress());
                hk.setNeoAddress(null);
                StatusChangeEvent sce = new StatusChangeEvent(
                                            hk.getNickname(),hk.getCert(),hk.getUiVersion());
                sca.change(sce);

            }else{
                sock.close();
            }
            }catch( IOException ioe2 ){
                try{ sock.close(); }catch( IOException ioe3 ){}
            }
            }catch( IOException ioe ){
            // accept() throws when disposeServer closes the socket on line OFF. The node is marked
            // offline and the socket reference dropped, unless a new socket has already replaced
            // it, so the loop waits again.
            synchronized(th){
                if(s_sock==ss){
                    Control.ON_LINE = false;
                    s_sock = null;
                }
            }
            }
        }
    }


    /**
     * Binds Control.SERVER_PORT and logs line ON. Any failure marks the node offline and returns
     * false, leaving s_sock unchanged.
     */
    boolean createServer(){
     boolean flg = true;

        try {
            s_sock = new ServerSocket(Control.SERVER_PORT);
            LogEvent le = new LogEvent(new Log("Line Switch","ON"));
            Control.LOGNOTE.record(le);

        } catch (Exception e){
            Control.ON_LINE = false;
            flg = false;
        }
        return flg;
    }

    /**
     * Only closes the socket and logs line OFF. Resetting s_sock is left to the accept thread,
     * whose blocked accept fails as a result.
     */
    void disposeServer(){

        try{
            s_sock.close();
            LogEvent le = new LogEvent(new Log("Line Switch","OFF"));
            Control.LOGNOTE.record(le);


        }catch(Exception e){
            System.out.println("close exception");
        }
    }

    private boolean setAddress(){
        boolean flg = true;
        try{
            InetAddress ia;
            ia = InetAddress.getLocalHost();
            Control.WORKING_IP4 = new String(ia.getHostAddress());
            if("127.0.0.1".equals(Control.WORKING_IP4)){
                Control.ON_LINE = false;
                flg = false;
            }

            Control.WORKING_LOCAL_HOSTNAME = new String(ia.getHostAddress());
            if(Control.DNS_ON){
                InetAddress ia2 = InetAddress.getByName(ia.getHostAddress());
                Control.WORKING_DNS_HOSTNAME = new String(ia2.getHostName());
            }

        }catch(Exception e){
            Control.ON_LINE = false;
            flg = false;
        }
        return flg;
    }

    public void turn(LineSwitchRequestEvent lsre){
        // The request's source is a Byte: 0 turns the line on, 1 turns it off, and anything else
        // is ignored.
        byte lineSwitch = ((Byte)(lsre.getSource())).byteValue();
        boolean lsflg = false;

        switch(lineSwitch) {
        case 0:  //line ON
            //IPを設定
            if(setAddress()){
            //Serverを生成
                boolean created;
                // createServer and notify run under the monitor the accept thread waits on, so
                // that thread wakes with the new socket already in s_sock.
                synchronized(th){
                    created = createServer();
                    if(created){
                        th.notify();
                    }
                }
                // ON_LINE is set and line ON is announced only if both the address lookup and the
                // bind succeeded.
                if(created){
                    Control.ON_LINE = true;
                    lsflg = true;
                }
            }
            break;

        case 1:    //line OFF
            // Listeners hear line OFF before the socket is closed and before pals.turnOff runs.
            LineSwitchEvent lse = new LineSwitchEvent(new Byte((byte)1));
            lsa.turn(lse);

            disposeServer();
            Control.ON_LINE = false;

            pals.turnOff();
            break;

        default:
            break;

	}

        // Line ON is broadcast only after the switch, once the server is already accepting.
        if(lsflg){
            LineSwitchEvent lse2 = new LineSwitchEvent(new Byte((byte)0));
            lsa.turn(lse2);
        }


    }

}
