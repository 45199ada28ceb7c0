/*
 * Runs the report, host-probe, graph and metric-catalogue jobs of /data against the service that
 * ServiceTestBase starts, and checks each answer against data the test controls. Havoc documents
 * go straight into the shared repository through storeHavoc, so a test can set up run numbers,
 * statuses and end times that the report endpoints then read back. Other answers are checked
 * against files the service writes under the work directory, its mail outbox, its config
 * catalogue, and this machine's /proc files. Each test appends System.nanoTime() to its scenario
 * name, so tests that share one in-memory database never see each other's scenarios.
 */
package com.dorrerio.nethavoc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dorrerio.nethavoc.utils.NethavocUtil;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;

import javax.ws.rs.client.Entity;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.JSONValue;
import org.junit.jupiter.api.Test;

/** Reports, host probes, graphs and the metric catalogue of /data on the started service. */
class ReportJobsTest extends ServiceTestBase {

  /**
   * Left without its closing brace on purpose: callers append "}" to send it as it is, or append
   * further fields such as dockerFilePathCmd first and then close it.
   */
  private static final String PROBE = "{\"server\":\"localhost\",\"machineInfo\":\"LINUX\",\"connectionType\":\"1\",\"testRun\":\"1234\"";
  /**
   * Root of the service's working files, relative to the test's working directory; report files
   * are under webapps/common and sent mail under mail/outbox.
   */
  private static final String WORK = "stubs/work";

  // A scenario with run 0, run 1 (a completed) and run 2 (a completed with a failed child, b running); answers {a, b}.
  private static String[] scenarioWithRuns(String name) throws Exception {
    // The scenario is configured through its endpoint first, so the havocs stored below belong to
    // a scenario document that the report can find.
    post("/data/configureScenario", TOKEN, "{\"scenarioName\":\"" + name + "\"}");
    String a = NethavocUtil.generateUniqueKey(), b = NethavocUtil.generateUniqueKey();
    // The run-0 copy is the configured havoc itself; the report test expects only "Run 1" and "Run
    // 2" keys, so run 0 is not reported as a run.
    storeHavoc(a, name, 0, 0, "host1", null, 0);
    storeHavoc(a, name, 1, 3, "host1", null, 100);
    storeHavoc(a, name, 2, 3, "host1", null, 200);
    // The child id is "NHC" plus the parent id and carries parentId a; its status 4 and end time
    // 300 are what the report must show for parent a in run 2, in place of a's own 3 and 200.
    storeHavoc("NHC" + a, name, 2, 4, "host1", a, 300);
    // Havoc b is stored only in run 2, with status 2 and end time 0.
    storeHavoc(b, name, 2, 2, "host1", null, 0);
    return new String[] {a, b};
  }

  private static String report(String name) {
    return "{\"scenarioName\":\"" + name + "\"}";
  }

  @Test
  void scenarioReportAnswersEachRunWithParentsRunningFirst() throws Exception {
    String name = "rep" + System.nanoTime();
    String[] ids = scenarioWithRuns(name);
    // The answer nests as scenarioReportsData[0].lastRunDetails, an object keyed "Run N" for each
    // reported run.
    JSONObject runs = (JSONObject) ((JSONObject) ((JSONArray) ((JSONObject) post("/data/scenarioReport", TOKEN, report(name)))
        .get("scenarioReportsData")).get(0)).get("lastRunDetails");
    assertEquals(Set.of("Run 1", "Run 2"), runs.keySet());
    JSONArray run2 = (JSONArray) ((JSONObject) runs.get("Run 2")).get("runInfo");
    // Run 2 has three rows: b, parent a and its child. b, which is running, comes first, and the
    // child follows its parent.
    assertEquals(3, run2.size());
    assertEquals(ids[1], ((JSONObject) run2.get(0)).get("faultId"));
    JSONObject parent = (JSONObject) run2.get(1);
    // the failed child decides the parent's status and end time
    assertEquals("4", parent.get("faultStatus"));
    assertEquals("300", parent.get("etTimeStamp"));
    assertEquals("CPU Burst", parent.get("faultName"));
    assertEquals("NHC" + ids[0], ((JSONObject) run2.get(2)).get("faultId"));
    // Run 1 holds only a, with its own status 3, because no child was stored for that run.
    assertEquals("3", ((JSONObject) ((JSONArray) ((JSONObject) runs.get("Run 1")).get("runInfo")).get(0)).get("faultStatus"));
    // the older endpoint answers the same report
    assertEquals(post("/data/scenarioReport", TOKEN, report(name)), post("/data/scenarioReportOld", TOKEN, report(name)));
  }

