/*
 * Carries one scenario row of the scenario list: names, project, type, status and topology as
 * text, timing and run information, and the havoc rows and delay settings shown with it. Fields
 * are plain getters and setters that check nothing. scenarioListForReport builds its list from
 * these rows through the resultAvailable flag.
 */
package com.dorrerio.nethavoc.dto;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Map;

/**
 * One scenario of the scenario list.
 */
public class ScenarioListResults {

  private String scenarioName;
  private String scenarioType;
  private String status;
  /**
   * faultCount is text, not a number, so any counting or comparison needs parsing first.
   */
  private String faultCount;
  private String topology;
  private String project;
  private String subProject;
  /**
   * lastUpdateTime is a primitive and reads 0 when never set, while runNum is boxed and can be
   * null.
   */
  private long lastUpdateTime;
  private Long runNum;
  /**
   * permission is boxed and stays null until set; scenarioList passes 7 to the list util for every
   * user.
   */
  private Integer permission;
  private ArrayList<Results> faultInfo;
  private Map<String, Integer> individualHavocCount;
  /**
   * delayMap is a LinkedList, so its strings keep the order in which they were added.
   */
  private LinkedList<String> delayMap;
  private String delayType;
  private String scenarioDescription;
  private String scenarioHypothesis;
  private String startEndTimeInfo;
  /**
   * This is the only field scenarioListForReport tests: a row with false is left out of the report
   * list, whichever of the three groups it came from.
   */
  private boolean resultAvailable;

  public String getScenarioName() {
    return scenarioName;
  }

  public void setScenarioName(String scenarioName) {
    this.scenarioName = scenarioName;
  }

  public String getScenarioType() {
    return scenarioType;
  }

  public void setScenarioType(String scenarioType) {
    this.scenarioType = scenarioType;
  }

  public String getStatus() {
    return status;
  }

  public void setStatus(String status) {
    this.status = status;
  }

  public String getFaultCount() {
    return faultCount;
  }

  public void setFaultCount(String faultCount) {
    this.faultCount = faultCount;
  }

  public String getTopology() {
    return topology;
  }

  public void setTopology(String topology) {
    this.topology = topology;
  }

  public String getProject() {
    return project;
  }

  public void setProject(String project) {
    this.project = project;
  }

  public String getSubProject() {
    return subProject;
  }

  public void setSubProject(String subProject) {
    this.subProject = subProject;
  }

  public long getLastUpdateTime() {
    return lastUpdateTime;
  }

  public void setLastUpdateTime(long lastUpdateTime) {
    this.lastUpdateTime = lastUpdateTime;
  }

  public Long getRunNum() {
    return runNum;
  }

  public void setRunNum(Long runNum) {
    this.runNum = runNum;
  }

  public Integer getPermission() {
    return permission;
  }

  public void setPermission(Integer permission) {
    this.permission = permission;
  }

  public ArrayList<Results> getFaultInfo() {
    return faultInfo;
  }

  public void setFaultInfo(ArrayList<Results> faultInfo) {
    this.faultInfo = faultInfo;
  }

  public Map<String, Integer> getIndividualHavocCount() {
    return individualHavocCount;
  }

  public void setIndividualHavocCount(Map<String, Integer> individualHavocCount) {
    this.individualHavocCount = individualHavocCount;
  }

  public LinkedList<String> getDelayMap() {
    return delayMap;
  }

  public void setDelayMap(LinkedList<String> delayMap) {
    this.delayMap = delayMap;
  }

  public String getDelayType() {
    return delayType;
  }

  public void setDelayType(String delayType) {
    this.delayType = delayType;
  }

  public String getScenarioDescription() {
    return scenarioDescription;
  }

  public void setScenarioDescription(String scenarioDescription) {
    this.scenarioDescription = scenarioDescription;
  }

  public String getScenarioHypothesis() {
    return scenarioHypothesis;
  }

  public void setScenarioHypothesis(String scenarioHypothesis) {
    this.scenarioHypothesis = scenarioHypothesis;
  }

  public String getStartEndTimeInfo() {
    return startEndTimeInfo;
  }

  public void setStartEndTimeInfo(String startEndTimeInfo) {
    this.startEndTimeInfo = startEndTimeInfo;
  }

  public boolean isResultAvailable() {
    return resultAvailable;
  }

  public void setResultAvailable(boolean resultAvailable) {
    this.resultAvailable = resultAvailable;
  }
}
