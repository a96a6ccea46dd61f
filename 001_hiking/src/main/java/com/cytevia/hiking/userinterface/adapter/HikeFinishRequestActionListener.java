/*
 * Maps a button's action command to a BitSet and passes it in a HikeFinishRequestEvent to the
 * listener given at construction.
 */
package com.cytevia.hiking.userinterface.adapter;

import com.cytevia.hiking.toolkit.outside.Utility;
import com.cytevia.hiking.userinterface.event.HikeFinishRequestEvent;
import com.cytevia.hiking.userinterface.event.HikeFinishRequestListener;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.BitSet;
import java.util.ResourceBundle;

/** 
 *登山を終了させるリクエストのアダプター．<br>
 *GUIのボタンを引き金にしています．
 */
public class HikeFinishRequestActionListener implements ActionListener {
	private ResourceBundle rb = Utility.SRESOURCE;
	
	private HikeFinishRequestListener hfrl;
	
	public HikeFinishRequestActionListener(HikeFinishRequestListener hfrl) {
		super();
		this.hfrl = hfrl;
	}
	
	public void actionPerformed(ActionEvent ae) {
		String command = ae.getActionCommand();
		// Bit 0 means finish and bit 1 means save, as the branch comments say.
		BitSet bs = new BitSet(3);
		// Commands are compared with strings from Utility.SRESOURCE; a command matching none is
		// treated as finish without save, and a null command throws NullPointerException.
		if(command.equals(rb.getString("shuryou_hozontuuti"))) {
			//終了，保存，通知
			bs.set(0); bs.set(1);
		} else if(command.equals(rb.getString("shuryou_tuuti"))) {
			//終了，非保存，通知
			bs.set(0); bs.clear(1);
		} else if(command.equals(rb.getString("hozon"))) {
			//残留，保存，通知
			bs.clear(0); bs.set(1);
		} else {
			//その他は終了，非保存として扱う
			bs.set(0); bs.clear(1);
		}
		HikeFinishRequestEvent event = new HikeFinishRequestEvent(bs);

		hfrl.finish(event);
	}
	
}
