/*
 * Wraps the list of scenario reports; scenarioReport always sets it, empty when the scenario has
 * no run copies.
 */
package com.dorrerio.nethavoc.dto;

import java.util.List;

/**
 * Scenario report.
 */
public class ScenarioReportData {

  private List<ScenarioReportDetail> scenarioReportsData;

  public List<ScenarioReportDetail> getScenarioReportsData() {
    return scenarioReportsData;
  }

  public void setScenarioReportsData(List<ScenarioReportDetail> scenarioReportsData) {
    this.scenarioReportsData = scenarioReportsData;
  }
}
