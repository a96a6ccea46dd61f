/*
 * Receives UDP datagrams on the receive port in a background thread and passes each one, wrapped
 * in an event, to the listener given at construction. A line-switch event with source 0 wakes the
 * thread so it reopens the socket. Source 1 closes the socket, which makes the blocked receive
 * throw, and the thread then waits again.
 */
package com.cytevia.hiking.core.connection;

import com.cytevia.hiking.toolkit.inside.Control;
import com.cytevia.hiking.userinterface.event.LineSwitchEvent;
import com.cytevia.hiking.userinterface.event.LineSwitchListener;

import java.net.DatagramPacket;
import java.net.DatagramSocket;

public class HearEcho implements LineSwitchListener, Runnable {

  private EchoCatchListener adapter;
  private DatagramSocket dsock;
  private Thread thread;

  public HearEcho(EchoCatchListener adapter) {
    this.adapter = adapter;
    // The thread starts here, so receiving begins during construction.
    thread = new Thread(this);
    thread.start();
  }

  public void run() {
    while(true) {

      // While offline, the thread sleeps until turn() sends a notify.
      if(!Control.ON_LINE) {
        try {
          synchronized(thread) {
            thread.wait();
          }
        }
        catch(InterruptedException ie) { }
      }

      try {
        dsock = new DatagramSocket(Control.RECEIVE_PORT);

        while(true) {
          byte[] buff = new byte[Control.BUFLEN];
          DatagramPacket dpacket = new DatagramPacket(buff, buff.length);
          dsock.receive(dpacket);

          EchoCatchEvent ece = new EchoCatchEvent(dpacket);
          adapter.disposeOfEcho(ece);
        }
      }
      catch(Exception e) {
        if(dsock != null) dsock.close();
        // While online, a failure is printed and the thread waits for a notify before retrying.
        // Offline, the loop instead waits at the top.
        if(Control.ON_LINE) {
          e.printStackTrace();
          try {
            synchronized(thread) {
              thread.wait();
            }
          }
          catch(InterruptedException ie) { }
        }
      } //end try
    }
  } //end run

  public void turn(LineSwitchEvent lse) {
    switch(((Byte) lse.getSource()).byteValue()) {
    case 0:
      synchronized(thread) {
        thread.notify();
      }
      break;
    case 1:
      // Closing the socket makes the pending receive throw, which ends the inner loop.
      dsock.close();
      break;
    }
  }

}
