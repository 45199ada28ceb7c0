/*
 * Holds the body of a havoc run list request as a plain bean. Primitive fields fall back to false
 * or 0 when the client leaves them out, while the list and text fields stay null. toString prints
 * every field, which is useful in logs.
 */
package com.jalrerix.nethavoc.dto;

import java.util.List;

/**
 * Filter and paging of a havoc run list request. With count set, only the number of matching runs
 * is asked for.
 */
public class HavocRunFilterPostReq {

    private boolean count;
    /**
     * The limit and offset ints become 0 when they are omitted. How 0 is read is up to the code
     * that uses this request.
     */
    private int limit;
    private int offset;
    /**
     * The list filters stay null when they are omitted, which is not the same as an empty list
     * that was sent. Callers must handle both cases.
     */
    private List<Integer> scenarioStatus;
    private List<String> project;
    private List<String> subproject;
    private List<String> scenarioName;
    /**
     * The duration and started values are kept as the client's raw text and are not parsed here.
     */
    private String duration;
    private String started;

    public boolean isCount() {
        return count;
    }

    public void setCount(boolean count) {
        this.count = count;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public List<Integer> getScenarioStatus() {
        return scenarioStatus;
    }

    public void setScenarioStatus(List<Integer> scenarioStatus) {
        this.scenarioStatus = scenarioStatus;
    }

    public List<String> getProject() {
        return project;
    }

    public void setProject(List<String> project) {
        this.project = project;
    }

    public List<String> getSubproject() {
        return subproject;
    }

    public void setSubproject(List<String> subproject) {
        this.subproject = subproject;
    }

    public List<String> getScenarioName() {
        return scenarioName;
    }

    public void setScenarioName(List<String> scenarioName) {
        this.scenarioName = scenarioName;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getStarted() {
        return started;
    }

    public void setStarted(String started) {
        this.started = started;
    }

    @Override
    public String toString() {
        // Each list is printed through its own toString, and a missing filter prints as "null".
        return "HavocRunFilterPostReq {count=" + count + ", limit=" + limit + ", offset=" + offset
                + ", scenarioStatus=" + scenarioStatus + ", project=" + project + ", subproject=" + subproject
                + ", scenarioName=" + scenarioName + ", duration=" + duration + ", started=" + started + '}';
    }
}
