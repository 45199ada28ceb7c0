/*
 * Aggregates one havoc: the nested Category, Duration, InjectionTime, Targets, Attributes, RunTime
 * and Client objects, plus flags and free-form JSON. Nested beans are held by reference and
 * returned as is, so editing one obtained from a getter edits this havoc. Two fields start
 * non-null in a freshly built instance: scenarioName as "default" and nhmanagerInvocation as true.
 */
package com.dorrerio.nethavoc.dto;

import com.jalrerix.nethavoc.dto.NethavocDetailsDTOs.Attributes;
import java.util.Map;
import org.json.simple.JSONArray;

/**
 * A havoc: the request body of the havoc endpoints and the stored havoc document. Field
 * names are the JSON keys. There is no _id, so a document read back and inserted again gets a new one.
 */
public class NethavocRequestDTO {

  /**
   * id and mongoId are two separate text fields, with no link between them in this class.
   */
  private String id;
  private String mongoId;
  /**
   * Starts as "default", so a havoc given no scenario name is filed under that name. Calling the
   * setter with null replaces the default with null.
   */
  private String scenarioName = "default";
  private Category category;
  private Duration duration;
  private InjectionTime injectionTime;
  private Targets target;
  /**
   * attributes uses the Attributes type nested in NethavocDetailsDTOs, not a type from this
   * package.
   */
  private Attributes attributes;
  private RunTime runTime;
  private Client client;
  private String description;
  /**
   * subjectInfo and permissionKeyMap are untyped JSON-like containers, stored and returned without
   * copying.
   */
  private JSONArray subjectInfo;
  private Map<String, Object> permissionKeyMap;
  private String testRun;
  private String baseurl;
  /**
   * These flags are primitive booleans. clusterReq, includeChild and isUpdate start false, and
   * nhmanagerInvocation starts true, so none of them is ever null.
   */
  private boolean clusterReq;
  private boolean nhmanagerInvocation = true;
  private boolean includeChild;
  private boolean isUpdate;

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public String getMongoId() {
    return mongoId;
  }

  public void setMongoId(String mongoId) {
    this.mongoId = mongoId;
  }

  public String getScenarioName() {
    return scenarioName;
  }

  public void setScenarioName(String scenarioName) {
    this.scenarioName = scenarioName;
  }

  public Category getCategory() {
    return category;
  }

  public void setCategory(Category category) {
    this.category = category;
  }

  public Duration getDuration() {
    return duration;
  }

  public void setDuration(Duration duration) {
    this.duration = duration;
  }

  public InjectionTime getInjectionTime() {
    return injectionTime;
  }

  public void setInjectionTime(InjectionTime injectionTime) {
    this.injectionTime = injectionTime;
  }

  public Targets getTarget() {
    return target;
  }

  public void setTarget(Targets target) {
    this.target = target;
  }

  public Attributes getAttributes() {
    return attributes;
  }

  public void setAttributes(Attributes attributes) {
    this.attributes = attributes;
  }

  public RunTime getRunTime() {
    return runTime;
  }

  public void setRunTime(RunTime runTime) {
    this.runTime = runTime;
  }

  public Client getClient() {
    return client;
  }

  public void setClient(Client client) {
    this.client = client;
  }

  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public JSONArray getSubjectInfo() {
    return subjectInfo;
  }

  public void setSubjectInfo(JSONArray subjectInfo) {
    this.subjectInfo = subjectInfo;
  }

  public Map<String, Object> getPermissionKeyMap() {
    return permissionKeyMap;
  }

  public void setPermissionKeyMap(Map<String, Object> permissionKeyMap) {
    this.permissionKeyMap = permissionKeyMap;
  }

  public String getTestRun() {
    return testRun;
  }

  public void setTestRun(String testRun) {
    this.testRun = testRun;
  }

  public String getBaseurl() {
    return baseurl;
  }

  public void setBaseurl(String baseurl) {
    this.baseurl = baseurl;
  }

  public boolean isClusterReq() {
    return clusterReq;
  }

  public void setClusterReq(boolean clusterReq) {
    this.clusterReq = clusterReq;
  }

  public boolean isNhmanagerInvocation() {
    return nhmanagerInvocation;
  }

  public void setNhmanagerInvocation(boolean nhmanagerInvocation) {
    this.nhmanagerInvocation = nhmanagerInvocation;
  }

  public boolean isIncludeChild() {
    return includeChild;
  }

  public void setIncludeChild(boolean includeChild) {
    this.includeChild = includeChild;
  }

  /**
   * JSON key "isUpdate" for both mappers: Gson writes the field name, Jackson reads it through
   * setIsUpdate.
   */
  public boolean isUpdate() {
    return isUpdate;
  }

  public void setIsUpdate(boolean isUpdate) {
    this.isUpdate = isUpdate;
  }
}
