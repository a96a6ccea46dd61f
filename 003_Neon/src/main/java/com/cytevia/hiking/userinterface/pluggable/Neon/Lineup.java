package com.cytevia.hiking.userinterface.pluggable.Neon;

import com.cytevia.hiking.toolkit.outside.Words;
import com.cytevia.hiking.userinterface.event.AutoReplyEvent;
import com.cytevia.hiking.userinterface.event.AutoReplyListener;
import com.cytevia.hiking.userinterface.event.MyInfoChangeEvent;
import com.cytevia.hiking.userinterface.event.MyInfoChangeListener;
import com.cytevia.hiking.userinterface.event.MynameChangeEvent;
import com.cytevia.hiking.userinterface.event.MynameChangeListener;
import com.cytevia.hiking.userinterface.event.NewMessageEvent;
import com.cytevia.hiking.userinterface.event.NewMessageListener;
import com.cytevia.hiking.userinterface.event.NicknameChangeEvent;
import com.cytevia.hiking.userinterface.event.NicknameChangeListener;
import com.cytevia.hiking.userinterface.event.StatusChangeEvent;
import com.cytevia.hiking.userinterface.event.StatusChangeListener;
import com.cytevia.hiking.userinterface.event.png.NewPartyMessageEvent;
import com.cytevia.hiking.userinterface.event.png.NewPartyMessageListener;

import java.awt.Color;
import java.awt.Container;
import java.awt.GridLayout;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

