/*
 * Holds a start condition and five boxed Integer timing values in a bean with getters and setters.
 */
package com.jalrerix.nethavoc.dto.NethavocDetailsDTOs;

public class Timing {

  /**
   * The only String among the timing fields. The others are Integers that stay null until set, so
   * callers must check them before doing arithmetic.
   */
  private String startAfter;
  private Integer startDelay;
  private Integer rampDown;
  private Integer duration;
  private Integer rampUp;
  private Integer endDelay;

  public String getStartAfter() {
    return startAfter;
  }

  public void setStartAfter(String startAfter) {
    this.startAfter = startAfter;
  }

  public Integer getStartDelay() {
    return startDelay;
  }

  public void setStartDelay(Integer startDelay) {
    this.startDelay = startDelay;
  }

  public Integer getRampDown() {
    return rampDown;
  }

  public void setRampDown(Integer rampDown) {
    this.rampDown = rampDown;
  }

  public Integer getDuration() {
    return duration;
  }

  public void setDuration(Integer duration) {
    this.duration = duration;
  }

  public Integer getRampUp() {
    return rampUp;
  }

  public void setRampUp(Integer rampUp) {
    this.rampUp = rampUp;
  }

  public Integer getEndDelay() {
    return endDelay;
  }

  public void setEndDelay(Integer endDelay) {
    this.endDelay = endDelay;
  }
}
