/*
 * Sends the text typed into a talk field when Enter fires an action. The ResControl's direction
 * picks the message form. Direction 0 sends plain Words, while 1 and 2 wrap the text with a type
 * byte and the Data's sequence number. The Data's mode then chooses a one-to-one TalkEvent (mode
 * 0) or a PartyTalkEvent. Afterwards the pending reply is cleared and the field emptied. For party
 * data whose status is 0, 1 or 5, a formatted party announcement is appended to the conversation.
 */
package com.cytevia.hiking.userinterface.pluggable.Selector.awt.event;

import com.cytevia.hiking.toolkit.outside.Utility;
import com.cytevia.hiking.toolkit.outside.Words;
import com.cytevia.hiking.userinterface.event.TalkEvent;
import com.cytevia.hiking.userinterface.event.png.PartyTalkEvent;
import com.cytevia.hiking.userinterface.pluggable.Selector.table.Data;
import com.cytevia.hiking.userinterface.pluggable.Selector.util.Define;
import com.cytevia.hiking.userinterface.pluggable.Selector.util.Function;
import com.cytevia.hiking.userinterface.pluggable.Selector.util.Listeners;
import com.cytevia.hiking.userinterface.pluggable.Selector.util.ResControl;

import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * 入力フィールドのアクションを認識するアダプタです。<br>
 */

public class InputFieldActionAdapter implements ActionListener{
    private ResControl rc;
    private TextField tf;
    private Data data;

    /**
     * 入力フィールドのアクションを認識するアダプタクラスのコンストラクタ<br>
     *
     */ 
    public InputFieldActionAdapter(ResControl rc, TextField tf, Data data){
        this.rc = rc;
        this.tf = tf;
        this.data = data;
    }

    /**
     * TextFileからEnterを打たれた時の処理 <BR>
     * エンターが押された時、リスナーに結果を教えてあげる。<br>
     *
     * @param ActionEvent アクションイベント
     */
    public void actionPerformed(ActionEvent ae){
        // The text is copied before the field is cleared at the end of this method.
        String indata = new String(tf.getText());
        Words words;

        /**
         * テキストエリアに書き込まれた。
         */
        switch(rc.getDirection()){
            // A direction outside 0 to 2 matches no case: nothing is sent, but the reply and field
            // are still cleared below.
            case 0:
                /** 返信でない時の会話*/
                //会話データのカプセル化
                words = new Words(indata);
                //リスナ:会話ポイントへ向かって放射
                if(data.getMode() == 0){
                    //1対1の会話
                    TalkEvent event = new TalkEvent(
 				       words,
				       data.getHikername(false));
                    Listeners.get_TalkListener().talk(event);
                }
                else{
                    //パーティートーク
                    PartyTalkEvent event = null;
                    // If the data's hiker name equals the user's own name, the party event carries
                    // no target name; otherwise that name is passed.
                    if(data.getHikername(false).equals(Listeners.get_getMynameListener().getMyname())){
			          event = new PartyTalkEvent(
						         words);
                    }
                    else{
			          event =new PartyTalkEvent(
						         words,
						         data.getHikername(false));
                    }
                    Listeners.get_PartyTalkListener().say(event);
                }
                break;

            case 1:
                /** 返信時の会話*/
                //会話データのカプセル化
                
                if(data.getMode() == 0){
                    // A reply carries type byte 1 with the sequence number; for party data (mode
                    // not 0) direction 1 sends nothing.
                    words = new Words(indata, (byte) 1, data.getSeqNo());
                    //リスナ:会話ポイントへ向かって放射
                    //1対1の返信
                    TalkEvent event = new TalkEvent(
                        	       words,
				       data.getHikername(false));
                    Listeners.get_TalkListener().talk(event);
                }
                else{
                    //今のところパスする。
                }
                break;

            case 2:
                /** 無視された時の会話*/
                //会話データのカプセル化
                words = new Words(indata, (byte) 2, data.getSeqNo());
                if(data.getMode() == 0){
                    //リスナ:会話ポイントへ向かって放射
                    //1対1の返信
                    TalkEvent event = new TalkEvent(
				       words,
				       data.getHikername(false));
                    Listeners.get_TalkListener().talk(event);
                }
                else{
                    words = new Words(indata, (byte) 3, data.getSeqNo());
                    //返信メッセージ
                    PartyTalkEvent event = null;
                    if(data.getHikername(false).equals(Listeners.get_getMynameListener().getMyname())){
			          event = new PartyTalkEvent(
						         words);
                    }
                    else{
			          event =new PartyTalkEvent(
						         words,
						         data.getHikername(false));
                    }
                    Listeners.get_PartyTalkListener().say(event);
                }
                break;
        }

        //返信メッセージのクリア
        rc.clearResMessage();

        //フィールドのクリア
        tf.setText("");

        //パーティーの状態によってはアナウンスを表示する
        if(data.getMode() == 0) return;
        int status = Function.get_PartyDataTBL().getinPartyData_Name(
	                      data.getHikername(false)).getStatus();
        // Runs only for party data, looked up by the same hiker name. For status 0, 1 or 5,
        // _NoTalkParty is formatted into _PartyAnounse and appended with a line separator.
        if(status == 0 ||
	   status == 1 ||
	   status == 5){
            Object[] args = {Define._NoTalkParty};
            String msg = new String(
                          new StringBuffer(
                          String.valueOf(
                          Define._PartyAnounse.format(args))).append(
					      Utility.LINESEPARATOR).toString());
            data.append(msg);
        }
    }
}
