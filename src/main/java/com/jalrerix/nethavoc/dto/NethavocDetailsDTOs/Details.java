/*
 * Holds a havoc target's details as a plain bean: cloud access keys, host and IP, a source and
 * destination, a subnet, a protocol and a port list, all as text, plus a direction number. Each
 * setter only stores its value, and nothing is checked or converted.
 */
package com.jalrerix.nethavoc.dto.NethavocDetailsDTOs;

/**
 * Target details of a havoc (cloud keys, network source/destination). Every field starts null.
 */
public class Details {

  private String accessID;
  private String destination;
  /**
   * direction is a boxed Long, so an omitted value stays null instead of becoming 0.
   */
  private Long direction;
  private String host;
  private String ip;
  /**
   * The port list is kept as one string; it is not split or checked here.
   */
  private String portList;
  private String protocol;
  /**
   * The access key and secret are held as plain strings and given back unchanged. The class has no
   * toString, so printing an instance shows its identity, not these values.
   */
  private String secretAccessKey;
  private String source;
  private String subnet;

  public String getAccessID() {
    return accessID;
  }

  public void setAccessID(String accessID) {
    this.accessID = accessID;
  }

  public String getDestination() {
    return destination;
  }

  public void setDestination(String destination) {
    this.destination = destination;
  }

  public Long getDirection() {
    return direction;
  }

  public void setDirection(Long direction) {
    this.direction = direction;
  }

  public String getHost() {
    return host;
  }

  public void setHost(String host) {
    this.host = host;
  }

  public String getIp() {
    return ip;
  }

  public void setIp(String ip) {
    this.ip = ip;
  }

  public String getPortList() {
    return portList;
  }

  public void setPortList(String portList) {
    this.portList = portList;
  }

  public String getProtocol() {
    return protocol;
  }

  public void setProtocol(String protocol) {
    this.protocol = protocol;
  }

  public String getSecretAccessKey() {
    return secretAccessKey;
  }

  public void setSecretAccessKey(String secretAccessKey) {
    this.secretAccessKey = secretAccessKey;
  }

  public String getSource() {
    return source;
  }

  public void setSource(String source) {
    this.source = source;
  }

  public String getSubnet() {
    return subnet;
  }

  public void setSubnet(String subnet) {
    this.subnet = subnet;
  }
}
