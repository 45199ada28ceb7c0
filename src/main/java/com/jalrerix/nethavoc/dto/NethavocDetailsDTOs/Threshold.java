/*
 * Holds one boxed Long percentage, which is null until set.
 */
package com.jalrerix.nethavoc.dto.NethavocDetailsDTOs;

public class Threshold {

  private Long percentage;

  public Long getPercentage() {
    return percentage;
  }

  public void setPercentage(Long percentage) {
    this.percentage = percentage;
  }
}
