/*
 * Shows party events as text lines in a window for debugging, and does nothing at all unless
 * Control.DEBUG is true. The constructor opens a Frame that holds a TextArea. Each show call turns
 * the event's PartyInformation source into one line, and closing the window or calling dispose
 * disposes the Frame.
 */
package com.cytevia.hiking.toolkit.outside.png;

import com.cytevia.hiking.toolkit.inside.Control;
import com.cytevia.hiking.toolkit.outside.Utility;
import com.cytevia.hiking.userinterface.event.png.PartyInformationEvent;
import com.cytevia.hiking.userinterface.event.png.PartyInformationListener;

import java.awt.Frame;
import java.awt.TextArea;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 *デバッグ用のPartyとClientのイベントコンソール
 **/
public class PiEvtConsole implements PartyInformationListener{
	Frame win;
	TextArea display;
	
	public PiEvtConsole() {
		// With debugging off, win and display stay null, which is why show and dispose return
		// early under the same check.
		if(!Control.DEBUG) return;

		win = new Frame("PartyInfomationEvent Console");
		win.addWindowListener( new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				dispose();
			}
		});
		display = new TextArea(10,50);
		display.setEditable(true);
		win.add(display);
		win.pack();
		win.show();
	}
	
	public void show(PartyInformationEvent pie) {
		if(!Control.DEBUG) return;

		StringBuffer sb = new StringBuffer();
		String name = pie.getNickname();
		if(name == null) name = "-Mine-";

		// The event source must be a PartyInformation, or the cast throws ClassCastException.
		PartyInformation pi = (PartyInformation)pie.getSource();
		// Kinds with no case below, such as ANY_IN, ANY_REN, DO_LOCK or DO_UNLOCK, keep this
		// label.
		String kind = "Unknown Kind";
		switch(pi.getKind()){
			case PartyInformation.UNITE :
				kind = "UNITE";
				break;
			case PartyInformation.RELEASE :
				kind = "RELEASE";
				break;
			case PartyInformation.INVITED :
				kind = "INVITED";
				break;
			case PartyInformation.REFUSED :
				kind = "REFUSED";
				break;
			case PartyInformation.JOINT_REQ :
				kind = "JOINT_REQ";
				break;
			case PartyInformation.JOINT_BEGIN :
				kind = "JOINT_BEGIN";
				break;
			case PartyInformation.JOINT_END :
				kind = "JOINT_END";
				break;
			case PartyInformation.ME_IN :
				kind = "ME_IN";
				break;
			case PartyInformation.HIKER_IN :
				kind = "HIKER_IN";
				break;
			case PartyInformation.ME_OUT :
				kind = "ME_OUT";
				break;
			case PartyInformation.HIKER_OUT :
				kind = "HIKER_OUT";
				break;
			case PartyInformation.INCREASE :
				kind = "INCREASE";
				break;
			case PartyInformation.DECREASE :
				kind = "DECREASE";
				break;
			case PartyInformation.ME_REN :
				kind = "ME_REN";
				break;
			case PartyInformation.RENAME :
				kind = "RENAME";
				break;
			case PartyInformation.LOCK :
				kind = "LOCK";
				break;
			case PartyInformation.UNLOCK :
				kind = "UNLOCK";
				break;
		}
		
		// For kind LOCK, nickname x and data {a, b} this builds "LOCK: (x) [0]a  [1]b ", and a
		// null nickname prints as -Mine-; a null array ends the line with [No Data] instead.
		sb.append(kind+": ("+name+")");
		
		String [] data = pi.getData();
		if(data != null) {
			for(int i=0; i < data.length; i++) {
				sb.append(" ["+i+"]"+data[i]+" ");
			}
		} else {
			sb.append("[No Data]");
		}
		sb.append(Utility.LINESEPARATOR);
		display.append(sb.toString());
	}
		
	public void dispose() {
		if(!Control.DEBUG) return;

		win.dispose();
	}
	
}
