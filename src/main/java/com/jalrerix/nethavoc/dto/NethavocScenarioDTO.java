/*
 * Scenario header made of name, owner and text fields, two Long values (lmt, ct), a havoc count
 * and an Email object, all starting null. The accessors store and return values without checks.
 * toString builds a one-line summary for reading.
 */
package com.jalrerix.nethavoc.dto;

public class NethavocScenarioDTO {
    /**
     * _id keeps its leading underscore, so get_id and set_id map a property named _id.
     */
    private String _id;
    private String project;
    private String subProject;
    private String scenarioName;
    private String lmb;
    private String owner;
    private String desc;
    private String theory;
    private Long lmt;
    private Long ct;
    /**
     * numHavocs is set on its own; nothing in this class derives it from a list of havocs.
     */
    private Integer numHavocs;
    private Email email;

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getProject() {
        return project;
    }

    public void setProject(String project) {
        this.project = project;
    }

    public String getSubProject() {
        return subProject;
    }

    public void setSubProject(String subProject) {
        this.subProject = subProject;
    }

    public String getLmb() {
        return lmb;
    }

    public void setLmb(String lmb) {
        this.lmb = lmb;
    }

    public Long getLmt() {
        return lmt;
    }

    public void setLmt(Long lmt) {
        this.lmt = lmt;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public Long getCt() {
        return ct;
    }

    public void setCt(Long ct) {
        this.ct = ct;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getTheory() {
        return theory;
    }

    public void setTheory(String theory) {
        this.theory = theory;
    }

    public Integer getNumHavocs() {
        return numHavocs;
    }

    public void setNumHavocs(Integer numHavocs) {
        this.numHavocs = numHavocs;
    }

    public Email getEmail() {
        return email;
    }

    public void setEmail(Email email) {
        this.email = email;
    }

    public String getScenarioName() {
        return scenarioName;
    }

    public void setScenarioName(String scenarioName) {
        this.scenarioName = scenarioName;
    }

    @Override
    public String toString() {
        // The summary leaves out _id and scenarioName. lmt is wrapped in quotes although it is a
        // Long, while ct is not. Null fields print as null, so an unset lmt gives lmt='null'.
        // email is printed through its own toString.
        return "NethavocScenarioDTO {" +
                "project='" + project + '\'' +
                ", subProject='" + subProject + '\'' +
                ", lmb='" + lmb + '\'' +
                ", lmt='" + lmt + '\'' +
                ", owner='" + owner + '\'' +
                ", ct=" + ct +
                ", desc='" + desc + '\'' +
                ", theory='" + theory + '\'' +
                ", numHavocs=" + numHavocs +
                ", email=" + email +
                '}';
    }
}
