/*
 * Sends party information to the Clingers of a Party and picks the recipients from the message
 * kind. The transmit overloads wrap the data in a PartyInformation and pass it to dispatch. Kinds
 * 12, 15, 21 and 27 go to every leader, kinds 16, 17 and 22 go to non-leaders whose into-here flag
 * is set, and kinds 20 and 23 to 26 go to one named Clinger; any other kind is dropped. Each
 * message is sent as a MessageWrapper of kind NOTIFY_PTY through the Clinger's asynchronous write.
 * If a write throws, a PartyDropoutEvent for that name goes to the dropout adapter.
 */
package com.cytevia.hiking.core.party;

import com.cytevia.hiking.toolkit.inside.Control;
import com.cytevia.hiking.toolkit.inside.MessageWrapper;
import com.cytevia.hiking.toolkit.outside.png.PartyInformation;
import com.cytevia.hiking.userinterface.adapter.png.PartyDropoutAdapter;
import com.cytevia.hiking.userinterface.adapter.png.PartyInformationAdapter;
import com.cytevia.hiking.userinterface.event.png.PartyDropoutEvent;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Stack;

public class PartyBusInformer{

	private Party party;
	private PartyInformationAdapter infoadapter;
	private PartyDropoutAdapter dropoutadapter;
	private Stack stacks_lead;
	private Stack stacks_mem;

	public PartyBusInformer(Party party, PartyInformationAdapter info, PartyDropoutAdapter dropout){
		this.party = party;
		this.infoadapter = info;
		this.dropoutadapter = dropout;
		stacks_lead = new Stack();
		stacks_mem = new Stack();
	}
	public void transmit(byte kind, String[] data, String to) {
		dispatch(kind, new PartyInformation(kind, data), to);
	}
	public void transmit(byte kind, String data, String to) {
		String[] temp ={data};
		dispatch(kind, new PartyInformation(kind, temp), to);
	}
	public void transmit(byte kind,String to) {
		// The data array still has length 1, holding a single null entry, rather than being empty.
		String[] temp={null};
		dispatch(kind, new PartyInformation(kind, temp), to);
	}


	/**
	 * Skips dispatch, so the kind is not checked and the message always goes to the one named
	 * Clinger.
	 */
	public void transmitToOpposite(byte kind, String data, String toopp){
		String[] temp ={data};
		deliveryToOne(new PartyInformation(kind, temp), toopp);

	}

	private void dispatch(byte kind, PartyInformation pinfo, String to){
		switch (kind){
			//リーダーだけに送る
			case 12:
			case 15:
			case 21:
			case 27:
				deliveryToLeadersOnly(pinfo, to);
				break;

			//membersだけに送る
			case 16:
			case 17:
			case 22:
				deliveryToMembersOnly(pinfo, to);
				break;

			//指定された人にだけ送る
			case 20:
			case 23:
			case 24:
			case 25:
			case 26:

				deliveryToOne(pinfo, to);
				break;
			default :
				break;
		}

	}//end dispatch


	/**
	 * 指定されたnameにパーティーバスを送ります(but,ここのnameは複数の場合はなし)
	 */
	private void deliveryToOne(PartyInformation pinfo, String name){

		// Any exception from the lookup or from the write is reported as that name dropping out.
		try {
			//送信
			party.getClinger(name).write(new MessageWrapper(Control.NOTIFY_PTY, pinfo));

		} catch(Exception e){
				PartyDropoutEvent pe = new PartyDropoutEvent(name);
				dropoutadapter.clean(pe);
		}
	}//end deliveryToOne

	/**
	 * パーティーバスをリーダーだけに送ります。
	 */
	private void deliveryToLeadersOnly(PartyInformation pinfo, String to){
		// Walks a clone of the Clinger table, so changes that the dropout handler makes to the
		// party's table do not disturb this loop.
		Hashtable htmp = (Hashtable) party.getAllClingers().clone();
		Stack stacks = new Stack();
		Enumeration names = htmp.keys();
		while(names.hasMoreElements()){
		  String oneof = (String)names.nextElement();
		  // The sender named in to is skipped. Because names are compared with equals, a null to
		  // skips no one.
		  if (oneof.equals(to)) continue;
		  stacks.push(new String(oneof));
		}
		while(!stacks.empty()){
			String oneof = (String)stacks.pop();
			Clinger cl = (Clinger)htmp.get(oneof);
			// Non-leader Clingers are popped and ignored.
			if (cl.isLeader()){
			try {
			cl.write(new MessageWrapper(Control.NOTIFY_PTY, pinfo));
			}catch(Exception e){
				//このバスに対してだけエキスセプションが発生する場合
				stacks_lead.push(stacks);//のこりのstacksを送信中断と共に避難
				PartyDropoutEvent pe = new PartyDropoutEvent(oneof);//PartyDropoutEventを作成
				dropoutadapter.clean(pe);//PartyDropoutEventを送信
				stacks = (Stack)stacks_lead.pop();//続きを取り出す

			}

			}//end if

		}//end while

	}//end deliveryToLeadersOnly

	/**
	 * パーティーバスをmembersだけに送ります。
	 */
	private void deliveryToMembersOnly(PartyInformation pinfo,String to){
		Hashtable htmp = (Hashtable) party.getAllClingers().clone();
		Stack stacks = new Stack();
		Enumeration keys = htmp.keys();
		while(keys.hasMoreElements()){
		  String oneof = (String)keys.nextElement();
		  if (oneof.equals(to)) continue;
		  stacks.push(new String(oneof));//一時コピー
		}
		while(!stacks.empty()){
			String oneof = (String)stacks.pop();
			Clinger cl = (Clinger)htmp.get(oneof);
			// Only non-leaders whose into-here flag is set receive member messages.
			if ( (!cl.isLeader()) && (cl.isIntoHere())) {
				try {
				String[] datas = pinfo.getData();//データ
				// For kinds 16 and 17 the data is a list of names, and the recipient's own call
				// name is removed from the copy it gets. For example, data {"a","b","c"} sent to
				// member "b" gives del_item 1 and a copy of {"a","c"}.
				int del_item = -1;
				if( (pinfo.getKind()==16)||
					(pinfo.getKind()==17)){
					for(int i=0; i<datas.length; i++){
					   if( datas[i].equals(cl.getCallname())){del_item=i;break;}//from名がある！
                      	}}//end if
				if (del_item>-1){//あるので入れ替え
					String[] new_datas = null;
					// When the recipient's name is the only entry, nothing is sent to that
					// recipient.
					if( datas.length != 1 ){
					 new_datas = new String[datas.length -1];
					 int delta = 0;
					 for(int i=0; i<datas.length; i++){
						 if ( i!=del_item ) new_datas[delta++]=datas[i];
					 }
					 cl.write(new MessageWrapper(Control.NOTIFY_PTY,
														  new PartyInformation(pinfo.getKind(), new_datas)));
					}//end if
					 continue;//次へ
				}

				cl.write(new MessageWrapper(Control.NOTIFY_PTY, pinfo));

				} catch(Exception e){
					//このバスに対してだけエキスセプションが発生する場合
					stacks_mem.push(stacks);//のこりのstacksを送信中断と共に避難
					PartyDropoutEvent pe = new PartyDropoutEvent(oneof);//PartyDropoutEventを作成
					dropoutadapter.clean(pe);//PartyDropoutEventを送信
					stacks = (Stack)stacks_mem.pop();//続きを取り出す
				}//end catch
			}//end if
		}
	}//end deliveryToMembersOnly

}//end class
