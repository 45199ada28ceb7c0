/*
 * Holds one run's havoc rows in table order, parents sorted and each followed by its children, as
 * havocRows builds them.
 */
package com.dorrerio.nethavoc.dto;

import java.util.ArrayList;

/**
 * Havoc rows of one run of a scenario.
 */
public class ScenarioReportRunDTO {

  private ArrayList<CompactResults> runInfo;

  public ArrayList<CompactResults> getRunInfo() {
    return runInfo;
  }

  public void setRunInfo(ArrayList<CompactResults> runInfo) {
    this.runInfo = runInfo;
  }
}
