/*
 * Holds shared string constants: store and collection names, response messages, scenario action
 * codes, script file names and sort directions.
 */
package com.jalrerix.nethavoc.constants;

public class NethavocConstants {
    static public final String DB = "config_db";
    static public final String DB_NetHavocConfig = "NetHavocConfig";
    static public final String DB_SCENARIO = "nethavoc_scenario";
    static public final String DB_HAVOC_DETAILS = "nethavoc_details";
    static public final String DB_HAVOC_RUNS = "netHavoc_scenario_runs";
 
    static public final String INVALID_USER = "Invalid Request";
    static public final String INCOMPLETE_PARAM = "Incomplete Parameters";
    static public final String EXCEPTIONRESPONSE = "Exception";
    /**
     * An empty JSON object, which NethavocQuery.getBlankQuery returns as a filter with no
     * conditions.
     */
    static public final String BLANKFILTER = "{}";

    /**
     * Action codes are numeric strings, so compare them with equals rather than ==.
     */
    static public final String Apply_NETHAVOC_SCENARIO = "1";
    static public final String STOP_NETHAVOC_SCENARIO = "2";
    static public final String DISABLE_NETHAVOC_SCENARIO = "3";
    static public final String HAVOC_SHELL = "nh_manager.sh";
    static public String LINUX_BURN_CPU = "netHavoc_linux_cpu_burn.sh";

    static public final String SORT_ASC = "asc";
    static public final String SORT_DESC = "desc";

    /**
     * The private constructor blocks instantiation, so every member is used statically.
     */
    private NethavocConstants() {
    }
}
