/*
 * Flat mutable bean of connection and target details for one probe: SSH and proxy credentials, key
 * file paths, server and topology, plus the Docker, Kubernetes and IBM app fields. Ports are text.
 * sshPort starts at "22", proxyPort at "0" and both key paths at "NA". Every other String starts
 * null, the booleans false and autoScale 0. Calling a setter with null replaces the default, so a
 * field can end up null even where it had a starting value.
 */
package com.dorrerio.nethavoc.dto;

/**
 * Body of the host probes (interfaces, cpu cores, disk partitions, memory, container list).
 * The defaults are the values the probes fall back to.
 */
public class Request {

  /**
   * api, dynamicServer and multipleServers are primitive booleans, so an absent value is false,
   * never null.
   */
  private boolean api;
  /**
   * autoScale is a primitive int and starts at 0.
   */
  private int autoScale;
  private String connectionType;
  private String containerId;
  /**
   * dockerFilePathCmd and dockerListURL are kept as given; nothing here checks them as a path or a
   * URL.
   */
  private String dockerFilePathCmd;
  private String dockerListURL;
  private boolean dynamicServer;
  /**
   * globalUser/globalPass are kept apart from sshUser/sshPass, and this class does not choose
   * between the two pairs.
   */
  private String globalPass;
  private String globalUser;
  private String imbAppName;
  private String kubeClusterName;
  private String kubeNameSpaceName;
  /**
   * kubernatePods is a single String, not a list.
   */
  private String kubernatePods;
  /**
   * machineInfo carries a machine type as text, such as "LINUX" from NethavocConstant. Nothing
   * here limits it to that set.
   */
  private String machineInfo;
  private boolean multipleServers;
  private String passphrase;
  /**
   * Starts as "NA", so an unset key path reads as "NA", not null, and a check for a real path has
   * to treat both as absent.
   */
  private String privateKeyFilePath = "NA";
  private String proxyIP;
  private String proxyPass;
  /**
   * Starts as "0" as text. Integer.parseInt turns it into a number, and throws
   * NumberFormatException on a non-numeric value.
   */
  private String proxyPort = "0";
  private String proxyUser;
  private String publicKeyFilePath = "NA";
  private String server;
  private String sshPass;
  /**
   * Starts at "22", the standard SSH port, so an unset port reads as "22".
   */
  private String sshPort = "22";
  private String sshUser;
  private String testRun;
  /**
   * topology is a single String here, while Response returns a HashSet of topology strings.
   */
  private String topology;

  public boolean isApi() {
    return api;
  }

  public void setApi(boolean api) {
    this.api = api;
  }

  public int getAutoScale() {
    return autoScale;
  }

  public void setAutoScale(int autoScale) {
    this.autoScale = autoScale;
  }

  public String getConnectionType() {
    return connectionType;
  }

  public void setConnectionType(String connectionType) {
    this.connectionType = connectionType;
  }

  public String getContainerId() {
    return containerId;
  }

  public void setContainerId(String containerId) {
    this.containerId = containerId;
  }

  public String getDockerFilePathCmd() {
    return dockerFilePathCmd;
  }

  public void setDockerFilePathCmd(String dockerFilePathCmd) {
    this.dockerFilePathCmd = dockerFilePathCmd;
  }

  public String getDockerListURL() {
    return dockerListURL;
  }

  public void setDockerListURL(String dockerListURL) {
    this.dockerListURL = dockerListURL;
  }

  public boolean isDynamicServer() {
    return dynamicServer;
  }

  public void setDynamicServer(boolean dynamicServer) {
    this.dynamicServer = dynamicServer;
  }

  public String getGlobalPass() {
    return globalPass;
  }

  public void setGlobalPass(String globalPass) {
    this.globalPass = globalPass;
  }

  public String getGlobalUser() {
    return globalUser;
  }

  public void setGlobalUser(String globalUser) {
    this.globalUser = globalUser;
  }

  public String getImbAppName() {
    return imbAppName;
  }

  public void setImbAppName(String imbAppName) {
    this.imbAppName = imbAppName;
  }

  public String getKubeClusterName() {
    return kubeClusterName;
  }

  public void setKubeClusterName(String kubeClusterName) {
    this.kubeClusterName = kubeClusterName;
  }

  public String getKubeNameSpaceName() {
    return kubeNameSpaceName;
  }

  public void setKubeNameSpaceName(String kubeNameSpaceName) {
    this.kubeNameSpaceName = kubeNameSpaceName;
  }

  public String getKubernatePods() {
    return kubernatePods;
  }

  public void setKubernatePods(String kubernatePods) {
    this.kubernatePods = kubernatePods;
  }

  public String getMachineInfo() {
    return machineInfo;
  }

  public void setMachineInfo(String machineInfo) {
    this.machineInfo = machineInfo;
  }

  public boolean isMultipleServers() {
    return multipleServers;
  }

  public void setMultipleServers(boolean multipleServers) {
    this.multipleServers = multipleServers;
  }

  public String getPassphrase() {
    return passphrase;
  }

  public void setPassphrase(String passphrase) {
    this.passphrase = passphrase;
  }

  public String getPrivateKeyFilePath() {
    return privateKeyFilePath;
  }

  public void setPrivateKeyFilePath(String privateKeyFilePath) {
    this.privateKeyFilePath = privateKeyFilePath;
  }

  public String getProxyIP() {
    return proxyIP;
  }

  public void setProxyIP(String proxyIP) {
    this.proxyIP = proxyIP;
  }

  public String getProxyPass() {
    return proxyPass;
  }

  public void setProxyPass(String proxyPass) {
    this.proxyPass = proxyPass;
  }

  public String getProxyPort() {
    return proxyPort;
  }

  public void setProxyPort(String proxyPort) {
    this.proxyPort = proxyPort;
  }

  public String getProxyUser() {
    return proxyUser;
  }

  public void setProxyUser(String proxyUser) {
    this.proxyUser = proxyUser;
  }

  public String getPublicKeyFilePath() {
    return publicKeyFilePath;
  }

  public void setPublicKeyFilePath(String publicKeyFilePath) {
    this.publicKeyFilePath = publicKeyFilePath;
  }

  public String getServer() {
    return server;
  }

  public void setServer(String server) {
    this.server = server;
  }

  public String getSshPass() {
    return sshPass;
  }

  public void setSshPass(String sshPass) {
    this.sshPass = sshPass;
  }

  public String getSshPort() {
    return sshPort;
  }

  public void setSshPort(String sshPort) {
    this.sshPort = sshPort;
  }

  public String getSshUser() {
    return sshUser;
  }

  public void setSshUser(String sshUser) {
    this.sshUser = sshUser;
  }

  public String getTestRun() {
    return testRun;
  }

  public void setTestRun(String testRun) {
    this.testRun = testRun;
  }

  public String getTopology() {
    return topology;
  }

  public void setTopology(String topology) {
    this.topology = topology;
  }
}
