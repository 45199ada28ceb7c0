/*
 * Carries the one password field of a target's SSH settings, set and read without any checks.
 */
package com.dorrerio.nethavoc.dto;

/**
 * SSH settings of a havoc target; the password is stored encrypted.
 */
public class SSHDetailsRequest {

  private String password;

  public String getPassword() {
    return password;
  }

  public void setPassword(String password) {
    this.password = password;
  }
}
