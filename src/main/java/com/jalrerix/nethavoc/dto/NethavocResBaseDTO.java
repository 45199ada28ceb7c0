/*
 * Serves as the common response bean: a status flag that is false by default, a message, and a map
 * of update replies. The update map stays null until set.
 */
package com.jalrerix.nethavoc.dto;

import java.util.Map;

import org.json.simple.JSONObject;

/**
 * Base response body: a status flag and a message, plus the replies of updates keyed by _id.
 */
public class NethavocResBaseDTO {

    private boolean status;
    private String msg;
    /**
     * Stays null until set. When present, its keys are _id values and its values are the JSON
     * replies.
     */
    private Map<String, JSONObject> updatedIds;

    public boolean getStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Map<String, JSONObject> getUpdatedIds() {
        return updatedIds;
    }

    public void setUpdatedIds(Map<String, JSONObject> updatedIds) {
        this.updatedIds = updatedIds;
    }
}
