/*
 * Proxy part of HavocConfigurationSshDetails, held as four nullable fields with plain accessors.
 */
package com.dorrerio.nethavoc.dto;

/**
 * Proxy of the global SSH settings.
 */
public class HavocConfigurationSshProxy {

  private String ip;
  private String password;
  /**
   * port is a boxed Integer and is null until set. On the response side the same setting travels
   * as the String proxyPort.
   */
  private Integer port;
  private String user;

  public String getIp() {
    return ip;
  }

  public void setIp(String ip) {
    this.ip = ip;
  }

  public String getPassword() {
    return password;
  }

  public void setPassword(String password) {
    this.password = password;
  }

  public Integer getPort() {
    return port;
  }

  public void setPort(Integer port) {
    this.port = port;
  }

  public String getUser() {
    return user;
  }

  public void setUser(String user) {
    this.user = user;
  }
}
