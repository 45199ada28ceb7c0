/*
 * Bean of a message, a resultStatus string, the user name and a validateToken flag. validateToken
 * is primitive, so it reads false until set, while the three Strings start null.
 */
package com.dorrerio.nethavoc.dto;

/**
 * Outcome of a token check.
 */
public class OperationResult {

  private String message;
  private String resultStatus;
  private String user;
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

  public String getUser() {
    return user;
  }

  public void setUser(String user) {
    this.user = user;
  }

  public boolean isValidateToken() {
    return validateToken;
  }

  public void setValidateToken(boolean validateToken) {
    this.validateToken = validateToken;
  }
}
