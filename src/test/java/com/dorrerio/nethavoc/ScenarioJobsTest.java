/*
 * Runs the scenario jobs of /data and /v1 against the started service: configure, describe, delete
 * and restore, copy, rearrange, change state, export and import, run-wise deletion, listing, and
 * run control. Scenarios are made through /data/configureScenario, but their havocs and havoc
 * order are written straight into the repository that the service itself reads, so each test sets
 * up exactly the documents it needs. After each call, the test reads the stored scenario and havoc
 * documents back through stored() and scenario() and checks both the answer and what the service
 * stored. Every scenario name ends in System.nanoTime(), and tests that must not collide add their
 * own suffixes such as "d", "a", "h", "i" or "x".
 */
package com.dorrerio.nethavoc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dorrerio.configdb.crudFactory.CrudRepository;
import com.dorrerio.nethavoc.constants.NethavocConstant;
import com.dorrerio.nethavoc.utils.NethavocUtil;

import javax.ws.rs.client.Entity;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.JSONValue;
import org.junit.jupiter.api.Test;

/** The scenario jobs of /data and /v1 on the started service. */
class ScenarioJobsTest extends ServiceTestBase {

  /**
   * The same repository object the service uses, so updates made here are seen by the endpoints
   * without going through them.
   */
  private static final CrudRepository REPO = NethavocUtil.havocCurdRepository;
  private static final String S = NethavocConstant.DB_HAVOC_SCENARIO_COLLECTION;
  private static final String H = NethavocConstant.DB_HAVOC_COLLECTION;

  /**
   * Checks resultStatus and shows the full answer when it differs; returns the answer for further
   * checks.
   */
  private static JSONObject expect(String path, String body, String status) throws Exception {
    JSONObject res = (JSONObject) post(path, TOKEN, body);
    assertEquals(status, res.get("resultStatus"), res.toString());
    return res;
  }

  private static JSONObject ok(String path, String body) throws Exception {
    return expect(path, body, "SUCCESS");
  }

  private static JSONObject scenario(String name) {
    // Takes the first matching scenario document; if none is stored, get(0) throws, which fails
    // the calling test.
    return (JSONObject) stored(S, "{\"scenarioName\":\"" + name + "\"}").get(0);
  }

  private static String named(String name) {
    return "{\"scenarioName\":\"" + name + "\"}";
  }

  /** Configures a scenario through its endpoint and stores havocs of run 0 as the havoc jobs do. */
  private static String[] newScenario(String name, int havocCount) throws Exception {
    // Uses ok(), so a name that already exists fails setup at once.
    ok("/data/configureScenario", named(name));
    String[] ids = new String[havocCount];
    // Each havoc is stored as run 0 with status 0, as the havoc jobs write a newly configured
    // havoc.
    for (int i = 0; i < havocCount; i++)
      storeHavoc(ids[i] = NethavocUtil.generateUniqueKey(), name, 0, 0, "host1", null, 0);
    // A scenario with no havocs gets no havoc order at all, which is what keeps it a draft in the
    // tests below.
    if (havocCount > 0)
      REPO.update(S, null, (JSONObject) JSONValue.parse(named(name)), (JSONObject) JSONValue.parse(order(ids)));
    return ids;
  }

  /**
   * Builds the stored shape of a havoc order; for example order("x", "y") gives
   * {"havocs":[{"id":"x"},{"id":"y"}]}.
   */
  private static String order(String... ids) {
    JSONArray order = new JSONArray();
    for (String id : ids)
      order.add(JSONValue.parse("{\"id\":\"" + id + "\"}"));
    return "{\"havocs\":" + order + "}";
  }

  @Test
  void configureScenarioOnceByName() throws Exception {
    String name = "conf" + System.nanoTime();
    // The success message echoes the scenario name in parentheses.
    assertEquals("Scenario (" + name + ") configured successfully.", ok("/data/configureScenario", named(name)).get("message"));
    JSONObject stored = scenario(name);
    assertEquals("DRAFT", stored.get("scenarioState"));
    // The stored modifier is the user behind TOKEN, as given in the stubs properties.
    assertEquals("alice", stored.get("lastModifiedBy"));
    // The parser reads JSON numbers as Long, so the count is compared as 0L.
    assertEquals(0L, stored.get("runningHavocCount"));
    assertEquals("Scenario (" + name + ") already exist in database.", expect("/data/configureScenario", named(name), "ERROR").get("message"));
    assertEquals(1, stored(S, named(name)).size());
  }

