/*
 * Import request that carries one havoc run as a json-simple object and its detail entries as a
 * json-simple array. Both stay null until their setters run.
 */
package com.jalrerix.nethavoc.dto;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

public class ImportHavocReqDTO {
    private JSONObject havocRun;
    private JSONArray havocRunDetail;

    public JSONObject getHavocRun() {
        return havocRun;
    }

    public void setHavocRun(JSONObject havocRun) {
        this.havocRun = havocRun;
    }

    public JSONArray getHavocRunDetail() {
        return havocRunDetail;
    }

    public void setHavocRunDetail(JSONArray havocRunDetail) {
        this.havocRunDetail = havocRunDetail;
    }
}
