/*
 * Nested SSH part of HavocConfigurationRequestDTO: connection type, credentials, port, key names
 * and key contents, and an optional proxy. Numeric fields are boxed Long, so unset means null. The
 * proxy lives in a separate HavocConfigurationSshProxy held by reference, and its getter returns
 * that same object, so edits through it change this one.
 */
package com.dorrerio.nethavoc.dto;

/**
 * Global SSH settings.
 */
public class HavocConfigurationSshDetails {

  private Long connType;
  private String password;
  /**
   * port is a Long here, while HavocConfigurationSshProxy.port is an Integer.
   */
  private Long port;
  /**
   * privatekey/publickey and privatekeyData/publickeyData are separate pairs, and nothing here
   * ties a key name to its data.
   */
  private String privatekey;
  private String publickey;
  private String privatekeyData;
  private String publickeyData;
  private String user;
  private String passphrase;
  private HavocConfigurationSshProxy proxy;

  public Long getConnType() {
    return connType;
  }

  public void setConnType(Long connType) {
    this.connType = connType;
  }

  public String getPassword() {
    return password;
  }

  public void setPassword(String password) {
    this.password = password;
  }

  public Long getPort() {
    return port;
  }

  public void setPort(Long port) {
    this.port = port;
  }

  public String getPrivatekey() {
    return privatekey;
  }

  public void setPrivatekey(String privatekey) {
    this.privatekey = privatekey;
  }

  public String getPublickey() {
    return publickey;
  }

  public void setPublickey(String publickey) {
    this.publickey = publickey;
  }

  public String getPrivatekeyData() {
    return privatekeyData;
  }

  public void setPrivatekeyData(String privatekeyData) {
    this.privatekeyData = privatekeyData;
  }

  public String getPublickeyData() {
    return publickeyData;
  }

  public void setPublickeyData(String publickeyData) {
    this.publickeyData = publickeyData;
  }

  public String getUser() {
    return user;
  }

  public void setUser(String user) {
    this.user = user;
  }

  public String getPassphrase() {
    return passphrase;
  }

  public void setPassphrase(String passphrase) {
    this.passphrase = passphrase;
  }

  public HavocConfigurationSshProxy getProxy() {
    return proxy;
  }

  public void setProxy(HavocConfigurationSshProxy proxy) {
    this.proxy = proxy;
  }
}
