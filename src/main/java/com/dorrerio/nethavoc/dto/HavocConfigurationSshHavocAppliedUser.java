/*
 * Two-field bean of name and password Strings with plain accessors. It sits under
 * sshHavocAppliedUser in HavocConfigurationRequestDTO and checks nothing.
 */
package com.dorrerio.nethavoc.dto;

/**
 * User the havocs are applied as.
 */
public class HavocConfigurationSshHavocAppliedUser {

  private String name;
  private String password;

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getPassword() {
    return password;
  }

  public void setPassword(String password) {
    this.password = password;
  }
}
