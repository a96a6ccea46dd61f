package com.cytevia.hiking.userinterface.contract;

import com.cytevia.hiking.userinterface.event.AllMessageListener;
import com.cytevia.hiking.userinterface.event.HikeFinishRequestListener;
import com.cytevia.hiking.userinterface.event.HikerMenuRequestListener;
import com.cytevia.hiking.userinterface.event.MyMenuRequestListener;
import com.cytevia.hiking.userinterface.event.TalkListener;

import java.util.Vector;

/**
 * Interface used to access to hiker core
 */

public abstract interface CoreConnection {

  /** Returns the component on which my menu will be shown */
  public abstract java.awt.Component getMyMenuParent();
  /** Set a my menu request listener */
  public abstract void setMyMenuRequestListener(MyMenuRequestListener a_listener);

  /** Returns the component on which hiker menu will be shown */
  public abstract java.awt.Component getHikerMenuParent();
  /** Set a hiker menu request listener */
  public abstract void setHikerMenuRequestListener(HikerMenuRequestListener a_listener);

  /** Return Vector of MessageListeners */
  public abstract Vector getNewMessageListener();
  /** Set a TalkListener to talk messages to hiker */
  public abstract void setTalkListener(TalkListener a_listener);

  /** Return Vector of autoReplyListener */
  public abstract Vector getAutoReplyListener();

  /** Return Vector of MessageDeleteListener*/
  public abstract Vector getMessageDeleteListener();

  /** Return Vector of StatusChangeListener. */
  public abstract Vector getStatusChangeListener();

  /** Return Vector of LineSwitchListeners */
  public abstract Vector getLineSwitchListener();

  /** Return Vector of NewHikerComeListener */
  public abstract Vector getNewHikerComesListener();

  /** Return Vector of MynameChangeListener*/
  public abstract Vector getMynameChangeListener();

  /** Return Vector of NicknameChangelistenres */
  public abstract Vector getNicknameChangeListener();

  /** Return Vector of MyinfoChangeListenres */
  public abstract Vector getMyInfoChangeListener();

  /** Return AllMessageListener */
  public abstract AllMessageListener getAllMessageListener();

  /** Set HikeFinishRequestListener */
  public abstract void setHikeFinishRequestListener(HikeFinishRequestListener a_listener);

  /** Dispose the connection */
  public abstract void dispose();
}
