/*
 * Response type that adds a json-simple havocs array, null until set, to the fields inherited from
 * NethavocResBaseDTO.
 */
package com.jalrerix.nethavoc.dto;

import org.json.simple.JSONArray;

public class HavocRunsHavocDTO extends NethavocResBaseDTO {

    private JSONArray havocs;

    public JSONArray getHavocs() { return havocs; }

    public void setHavocs(JSONArray havocs) { this.havocs = havocs; }
}
