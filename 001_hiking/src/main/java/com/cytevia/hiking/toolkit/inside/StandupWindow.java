package com.cytevia.hiking.toolkit.inside;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Label;
import java.awt.MediaTracker;
import java.awt.Panel;
import java.awt.Toolkit;
import java.awt.Window;

/* 起動中に表示する窓	*/

public class StandupWindow  {

	/**
	 * Component that draws the startup image centred horizontally. Its preferred and minimum sizes
	 * are the image size, which is known only after loading.
	 */
	static class Symbol extends Component {
        private StandupWindow owner;
 		Image img;
		int width ;
   	 	int height;

		Symbol(StandupWindow owner){
			this.owner = owner;
			img = Toolkit.getDefaultToolkit().getImage(getClass().getResource("images/standup.gif"));
			// 画像の読み込みが終わるまで待つ
			MediaTracker tracker = new MediaTracker(this);
			tracker.addImage(img, 0);
			try {
				tracker.waitForID(0);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
   		 	width = img.getWidth(this);
   	 		height = img.getHeight(this);
		}
   	 	public void paint(Graphics g){
			// x is half the spare width, so a 300-wide component and a 200-wide image draw the
			// image at x 100.
			g.drawImage(img, (getSize().width - img.getWidth(this))/2,0,getBackground(),this);
		}

   	 	public Dimension getPreferredSize() {  	return new Dimension(width,height);  	}
   	 	public Dimension getMinimumSize() {  	return new Dimension(width,height);  	}
	}


	public StandupWindow(){


		// mwin already exists here because field initializers run before the constructor body.
		mwin.setLayout(new GridLayout(1,1,3,3));
		mwin.setBackground(Color.lightGray);

        Container panel=new Panel(new FlowLayout());
          Container hp=new Panel(new BorderLayout());
            Panel aboutp=new Panel(new BorderLayout());
            	aboutp.setBackground(new Color(255,240,240));

            	Component logolap=new Label("Hike", Label.CENTER);
            	logolap.setFont(new Font("Serif", Font.BOLD, 32));
            	logolap.setForeground(Color.blue);
            Symbol symlap=new Symbol(this);
                // Control.CORE_VERSION and CORE_BUILD are read at construction; if either is
                // unset, the label shows null.
                Component versionlap=new Label("Ver." + Control.CORE_VERSION + "  Build:" + Control.CORE_BUILD, Label.CENTER);versionlap.setForeground(Color.blue);
            aboutp.add(logolap,BorderLayout.NORTH);
         	aboutp.add(symlap,BorderLayout.CENTER);
            aboutp.add(versionlap, BorderLayout.SOUTH);
         Component copylap=new Label("(c)1999 Sample co.ltd. All rights reserved.");
         hp.add(aboutp,BorderLayout.CENTER);
         hp.add(copylap,BorderLayout.SOUTH);
       	 panel.add(hp);

        mwin.add(panel);
        mwin.pack();

		Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
		// Centres the packed window. For example, a 1024x768 screen and a 300x200 window give x
		// 362 and y 284.
		int x = d.width / 2 - mwin.getSize().width / 2;
		int y = d.height / 2 - mwin.getSize().height / 2;
		mwin.setLocation( x, y);
		mwin.show();
			mwin.toFront();
	}
	/**
	 * This Frame is never shown; it only serves as the owner that the Window constructor takes.
	 */
	Frame mainframe = new Frame();
	Window mwin = new Window(mainframe);

	public void dispose(){mainframe.dispose();};
}
