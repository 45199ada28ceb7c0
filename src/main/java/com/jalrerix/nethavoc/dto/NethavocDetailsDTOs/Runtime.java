/*
 * A plain mutable bean that holds runtime fields as boxed values, read and written only through
 * its paired getters and setters. No method checks or converts input, so every field except state
 * starts as null and stays null until its setter is called.
 */
package com.jalrerix.nethavoc.dto.NethavocDetailsDTOs;

public class Runtime {

  /**
   * Boxed Integer, so a caller must handle null before unboxing the value into an int.
   */
  private Integer tomcat_protocol;
  private String nsscenario;
  private String cname;
  private String message;
  private String parentID;
  private String nsdomainip;
  private String trown;
  private Integer autoScaleMode;
  private String nsphase;
  private String appliedBy;
  private String alertID;
  private Integer status;

  /**
   * Boxed Boolean, so it can be true, false or null, and its getter uses the get prefix, not is.
   */
  private Boolean isDynamic;

  /**
   * The only field with a default. A new instance reports 0, but setState(null) still replaces
   * that with null.
   */
  private Integer state = 0;

  public Integer getTomcat_protocol() {
    return tomcat_protocol;
  }

  public void setTomcat_protocol(Integer tomcat_protocol) {
    this.tomcat_protocol = tomcat_protocol;
  }

  public String getNsscenario() {
    return nsscenario;
  }

  public void setNsscenario(String nsscenario) {
    this.nsscenario = nsscenario;
  }

  public String getCname() {
    return cname;
  }

  public void setCname(String cname) {
    this.cname = cname;
  }

  public String getMessage() {
    return message;
  }

  public void setMessage(String message) {
    this.message = message;
  }

  public String getParentID() {
    return parentID;
  }

  public void setParentID(String parentID) {
    this.parentID = parentID;
  }

  public String getNsdomainip() {
    return nsdomainip;
  }

  public void setNsdomainip(String nsdomainip) {
    this.nsdomainip = nsdomainip;
  }

  public String getTrown() {
    return trown;
  }

  public void setTrown(String trown) {
    this.trown = trown;
  }

  public Integer getAutoScaleMode() {
    return autoScaleMode;
  }

  public void setAutoScaleMode(Integer autoScaleMode) {
    this.autoScaleMode = autoScaleMode;
  }

  public String getNsphase() {
    return nsphase;
  }

  public void setNsphase(String nsphase) {
    this.nsphase = nsphase;
  }

  public String getAppliedBy() {
    return appliedBy;
  }

  public void setAppliedBy(String appliedBy) {
    this.appliedBy = appliedBy;
  }

  public String getAlertID() {
    return alertID;
  }

  public void setAlertID(String alertID) {
    this.alertID = alertID;
  }

  public Integer getStatus() {
    return status;
  }

  public void setStatus(Integer status) {
    this.status = status;
  }

  /**
   * The JavaBeans is-prefix convention applies only to primitive boolean, so a getter for this
   * Boolean field is named getIsDynamic.
   */
  public Boolean getIsDynamic() {
    return isDynamic;
  }

  public void setIsDynamic(Boolean isDynamic) {
    this.isDynamic = isDynamic;
  }

  public Integer getState() {
    return state;
  }

  public void setState(Integer state) {
    this.state = state;
  }

}
