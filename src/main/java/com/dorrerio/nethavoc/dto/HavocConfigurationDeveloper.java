/*
 * One-field bean. debugMode is a boxed Long, so it stays null until set rather than defaulting to
 * 0.
 */
package com.dorrerio.nethavoc.dto;

/**
 * Developer settings.
 */
public class HavocConfigurationDeveloper {

  private Long debugMode;

  public Long getDebugMode() {
    return debugMode;
  }

  public void setDebugMode(Long debugMode) {
    this.debugMode = debugMode;
  }
}
