/*
 * Mutable row bean holding one havoc's identity, status, timing and parent/child status data, set
 * one field at a time through plain setters. Every value except childStatusCount is a String, so
 * timestamps and delay must be parsed by whoever reads them as numbers. Fields start null, and no
 * setter checks its input.
 */
package com.dorrerio.nethavoc.dto;

import java.util.HashMap;

/**
 * One havoc row of the havoc table and of a scenario report. Timestamps are epoch ms as
 * text; delay is text with its unit in delayUnit.
 */
public class CompactResults {

  private String faultId;
  private String faultStatus;
  private String faultType;
  private String faultName;
  private String description;
  private String server;
  private String parentId;
  /**
   * Epoch milliseconds held as text. As strings, "999" sorts after "1000", so parse both with
   * Long.parseLong before comparing.
   */
  private String stTimeStamp;
  private String etTimeStamp;
  /**
   * delay has no unit of its own; read it together with delayUnit.
   */
  private String delay;
  private String delayUnit;
  private String parentStatus;
  /**
   * Keyed by status text with an Integer count. The getter returns the stored map itself, so
   * changes made through it alter this row.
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

  public String getFaultName() {
    return faultName;
  }

  public void setFaultName(String faultName) {
    this.faultName = faultName;
  }

  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public String getServer() {
    return server;
  }

  public void setServer(String server) {
    this.server = server;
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

  public String getDelay() {
    return delay;
  }

  public void setDelay(String delay) {
    this.delay = delay;
  }

  public String getDelayUnit() {
    return delayUnit;
  }

  public void setDelayUnit(String delayUnit) {
    this.delayUnit = delayUnit;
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
