/*
 * Exercises the havoc-run jobs end to end: importing an exported run, reading its havocs, locking,
 * deleting, and listing runs with paging and filters. Every run is created by importRun, which
 * posts a hand-built export holding two havoc details and takes a fresh number from the shared
 * counter nextRun. Listing tests read back only run numbers through runs() and totals through
 * count(), both posting to /api/havocRuns. Project names carry System.nanoTime(), so a project
 * filter sees only the current test's runs even though all tests share one database.
 */
package com.jalrerix.nethavoc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dorrerio.nethavoc.ServiceTestBase;
import com.dorrerio.nethavoc.utils.NethavocUtil;

import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;

import javax.ws.rs.client.Entity;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.junit.jupiter.api.Test;

class HavocRunApiTest extends ServiceTestBase {

  /**
   * Seeded from the clock so repeated test sessions against a kept database are unlikely to reuse
   * run numbers; every import in this class then takes the next value.
   */
  private static int nextRun = 100000 + (int) (System.nanoTime() % 800000);

  /** Imports a run (as the fault manager exported it) with havocs NHM<run>a and NHM<run>b; answers its number. */
  private static long importRun(String project, String subProject, String scenario, int status, long duration, Instant sTime) throws Exception {
    int run = nextRun++;
    // The body has the shape of an export: a havocRun record plus a havocRunDetail array. sTime is
    // wrapped as {"$date": Instant.toString()}. The two havoc ids are "NHM" + run + "a"/"b", so
    // run 123456 gives NHM123456a and NHM123456b, and later tests expect exactly two documents in
    // nh_<run>.
    JSONObject res = (JSONObject) post("/api/importhavocrun", TOKEN, "{\"havocRun\":{\"havocRunNumber\":" + run + ",\"project\":\"" + project
        + "\",\"subProject\":\"" + subProject + "\",\"scenarioName\":\"" + scenario + "\",\"scenarioStatus\":" + status + ",\"duration\":" + duration
        + ",\"sTime\":{\"$date\":\"" + sTime + "\"},\"lock\":false},\"havocRunDetail\":[{\"id\":\"NHM" + run + "a\"},{\"id\":\"NHM" + run + "b\"}]}");
    assertEquals(true, res.get("status"));
    return run;
  }

  /**
   * Answers the havocRunNumber of each listed run in reply order. json-simple parses whole numbers
   * as Long, and importRun returns long, so List.of(run, ...) compares equal to this list.
   */
  private static List<Object> runs(String filter) throws Exception {
    JSONObject res = (JSONObject) post("/api/havocRuns", TOKEN, filter);
    assertEquals(true, res.get("status"));
    List<Object> numbers = new ArrayList<>();
    for (Object run : (JSONArray) res.get("havocRuns")) {
      numbers.add(((JSONObject) run).get("havocRunNumber"));
    }
    return numbers;
  }

  private static long count(String filter) throws Exception {
    // Expects documentCount in the reply when the filter carries "count":true; the reply's status
    // is not checked here.
    return ((Number) ((JSONObject) post("/api/havocRuns", TOKEN, filter)).get("documentCount")).longValue();
  }

  @Test
  void importsARunOnceAndAnswersItsHavocs() throws Exception {
    String project = "imp" + System.nanoTime();
    long run = importRun(project, "S", "sc", 4, 60, Instant.now());
    // The stored run keeps sTime as a date, which is read back as an object holding $date.
    JSONObject record = (JSONObject) stored("netHavoc_scenario_runs", "{\"havocRunNumber\":" + run + "}").get(0);
    assertTrue(((JSONObject) record.get("sTime")).containsKey("$date"));

    // A second import with the same run number and a different detail is expected to be refused.
    // The stored counts then stay at one record and two havocs, so the refused import must not
    // write its detail NHMdup.
    JSONObject again = (JSONObject) post("/api/importhavocrun", TOKEN, "{\"havocRun\":{\"havocRunNumber\":" + run + ",\"project\":\"" + project
        + "\",\"subProject\":\"S\"},\"havocRunDetail\":[{\"id\":\"NHMdup\"}]}");
    assertEquals(false, again.get("status"));
    assertEquals("HavocRun Already Exist", again.get("msg"));
    assertEquals(1, stored("netHavoc_scenario_runs", "{\"havocRunNumber\":" + run + "}").size());
    assertEquals(2, stored("nh_" + run, "{}").size());

    // The run-level read answers every havoc of the run. The per-havoc read answers only the one
    // whose id matches.
    JSONObject res = (JSONObject) get("/api/havocRuns/" + run, TOKEN);
    assertEquals(2, ((JSONArray) res.get("havocs")).size());
    res = (JSONObject) get("/api/havocs/" + run + "/NHM" + run + "b", TOKEN);
    JSONArray one = (JSONArray) res.get("havocs");
    assertEquals(1, one.size());
    assertEquals("NHM" + run + "b", ((JSONObject) one.get(0)).get("id"));
  }

