/*
 * Names the scenario to report on, with mail and SMS settings attached. scenarioReport escapes the
 * name and matches it exactly, without trimming spaces.
 */
package com.dorrerio.nethavoc.dto;

import com.dorrerio.web.dto.alert.config.MailSMSConfigRequest;

/**
 * Which scenario to report on, and optionally where to mail the report.
 */
public class ScenarioReportRequest {

  private String scenarioName;
  private MailSMSConfigRequest mailSMSConfigRequest;

  public String getScenarioName() {
    return scenarioName;
  }

  public void setScenarioName(String scenarioName) {
    this.scenarioName = scenarioName;
  }

  public MailSMSConfigRequest getMailSMSConfigRequest() {
    return mailSMSConfigRequest;
  }

  public void setMailSMSConfigRequest(MailSMSConfigRequest mailSMSConfigRequest) {
    this.mailSMSConfigRequest = mailSMSConfigRequest;
  }
}
