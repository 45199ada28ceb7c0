/*
 * Mutable bean with two String fields, type and createdBy, read and written through plain
 * accessors with no checks. Both start as null.
 */
package com.dorrerio.nethavoc.dto;

/**
 * Who created a havoc and from where.
 */
public class Client {

  private String type;
  private String createdBy;

  public String getType() {
    return type;
  }

  public void setType(String type) {
    this.type = type;
  }

  public String getCreatedBy() {
    return createdBy;
  }

  public void setCreatedBy(String createdBy) {
    this.createdBy = createdBy;
  }
}