  @Test
  void badCredentialsAnswerTheCodesErrorAndStoreNothing() throws Exception {
    String name = "bad" + System.nanoTime();
    JSONObject res = (JSONObject) post("/data/configureScenario", "nobody-token", named(name));
    assertEquals("Error in authenticate the request, Please check the token/cctx in request header and try again.", res.get("message"));
    assertTrue(stored(S, named(name)).isEmpty());
    // With no token at all, the list endpoint answers with resultStatus ERROR.
    assertEquals("ERROR", ((JSONObject) post("/data/scenarioListForReport", null, "{}")).get("resultStatus"));
  }

  @Test
  void descriptionIsReadAndChanged() throws Exception {
    String name = "desc" + System.nanoTime();
    newScenario(name, 0);
    // One call stores description, hypothesis and delay type together; the hypothesis is read from
    // storage and the other two from the get endpoint.
    ok("/data/updateNetHavocScenarioDescription",
        "{\"scenarioName\":\"" + name + "\",\"scenarioDescription\":\"cpu storm\",\"hypothesis\":\"stays up\",\"havocDelayType\":\"custom\"}");
    assertEquals("stays up", scenario(name).get("hypothesis"));
    JSONObject res = ok("/data/getScenarioDescription", named(name));
    assertEquals("cpu storm", res.get("scenarioDescription"));
    assertEquals("custom", res.get("havocDelayType"));
    // An unknown scenario name answers ERROR.
    expect("/data/getScenarioDescription", named(name + "x"), "ERROR");
  }

  @Test
  void deleteArchivesAndRestoreGoesByHavocs() throws Exception {
    String empty = "del" + System.nanoTime(), full = empty + "h";
    newScenario(empty, 0);
    newScenario(full, 1);
    // Each scenario is deleted, checked as ARCHIVED, and then restored.
    for (String name : new String[] {empty, full}) {
      ok("/data/deleteScenario", named(name));
      assertEquals("ARCHIVED", scenario(name).get("scenarioState"));
      ok("/data/restoreScenario", named(name));
    }
    // After restore the state depends on havocs: the empty scenario returns to DRAFT and the one
    // with a havoc becomes AVAILABLE.
    assertEquals("DRAFT", scenario(empty).get("scenarioState"));
    assertEquals("AVAILABLE", scenario(full).get("scenarioState"));
    expect("/data/deleteScenario", named(empty + "x"), "ERROR");
  }

  @Test
  void copyTakesTheHavocsUnderAFreeName() throws Exception {
    String name = "copy" + System.nanoTime();
    String[] ids = newScenario(name, 2);
    // The first free copy name is the source name plus "_copy".
    String copy = (String) ok("/data/getScenarioCopyName", named(name)).get("scenarioName");
    assertEquals(name + "_copy", copy);
    ok("/data/copyScenario", "{\"scenarioName\":\"" + name + "\",\"newScenarioName\":\"" + copy + "\"}");
    // The copy keeps the same havoc ids, in the same order, as its source.
    assertEquals(JSONValue.parse(order(ids)), JSONValue.parse("{\"havocs\":" + scenario(copy).get("havocs") + "}"));
    assertEquals(2, stored(H, named(copy)).size());
    // Once "_copy" is taken, the next suggestion is "_copy_1".
    assertEquals(name + "_copy_1", ok("/data/getScenarioCopyName", named(name)).get("scenarioName"));
    // Copying onto a name that already exists answers ERROR.
    expect("/data/copyScenario", "{\"scenarioName\":\"" + name + "\",\"newScenarioName\":\"" + copy + "\"}", "ERROR");
  }

  @Test
  void rearrangeAndChangeState() throws Exception {
    String name = "order" + System.nanoTime();
    String[] ids = newScenario(name, 2);
    // The request lists plain id strings, but they are stored as {"id": ...} objects, here in
    // reversed order.
    ok("/data/rearrangeScenarioHavocs", "{\"scenarioName\":\"" + name + "\",\"havocs\":[\"" + ids[1] + "\",\"" + ids[0] + "\"]}");
    assertEquals(JSONValue.parse(order(ids[1], ids[0])), JSONValue.parse("{\"havocs\":" + scenario(name).get("havocs") + "}"));
    ok("/data/changeState", "{\"scenarioName\":\"" + name + "\",\"scenarioState\":\"AVAILABLE\"}");
    assertEquals("AVAILABLE", scenario(name).get("scenarioState"));
  }

