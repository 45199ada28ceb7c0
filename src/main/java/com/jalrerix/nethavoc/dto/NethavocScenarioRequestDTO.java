/*
 * Scenario request with two groups of fields. The first group holds request settings with non-null
 * defaults: start time, run numbers, operation, project names and flags. The second group holds
 * the fields of the stored scenario document, which start empty. No method here validates or
 * derives anything, so how flags such as parent, clusterReq and ishavocrundetails combine is up to
 * the callers.
 */
package com.jalrerix.nethavoc.dto;

import org.json.simple.JSONArray;

public class NethavocScenarioRequestDTO {

    /**
     * Strings in this group start as "" rather than null, so their getters return "" until a
     * setter is handed null. id is the one field here without a default and reads null until set.
     */
    private String baseurl = "";
    /**
     * startTime defaults to the text Current rather than a timestamp, and any string is accepted.
     */
    private String startTime = "Current";
    private String scenarioName = "";
    private boolean clusterReq = false;
    /**
     * runNum is a boxed Long that starts at 0, so it reads 0 until set but can become null through
     * setRunNum. havocRunNumber below is a separate int and can never be null.
     */
    private Long runNum = 0L;
    private String id;
    private String testRun = "";
    /**
     * operation is a String that defaults to "1", so comparisons against it must be made as text.
     */
    private String operation = "1";
    private String project = "";
    private String subProject = "";
    private boolean parent = false;
    private boolean ishavocrundetails = false;
    /**
     * nhmanagerInvocation is the only flag here that defaults to true; parent, clusterReq and
     * ishavocrundetails start false.
     */
    private boolean nhmanagerInvocation = true;
    private int havocRunNumber = 0;

    public int getHavocRunNumber() {
        return havocRunNumber;
    }

    public void setHavocRunNumber(int havocRunNumber) {
        this.havocRunNumber = havocRunNumber;
    }

    public boolean isParent() {
        return parent;
    }

    public void setParent(boolean parent) {
        this.parent = parent;
    }

    /**
     * The getter is isIshavocrundetails, so bean-style mappers see the property ishavocrundetails,
     * matching the field.
     */
    public boolean isIshavocrundetails() {
        return ishavocrundetails;
    }

    public void setIshavocrundetails(boolean ishavocrundetails) {
        this.ishavocrundetails = ishavocrundetails;
    }

    public boolean isNhmanagerInvocation() {
        return nhmanagerInvocation;
    }

    public void setNhmanagerInvocation(boolean nhmanagerInvocation) {
        this.nhmanagerInvocation = nhmanagerInvocation;
    }

    public String getTestRun() {
        return testRun;
    }

    public void setTestRun(String testRun) {
        this.testRun = testRun;
    }

    public String getSubProject() {
        return subProject;
    }

    public void setSubProject(String subProject) {
        this.subProject = subProject;
    }

    public String getProject() {
        return project;
    }

    public void setProject(String project) {
        this.project = project;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOperation() {
        return operation;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public String getScenarioName() {
        return scenarioName;
    }

    public void setScenarioName(String scenarioName) {
        this.scenarioName = scenarioName;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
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

    public Long getRunNum() {
        return runNum;
    }

    public void setRunNum(Long runNum) {
        this.runNum = runNum;
    }

    /**
     * Fields of the stored scenario document (/data side). The document is written from this class
     * with Gson and read back with Jackson, so each field name is its JSON key. havocs is the
     * display order, a list of {"id": ...}. These start null (lastUpdateTime 0).
     */
    private String delay;
    /**
     * JSONArray is a raw ArrayList. A mapper that fills it without type hints therefore stores the
     * {"id": ...} entries as plain maps, not as JSONObject instances.
     */
    private JSONArray havocs;
    private String lastModifiedBy;
    /**
     * lastUpdateTime is a primitive long, so it cannot be null and Gson writes an unset value as
     * 0. The boxed fields beside it are omitted while null.
     */
    private long lastUpdateTime;
    private String username;
    private String description;
    /**
     * lastRunNo is separate from runNum and havocRunNumber above, and nothing here copies one into
     * another.
     */
    private Long lastRunNo;
    private String permission;
    private Long runningHavocCount;
    /**
     * scenarioResultCount is a String, while runningHavocCount is a Long, so Gson writes the
     * result count as quoted text such as "3".
     */
    private String scenarioResultCount;
    private String scenarioState;
    private String scenarioType;
    private String scenarioDescription;
    private String hypothesis;
    /**
     * havocDelayType and delay are both set independently, and nothing here checks that they
     * agree.
     */
    private String havocDelayType;

    public String getDelay() {
        return delay;
    }

    public void setDelay(String delay) {
        this.delay = delay;
    }

    public JSONArray getHavocs() {
        return havocs;
    }

    public void setHavocs(JSONArray havocs) {
        this.havocs = havocs;
    }

    public String getLastModifiedBy() {
        return lastModifiedBy;
    }

    public void setLastModifiedBy(String lastModifiedBy) {
        this.lastModifiedBy = lastModifiedBy;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Long getLastRunNo() {
        return lastRunNo;
    }

    public void setLastRunNo(Long lastRunNo) {
        this.lastRunNo = lastRunNo;
    }

    public String getPermission() {
        return permission;
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }

    public Long getRunningHavocCount() {
        return runningHavocCount;
    }

    public void setRunningHavocCount(Long runningHavocCount) {
        this.runningHavocCount = runningHavocCount;
    }

    public String getScenarioResultCount() {
        return scenarioResultCount;
    }

    public void setScenarioResultCount(String scenarioResultCount) {
        this.scenarioResultCount = scenarioResultCount;
    }

    public String getScenarioState() {
        return scenarioState;
    }

    public void setScenarioState(String scenarioState) {
        this.scenarioState = scenarioState;
    }

    public String getScenarioType() {
        return scenarioType;
    }

    public void setScenarioType(String scenarioType) {
        this.scenarioType = scenarioType;
    }

    public String getScenarioDescription() {
        return scenarioDescription;
    }

    public void setScenarioDescription(String scenarioDescription) {
        this.scenarioDescription = scenarioDescription;
    }

    public String getHypothesis() {
        return hypothesis;
    }

    public void setHypothesis(String hypothesis) {
        this.hypothesis = hypothesis;
    }

    public String getHavocDelayType() {
        return havocDelayType;
    }

    public void setHavocDelayType(String havocDelayType) {
        this.havocDelayType = havocDelayType;
    }
}
