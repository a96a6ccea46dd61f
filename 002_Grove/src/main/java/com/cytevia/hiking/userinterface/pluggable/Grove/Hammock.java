/*
 * A container that lays out Ermine entries in a grid with 5-pixel vertical gaps. It widens from 2
 * to 3 to 4 columns as entries are added and narrows on removal. exist records whether any entry
 * is present.
 */
package com.cytevia.hiking.userinterface.pluggable.Grove;

import java.awt.Container;
import java.awt.GridLayout;

// グループ表示

public class Hammock extends Container {

	byte status;		// ハンモックの種別
	boolean exist = false;					// Ermine が入っているとき true
	private int num = 0;

	Hammock(byte status) {
		this.status = status;
		this.setLayout(new GridLayout(0,2,0,5));
		this.setSize(this.getMinimumSize());
	}

	void addErmine(Ermine ermine) {
		this.add(ermine);
		num++;

		// For example, one or two entries use 2 columns, the third makes 3, and the fourth makes
		// 4, which later additions keep.
		if(num == 3)
			// ３になったら、レイアウトを変える
			this.setLayout(new GridLayout(0,3,0,5));
		if(num == 4)
			// ４になったら、レイアウトを変える
			this.setLayout(new GridLayout(0,4,0,5));

		int width = ermine.getErmineSize().width;
		int height = ermine.getErmineSize().height;

		// Sizing happens only on the first entry, when num is 1, so the size matches a single
		// Ermine.
		if(exist == false) {
			exist = true;
			this.setSize(width*num, height);
		}
	}

	void delErmine(Ermine ermine) {
		this.remove(ermine);
		num--;

		// Going from five entries to four leaves the 4-column layout in place.
		if(num == 3)
			// ４→３になったら、レイアウトを変える
			this.setLayout(new GridLayout(0,3,0,5));
		if(num == 2)
			// ３→２になったら、レイアウトを変える
			this.setLayout(new GridLayout(0,2,0,5));
		if(num == 0) {
			exist = false;
			setSize(getMinimumSize());
		}
	}

	public boolean isExist() {
		return exist;
	}

	public void setGrid() {
	}
}
