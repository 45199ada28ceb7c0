/*
 * Describes a target through server, instance, tier, application and tag fields, held in a bean
 * with getters and setters. No field is validated and no field has a default.
 */
package com.jalrerix.nethavoc.dto.NethavocDetailsDTOs;

public class Target {

  private String server;
  private String instance;
  private String serverDisplayName;
  /**
   * Boxed Integer, so it stays null until set, and unboxing it while null throws a
   * NullPointerException.
   */
  private Integer connectionType;
  private String diegocell;
  private String tier;
  private String appname;
  private String btName;
  /**
   * This C-style array declaration has the same type as String[] tags.
   */
  private String tags[];
  private String selectedMode;

  public String getSelectedMode() {
    return selectedMode;
  }

  public void setSelectedMode(String selectedMode) {
    this.selectedMode = selectedMode;
  }

  public String getServer() {
    return server;
  }

  public void setServer(String server) {
    this.server = server;
  }

  public String getInstance() {
    return instance;
  }

  public void setInstance(String instance) {
    this.instance = instance;
  }

  public String getServerDisplayName() {
    return serverDisplayName;
  }

  public void setServerDisplayName(String serverDisplayName) {
    this.serverDisplayName = serverDisplayName;
  }

  public Integer getConnectionType() {
    return connectionType;
  }

  public void setConnectionType(Integer connectionType) {
    this.connectionType = connectionType;
  }

  public String getDiegocell() {
    return diegocell;
  }

  public void setDiegocell(String diegocell) {
    this.diegocell = diegocell;
  }

  public String getTier() {
    return tier;
  }

  public void setTier(String tier) {
    this.tier = tier;
  }

  public String getAppname() {
    return appname;
  }

  public void setAppname(String appname) {
    this.appname = appname;
  }

  public String getBtName() {
    return btName;
  }

  public void setBtName(String btName) {
    this.btName = btName;
  }

  /**
   * Returns the stored array itself, so changes a caller makes to its elements show up in this
   * object.
   */
  public String[] getTags() {
    return tags;
  }

  /**
   * Stores the array reference as given, without copying it, and accepts null.
   */
  public void setTags(String[] tags) {
    this.tags = tags;
  }

}
