/*
 * Bean holding a scenario name and an ordered List of havoc id Strings, where list position gives
 * the order. The getter returns the stored list, not a copy.
 */
package com.dorrerio.nethavoc.dto;

import java.util.List;

/**
 * New display order of a scenario's havocs (havoc ids).
 */
public class RearrangeHavocDTO {

  private String scenarioName;
  private List<String> havocs;

  public String getScenarioName() {
    return scenarioName;
  }

  public void setScenarioName(String scenarioName) {
    this.scenarioName = scenarioName;
  }

  public List<String> getHavocs() {
    return havocs;
  }

  public void setHavocs(List<String> havocs) {
    this.havocs = havocs;
  }
}
