/*
 * Request that pairs one scenario header with a list of havoc details. Both fields start null, and
 * the list is stored as passed, not copied.
 */
package com.jalrerix.nethavoc.dto;

import java.util.List;

public class ScenarioReqDTO {
    private List<NethavocDetailsDTO> havocDetails;
    private NethavocScenarioDTO scenario;

    public List<NethavocDetailsDTO> getHavocDetails() {
        return havocDetails;
    }

    public void setHavocDetails(List<NethavocDetailsDTO> havocDetails) {
        this.havocDetails = havocDetails;
    }

    public NethavocScenarioDTO getScenario() {
        return scenario;
    }

    public void setScenario(NethavocScenarioDTO scenario) {
        this.scenario = scenario;
    }
}
