/*
 * Bean carrying one import payload as raw json-simple objects. These are maps, so every key of the
 * exported documents stays as it was, without being bound to typed classes.
 */
package com.dorrerio.nethavoc.dto;

import java.util.ArrayList;
import org.json.simple.JSONObject;

/**
 * An exported scenario to import: the scenario document, its havoc documents and, optionally,
 * a new name for it.
 */
public class ImportScenarioDTO {

  private JSONObject scenarioDetails;
  /**
   * One JSONObject per havoc document. The list is held by reference and returned as is.
   */
  private ArrayList<JSONObject> havocDetails;
  /**
   * Stays null unless a new name is set.
   */
  private String scenarioName;

  public JSONObject getScenarioDetails() {
    return scenarioDetails;
  }

  public void setScenarioDetails(JSONObject scenarioDetails) {
    this.scenarioDetails = scenarioDetails;
  }

  public ArrayList<JSONObject> getHavocDetails() {
    return havocDetails;
  }

  public void setHavocDetails(ArrayList<JSONObject> havocDetails) {
    this.havocDetails = havocDetails;
  }

  public String getScenarioName() {
    return scenarioName;
  }

  public void setScenarioName(String scenarioName) {
    this.scenarioName = scenarioName;
  }
}