  @Test
  void exportThenImportUnderANewName() throws Exception {
    String name = "exp" + System.nanoTime();
    newScenario(name, 1);
    JSONObject export = ok("/data/exportScenario", named(name));
    assertEquals(1, ((JSONArray) export.get("havocDetails")).size());
    // Importing under the exported name fails, because that scenario still exists.
    expect("/data/importScenario", export.toJSONString(), "ERROR");
    export.put("scenarioName", name + "i");
    ok("/data/importScenario", export.toJSONString());
    assertEquals(1, stored(H, named(name + "i")).size());
    // The imported scenario starts with no runs, so lastRunNo is 0.
    assertEquals(0L, scenario(name + "i").get("lastRunNo"));
  }

  @Test
  void importOfAHavocWithoutDurationAnswersAnError() throws Exception {
    String name = "nodur" + System.nanoTime();
    newScenario(name, 1);
    JSONObject export = ok("/data/exportScenario", named(name));
    ((JSONObject) ((JSONArray) export.get("havocDetails")).get(0)).remove("duration");
    export.put("scenarioName", name + "i");
    // The error names the source scenario followed by " (export)".
    assertEquals("Error in copy scenario(" + name + " (export))", expect("/data/importScenario", export.toJSONString(), "ERROR").get("message"));
  }

  @Test
  void deleteHavocRunWiseKeepsOtherRuns() throws Exception {
    String name = "runs" + System.nanoTime();
    String id = newScenario(name, 1)[0];
    // A run-1 copy of the same havoc, so the scenario has one document each for runs 0 and 1.
    storeHavoc(id, name, 1, 3, "host1", null, 0);
    // Deleting run 1 leaves only the run-0 document.
    ok("/data/deleteHavocRunWise", "{\"scenarioName\":\"" + name + "\",\"runNo\":1}");
    assertEquals(0L, ((JSONObject) ((JSONObject) stored(H, named(name)).get(0)).get("runTime")).get("runNo"));
    // Run 0 cannot be deleted this way; it answers ERROR and the one document stays.
    expect("/data/deleteHavocRunWise", "{\"scenarioName\":\"" + name + "\",\"runNo\":0}", "ERROR");
    assertEquals(1, stored(H, named(name)).size());
  }

  @Test
  void scenarioListGroupsScenariosWithParentAndChildHavocs() throws Exception {
    String name = "list" + System.nanoTime();
    // Sets up one draft (no havocs) and one archived scenario beside the listed one, so all three
    // list groups can be checked.
    newScenario(name + "d", 0);
    newScenario(name + "a", 0);
    ok("/data/deleteScenario", named(name + "a"));
    ok("/data/configureScenario", named(name));
    String parent = NethavocUtil.generateUniqueKey();
    // The parent targets two servers, and each child below targets one of them.
    storeHavoc(parent, name, 0, 0, "host1,host2", null, 0);
    // The first child reuses the parent id after its first three characters, prefixed with "NHC".
    storeHavoc("NHC" + parent.substring(3), name, 0, 3, "host1", parent, 0);
    storeHavoc("NHC" + NethavocUtil.generateUniqueKey().substring(3), name, 0, 4, "host2", parent, 0);
    // Only the parent is named in the havoc order; the children are found through their parentId.
    REPO.update(S, null, (JSONObject) JSONValue.parse(named(name)), (JSONObject) JSONValue.parse(order(parent)));
    JSONObject list = (JSONObject) post("/data/scenarioList", TOKEN, "{\"includeChild\":true}");
    JSONObject entry = entry((JSONArray) list.get("available"), name);
    JSONArray rows = (JSONArray) entry.get("faultInfo");
    // With includeChild true the entry lists three rows: the parent first and then its two
    // children.
    assertEquals(3, rows.size());
    assertEquals(parent, ((JSONObject) rows.get(0)).get("faultId"));
    assertEquals("4", ((JSONObject) rows.get(0)).get("faultStatus"));  // a failed child fails the parent
    assertEquals(parent, ((JSONObject) rows.get(2)).get("parentId"));
    assertTrue(entry((JSONArray) list.get("drafts"), name + "d") != null && entry((JSONArray) list.get("archive"), name + "a") != null);

    // Setting lastRunNo to 1 is enough to put the scenario in the report list, while the draft,
    // which never ran, stays out.
    REPO.update(S, null, (JSONObject) JSONValue.parse(named(name)), (JSONObject) JSONValue.parse("{\"lastRunNo\":1}"));
    JSONArray report = (JSONArray) post("/data/scenarioListForReport", TOKEN, "{}");
    assertTrue(entry(report, name) != null && entry(report, name + "d") == null);
  }

