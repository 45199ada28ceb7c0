/*
 * Holds the run number, status code, test run and applying user of one havoc document, read and
 * written through plain getters and setters that check nothing.
 */
package com.dorrerio.nethavoc.dto;

/**
 * Run state of a havoc document: runNo 0 is the configured copy, n the copy for run n; status
 * 0 ready, 1 scheduled, 2 running, 3 completed, 4 failed, 5 stopped.
 */
public class RunTime {

  /**
   * As primitive longs, runNo and status start at 0, so a new RunTime reads as the configured copy
   * in state ready until it is set.
   */
  private long runNo;
  private long status;
  private String trNum;
  private String appliedBy;

  public long getRunNo() {
    return runNo;
  }

  public void setRunNo(long runNo) {
    this.runNo = runNo;
  }

  public long getStatus() {
    return status;
  }

  public void setStatus(long status) {
    this.status = status;
  }

  public String getTrNum() {
    return trNum;
  }

  public void setTrNum(String trNum) {
    this.trNum = trNum;
  }

  public String getAppliedBy() {
    return appliedBy;
  }

  public void setAppliedBy(String appliedBy) {
    this.appliedBy = appliedBy;
  }
}
