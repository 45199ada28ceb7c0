/*
 * Carries one command request: the command text, an optional module name, and an ordered map of
 * arguments. toString prints all three.
 */
package com.jalrerix.nethavoc.dto;

import java.util.LinkedHashMap;

/**
 * A command to run: the base64 command text, an optional module whose bin folder holds it, and its
 * arguments, either positional ("0", "1", ...) or keyword. The map keeps the order they were sent in.
 */
public class NHRunCMDDTO {

    private String cmd;
    private String module;
    /**
     * Starts as an empty map, so getArgs is never null unless setArgs(null) is called.
     */
    private LinkedHashMap<String, String> args = new LinkedHashMap<>();

    public String getCmd() {
        return cmd;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public LinkedHashMap<String, String> getArgs() {
        return args;
    }

    /**
     * Stores the given map itself, not a copy, so later changes by the caller show up here.
     */
    public void setArgs(LinkedHashMap<String, String> args) {
        this.args = args;
    }

    @Override
    public String toString() {
        return "NHRunCMDDTO {cmd='" + cmd + "', module='" + module + "', args=" + args + '}';
    }
}