  @Test
  void scenarioListAnswersEachCallerWithTheirOwnRows() throws Exception {
    String name = "own" + System.nanoTime();
    ok("/data/configureScenario", named(name));
    String parent = NethavocUtil.generateUniqueKey();
    storeHavoc(parent, name, 0, 0, "host1", null, 0);
    storeHavoc("NHC" + parent.substring(3), name, 0, 3, "host1", parent, 0);
    REPO.update(S, null, (JSONObject) JSONValue.parse(named(name)), (JSONObject) JSONValue.parse(order(parent)));
    // With includeChild true, TOKEN's caller sees both the parent row and the child row.
    assertEquals(2, listed(TOKEN, "{\"includeChild\":true}", name).size());
    // A second user's token with includeChild false gets the parent row alone, and the row's user
    // field names that caller.
    JSONArray rows = listed("bob-token", "{\"includeChild\":false}", name);
    assertEquals(1, rows.size());
    assertEquals("bob", ((JSONObject) rows.get(0)).get("user"));
  }

  @Test
  void scenarioListCountsTheHavocsOfEachType() throws Exception {
    String name = "count" + System.nanoTime();
    newScenario(name, 2);
    JSONObject entry = entry((JSONArray) ((JSONObject) post("/data/scenarioList", TOKEN, "{}")).get("available"), name);
    // Counts are keyed by category type, and both havocs stored by storeHavoc have type
    // NH_LINUX_BURN_CPU.
    assertEquals(2L, ((JSONObject) entry.get("individualHavocCount")).get("NH_LINUX_BURN_CPU"));
  }

  @Test
  void scenarioListKeepsAScenarioWhoseOrderNamesNoStoredHavoc() throws Exception {
    String name = "order" + System.nanoTime();
    String[] ids = newScenario(name, 1);
    // The order now also names a fresh id with no stored havoc, yet the list still shows one row
    // and keeps the scenario.
    REPO.update(S, null, (JSONObject) JSONValue.parse(named(name)), (JSONObject) JSONValue.parse(order(ids[0], NethavocUtil.generateUniqueKey())));
    // the second list answers from the cache
    for (int i = 0; i < 2; i++)
      assertEquals(1, listed(TOKEN, "{}", name).size());
  }

  /** The fault rows of the named available scenario in the caller's scenario list. */
  private static JSONArray listed(String token, String body, String name) throws Exception {
    // Throws NullPointerException when the scenario is not in the available group.
    return (JSONArray) entry((JSONArray) ((JSONObject) post("/data/scenarioList", token, body)).get("available"), name).get("faultInfo");
  }

  /**
   * Matches on scenarioName and answers null when no entry has it.
   */
  private static JSONObject entry(JSONArray scenarios, String name) {
    for (Object s : scenarios)
      if (name.equals(((JSONObject) s).get("scenarioName")))
        return (JSONObject) s;
    return null;
  }

  @Test
  void runRerunAndStopThroughTheFaultManager() throws Exception {
    String name = "run" + System.nanoTime();
    newScenario(name, 1);
    // The run number comes back as a Long; a rerun must get a larger one, and stop takes the first
    // run's number.
    long run = (Long) ok("/data/runNetHavocScenario", named(name)).get("runNum");
    assertTrue((Long) ok("/data/rerunScenario", named(name)).get("runNum") > run);
    assertEquals("Scenario " + name + " stopped successfully.", ok("/data/stopScenario", "{\"scenarioName\":\"" + name + "\",\"runNum\":" + run + "}").get("message"));
  }

  @Test
  void v1ListsAndRunsScenariosOnlyWithATeam() throws Exception {
    String name = "v1" + System.nanoTime();
    newScenario(name, 1);
    // The /v1 endpoints are called without a token; a teamId is enough to list scenarios and to
    // run one.
    assertTrue(entry((JSONArray) get("/v1/scenarios?teamId=t1", null), name) != null);
    JSONObject run = (JSONObject) parse(call("/v1/scenarios/" + name + "/runs?teamId=t1", null).post(Entity.json("{}")));
    assertEquals("SUCCESS", run.get("resultStatus"));
    assertTrue((Long) run.get("runNum") > 0);
    String privilege = "User requires privilege for target team: READ_TEAM_SCENARIOS";
    // Without teamId the answer is plain text, not JSON, so parse() returns the raw string that is
    // compared here.
    assertEquals(privilege, get("/v1/scenarios", null));
    assertEquals(privilege, parse(call("/v1/scenarios/" + name + "/runs", null).post(Entity.json("{}"))));
  }
}
