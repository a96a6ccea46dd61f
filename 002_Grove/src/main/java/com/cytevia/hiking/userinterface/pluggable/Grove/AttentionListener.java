/*
 * Listener contract whose change method receives an AttentionEvent carrying a boolean status.
 */
package com.cytevia.hiking.userinterface.pluggable.Grove;

import java.util.EventListener;

public interface AttentionListener extends EventListener{

  void change(AttentionEvent ae);

}
