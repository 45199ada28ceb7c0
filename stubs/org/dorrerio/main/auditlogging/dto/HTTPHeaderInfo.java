// Stand-in for the platform's request header info: the base URL from the settings (setting base.url), else null.
package org.dorrerio.main.auditlogging.dto;

import pac1.Bean.Config;

public class HTTPHeaderInfo
{
  public static String getBaseUrl()
  {
    String baseUrl = Config.get("base.url");
    return baseUrl.isEmpty() ? null : baseUrl;
  }
}
