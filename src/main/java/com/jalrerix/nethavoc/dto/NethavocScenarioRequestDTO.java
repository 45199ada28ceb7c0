package com.jalrerix.nethavoc.dto;

/**
 * Request options for a scenario call. Unlike the scenario record, almost every field has a
 * non-null default. Only id starts null.
 */
public class NethavocScenarioRequestDTO {

    private String baseurl = "";
    /**
     * The default is the text Current rather than an empty string, so an unset start time is never
     * blank.
     */
    private String startTime = "Current";
    private String scenarioName = "";
    private boolean clusterReq = false;
    /**
     * Boxed and defaulted to 0, but setRunNum accepts null, after which getRunNum returns null.
     */
    private Long runNum = 0L;
    private String id;
    private String testRun = "";
    /**
     * The operation is held as text and defaults to the string 1, not a number.
     */
    private String operation = "1";
    private String project = "";
    private String subProject = "";
    private boolean parent = false;
    private boolean ishavocrundetails = false;
    /**
     * This is the only boolean in the request that defaults to true.
     */
    private boolean nhmanagerInvocation = true;
    /**
     * A primitive int, so it can never be null and reads 0 when unset. It is separate from the
     * Long runNum above.
     */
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
}
