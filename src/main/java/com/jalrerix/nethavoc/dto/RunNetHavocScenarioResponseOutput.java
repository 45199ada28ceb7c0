package com.jalrerix.nethavoc.dto;

/**
 * One entry in a run response's output list. All six fields start as empty strings, so getters
 * return null only after a setter was given null.
 */
public class RunNetHavocScenarioResponseOutput {

    private String faultId = "";
    private String faultStatus = "";
    private String faultType = "";
    private String operation = "";
    private String reason = "";
    private String havocMongoId = "";

    public String getFaultId() {
        return faultId;
    }

    public void setFaultId(String faultId) {
        this.faultId = faultId;
    }

    public String getFaultStatus() {
        return faultStatus;
    }

    public void setFaultStatus(String faultStatus) {
        this.faultStatus = faultStatus;
    }

    public String getFaultType() {
        return faultType;
    }

    public void setFaultType(String faultType) {
        this.faultType = faultType;
    }

    public String getOperation() {
        return operation;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getHavocMongoId() {
        return havocMongoId;
    }

    public void setHavocMongoId(String havocMongoId) {
        this.havocMongoId = havocMongoId;
    }
}
