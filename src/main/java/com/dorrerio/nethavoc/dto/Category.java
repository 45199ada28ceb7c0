/*
 * Plain mutable bean with three nullable String fields and their getters and setters. Nothing is
 * validated, so any value, including null, is stored as given.
 */
package com.dorrerio.nethavoc.dto;

/**
 * Havoc kind: type is the fault key (e.g. NH_LINUX_BURN_CPU), name its group, os the machine type.
 */
public class Category {

  private String type;
  private String name;
  private String os;

  public String getType() {
    return type;
  }

  public void setType(String type) {
    this.type = type;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getOs() {
    return os;
  }

  public void setOs(String os) {
    this.os = os;
  }
}
