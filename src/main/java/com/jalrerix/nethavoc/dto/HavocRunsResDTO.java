/*
 * Response type that adds a json-simple havocRuns array, null until set, to the fields inherited
 * from NethavocResBaseDTO.
 */
package com.jalrerix.nethavoc.dto;

import org.json.simple.JSONArray;

public class HavocRunsResDTO extends NethavocResBaseDTO {

    private JSONArray havocRuns;

    public JSONArray getHavocRuns() { return havocRuns; }

    public void setHavocRuns(JSONArray havocRuns) { this.havocRuns = havocRuns; }
}
