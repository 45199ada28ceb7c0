/*
 * Result of a scenario run request: a message, a status text, flags, a havoc id and a list of
 * per-fault outputs. Every field has a non-null default except runNum.
 */
package com.jalrerix.nethavoc.dto;

import java.util.ArrayList;

public class RunNetHavocScenarioResponse {

    /**
     * The field is named isScenKeywordExist, but its accessors are isScenKeywordExist and
     * setScenKeywordExist. A getter-based mapper such as Jackson therefore names the property
     * scenKeywordExist, while Gson, which reads fields, writes isScenKeywordExist.
     */
    private boolean isScenKeywordExist = false;
    private String message = "";
    /**
     * multipleMsg and validateToken start true; the other two flags start false.
     */
    private boolean multipleMsg = true;
    /**
     * output starts as an empty list, so callers can add entries without a null check. setOutput
     * swaps in the given list object instead of copying its entries.
     */
    private ArrayList<RunNetHavocScenarioResponseOutput> output = new ArrayList<>();
    private String resultStatus = "";
    private boolean scenarioKeywordConfigured = false;
    private boolean validateToken = true;
    private String havocId = "";
    /**
     * runNum is the only field without a default, so it reads null until set.
     */
    private Long runNum;

    public Long getRunNum() {
        return runNum;
    }

    public void setRunNum(Long runNum) {
        this.runNum = runNum;
    }

    public String getHavocId() {
        return havocId;
    }

    public void setHavocId(String havocId) {
        this.havocId = havocId;
    }

    public boolean isScenKeywordExist() {
        return isScenKeywordExist;
    }

    public void setScenKeywordExist(boolean scenKeywordExist) {
        isScenKeywordExist = scenKeywordExist;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isMultipleMsg() {
        return multipleMsg;
    }

    public void setMultipleMsg(boolean multipleMsg) {
        this.multipleMsg = multipleMsg;
    }

    public ArrayList<RunNetHavocScenarioResponseOutput> getOutput() {
        return output;
    }

    public void setOutput(ArrayList<RunNetHavocScenarioResponseOutput> output) {
        this.output = output;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public void setResultStatus(String resultStatus) {
        this.resultStatus = resultStatus;
    }

    public boolean isScenarioKeywordConfigured() {
        return scenarioKeywordConfigured;
    }

    public void setScenarioKeywordConfigured(boolean scenarioKeywordConfigured) {
        this.scenarioKeywordConfigured = scenarioKeywordConfigured;
    }

    public boolean isValidateToken() {
        return validateToken;
    }

    public void setValidateToken(boolean validateToken) {
        this.validateToken = validateToken;
    }
}
