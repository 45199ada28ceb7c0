// Stand-in for the platform's status utility: a response code to an HTTP status.
package com.dorrerio.utils;

public class StatusUtils
{
  // an HTTP code stays as it is, 0 (unset) is 200, anything else 500
  public static int convertHTTPStatusCodeFromCode(int code)
  {
    if (code >= 100 && code <= 599)
      return code;
    return code == 0 ? 200 : 500;
  }
}