  @Test
  void importsNoHavocsWhenTheRunRecordIsNotStored() throws Exception {
    int run = nextRun++;
    // an exported run carries its _id; the same export imported into a second project
    String export = "{\"havocRun\":{\"_id\":\"exp" + run + "\",\"havocRunNumber\":" + run + ",\"project\":\"%s\",\"subProject\":\"S\"},"
        + "\"havocRunDetail\":[{\"id\":\"NHM" + run + "a\"}]}";
    assertEquals(true, ((JSONObject) post("/api/importhavocrun", TOKEN, String.format(export, "first" + run))).get("status"));
    JSONObject res = (JSONObject) post("/api/importhavocrun", TOKEN, String.format(export, "second" + run));
    // The second import is expected to fail. The detail count staying at 1 shows that none of its
    // havocs were added.
    assertEquals(false, res.get("status"));
    assertEquals(1, stored("nh_" + run, "{}").size());
  }

  @Test
  void locksUnlocksAndDeletesARun() throws Exception {
    long run = importRun("lock" + System.nanoTime(), "S", "sc", 4, 60, Instant.now());
    // the execution log is written by the fault manager
    NethavocUtil.havocCurdRepository.insert("nh_execution_log_" + run, "{\"line\":\"started\"}", null);
    // The last path segment is the lock value. Setting true and then false must each land in the
    // stored record's lock field.
    assertEquals(true, ((JSONObject) post("/api/havocRuns/" + run + "/true", TOKEN, "")).get("status"));
    assertEquals(true, ((JSONObject) stored("netHavoc_scenario_runs", "{\"havocRunNumber\":" + run + "}").get(0)).get("lock"));
    post("/api/havocRuns/" + run + "/false", TOKEN, "");
    assertEquals(false, ((JSONObject) stored("netHavoc_scenario_runs", "{\"havocRunNumber\":" + run + "}").get(0)).get("lock"));

    // The delete is expected to remove the run record, the nh_<run> havocs and the
    // nh_execution_log_<run> log.
    JSONObject res = (JSONObject) post("/api/deleteHavocRun/" + run, TOKEN, "");
    assertEquals("Havoc Run " + run + " Deleted Successfully", res.get("msg"));
    assertEquals(0, stored("netHavoc_scenario_runs", "{\"havocRunNumber\":" + run + "}").size());
    assertEquals(0, stored("nh_" + run, "{}").size());
    assertEquals(0, stored("nh_execution_log_" + run, "{}").size());
  }

