/*
 * Hosts the user's own figure in the centre of a BorderLayout with a row of four FootButtons to
 * the south, and turns incoming listener events into calls on that figure. Name changes also
 * re-lay out the container and ask the ResizeListener to resize, and lock events switch the figure
 * and three of the buttons. addMyErmine must run before any handler that uses ermine, and
 * addButton before modeChanged.
 */
package com.cytevia.hiking.userinterface.pluggable.Grove;

import com.cytevia.hiking.toolkit.outside.png.PartyInformation;
import com.cytevia.hiking.userinterface.event.AutoReplyEvent;
import com.cytevia.hiking.userinterface.event.AutoReplyListener;
import com.cytevia.hiking.userinterface.event.LineSwitchEvent;
import com.cytevia.hiking.userinterface.event.LineSwitchListener;
import com.cytevia.hiking.userinterface.event.MyInfoChangeEvent;
import com.cytevia.hiking.userinterface.event.MyInfoChangeListener;
import com.cytevia.hiking.userinterface.event.MynameChangeEvent;
import com.cytevia.hiking.userinterface.event.MynameChangeListener;
import com.cytevia.hiking.userinterface.event.png.NewPartyMessageEvent;
import com.cytevia.hiking.userinterface.event.png.NewPartyMessageListener;
import com.cytevia.hiking.userinterface.event.png.PartyInformationEvent;
import com.cytevia.hiking.userinterface.event.png.PartyInformationListener;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Panel;

public class MyKeeper extends Container implements MynameChangeListener,
        MyInfoChangeListener, AutoReplyListener, LockListener,
        MPVisibleListener, NewPartyMessageListener, PartyInformationListener,
        AttentionListener, LineSwitchListener {
	MyErmine ermine;

	FootButton[] buttons;

	Panel bp;

	ResizeListener rsl;

	MyKeeper(ResizeListener rsl) {
		this.rsl = rsl;
		setLayout(new BorderLayout());
		// The panel is only filled and placed by addButton.
		bp = new Panel(new FlowLayout(FlowLayout.LEFT, 2, 2));
	}

	void addButton(GroveMouseAdapter mfma) {
		buttons = new FootButton[] {
		        new FootButton(Definition.B_IMAGE[0], "open", mfma),
		        new FootButton(Definition.B_IMAGE[1], "blind", mfma),
		        new FootButton(Definition.B_IMAGE[2], "lock", mfma),
		        new FootButton(Definition.B_IMAGE[3], "size", mfma)
		};
		for (int i = 0; i < buttons.length; i++) {
			bp.add(buttons[i]);
		}
		add(bp, "South");
	}

	void addMyErmine(String name, GroveMouseAdapter mfma) {
		// 真中にはmy ermineが来る。
		ermine = new MyErmine(name, mfma);
		add(ermine, "Center");
	}

	/**
	 * Invalidating the figure before validate makes the layout pick up its new preferred width;
	 * the ResizeListener is then told, with this container as source.
	 */
	public void change(MyInfoChangeEvent e) {
		ermine.setMyname((String)e.getSource());
		ermine.invalidate();
		validate();
		ResizeEvent rse = new ResizeEvent(this);
		rsl.resetSize(rse);
	}

	public void change(MynameChangeEvent e) {
		ermine.setMyname((String)e.getSource());
		ermine.invalidate();
		validate();
		ResizeEvent rse = new ResizeEvent(this);
		rsl.resetSize(rse);
	}

	public void change(AttentionEvent e) {
		ermine.attend(e.getStatus());
	}

	/**
	 * For someone else's blind, opening only clears the figure's attention picture; closing does
	 * nothing.
	 */
	public void change(MPVisibleEvent e) {
		/* blind 開閉 */
		if (!e.isMe()) {
			if (e.getStatus())
			    ermine.attend(false);
			return;
		}
		// Only this handler guards against a missing figure.
		if (ermine != null) {
			if (e.getStatus())
				ermine.opening();
			else
				ermine.blinding();
		}
	}

	public void display(NewPartyMessageEvent e) {
		// Events carrying a nickname are ignored; only a null nickname marks the megaphone.
		if (e.getNickname() != null)
			return;
		ermine.pmsgin();
	}

	void dispose() {
		ermine.invalidate();
		// Every handler except the blind one uses the figure without a null check, so they need it
		// set.
		ermine = null;

	}

	public void modeChanged(LockEvent l) {
		ermine.locking(l.getMode());
		// Index 2, the button labelled lock, is left unchanged.
		buttons[0].locking(l.getMode());
		buttons[1].locking(l.getMode());
		buttons[3].locking(l.getMode());
	}

	public void set(AutoReplyEvent a) {
		// The event source is a Boolean: true shows the present picture, false the absent one.
		if ((Boolean)a.getSource())
			ermine.present();
		else
			ermine.absent();
	}

	public void show(PartyInformationEvent e) {
		if (e.getNickname() != null)
			return;
		PartyInformation info = (PartyInformation)e.getSource();
		// Kinds 1 and 24 give U_COLOR, 2 and 23 give N_COLOR; any other kind leaves the colour as
		// it is.
		switch (info.getKind()) {
		case 1:
			ermine.setNameColor(Definition.U_COLOR);
			break;
		case 2:
			ermine.setNameColor(Definition.N_COLOR);
			break;
		case 23:
			ermine.setNameColor(Definition.N_COLOR);
			break;
		case 24:
			ermine.setNameColor(Definition.U_COLOR);

			break;
		}
	}

	public void turn(LineSwitchEvent e) {
		// The source is a Byte: 0 makes the name blue, 1 black; other values change nothing.
		switch ((Byte)e.getSource()) {
		case 0:
			ermine.setNameColor(Color.blue);
			break;
		case 1:
			ermine.setNameColor(Color.black);
			break;
		default:
			break;
		}
	}
}
