/*
 * Pairs one parent Results row with its child rows, the children's end time as text and a map from
 * strings to integer values. All fields are plain getters and setters with no checks, so any
 * ordering or consistency between parent and children is up to whoever fills them.
 */
package com.dorrerio.nethavoc.dto;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A parent havoc row with its child rows, while the scenario list is ordered.
 */
public class ScenarioListOrderedDTO {

  private Results parentData;
  private ArrayList<Results> childList;
  private String childEndTime;
  private HashMap<String, Integer> childStatusMap;

  public Results getParentData() {
    return parentData;
  }

  public void setParentData(Results parentData) {
    this.parentData = parentData;
  }

  public ArrayList<Results> getChildList() {
    return childList;
  }

  public void setChildList(ArrayList<Results> childList) {
    this.childList = childList;
  }

  public String getChildEndTime() {
    return childEndTime;
  }

  public void setChildEndTime(String childEndTime) {
    this.childEndTime = childEndTime;
  }

  public HashMap<String, Integer> getChildStatusMap() {
    return childStatusMap;
  }

  public void setChildStatusMap(HashMap<String, Integer> childStatusMap) {
    this.childStatusMap = childStatusMap;
  }
}
