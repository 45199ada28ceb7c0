// Stand-in for the platform's NetHavoc constants.
package com.dorrerio.gui.server.nethavoc.util;

public class NetHavocConstant
{
  public static final String KUBER_MACHINE = "KUBERNETES";
}
