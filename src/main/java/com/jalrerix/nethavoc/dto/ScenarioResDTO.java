/*
 * Response type that adds a json-simple scenarios array, null until set, to the fields inherited
 * from NethavocResBaseDTO.
 */
package com.jalrerix.nethavoc.dto;

import org.json.simple.JSONArray;

public class ScenarioResDTO extends NethavocResBaseDTO {

    private JSONArray scenarios;

    public JSONArray getScenarios() {
        return scenarios;
    }

    public void setScenarios(JSONArray scenarios) {
        this.scenarios = scenarios;
    }
}
