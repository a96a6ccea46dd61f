/*
 * Holds the user's own name and shows it in an AWT Label whose mouse adapter is registered with
 * the lock manager. It also registers itself as the getMyname provider. Both change handlers take
 * the new name from the event source, update the label and request a repack through the allpack
 * listener. In mode 1 they also redraw the member list through Function.
 */
package com.cytevia.hiking.userinterface.pluggable.Selector.awt;

import com.cytevia.hiking.userinterface.event.MyInfoChangeEvent;
import com.cytevia.hiking.userinterface.event.MyInfoChangeListener;
import com.cytevia.hiking.userinterface.event.MynameChangeEvent;
import com.cytevia.hiking.userinterface.event.MynameChangeListener;
import com.cytevia.hiking.userinterface.pluggable.Selector.awt.event.MyMenuMouseAdapter;
import com.cytevia.hiking.userinterface.pluggable.Selector.event.getMynameListener;
import com.cytevia.hiking.userinterface.pluggable.Selector.util.Define;
import com.cytevia.hiking.userinterface.pluggable.Selector.util.Function;
import com.cytevia.hiking.userinterface.pluggable.Selector.util.Listeners;

import java.awt.Label;

/*
	（I）自分自身の名前を格納するクラス
	（A）
	MynameChangeListener と MyInfoChangeListener
	によって名前の変更を受け取ります。
*/
public class Myname implements
	getMynameListener,
	MynameChangeListener,
	MyInfoChangeListener
{
/*
 * <static + attributes + contructor + initializer>
 */

//+ Myname
	//+ constructor
	public Myname(String s)
	{
		// Registers as provider first, so getMyname callers reach this instance.
		Listeners.set_getMynameListener(this);

		// The name is copied into a new String, and the label starts with that copy.
		myname = new String(s);

		label = new Label(myname);
		label.setFont(Define._Myname_Font);

		/*
		 * リスナーの登録
		 */
		mmma = new MyMenuMouseAdapter(label);

		/* 
		 * addMouseListenerする 
		 */
		label.addMouseListener(mmma);

		/*
		 * ロックからの制御反映
		 *
		 * (I)
		 * 全コンポーネントに渡してロックアクセス状態に
		 * 制御するための登録命令
		 *
		 * (I) 内部リスナーを登録する
		 */
		Listeners.get_LockManagerListener().set_LockListener(mmma);
	}


//+ attributes
	//+ member
	private String myname;
	public Label label;
	private MyMenuMouseAdapter mmma;

/*
 * <Listeners>
 */
//+ MyInfoChangeListener		
	//+ change(MyInfoChangeEvent evt)
	public void change(MyInfoChangeEvent e)
	{
		// The event source is cast to String; a source of any other type throws
		// ClassCastException.
		myname = (String)e.getSource();

		label.setText(myname);

		// The label text changes width, so the layout is repacked before anything else is redrawn.
		Listeners.get_AllpackListener().allpack_Myname();
		
		// Only mode 1 redraws the member list here.
		if( Listeners.get_ModeListener().getMode() == 1 )
		{
			/*
			 * if PartyMode
			 * then MemberList display.
			 */
			Function.get_MemberList().display();
		}
	}
//- MyInfoChangeListener

//+ MynameChangeListener
	//+ change(MynameChangeEvent evt)
	public void change(MynameChangeEvent e)
	{
		myname = (String)e.getSource();

		label.setText(myname);
		Listeners.get_AllpackListener().allpack_Myname();
		if( Listeners.get_ModeListener().getMode() == 1 )
		{
			/*
			 * if PartyMode
			 * then MemberList display.
			 */
			Function.get_MemberList().display();
		}
	}
//- MynameChangeListener

//+ getMynameListener
	//+ getMyname();
	public String getMyname()
	{
		return myname;
	}
//- getMynameListener

//+ dispose()
	public void dispose()
	{
		// Detaches the menu adapter from the label and disposes it.
		label.removeMouseListener(mmma);
		mmma.dispose();
	}
//- dispose()
}
