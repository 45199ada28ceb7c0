/*
 * Describes where a havoc runs: test run, origin, server, topology and the SSH settings used to
 * reach it.
 */
package com.dorrerio.nethavoc.dto;

/**
 * Where a havoc runs.
 */
public class Targets {

  private String testrun;
  private String origin;
  private SSHDetailsRequest sshDetails;
  private String server;
  private String topology;

  /**
   * storedHavoc checks this value, and when it or the whole target is null, looks the test run up
   * by havoc id and writes it into the request.
   */
  public String getTestrun() {
    return testrun;
  }

  public void setTestrun(String testrun) {
    this.testrun = testrun;
  }

  public String getOrigin() {
    return origin;
  }

  public void setOrigin(String origin) {
    this.origin = origin;
  }

  public SSHDetailsRequest getSshDetails() {
    return sshDetails;
  }

  public void setSshDetails(SSHDetailsRequest sshDetails) {
    this.sshDetails = sshDetails;
  }

  public String getServer() {
    return server;
  }

  public void setServer(String server) {
    this.server = server;
  }

  public String getTopology() {
    return topology;
  }

  public void setTopology(String topology) {
    this.topology = topology;
  }
}
