/*
 * Listener contract whose single add method receives AdditionalMessageEvent instances.
 */
package com.cytevia.hiking.userinterface.pluggable.Grove;

import java.util.EventListener;

public interface AdditionalMessageListener extends EventListener{

  void add(AdditionalMessageEvent ade);

}
