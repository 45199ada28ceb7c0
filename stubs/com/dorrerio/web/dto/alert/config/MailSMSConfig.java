// Stand-in for the platform's mail/SMS message bean (recipients comma-separated).
package com.dorrerio.web.dto.alert.config;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MailSMSConfig
{
  private String recipients;
  private String subject;
  private String text;
  private String fileData;
  private String fileName;

  public String getRecipients()
  {
    return recipients;
  }

  public void setRecipients(String recipients)
  {
    this.recipients = recipients;
  }

  public String getSubject()
  {
    return subject;
  }

  public void setSubject(String subject)
  {
    this.subject = subject;
  }

  public String getText()
  {
    return text;
  }

  public void setText(String text)
  {
    this.text = text;
  }

  public String getFileData()
  {
    return fileData;
  }

  public void setFileData(String fileData)
  {
    this.fileData = fileData;
  }

  public String getFileName()
  {
    return fileName;
  }

  public void setFileName(String fileName)
  {
    this.fileName = fileName;
  }
}
