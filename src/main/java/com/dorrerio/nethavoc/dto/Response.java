/*
 * Bean returned by the probes: message and resultStatus text, a HashSet of topology strings and a
 * validateToken flag. The HashSet drops duplicate entries and has no fixed iteration order.
 * validateToken is primitive, so it reads false until set.
 */
package com.dorrerio.nethavoc.dto;

import java.util.HashSet;

/**
 * Answer of the host probes.
 */
public class Response {

  private String message;
  private String resultStatus;
  /**
   * The getter returns the stored set itself, not a copy.
   */
  private HashSet<String> topologyList;
  private boolean validateToken;

  public String getMessage() {
    return message;
  }

  public void setMessage(String message) {
    this.message = message;
  }

  public String getResultStatus() {
    return resultStatus;
  }

  public void setResultStatus(String resultStatus) {
    this.resultStatus = resultStatus;
  }

  public HashSet<String> getTopologyList() {
    return topologyList;
  }

  public void setTopologyList(HashSet<String> topologyList) {
    this.topologyList = topologyList;
  }

  public boolean isValidateToken() {
    return validateToken;
  }

  public void setValidateToken(boolean validateToken) {
    this.validateToken = validateToken;
  }
}
