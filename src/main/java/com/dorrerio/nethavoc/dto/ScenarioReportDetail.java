/*
 * Names one scenario and maps each run label to its havoc rows; scenarioReport fills the map as a
 * LinkedHashMap in ascending run number.
 */
package com.dorrerio.nethavoc.dto;

import java.util.Map;

/**
 * Report of one scenario: its runs keyed "Run <n>".
 */
public class ScenarioReportDetail {

  private String scenarioName;
  /**
   * Keys are "Run " plus the run number, such as "Run 2".
   */
  private Map<String, ScenarioReportRunDTO> lastRunDetails;

  public String getScenarioName() {
    return scenarioName;
  }

  public void setScenarioName(String scenarioName) {
    this.scenarioName = scenarioName;
  }

  public Map<String, ScenarioReportRunDTO> getLastRunDetails() {
    return lastRunDetails;
  }

  public void setLastRunDetails(Map<String, ScenarioReportRunDTO> lastRunDetails) {
    this.lastRunDetails = lastRunDetails;
  }
}
