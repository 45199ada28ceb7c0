/*
 * Wide row bean for the scenario list. It covers identity, status, owner and permission, timing,
 * platform and target details, display index and parent/child status, all set one by one through
 * plain setters. Only permission is a primitive and only childStatusCount is a map. Every other
 * field is a nullable String, including index, so ordering rows by it needs a numeric parse first.
 */
package com.dorrerio.nethavoc.dto;

import java.util.HashMap;

/**
 * One havoc row of the scenario list, built by HavocDataTransformUtils.results from a stored
 * havoc document. All values are text; timestamps are epoch ms, rampUp/stability/rampDown seconds.
 */
public class Results {

  private String faultId;
  private String faultStatus;
  private String faultType;
  private String description;
  private String icon;
  private String user;
  /**
   * permission is a primitive int, so an unset value reads as 0; no range is enforced here.
   */
  private int permission;
  private String parentId;
  /**
   * Held as text, "999" sorts after "1000", so compare stTimeStamp and etTimeStamp only after
   * Long.parseLong.
   */
  private String stTimeStamp;
  private String etTimeStamp;
  /**
   * rampUp, stability and rampDown name the same three phases as Duration, but hold them as text
   * instead of long.
   */
  private String rampUp;
  private String stability;
  private String rampDown;
  private String platform;
  /**
   * category here is flat text, not the Category bean used in NethavocRequestDTO.
   */
  private String category;
  private String server;
  /**
   * instanceName, podMode, containerId and mode are independent nullable Strings; nothing here
   * ties them to platform.
   */
  private String instanceName;
  private String podMode;
  private String containerId;
  private String mode;
  /**
   * index is text, so "10" sorts before "2" as a String; parse it before ordering rows.
   */
  private String index;
  private String parentStatus;
  /**
   * Keyed by status text with an Integer count. The getter returns the stored map itself, so
   * changes through it alter this row. A missing key gives null from get, not 0.
   */
  private HashMap<String, Integer> childStatusCount;

  public String getFaultId() {
    return faultId;
  }

  public void setFaultId(String faultId) {
    this.faultId = faultId;
  }

  public String getFaultStatus() {
    return faultStatus;
  }

  public void setFaultStatus(String faultStatus) {
    this.faultStatus = faultStatus;
  }

  public String getFaultType() {
    return faultType;
  }

  public void setFaultType(String faultType) {
    this.faultType = faultType;
  }

  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public String getIcon() {
    return icon;
  }

  public void setIcon(String icon) {
    this.icon = icon;
  }

  public String getUser() {
    return user;
  }

  public void setUser(String user) {
    this.user = user;
  }

  public int getPermission() {
    return permission;
  }

  public void setPermission(int permission) {
    this.permission = permission;
  }

  public String getParentId() {
    return parentId;
  }

  public void setParentId(String parentId) {
    this.parentId = parentId;
  }

  public String getStTimeStamp() {
    return stTimeStamp;
  }

  public void setStTimeStamp(String stTimeStamp) {
    this.stTimeStamp = stTimeStamp;
  }

  public String getEtTimeStamp() {
    return etTimeStamp;
  }

  public void setEtTimeStamp(String etTimeStamp) {
    this.etTimeStamp = etTimeStamp;
  }

  public String getRampUp() {
    return rampUp;
  }

  public void setRampUp(String rampUp) {
    this.rampUp = rampUp;
  }

  public String getStability() {
    return stability;
  }

  public void setStability(String stability) {
    this.stability = stability;
  }

  public String getRampDown() {
    return rampDown;
  }

  public void setRampDown(String rampDown) {
    this.rampDown = rampDown;
  }

  public String getPlatform() {
    return platform;
  }

  public void setPlatform(String platform) {
    this.platform = platform;
  }

  public String getCategory() {
    return category;
  }

  public void setCategory(String category) {
    this.category = category;
  }

  public String getServer() {
    return server;
  }

  public void setServer(String server) {
    this.server = server;
  }

  public String getInstanceName() {
    return instanceName;
  }

  public void setInstanceName(String instanceName) {
    this.instanceName = instanceName;
  }

  public String getPodMode() {
    return podMode;
  }

  public void setPodMode(String podMode) {
    this.podMode = podMode;
  }

  public String getContainerId() {
    return containerId;
  }

  public void setContainerId(String containerId) {
    this.containerId = containerId;
  }

  public String getMode() {
    return mode;
  }

  public void setMode(String mode) {
    this.mode = mode;
  }

  public String getIndex() {
    return index;
  }

  public void setIndex(String index) {
    this.index = index;
  }

  public String getParentStatus() {
    return parentStatus;
  }

  public void setParentStatus(String parentStatus) {
    this.parentStatus = parentStatus;
  }

  public HashMap<String, Integer> getChildStatusCount() {
    return childStatusCount;
  }

  public void setChildStatusCount(HashMap<String, Integer> childStatusCount) {
    this.childStatusCount = childStatusCount;
  }
}
