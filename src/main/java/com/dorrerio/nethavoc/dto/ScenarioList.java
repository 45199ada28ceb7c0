/*
 * Groups scenario rows into archive, available and draft lists, plus a map of strings held as
 * responseTime.
 */
package com.dorrerio.nethavoc.dto;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Scenario list, split by state.
 */
public class ScenarioList {

  /**
   * scenarioListForReport loops over all three lists, so each list must be set and not null or
   * that loop throws NullPointerException.
   */
  private ArrayList<ScenarioListResults> archive;
  private ArrayList<ScenarioListResults> available;
  private ArrayList<ScenarioListResults> drafts;
  private HashMap<String, String> responseTime;

  public ArrayList<ScenarioListResults> getArchive() {
    return archive;
  }

  public void setArchive(ArrayList<ScenarioListResults> archive) {
    this.archive = archive;
  }

  public ArrayList<ScenarioListResults> getAvailable() {
    return available;
  }

  public void setAvailable(ArrayList<ScenarioListResults> available) {
    this.available = available;
  }

  public ArrayList<ScenarioListResults> getDrafts() {
    return drafts;
  }

  public void setDrafts(ArrayList<ScenarioListResults> drafts) {
    this.drafts = drafts;
  }

  public HashMap<String, String> getResponseTime() {
    return responseTime;
  }

  public void setResponseTime(HashMap<String, String> responseTime) {
    this.responseTime = responseTime;
  }
}
