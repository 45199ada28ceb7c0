/*
 * Builds JSON filter strings and per-run collection names by formatting arguments into fixed
 * templates. Every string argument passes through escape first, so embedded quotes and backslashes
 * stay inside their JSON string.
 */
package com.jalrerix.nethavoc.constants;

public class NethavocQuery {

    private NethavocQuery() {
    }

    // Escapes backslashes and quotes so a value cannot break out of its JSON string
    private static String escape(String value) {
        // Null is passed back unchanged, so String.format writes the text null between the quotes,
        // giving for example {"id":"null"}.
        if (value == null) {
            return null;
        }
        // Backslashes are doubled before quotes are escaped; in the reverse order the backslash
        // added before each quote would be doubled again. For example, a"b becomes a\"b.
        return value.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    public static String getBlankQuery() {
        return NethavocConstants.BLANKFILTER;
    }

    public static String getScenario(String scenName, String project, String subProject) {
        return String.format("{\"scenarioName\":\"%s\",\"project\":\"%s\",\"subProject\":\"%s\"}", escape(scenName), escape(project), escape(subProject));
    }

    public static String getHavocDetails(String scenarioName, String project, String subProject) {
        return String.format("{\"scenarioName\":\"%s\",\"project\":\"%s\",\"subProject\":\"%s\"}", escape(scenarioName), escape(project), escape(subProject));
    }

    public static String getScenarioDetails(String scenarioName, String project, String subProject) {
        return String.format("{\"scenarioName\":\"%s\",\"project\":\"%s\",\"subProject\":\"%s\"}", escape(scenarioName), escape(project), escape(subProject));
    }

    public static String getHavocRunCollectionName(int runNumber) {
        // Run 7 gives nh_7, and a negative run keeps its sign, so -1 gives nh_-1.
        return String.format("nh_%d", runNumber);
    }

    public static String getHavocRunExecutionLogCollectionName(int runNumber) {
        return String.format("nh_execution_log_%d", runNumber);
    }

    public static String getHavocRun(int runNumber) {
        // The run number is written without quotes, so it is matched as a JSON number and not as a
        // string.
        return String.format("{\"havocRunNumber\":%d}", runNumber);
    }

    public static String getHavocFromHavocId(String nhmId) {
        return String.format("{\"id\":\"%s\"}", escape(nhmId));
    }

    public static String getImportHavocRun(String project, String subProject, int runNumber) {
        return String.format("{\"project\":\"%s\",\"subProject\":\"%s\",\"havocRunNumber\":%d}", escape(project), escape(subProject), runNumber);
    }

}
