/*
 * Shows a small, fixed-size window that captures one key combination and reports it as the new
 * open command. The window is built on the first call to show and reused after that; closing it
 * only hides it. Focus goes to a button carrying this object's key listener. keyPressed records
 * the key code and modifiers into a two-slot array. keyTyped then sends that array to the adapter
 * in a change event, stores it in the UiKeeper and hides the window.
 */
package com.cytevia.hiking.userinterface.standard;

import com.cytevia.hiking.toolkit.outside.Utility;
import com.cytevia.hiking.userinterface.adapter.SingleMessageOpenCmdChangeAdapter;
import com.cytevia.hiking.userinterface.event.SingleMessageOpenCmdChangeEvent;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Panel;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

public class SingleMessageOpenCmdEntry implements KeyListener, WindowListener {
   /**
    * The key array has slot 0 for the key code and slot 1 for the modifier mask; keyPressed fills
    * both before keyTyped reads them.
    */
   public SingleMessageOpenCmdEntry(UiKeeper uik, SingleMessageOpenCmdChangeAdapter smoca){

      this.uik = uik;
      this.smoca = smoca;
      key = new int[2];
   }

   /**
    * Builds the frame once: the image sits on the west side and the focus button fills the centre
    * of a border-layout panel.
    */
   void makeWindow(){
      frame = new Frame(_Title);
      frame.setIconImage(Utility.WINDOW_ICON);
      frame.setBackground(Color.lightGray);
      frame.setLayout(new FlowLayout(FlowLayout.CENTER, _Delta, _Delta));
      frame.addWindowListener(this);
      cp = new CommandPic(this);
      // The button's label shows the prompt text, and it is the only component with the key
      // listener, so keys reach this class only while it has focus.
      hidden_button = new Button(_Information);
      hidden_button.setFont(font);
      hidden_button.addKeyListener(this);
      panel = new Panel();
      panel.setLayout(new BorderLayout());
      panel.add(hidden_button, BorderLayout.CENTER);
      panel.add(cp, BorderLayout.WEST);
      frame.add(panel);
      // pack must run before the location is computed, because centring uses the frame's packed
      // preferred size.
      frame.pack();
      frame.setResizable(false);
      // Centres the frame on screen; for example, a 1280x1024 screen and a 300x100 frame give the
      // location (490, 462).
      frame.setLocation((getScreenSize().width - frame.getPreferredSize().width) / 2, (getScreenSize().height - frame.getPreferredSize().height) / 2);
   }

   public void show(){

      // frame is null only before the first call; later calls show the same frame again.
      if (frame == null) {
         makeWindow();
      }
      // Keys reach this class only through the button's listener, so the button is asked for focus
      // both before and after the frame becomes visible.
      hidden_button.requestFocus();
      frame.setVisible(true);
      hidden_button.requestFocus();
      frame.toFront();
   }

   public void windowClosing(WindowEvent e){
      // Only hides the frame, so no change event is sent and the frame keeps existing for the next
      // show.
      frame.setVisible(false);
   }

   public void windowClosed(WindowEvent e){;}
   public void windowActivated(WindowEvent e){;}
   public void windowDeactivated(WindowEvent e){;}
   public void windowDeiconified(WindowEvent e){;}
   public void windowIconified(WindowEvent e){;}
   public void windowOpened(WindowEvent e){;}

   public void keyPressed(KeyEvent e){
      // Each press overwrites both slots, so a later press replaces an earlier one before the
      // character is typed.
      key[0] = e.getKeyCode();
      key[1] = e.getModifiers();
   }

   public void keyTyped(KeyEvent e){
      // AWT fires keyTyped only for keys that produce a character, so keys without one never
      // finish the entry. The same array instance goes to the event and to the keeper, and the
      // preference copies its two values.
      SingleMessageOpenCmdChangeEvent smoc = new SingleMessageOpenCmdChangeEvent(key);
      smoca.change(smoc);
      uik.setOpenCmd(key);
      frame.setVisible(false);
   }

   public void keyReleased(KeyEvent e){;}

   private Dimension getScreenSize(){
      return Toolkit.getDefaultToolkit().getScreenSize();
   }

   /**
    * Paints the loaded image at its natural size; its minimum, maximum and preferred sizes are all
    * the image size.
    */
   static class CommandPic extends Component {
      public CommandPic(SingleMessageOpenCmdEntry smoce){
         this.smoce = smoce;

         Class c = this.getClass();
         // The path is resolved relative to this class's package through getResource.
         image = Toolkit.getDefaultToolkit().getImage(c.getResource(_Pic_Path));
         MediaTracker tracker = new MediaTracker(this);
         tracker.addImage(image, 0);
         try {
            // Blocks until the image is loaded, so getPreferredSize reports real dimensions when
            // the frame is packed rather than -1 for an unloaded image.
            tracker.waitForID(0); // Waiting...
         } catch (InterruptedException e) {
            // Restores the interrupt flag and goes on; the image may then still be loading.
            Thread.currentThread().interrupt();
         }
      }

      public void paint(Graphics g){
         g.drawImage(image, 0, 0, this);
      }

      public Dimension getPreferredSize(){
         return new Dimension(image.getWidth(this), image.getHeight(this));
      }

      public Dimension getMinimumSize(){
         return getPreferredSize();
      }

      public Dimension getMaximumSize(){
         return getPreferredSize();
      }

      public boolean contains(int x, int y){
         // Hit test against the image bounds; for a 32x32 image, a point at (-1, 5) is outside and
         // (10, 10) is inside.
         if (x < 0 || x > getPreferredSize().width || y < 0 || y > getPreferredSize().height) {
            return false;
         }
         return true;
      }

      public boolean contains(Point p){
         return contains(p.x, p.y);
      }

      private SingleMessageOpenCmdEntry smoce;
      private Image image;
   }

   private Frame frame;
   private CommandPic cp;
   private Button hidden_button;
   private Panel panel;
   private int[] key;
   private UiKeeper uik;
   private SingleMessageOpenCmdChangeAdapter smoca;
   /**
    * Pixel gap used both horizontally and vertically by the frame's FlowLayout.
    */
   private static final int _Delta = 5;
   private Font font = Utility.MONO12;
   private static final String _Title = Utility.SRESOURCE.getString("uncoversettei");
   private static final String _Pic_Path = "images/sun.gif";
   private static final String _Information = Utility.SRESOURCE.getString("inputkey");
}
