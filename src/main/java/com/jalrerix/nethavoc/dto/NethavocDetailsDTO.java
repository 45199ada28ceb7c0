/*
 * Gathers one havoc record as a bean: the scenario key fields (scenarioName, project, subProject)
 * plus nested objects for the havoc kind, timing, attributes, target and runtime state. Every
 * field starts null. The accessors only store and return references, so the nested objects are
 * shared with the caller and not copied.
 */
package com.jalrerix.nethavoc.dto;

import com.jalrerix.nethavoc.dto.NethavocDetailsDTOs.Attributes;
import com.jalrerix.nethavoc.dto.NethavocDetailsDTOs.Havoc;
import com.jalrerix.nethavoc.dto.NethavocDetailsDTOs.Runtime;
import com.jalrerix.nethavoc.dto.NethavocDetailsDTOs.Target;
import com.jalrerix.nethavoc.dto.NethavocDetailsDTOs.Timing;

/**
 * One havoc of a scenario, stored in nethavoc_details under the scenario's name, project and
 * sub-project. As in NethavocScenarioDTO, the accessors get_id and set_id keep the property _id.
 */
public class NethavocDetailsDTO {

    /**
     * _id and id are separate properties. Setting one never changes the other.
     */
    private String _id;
    private String id;
    private String scenarioName;
    private String project;
    private String subProject;
    private Havoc havoc;
    private Timing timing;
    private Attributes attributes;
    private Target target;
    /**
     * The single-type import of Runtime shadows java.lang.Runtime in this file, so Runtime here
     * always means the havoc runtime class.
     */
    private Runtime runTime;

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getScenarioName() {
        return scenarioName;
    }

    public void setScenarioName(String scenarioName) {
        this.scenarioName = scenarioName;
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

    public Havoc getHavoc() {
        return havoc;
    }

    public void setHavoc(Havoc havoc) {
        this.havoc = havoc;
    }

    public Timing getTiming() {
        return timing;
    }

    public void setTiming(Timing timing) {
        this.timing = timing;
    }

    public Attributes getAttributes() {
        return attributes;
    }

    public void setAttributes(Attributes attributes) {
        this.attributes = attributes;
    }

    public Target getTarget() {
        return target;
    }

    public void setTarget(Target target) {
        this.target = target;
    }

    public Runtime getRunTime() {
        return runTime;
    }

    public void setRunTime(Runtime runTime) {
        this.runTime = runTime;
    }

    @Override
    public String toString() {
        // Prints only the five identifying strings; the nested havoc, timing, attributes, target
        // and runTime objects are left out.
        return "NethavocDetailsDTO {_id='" + _id + "', id='" + id + "', scenarioName='" + scenarioName
                + "', project='" + project + "', subProject='" + subProject + "'}";
    }
}
