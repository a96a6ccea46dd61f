/*
 * A container that stacks one Fence per group in a single column, keyed by group name in fences.
 * Visibility requests are handled according to mode. In mode 0 a click toggles one group, and the
 * all-group entry hides or shows every other group. In mode 1 the clicked fence ends up as the
 * only sunk one. ViewSwitchEvent switches between modes and resyncs the pressed states. LockEvent
 * turns mouse input on every fence off or on.
 */
package com.cytevia.hiking.userinterface.pluggable.Grove;

import com.cytevia.hiking.userinterface.event.StatusChangeEvent;
import com.cytevia.hiking.userinterface.event.StatusChangeListener;

import java.awt.Container;
import java.awt.GridLayout;
import java.util.Enumeration;
import java.util.Hashtable;

// グループリストを構成するベースクラス。

class GroupBase extends Container implements ErmineVisibleListener,
												StatusChangeListener,
												LockListener,
												ViewSwitchListener {

	// グループ名とフェンスの対応表
	Hashtable fences = new Hashtable();
	// グループ名とグループのメンバー数の対応表
	Hashtable members = new Hashtable();

	// 表示切り替えモード（0: 一括モード、1: 選択モード）
	byte mode = 0;

	AllButton all;

	// 初期化
	GroupBase(AllButton all) {
		this.all = all;
		// Any number of rows and one column.
		this.setLayout(new GridLayout(0,1));
	}

	// フェンスを連結
	public void addFence(String name, GroveMouseAdapter mouse) {
		Fence fence = new Fence(name, mouse);

		this.add(fence);
		// A duplicate name replaces the table entry, but the earlier Fence stays in the container.
		fences.put(name,fence);
	}

	public void change(StatusChangeEvent ev) {
		
	}

	// ErmineVisibleEvent を処理
	public void change(ErmineVisibleEvent ev) {
		// The event source is the group name; null leaves everything unchanged.
		String name = (String)ev.getSource();
		if(name == null)
			return;
		Fence fence = (Fence)fences.get(name);

		switch(mode) {
		case 0:	// 一括モード時
			// When the all button is raised, convex(true) hides every other group; when it is
			// sunk, convex(false) shows them.
			if(name.equals(Definition.ALLGROUP)) {
				// グループ押し込みの動作を、こっちでする
				convex(!all.isPressed());
			} else {
				if(fence.isView()){		// そのグループが表示されていた場合
					fence.blinding();	// フェンスを非表示にする
					// 全員のボタンが凹んでいる場合は、全員のボタンを
					// 弾き上げる。
					if(all.isPressed())
						all.press(false);
				} else {				// 表示されていなかった場合
					fence.viewing();	// 表示状態にする
				}
			}
			break;
		case 1:	// 選択モード
			// 全員のボタンを押した場合は、無視する
			if(name.equals(Definition.ALLGROUP))
				break;
			// convex() をするのは、この時だけでいい。
			convex();
			fence.press(true);
			break;
		}
	}

	// モードの切り替え
	public void change(ViewSwitchEvent ev) {
		if(mode == ev.getMode())
			return;

		mode = ev.getMode();

		switch(mode) {
		case 0:
			// 一括モードに遷移したら、見えているものは押し込んでしまい、
			// 見えていないものは押し上げてしまう
			for(Enumeration e=fences.keys();e.hasMoreElements();) {
				String name = (String)e.nextElement();
				Fence fence = (Fence)fences.get(name);

				// In mode 0 the sunk state mirrors whether each group is shown.
				if(fence.isView())
					fence.press(true);
				else
					fence.press(false);
			}
			break;
		case 1:
			// 選択モードになったら、フェンスを引き起こして、どこも押されて
			// いないようにする
			convex();
			break;
		}
	}

	// フェンスを全部引き起こす
	public void convex() {
		for(Enumeration e=fences.keys();e.hasMoreElements();) {
			String name = (String)e.nextElement();
			Fence fence = (Fence)fences.get(name);

			if(fence.isPressed())
				fence.press(false);
		}
	}

	// 全員以外のフェンスをまとめて非表示または表示にする
	public void convex(boolean behind) {
		for(Enumeration e=fences.keys();e.hasMoreElements();) {
			String name = (String)e.nextElement();

			if(!name.equals(Definition.ALLGROUP)) {
				Fence fence = (Fence)fences.get(name);

				if(behind)
					fence.blinding();
				else
					fence.viewing();
			}
		}
	}

	// フェンスを切り離す
	public void delFence(String name) {
		Fence fence = (Fence)fences.get(name);
		this.remove(fence);
		fences.remove(name);
	}

	// 終了させる
	void dispose() {

		for(Enumeration e=fences.elements();e.hasMoreElements();) {
			Fence fence = (Fence)e.nextElement();

			// fences is set to null afterwards, so this must be the last call on the object.
			fence.invalidate();
		}
		fences.clear();
		fences = null;
	}

	public void modeChanged(LockEvent ev) {

		for(Enumeration e=fences.elements();e.hasMoreElements();)
			((Fence)e.nextElement()).locking(ev.getMode());
	}

	public void modify(String oldname, String newname, String nick) {
		
	}
}
