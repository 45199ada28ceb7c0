/*
 * Flat mutable bean for showing the configuration. The SSH, proxy, key and timing values each sit
 * in their own top-level String field instead of the nested objects of
 * HavocConfigurationRequestDTO. Ports and the connection type are text here, while the request
 * side uses Long and Integer, so any numbers copied in must be converted to Strings. Only
 * developer, regionName and email keep a structured type.
 */
package com.dorrerio.nethavoc.dto;

import java.util.List;

/**
 * Global NetHavoc configuration as shown to the user (passwords decrypted).
 */
public class HavocConfigurationResponseDTO {

  /**
   * sshPort is text; the request side holds the port as a Long in HavocConfigurationSshDetails.
   */
  private String sshPort;
  private String proxyPass;
  private String proxyIP;
  /**
   * The getter returns the stored list, not a copy, so callers share and can alter it.
   */
  private List<String> regionName;
  private String connectionType;
  private String globalType;
  /**
   * The path fields and the key fields privateKey and publicKey are independent; setting one never
   * fills the other.
   */
  private String privateKeyPath;
  private String proxyPort;
  private String password;
  private String publicKeyPath;
  private String proxyUser;
  private String user;
  /**
   * passPhrase is spelled with a capital P here but as passphrase in HavocConfigurationSshDetails.
   * Under bean naming, the two classes therefore use different property keys for it.
   */
  private String passPhrase;
  /**
   * kubernetes is text here, while the request side's netHavocKubernetesMode is an Integer.
   */
  private String kubernetes;
  private HavocConfigurationDeveloper developer;
  /**
   * connTime and socketTime are the only timing fields in this class; unlike the request side, it
   * has no Integer timeout counterparts.
   */
  private String connTime;
  private String socketTime;
  private String graphPreset;
  private String enableUserSetting;
  private String privateKey;
  private String publicKey;
  private String tanzuHierarchy;
  /**
   * email is Object, as on the request side, so the same value can be assigned across without
   * conversion.
   */
  private Object email;

  public String getSshPort() {
    return sshPort;
  }

  public void setSshPort(String sshPort) {
    this.sshPort = sshPort;
  }

  public String getProxyPass() {
    return proxyPass;
  }

  public void setProxyPass(String proxyPass) {
    this.proxyPass = proxyPass;
  }

  public String getProxyIP() {
    return proxyIP;
  }

  public void setProxyIP(String proxyIP) {
    this.proxyIP = proxyIP;
  }

  public List<String> getRegionName() {
    return regionName;
  }

  public void setRegionName(List<String> regionName) {
    this.regionName = regionName;
  }

  public String getConnectionType() {
    return connectionType;
  }

  public void setConnectionType(String connectionType) {
    this.connectionType = connectionType;
  }

  public String getGlobalType() {
    return globalType;
  }

  public void setGlobalType(String globalType) {
    this.globalType = globalType;
  }

  public String getPrivateKeyPath() {
    return privateKeyPath;
  }

  public void setPrivateKeyPath(String privateKeyPath) {
    this.privateKeyPath = privateKeyPath;
  }

  public String getProxyPort() {
    return proxyPort;
  }

  public void setProxyPort(String proxyPort) {
    this.proxyPort = proxyPort;
  }

  public String getPassword() {
    return password;
  }

  public void setPassword(String password) {
    this.password = password;
  }

  public String getPublicKeyPath() {
    return publicKeyPath;
  }

  public void setPublicKeyPath(String publicKeyPath) {
    this.publicKeyPath = publicKeyPath;
  }

  public String getProxyUser() {
    return proxyUser;
  }

  public void setProxyUser(String proxyUser) {
    this.proxyUser = proxyUser;
  }

  public String getUser() {
    return user;
  }

  public void setUser(String user) {
    this.user = user;
  }

  public String getPassPhrase() {
    return passPhrase;
  }

  public void setPassPhrase(String passPhrase) {
    this.passPhrase = passPhrase;
  }

  public String getKubernetes() {
    return kubernetes;
  }

  public void setKubernetes(String kubernetes) {
    this.kubernetes = kubernetes;
  }

  public HavocConfigurationDeveloper getDeveloper() {
    return developer;
  }

  public void setDeveloper(HavocConfigurationDeveloper developer) {
    this.developer = developer;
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

  public String getPrivateKey() {
    return privateKey;
  }

  public void setPrivateKey(String privateKey) {
    this.privateKey = privateKey;
  }

  public String getPublicKey() {
    return publicKey;
  }

  public void setPublicKey(String publicKey) {
    this.publicKey = publicKey;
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