  @Test
  void listsRunningRunsFirstThenNewestPagedAcrossBothGroups() throws Exception {
    String p = "ord" + System.nanoTime();
    Instant old = Instant.parse("1990-01-01T00:00:00Z");
    Instant future = Instant.parse("2199-01-01T00:00:00Z");
    // running runs older than any other, finished runs newer than any other
    long runningOld = importRun(p, "S", "sc", 3, 10, old);
    long runningNew = importRun(p, "S", "sc", 3, 10, old.plusSeconds(60));
    long doneOld = importRun(p, "S", "sc", 4, 10, future);
    long doneNew = importRun(p, "S", "sc", 5, 10, future.plusSeconds(60));
    // This counts every status-3 run in the database, including other tests' runs. Because this
    // test's two running runs are the oldest of their group, they sit at offsets running-2 and
    // running-1. For example, with 5 running runs, offset 3 and limit 4 give runningNew,
    // runningOld, doneNew, doneOld.
    long running = count("{\"count\":true,\"scenarioStatus\":[3]}");
    assertEquals(List.of(runningNew, runningOld, doneNew, doneOld), runs("{\"offset\":" + (running - 2) + ",\"limit\":4}"));
    // Offset running-1 with limit 2 straddles the boundary: the last running run, then the newest
    // finished one. Paging must therefore treat both groups as one list.
    assertEquals(List.of(runningOld, doneNew), runs("{\"offset\":" + (running - 1) + ",\"limit\":2}"));
    // each run once: the whole list is as long as the count
    assertEquals(count("{\"count\":true}"), runs("{\"limit\":1000000}").size());
    // a project filter drops the running-first order: sTime alone
    assertEquals(List.of(doneNew, doneOld, runningNew), runs("{\"project\":[\"" + p + "\"],\"limit\":3}"));
  }

  @Test
  void eachFilterNarrowsTheListAndTheCount() throws Exception {
    String p = "flt" + System.nanoTime();
    // a is now, status 4, 30 s. b is ten days back, status 5, 600 s. So by default a lists before
    // b.
    long a = importRun(p, "S1", "scA", 4, 30, Instant.now());
    long b = importRun(p, "S2", "scB", 5, 600, Instant.now().minus(10, ChronoUnit.DAYS));
    String in = "{\"limit\":10,\"project\":[\"" + p + "\"]";
    assertEquals(List.of(a, b), runs(in + "}"));
    assertEquals(List.of(b), runs(in + ",\"offset\":1}"));
    assertEquals(List.of(a), runs(in + ",\"scenarioStatus\":[4]}"));
    assertEquals(List.of(b), runs(in + ",\"subproject\":[\"S2\"]}"));
    assertEquals(List.of(a), runs(in + ",\"scenarioName\":[\"scA\"]}"));
    // 00:05:00 is 300 s with no upper bound, so only b's 600 passes.
    assertEquals(List.of(b), runs(in + ",\"duration\":\"00:05:00-NA\"}"));
    // The range 30..599 s keeps a, which sits exactly on the inclusive lower bound, and drops b at
    // 600.
    assertEquals(List.of(a), runs(in + ",\"duration\":\"00:00:30-00:09:59\"}"));
    // A zero lower bound with NA and started ALL filter nothing out.
    assertEquals(List.of(a, b), runs(in + ",\"duration\":\"00:00:00-NA\",\"started\":\"ALL\"}"));
    // started 7 keeps a, started now, and drops b, started ten days back.
    assertEquals(List.of(a), runs(in + ",\"started\":\"7\"}"));
    // Counting applies the same filters as listing.
    assertEquals(2, count("{\"count\":true,\"project\":[\"" + p + "\"]}"));
    assertEquals(1, count("{\"count\":true,\"project\":[\"" + p + "\"],\"started\":\"7\"}"));
    assertEquals(0, count("{\"count\":true,\"project\":[\"" + p + "\"],\"scenarioName\":[\"none\"]}"));
  }

  @Test
  void answersAFailedRunListReadAsAFailure() throws Exception {
    // a negative offset is refused by the database's $skip
    for (String filter : new String[] {"{\"offset\":-1,\"limit\":5}", "{\"offset\":-1,\"limit\":5,\"project\":[\"P\"]}"}) {
      JSONObject res = (JSONObject) post("/api/havocRuns", TOKEN, filter);
      assertEquals(false, res.get("status"), filter);
      assertEquals(null, res.get("havocRuns"), filter);
    }
  }

  @Test
  void refusesARunListWithoutCountLimitOrOffset() throws Exception {
    // A body with none of count, limit or offset is expected to get HTTP 404.
    assertEquals(404, call("/api/havocRuns", TOKEN).post(Entity.json("{\"project\":[\"P\"]}")).getStatus());
  }
}
