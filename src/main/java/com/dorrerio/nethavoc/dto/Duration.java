/*
 * Bean of three primitive long second counts for the ramp-up, stable and ramp-down phases. As
 * primitives they start at 0 rather than null, so a missing value reads as zero.
 */
package com.dorrerio.nethavoc.dto;

/**
 * Havoc timing in seconds.
 */
public class Duration {

  private long rampUp;
  private long stability;
  private long rampDown;

  public long getRampUp() {
    return rampUp;
  }

  public void setRampUp(long rampUp) {
    this.rampUp = rampUp;
  }

  public long getStability() {
    return stability;
  }

  public void setStability(long stability) {
    this.stability = stability;
  }

  public long getRampDown() {
    return rampDown;
  }

  public void setRampDown(long rampDown) {
    this.rampDown = rampDown;
  }
}
