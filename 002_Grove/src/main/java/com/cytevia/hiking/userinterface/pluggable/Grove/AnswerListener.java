/*
 * Listener contract whose hear method receives an AnswerEvent and its byte response.
 */
package com.cytevia.hiking.userinterface.pluggable.Grove;

import java.util.EventListener;

public interface AnswerListener extends EventListener{

  void hear(AnswerEvent ae);

}
