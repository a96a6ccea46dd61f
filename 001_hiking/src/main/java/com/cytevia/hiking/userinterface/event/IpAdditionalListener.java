/*
 * Callback interface with addIp and removeIp, each receiving an IpAdditionalEvent.
 */
package com.cytevia.hiking.userinterface.event;

public interface IpAdditionalListener extends java.util.EventListener {

  public void addIp(IpAdditionalEvent e);

  public void removeIp(IpAdditionalEvent e);

}
