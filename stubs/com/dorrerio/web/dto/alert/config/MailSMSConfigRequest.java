// Stand-in for the platform's mail/SMS request bean.
package com.dorrerio.web.dto.alert.config;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MailSMSConfigRequest
{
  private MailSMSConfig config;

  public MailSMSConfig getConfig()
  {
    return config;
  }

  public void setConfig(MailSMSConfig config)
  {
    this.config = config;
  }
}