  @Test
  void scenarioReportWritesTheLatestRunAndMailsIt() throws Exception {
    String name = "file" + System.nanoTime();
    String[] ids = scenarioWithRuns(name);
    // With reportType=csv the answer carries only a path, resolved here under webapps/common in
    // the work directory.
    String path = (String) ((JSONObject) post("/data/scenarioReport?reportType=csv", TOKEN, report(name))).get("path");
    String csv = Files.readString(Path.of(WORK, "webapps/common", path));
    // Only the latest run is written, so b's id must appear; the ",0 sec," field is also checked
    // for.
    assertTrue(csv.contains(ids[1]) && csv.contains(",0 sec,"), csv);
    // A count of four lines is what a file of the latest run alone gives; the file's text is shown
    // if the check fails.
    assertEquals(4, csv.split("\n").length, csv);

    // The subject is set to the scenario name, so the one outbox file for this test can be found
    // by its content.
    String mail = "{\"scenarioName\":\"" + name + "\",\"mailSMSConfigRequest\":{\"config\":{\"recipients\":\"ops@example.com\",\"subject\":\"" + name + "\"}}}";
    // Called through call() instead of post() so the HTTP status can be checked before the outbox
    // is read.
    javax.ws.rs.core.Response res = call("/data/scenarioReport?reportType=csv", TOKEN).post(Entity.json(mail));
    assertEquals(200, res.getStatus());
    // Outbox files that cannot be read are skipped by returning false, not by failing the test.
    File[] sent = new File(WORK, "mail/outbox").listFiles((dir, f) -> {
      try {
        return Files.readString(new File(dir, f).toPath()).contains(name);
      } catch (Exception e) {
        return false;
      }
    });
    assertEquals(1, sent.length);
    JSONObject message = (JSONObject) JSONValue.parse(Files.readString(sent[0].toPath()));
    assertEquals("ops@example.com", message.get("recipients"));
    // The mail names the report file it attaches by fileName, and that file must exist under
    // webapps/common.
    assertTrue(new File(WORK, "webapps/common/" + message.get("fileName")).isFile(), message.toString());
  }

  @Test
  void reportErrors() throws Exception {
    String name = "norun" + System.nanoTime();
    post("/data/configureScenario", TOKEN, report(name));
    // Only a run-0 havoc is stored, so the scenario has no run to report.
    storeHavoc(NethavocUtil.generateUniqueKey(), name, 0, 0, "host1", null, 0);
    // The "no data" case comes back as a normal JSON body with code 404 inside the status object.
    assertEquals(JSONValue.parse("{\"status\":{\"msg\":\"Unable to generate report due to scenarioReportsData is Empty\",\"code\":404}}"),
        post("/data/scenarioReport?reportType=csv", TOKEN, report(name)));
    // An unknown token gets the authentication message instead of a report.
    assertEquals("Error in authenticate the request, Please check the token/cctx in request header and try again.",
        ((JSONObject) post("/data/scenarioReport", "nobody-token", report(name))).get("message"));
  }

