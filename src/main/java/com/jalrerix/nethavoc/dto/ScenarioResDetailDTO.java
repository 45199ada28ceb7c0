/*
 * Response type that adds one scenario as a json-simple object and its havoc details as a
 * json-simple array to the fields inherited from NethavocResBaseDTO. Both start null.
 */
package com.jalrerix.nethavoc.dto;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

public class ScenarioResDetailDTO extends NethavocResBaseDTO {
    private JSONArray havocDetails;
    private JSONObject scenario;

    public JSONArray getHavocDetails() {
        return havocDetails;
    }

    public void setHavocDetails(JSONArray havocDetails) {
        this.havocDetails = havocDetails;
    }

    public JSONObject getScenario() {
        return scenario;
    }

    public void setScenario(JSONObject scenario) {
        this.scenario = scenario;
    }
}
