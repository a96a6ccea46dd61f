/*
 * Turns a face-change button's action command into a FaceChangeEvent and calls changeUi on every
 * registered FaceChangeListener; each listener is added at most once.
 */
package com.cytevia.hiking.userinterface.adapter;

import com.cytevia.hiking.userinterface.event.FaceChangeEvent;
import com.cytevia.hiking.userinterface.event.FaceChangeListener;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

/** 
 *クライアントのパネルの表情変換ボタンが押された際に起動する
 *Listener
 */
public class FaceChangeActionListener implements ActionListener {
	
	private Vector fcl;
		
	public FaceChangeActionListener() {
		super();
		fcl = new Vector();
	}
	
	/** 表情変換ボタンが押された際に実行されるメソッド*/	
	public void actionPerformed(ActionEvent ae) {
		String face = ae.getActionCommand();
		FaceChangeEvent fce = new FaceChangeEvent(face);
		
		Vector clone;
		synchronized(this) {
			// Copies the list under the same lock as add and remove, so listeners added or removed
			// during dispatch do not disturb the loop, and changeUi runs without the lock held.
			clone = (Vector)fcl.clone();
		}
		for(int i=0;i < clone.size();i++) {
			FaceChangeListener fc = (FaceChangeListener)clone.elementAt(i);
			fc.changeUi(fce);
		}
	}
	
	public synchronized void addFaceChangeListener(FaceChangeListener fc) {
		if(!fcl.contains(fc)) fcl.addElement(fc);
	}

	public synchronized void removeFaceChangeListener(FaceChangeListener fc) {
		if(fcl.contains(fc)) fcl.removeElement(fc);
	}
}