  @Test
  void hostProbesAnswerThisMachine() throws Exception {
    // The answer lists this machine's network interface names, and a Linux host always has "lo".
    assertTrue(((JSONArray) post("/data/getInterface", TOKEN, PROBE + "}")).contains("lo"));
    // Counts the "processor" lines of /proc/cpuinfo, one per logical CPU, and compares that number
    // as a string with cpuCores.
    long cores = Files.readAllLines(Path.of("/proc/cpuinfo")).stream().filter(l -> l.startsWith("processor")).count();
    assertEquals(String.valueOf(cores), ((JSONObject) post("/data/getCpuCores", TOKEN, PROBE + "}")).get("cpuCores"));
    JSONArray partitions = (JSONArray) post("/data/getDiskPartition", TOKEN, PROBE + "}");
    // The root mount must be among the partitions, under the key "Mountedon".
    assertTrue(partitions.stream().anyMatch(p -> "/".equals(((JSONObject) p).get("Mountedon"))), partitions.toString());
    // The replace of "\"1\"" changes only connectionType, because testRun's value is "1234" and
    // never matches it in full; for example the probe becomes WINDOWS with connectionType "0".
    assertEquals("Error in getting a disk partition(s)\nReason: Connection type must be SSH or Dorrerio Agent", ((JSONObject) post("/data/getDiskPartition",
        TOKEN, PROBE.replace("LINUX", "WINDOWS").replace("\"1\"", "\"0\"") + "}")).get("message"));
    // The first line of /proc/meminfo reads like "MemTotal:  16318412 kB", so the second
    // whitespace-separated token is the number the endpoint must answer.
    String memTotal = Files.readAllLines(Path.of("/proc/meminfo")).get(0).split("\\s+")[1];
    assertEquals(JSONValue.parse("{\"totalMemory\":\"" + memTotal + "\",\"unit\":\"kB\"}"), post("/data/getTotalMemory", TOKEN, PROBE + "}"));
  }

  @Test
  void dockerPathIsCheckedBeforeTheContainerList() throws Exception {
    // A path that does not exist is rejected before any container listing is tried.
    assertEquals("Error While Valiedate the File Path",
        ((JSONObject) post("/data/getValidateFilePathForDocker", TOKEN, PROBE + ",\"dockerFilePathCmd\":\"/no/such/docker\"}")).get("message"));
    // a present path reaches the container listing, whose helper this machine lacks
    assertEquals("Error in getting a container list",
        ((JSONObject) post("/data/getValidateFilePathForDocker", TOKEN, PROBE + ",\"dockerFilePathCmd\":\"/bin/sh\"}")).get("message"));
  }

  @Test
  void graphsAndMetrics() throws Exception {
    String name = "graph" + System.nanoTime(), id = NethavocUtil.generateUniqueKey();
    storeHavoc(id, name, 0, 0, "host1", null, 0);
    // The graph request names the stored havoc by id and scenario name.
    JSONObject graph = (JSONObject) post("/data/NetHavocgraph", TOKEN, "{\"id\":\"" + id + "\",\"scenarioName\":\"" + name + "\"}");
    assertEquals("tier>server", graph.get("hierarchy"));
    assertEquals(JSONValue.parse("[{\"group\":\"System Stats\"}]"), graph.get("subjectInfo"));
    assertTrue(graph.containsKey("graphPreset"), graph.toString());

    // This call sends no token, yet must still answer HTTP 200 and a status of 200.
    javax.ws.rs.core.Response load = call("/data/nethavocGraphLoad", null).post(Entity.json("{}"));
    assertEquals(200, load.getStatus());
    // JSON numbers parse as Long, so the expected status is written as 200L.
    assertEquals(200L, ((JSONObject) parse(load)).get("status"));

    // The catalogue is requested with an empty body and must equal the parsed contents of the
    // config file it is served from.
    JSONObject catalogue = (JSONObject) post("/data/netHavocMetrixInfo", TOKEN, "");
    assertEquals(JSONValue.parse(Files.readString(Path.of(WORK, "webapps/UnifiedDashboard/config/netHavocMetrixInfo.json"))), catalogue);
  }
}
