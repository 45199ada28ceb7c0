/*
 * One primitive long field; an unset delay reads as 0 seconds.
 */
package com.dorrerio.nethavoc.dto;

/**
 * Delay in seconds before the havoc is injected.
 */
public class InjectionTime {

  private long delay;

  public long getDelay() {
    return delay;
  }

  public void setDelay(long delay) {
    this.delay = delay;
  }
}
