/*
 * Holds cipher, certificate, key and trusted-CA settings as a plain bean with getters and setters.
 * Each file setting has a name field and a matching Data field, and the class keeps them separate.
 */
package com.jalrerix.nethavoc.dto.NethavocDetailsDTOs;

public class SslDetails {

  private String ciphers;
  /**
   * Primitive boolean, so it defaults to false and can never be null, unlike the String fields.
   */
  private boolean kafkaAuthEnabled;
  /**
   * Setting certFile does not touch certFileData, or the reverse, so a caller that changes one
   * must set the other itself.
   */
  private String certFile;
  private String certFileData;
  private String keyFile;
  private String keyFileData;
  /**
   * Stored and returned as a plain String, with no encoding or masking in this class.
   */
  private String keyFilePwd;
  private String trustedCAFile;
  private String trustedCAFileData;

  public String getKeyFilePwd() {
    return keyFilePwd;
  }

  public void setKeyFilePwd(String keyFilePwd) {
    this.keyFilePwd = keyFilePwd;
  }

  public String getTrustedCAFile() {
    return trustedCAFile;
  }

  public void setTrustedCAFile(String trustedCAFile) {
    this.trustedCAFile = trustedCAFile;
  }

  public String getTrustedCAFileData() {
    return trustedCAFileData;
  }

  public void setTrustedCAFileData(String trustedCAFileData) {
    this.trustedCAFileData = trustedCAFileData;
  }

  public String getCiphers() {
    return ciphers;
  }

  public void setCiphers(String ciphers) {
    this.ciphers = ciphers;
  }

  /**
   * Uses the is prefix because the field is a primitive boolean.
   */
  public boolean isKafkaAuthEnabled() {
    return kafkaAuthEnabled;
  }

  public void setKafkaAuthEnabled(boolean kafkaAuthEnabled) {
    this.kafkaAuthEnabled = kafkaAuthEnabled;
  }

  public String getCertFile() {
    return certFile;
  }

  public void setCertFile(String certFile) {
    this.certFile = certFile;
  }

  public String getCertFileData() {
    return certFileData;
  }

  public void setCertFileData(String certFileData) {
    this.certFileData = certFileData;
  }

  public String getKeyFile() {
    return keyFile;
  }

  public void setKeyFile(String keyFile) {
    this.keyFile = keyFile;
  }

  public String getKeyFileData() {
    return keyFileData;
  }

  public void setKeyFileData(String keyFileData) {
    this.keyFileData = keyFileData;
  }

}