class Lineup extends Container implements 
        MPVisibleListener, StatusChangeListener, NewMessageListener, AutoReplyListener, NicknameChangeListener, MynameChangeListener, NewPartyMessageListener, MyInfoChangeListener{

	Color colorset[] = { Color.yellow.darker(), Color.black, Color.green.darker(), Color.gray, Color.orange, Color.darkGray, Color.blue, Color.green.darker(), Color.green.darker(), Color.pink, Color.pink.darker(), Color.green, Color.red};
	Color mycolorset[] = { Color.pink, Color.black, Color.green.darker(), Color.red.darker(), Color.green.darker(), Color.blue, Color.yellow.darker(), Color.blue, Color.orange, Color.red};
	Color gmcolorset[] = { Color.white, Color.black, Color.gray, Color.cyan.darker() };
	Color gscolorset[] = { Color.yellow.darker(), Color.black, Color.green.darker(), Color.gray, Color.orange};

	MyFigure myfigure;
	Hashtable figures, gstatuses;

	Lineup(){
		setLayout(new GridLayout(0,1));
		figures = new Hashtable();
		gstatuses = new Hashtable();
	}

	void setMyFigure(String myname, NeonMouseAdapter nma){
		myfigure = new MyFigure(myname, mycolorset, nma);
		add(myfigure);
	}

	void addFigure(String nck, NeonMouseAdapter nma, NeonChangeAdapter nca){
		Figure newf = new Figure(nck, colorset, nma, nca);
		add(newf, -1);
		figures.put(nck, newf);
	}

	void addFigure(String nck, Figure newf){
		add(newf, -1);
		figures.put(nck, newf);
	}

	Figure removeFigure(String nck){
		Figure removed = (Figure)figures.remove(nck);
		remove(removed);
		return removed;
	}

	boolean containsFigure(String nck){
		return figures.containsKey(nck);
	}

	void setGroupMark(String groupname, NeonMouseAdapter nma){
		add(new GroupMark(groupname, gmcolorset, nma));
	}

	GroupStatus addGroupStatus(String groupname, Vector g, NeonMouseAdapter nma){
		GroupStatus gs = new GroupStatus(groupname, gscolorset, g, nma);
		add(gs, getComponentCount()-1);
		gstatuses.put(groupname, gs);
		return gs;
	}

	void removeGroupStatus(String groupname){
		remove( (GroupStatus)gstatuses.remove(groupname) );
	}

	void moveBitweenGS(String nck, String from, String to){
		boolean[] tmp = ((GroupStatus)gstatuses.get(from)).removeNickname(nck);
		((GroupStatus)gstatuses.get(to)).addNickname(nck, tmp);
	}


	//---------listener---------------

	public void change(MPVisibleEvent e){
		if ( e.isMe() ) 
			if ( myfigure != null ){
				if ( e.getStatus() )
					myfigure.opening();
				else
					myfigure.blinding();
			}
			else;
		else {
			String nck = (String)e.getSource();
			Figure fig = (Figure)figures.get(nck);
			if ( fig != null ) {
				if ( e.getStatus() )
					fig.opening();
				else
					fig.blinding();
			}
		}
	}
	public void change(StatusChangeEvent e){
		String nck = (String)e.getSource();
		if ( !figures.containsKey(nck) )
			return;
		Figure now = (Figure)figures.get(nck);
		switch (e.getStatus()){
			case 0:
			case 4:
				now.leaving();
				break;
			case 1:
			case 2:
			case 3:
				now.coming();
				break;
			default:
		}
	}

	public void listen(NewMessageEvent e){
		if ( ((Words)e.getSource()).getDirection() == 0 )
			return;
		String nck = e.getNickname();
		if ( !figures.containsKey(nck) )
			return;
		((Figure)figures.get(nck)).msgin();
	}

	public void display(NewPartyMessageEvent e){
		String nck = e.getNickname();
		if ( e.getNickname() == null ) {
			myfigure.pmsgin();
		}
		else if ( figures.containsKey(nck) )
			((Figure)figures.get(nck)).pmsgin();
	}

	public void set(AutoReplyEvent e){
		if ( ((Boolean)e.getSource()).booleanValue() )
			myfigure.present();
		else
			myfigure.absent();
	}

	public void change(NicknameChangeEvent e){
		change( (String)e.getSource(), e.getNewname() );
	}

	public void change(String oldname, String newname) {
		if ( figures.containsKey(oldname) ){
			Figure f = (Figure)figures.get(oldname);
			f.setNickname(newname);
			figures.put(newname, f);
			figures.remove(oldname);
		}
		else if ( gstatuses.size()>0 )
			for ( Enumeration e = gstatuses.elements(); e.hasMoreElements(); )
				((GroupStatus)e.nextElement()).change(oldname, newname);
		else;
	} 

	public void change(MynameChangeEvent e){
		myfigure.setMyname((String)e.getSource());
	}

	public void change ( MyInfoChangeEvent e ) { 
		myfigure.setMyname((String)e.getSource());
	}

	void showPartyInformation(String nck, byte action, String[] addons){
		if ( nck == null){
			switch ( action ){
				case 1:
					myfigure.unite();
					break;
				case 2:
					myfigure.release();
					for ( Enumeration e = figures.elements(); e.hasMoreElements(); )
						((Figure)e.nextElement()).outhim();
					break;
				case 6:
					myfigure.join(true);
					Figure fig = (Figure)figures.get(addons[0]);
					if ( fig == null )
						return;
					fig.join(true);
					break;
				case 7:
					myfigure.join(false);
					fig = (Figure)figures.get(addons[0]);
					if ( fig == null )
						return;
					fig.join(false);
					break;
				case 11:
					fig = (Figure)figures.get(addons[0]);
					if ( fig == null )
						return;
					fig.inhim();
					break;
				case 14:
					fig = (Figure)figures.get(addons[0]);
					if ( fig == null )
						return;
					fig.outhim();
					break;
				case 16:
					myfigure.enter(addons.length);
					break;
				case 17:
					myfigure.leave(addons.length);
					break;
				case 23:
					myfigure.lock(true);
					break;
				case 24:
					myfigure.lock(false);
					break;
				default:
			}
			return;
		}
		if ( figures.size() == 0 )
			return;
		Figure fig = (Figure)figures.get(nck);
		if  ( fig == null )
			return;
		switch ( action ){
			case 2:
				fig.release();
				break;
			case 3:
				fig.invited();
				break;
			case 4:
				fig.release();
				break;
			case 5:
				fig.reqjoin();
				break;
			case 6:
				fig.join(true);
				break;
			case 7:
				fig.join(false);
				break;
			case 10:
				fig.inme();
				break;
			case 13:
				fig.outme();
				break;
			case 23:
				fig.lock(true);
				break;
			case 24:
				fig.lock(false);
				break;
			default:
		}
	}
				
	void dispose(){
		for ( Enumeration e = figures.elements(); e.hasMoreElements(); )
			((Figure)e.nextElement()).invalidate();
		figures.clear();
		figures = null;
		myfigure.invalidate();
		myfigure = null;
	}

	public int getGroupInHiker(String group){
		try{
			return ((GroupStatus)gstatuses.get(group)).members.size();
		}
		catch ( NullPointerException e ){
			return -1;
		}
	}
}
