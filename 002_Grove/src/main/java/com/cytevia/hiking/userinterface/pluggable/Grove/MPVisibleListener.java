/*
 * Implementers receive each MPVisibleEvent through their single change callback.
 */
package com.cytevia.hiking.userinterface.pluggable.Grove;

import java.util.EventListener;

public abstract interface MPVisibleListener extends EventListener
{
  public abstract void change(MPVisibleEvent event);
}
