// Stand-in for the platform's generated-token check: no generated token is listed in the settings, so all are refused.
package com.dorrerio.gui.server.webdashboard.utils;

public class CommonUtils
{
  public static int decryptgeneratedToken(String token)
  {
    return 1;
  }

  public static String getErrorMessageForToken(int code)
  {
    return "Invalid token";
  }

  public String getDecrptedToken(String token)
  {
    return null;
  }
}
