// Stand-in for the platform's service utility: JSON text through Gson.
package com.dorrerio.utils;

import com.google.gson.GsonBuilder;

public class ServiceUtils
{
  public static String convertTOJSON(Object obj)
  {
    return new GsonBuilder().disableHtmlEscaping().create().toJson(obj);
  }
}
