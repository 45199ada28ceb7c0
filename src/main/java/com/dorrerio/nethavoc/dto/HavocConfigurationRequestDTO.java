/*
 * Mutable bean for the global configuration. It holds nested objects for the SSH details, the
 * applied-as user and the developer settings, plus flat timeout, mode and display values. Every
 * field is a boxed or reference type, so an unset value is null, not 0, and readers must
 * null-check before unboxing. SSH data is nested under sshDetails here, while
 * HavocConfigurationResponseDTO keeps it flat; this class holds no mapping between the two shapes.
 */
package com.dorrerio.nethavoc.dto;

/**
 * Global NetHavoc configuration, as sent and as stored (type "nethavocConfiguration").
 */
public class HavocConfigurationRequestDTO {

  private HavocConfigurationSshDetails sshDetails;
  private HavocConfigurationSshHavocAppliedUser sshHavocAppliedUser;
  private HavocConfigurationDeveloper developer;
  /**
   * The Integer timeouts sit alongside the String fields connTime and socketTime. The two pairs
   * are set independently, and nothing here keeps them in step.
   */
  private Integer connTimeout;
  private Integer socketTimeout;
  /**
   * netHavocKubernetesMode and enableCopyScript are Integer, not boolean. Unboxing a null one
   * throws NullPointerException.
   */
  private Integer netHavocKubernetesMode;
  private Integer enableCopyScript;
  /**
   * connType is a Long both here and in HavocConfigurationSshDetails, so the same value can be
   * held in two places with nothing keeping them equal.
   */
  private Long connType;
  private String globalType;
  private String connTime;
  private String socketTime;
  private String graphPreset;
  private String enableUserSetting;
  private String tanzuHierarchy;
  /**
   * email is typed Object, so any JSON shape is kept as whatever the mapper produces. Check its
   * runtime type before casting.
   */
  private Object email;

  public HavocConfigurationSshDetails getSshDetails() {
    return sshDetails;
  }

  public void setSshDetails(HavocConfigurationSshDetails sshDetails) {
    this.sshDetails = sshDetails;
  }

  public HavocConfigurationSshHavocAppliedUser getSshHavocAppliedUser() {
    return sshHavocAppliedUser;
  }

  public void setSshHavocAppliedUser(HavocConfigurationSshHavocAppliedUser sshHavocAppliedUser) {
    this.sshHavocAppliedUser = sshHavocAppliedUser;
  }

  public HavocConfigurationDeveloper getDeveloper() {
    return developer;
  }

  public void setDeveloper(HavocConfigurationDeveloper developer) {
    this.developer = developer;
  }

  public Integer getConnTimeout() {
    return connTimeout;
  }

  public void setConnTimeout(Integer connTimeout) {
    this.connTimeout = connTimeout;
  }

  public Integer getSocketTimeout() {
    return socketTimeout;
  }

  public void setSocketTimeout(Integer socketTimeout) {
    this.socketTimeout = socketTimeout;
  }

  public Integer getNetHavocKubernetesMode() {
    return netHavocKubernetesMode;
  }

  public void setNetHavocKubernetesMode(Integer netHavocKubernetesMode) {
    this.netHavocKubernetesMode = netHavocKubernetesMode;
  }

  public Integer getEnableCopyScript() {
    return enableCopyScript;
  }

  public void setEnableCopyScript(Integer enableCopyScript) {
    this.enableCopyScript = enableCopyScript;
  }

  public Long getConnType() {
    return connType;
  }

  public void setConnType(Long connType) {
    this.connType = connType;
  }

  public String getGlobalType() {
    return globalType;
  }

  public void setGlobalType(String globalType) {
    this.globalType = globalType;
  }

  public String getConnTime() {
    return connTime;
  }

  public void setConnTime(String connTime) {
    this.connTime = connTime;
  }

  public String getSocketTime() {
    return socketTime;
  }

  public void setSocketTime(String socketTime) {
    this.socketTime = socketTime;
  }

  public String getGraphPreset() {
    return graphPreset;
  }

  public void setGraphPreset(String graphPreset) {
    this.graphPreset = graphPreset;
  }

  public String getEnableUserSetting() {
    return enableUserSetting;
  }

  public void setEnableUserSetting(String enableUserSetting) {
    this.enableUserSetting = enableUserSetting;
  }

  public String getTanzuHierarchy() {
    return tanzuHierarchy;
  }

  public void setTanzuHierarchy(String tanzuHierarchy) {
    this.tanzuHierarchy = tanzuHierarchy;
  }

  public Object getEmail() {
    return email;
  }

  public void setEmail(Object email) {
    this.email = email;
  }
}
