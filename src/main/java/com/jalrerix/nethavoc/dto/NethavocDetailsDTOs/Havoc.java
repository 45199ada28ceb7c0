/*
 * Holds a havoc's fault type and platform as two strings. Both are null until set.
 */
package com.jalrerix.nethavoc.dto.NethavocDetailsDTOs;

/**
 * The kind of a havoc: its fault type and the platform it runs on.
 */
public class Havoc {

  private String type;
  private String platform;

  public String getType() {
    return type;
  }

  public void setType(String type) {
    this.type = type;
  }

  public String getPlatform() {
    return platform;
  }

  public void setPlatform(String platform) {
    this.platform = platform;
  }
}
