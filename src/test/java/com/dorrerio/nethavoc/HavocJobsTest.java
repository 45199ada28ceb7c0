/*
 * Runs the havoc endpoints end to end through the ServiceTestBase helpers: configure, activate,
 * update, reapply, stop, delete, list and configuration save. Each test sends a JSON body built
 * from one template and then reads the answer's "output" entry or the stored documents directly.
 * Many tests use the shared "default" scenario. Tests that check scenario order make a uniquely
 * named scenario, so other tests' havocs cannot show up. Log and stdout capture are always undone
 * in finally blocks, so a failing test leaves the logger and System.out as they were.
 */
package com.dorrerio.nethavoc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dorrerio.nethavoc.constants.NethavocConstant;
import com.dorrerio.nethavoc.utils.NethavocUtil;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringWriter;

import javax.ws.rs.client.Entity;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.core.Appender;
import org.apache.logging.log4j.core.Logger;
import org.apache.logging.log4j.core.appender.WriterAppender;
import org.apache.logging.log4j.core.layout.PatternLayout;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.junit.jupiter.api.Test;

class HavocJobsTest extends ServiceTestBase {

  /**
   * more is spliced in just before the closing brace, so it must start with a comma, as in
   * ",\"testRun\":\"5555\"". scenario is not escaped. Tests edit the body with replace on exact
   * pieces such as "\"cores\":2" and "srv1", so changing the template text breaks them.
   */
  private static String havoc(String scenario, String more) {
    return "{\"scenarioName\":\"" + scenario + "\",\"category\":{\"type\":\"NH_LINUX_BURN_CPU\",\"os\":\"LINUX\"},"
        + "\"duration\":{\"rampUp\":0,\"stability\":60,\"rampDown\":0},\"injectionTime\":{\"delay\":0},"
        + "\"target\":{\"testrun\":\"1234\",\"server\":\"srv1\",\"sshDetails\":{\"password\":\"pw\"}},"
        + "\"attributes\":{\"mode\":\"core\",\"cores\":2,\"details\":{},\"threshOld\":{}}" + more + "}";
  }

  /**
   * Sends the cctx header without a token and casts the parsed answer to an object.
   */
  private static JSONObject postCctx(String path, String body) throws Exception {
    return (JSONObject) parse(call(path, null).header("cctx", CCTX).post(Entity.json(body)));
  }

  /**
   * Takes the first element of "output"; if that key is missing this throws NullPointerException,
   * and if the array is empty it throws IndexOutOfBoundsException.
   */
  private static JSONObject out(Object answer) {
    return (JSONObject) ((JSONArray) ((JSONObject) answer).get("output")).get(0);
  }

  /**
   * Builds an equality filter on one key; toJSONString escapes the value.
   */
  private static JSONArray stored(String collection, String key, String value) {
    JSONObject filter = new JSONObject();
    filter.put(key, value);
    return stored(collection, filter.toJSONString());
  }

  private static JSONObject storedHavoc(String id) {
    JSONArray found = stored(NethavocConstant.DB_HAVOC_COLLECTION, "id", id);
    // Asserting exactly one match makes a duplicated id fail here too.
    assertEquals(1, found.size());
    return (JSONObject) found.get(0);
  }

  private static String scenario() throws Exception {
    // The nanoTime suffix keeps each scenario name unique, so havocsOrder sees only this test's
    // havocs.
    String name = "havocs" + System.nanoTime();
    assertEquals("SUCCESS", ((JSONObject) post("/data/configureScenario", TOKEN, "{\"scenarioName\":\"" + name + "\"}")).get("resultStatus"));
    return name;
  }

  private static String configure(String scenario) throws Exception {
    Object res = post("/data/configureHavoc", TOKEN, havoc(scenario, ""));
    assertEquals("SUCCESS", ((JSONObject) res).get("resultStatus"), res.toString());
    return (String) out(res).get("faultId");
  }

  private static String havocsOrder(String scenario) {
    // Returns the scenario's havocs list as JSON text, so tests can check it with contains or
    // compare it exactly.
    return ((JSONObject) stored(NethavocConstant.DB_HAVOC_SCENARIO_COLLECTION, "scenarioName", scenario).get(0)).get("havocs").toString();
  }

  @Test
  void configureStoresTheHavocInItsScenarioOrder() throws Exception {
    String scenario = scenario();
    String id = configure(scenario);
    JSONObject doc = storedHavoc(id);
    assertEquals(scenario, doc.get("scenarioName"));
    assertEquals("Rest API", ((JSONObject) doc.get("target")).get("origin"));
    // The stored password must equal encryptPassword("pw"), which only holds if that encryption
    // gives the same output for the same input.
    assertEquals(NethavocUtil.encryptPassword("pw"), ((JSONObject) ((JSONObject) doc.get("target")).get("sshDetails")).get("password"));
    // The description is built from the attributes; the template's 2 cores must show up as "2
    // cores".
    assertTrue(doc.get("description").toString().contains("2 cores"));
    assertTrue(havocsOrder(scenario).contains(id));
  }

  @Test
  void configureRunsTheHavocOnTheRequestsTestRun() throws Exception {
    // The request's testRun 5555 replaces the template's target testrun 1234 and is also written
    // to runTime.trNum.
    Object res = post("/data/configureHavoc", TOKEN, havoc("default", ",\"testRun\":\"5555\""));
    JSONObject doc = storedHavoc((String) out(res).get("faultId"));
    assertEquals("5555", ((JSONObject) doc.get("target")).get("testrun"));
    assertEquals("5555", ((JSONObject) doc.get("runTime")).get("trNum"));
  }

  @Test
  void configureAnApplicationHavocLogsNoCloudCredentials() throws Exception {
    Logger logger = (Logger) LogManager.getLogger("NetHavoc");
    StringWriter log = new StringWriter();
    Appender appender = WriterAppender.createAppender(PatternLayout.createDefaultLayout(), null, log, "capture", false, true);
    appender.start();
    // Keeps the current level so the finally block can put it back after forcing INFO.
    Level level = logger.getLevel();
    logger.addAppender(appender);
    logger.setLevel(Level.INFO);
    try {
      // Turns the Linux CPU havoc into an application CPU havoc and adds cloud access details, so
      // that the details logging path runs.
      String body = havoc("default", "").replace("NH_LINUX_BURN_CPU", "NH_APP_BURN_CPU")
          .replace("\"details\":{}", "\"cpuUtilizationMod\":0,\"details\":{\"accessID\":\"AKIDEXAMPLE\",\"secretAccessKey\":\"s3cr3t\"}");
      assertEquals("SUCCESS", ((JSONObject) post("/data/configureHavoc", TOKEN, body)).get("resultStatus"));
    } finally {
      logger.removeAppender(appender);
      logger.setLevel(level);
    }
    // The marker proves logging happened at all, so the two checks below cannot pass just because
    // nothing was logged.
    assertTrue(log.toString().contains("HavocWiseJsonImpl.havocWiseJSON"));
    // Padding '=' is stripped so the check matches even when the logged base64 text has no
    // padding.
    assertFalse(log.toString().contains(NethavocUtil.base64Encoder("AKIDEXAMPLE").replace("=", "")));
    assertFalse(log.toString().contains(NethavocUtil.base64Encoder("s3cr3t").replace("=", "")));
  }

  @Test
  void configureActivateStoresAndApplies() throws Exception {
    JSONObject res = postCctx("/data/configureActivateHavoc", havoc("default", ""));
    assertEquals("Havoc configured and applied successfully in the system.", out(res).get("reason"));
    assertEquals("Dashboard", ((JSONObject) storedHavoc((String) out(res).get("faultId")).get("target")).get("origin"));
  }

  @Test
  void configureWritesNeitherTokenNorCctxToTheOutput() throws Exception {
    ByteArrayOutputStream captured = new ByteArrayOutputStream();
    PrintStream stdout = System.out;
    // The autoflush stream makes everything written before the finally block land in captured.
    System.setOut(new PrintStream(captured, true));
    try {
      configure("default");
      postCctx("/data/configureActivateHavoc", havoc("default", ""));
    } finally {
      System.setOut(stdout);
    }
    assertFalse(captured.toString().contains(TOKEN), captured.toString());
    assertFalse(captured.toString().contains(CCTX), captured.toString());
  }

  @Test
  void updateKeepsTheIdAndChangesTheHavoc() throws Exception {
    String id = configure("default");
    // The id goes in through the more argument, and cores changes from 2 to 4; the stored
    // description must then say "4 cores".
    JSONObject res = (JSONObject) post("/data/updateHavoc", TOKEN, havoc("default", ",\"id\":\"" + id + "\"").replace("\"cores\":2", "\"cores\":4"));
    assertEquals("Havoc updated successfully in the system.", out(res).get("reason"));
    assertTrue(storedHavoc(id).get("description").toString().contains("4 cores"));
  }

  @Test
  void updateApplyUpdatesAndApplies() throws Exception {
    String id = configure("default");
    JSONObject res = (JSONObject) post("/data/updateApply", TOKEN, havoc("default", ",\"id\":\"" + id + "\"").replace("srv1", "srv2"));
    assertEquals("Havoc updated and applied successfully in the system.", out(res).get("reason"));
    assertEquals("srv2", ((JSONObject) storedHavoc(id).get("target")).get("server"));
  }

  @Test
  void reapplyAppliesAStoredHavocAgainOnly() throws Exception {
    String id = configure("default");
    assertEquals("Havoc reapplied successfully in the system.", out(post("/data/reapplyHavoc", TOKEN, "{\"id\":\"" + id + "\"}")).get("reason"));
    // A body with an id that has no stored havoc gives ERROR, even though it carries a full havoc.
    assertEquals("ERROR", ((JSONObject) post("/data/reapplyHavoc", TOKEN, havoc("default", ",\"id\":\"NHM000000nohavoc\""))).get("resultStatus"));
  }

  @Test
  void activateAppliesAStoredHavocAndRefusesAnUnknownOne() throws Exception {
    String id = configure("default");
    JSONObject res = (JSONObject) post("/data/activateHavoc", TOKEN, "{\"id\":\"" + id + "\"}");
    assertEquals("SUCCESS", res.get("resultStatus"));
    assertEquals("NH_LINUX_BURN_CPU", out(res).get("faultType"));
    // The endpoint name is used as the service spells it.
    res = (JSONObject) post("/data/activateHavocFromNHManger", TOKEN, "{\"id\":\"" + id + "\",\"nhmanagerInvocation\":false}");
    assertEquals("Havoc applied successfully in the system.", out(res).get("reason"));
    res = (JSONObject) post("/data/activateHavoc", TOKEN, "{\"id\":\"NHM000000nohavoc\"}");
    assertEquals("ERROR", res.get("resultStatus"));
    assertEquals("Havoc (NHM000000nohavoc) does not exist in the system.", out(res).get("reason"));
  }

  @Test
  void stopStopsAStoredHavoc() throws Exception {
    String id = configure("default");
    assertEquals("Havoc stopped successfully in the system.", out(post("/data/stopHavoc", TOKEN, "{\"id\":\"" + id + "\"}")).get("reason"));
  }

  @Test
  void deleteRemovesTheHavocAndItsPlaceInTheScenario() throws Exception {
    String scenario = scenario();
    // Two havocs in a fresh scenario; after the first is deleted, the order list must be exactly
    // the second's entry.
    String id = configure(scenario), other = configure(scenario);
    JSONObject res = (JSONObject) post("/data/deleteHavoc", TOKEN, "{\"id\":\"" + id + "\",\"scenarioName\":\"" + scenario + "\"}");
    assertEquals("SUCCESS", res.get("resultStatus"));
    assertTrue(stored(NethavocConstant.DB_HAVOC_COLLECTION, "id", id).isEmpty());
    assertEquals("[{\"id\":\"" + other + "\"}]", havocsOrder(scenario));
  }

  @Test
  void havocDetailsAnswersParentsWithTheirChildRows() throws Exception {
    String scenario = scenario();
    String parent = configure(scenario);
    // a child havoc is written by the fault manager
    JSONObject child = storedHavoc(parent);
    // _id is removed so the insert stores a new document instead of clashing with the parent's.
    child.remove("_id");
    // The child id is "NHC" followed by the parent id without its first three characters.
    child.put("id", "NHC" + parent.substring(3));
    child.put("parentId", parent);
    ((JSONObject) child.get("runTime")).put("status", 2);
    NethavocUtil.havocCurdRepository.insert(NethavocConstant.DB_HAVOC_COLLECTION, child.toJSONString(), null);
    JSONArray rows = (JSONArray) post("/data/havocDetails", TOKEN, "{\"scenarioName\":\"" + scenario + "\",\"includeChild\":true}");
    // Parent first, then its child: two rows, because includeChild is true.
    assertEquals(2, rows.size());
    JSONObject row = (JSONObject) rows.get(0);
    assertEquals(parent, row.get("faultId"));
    assertEquals("2", row.get("faultStatus"));
    assertEquals(1L, ((JSONObject) row.get("childStatusCount")).get("RUNNING"));
    assertEquals(child.get("id"), ((JSONObject) rows.get(1)).get("faultId"));
  }

  @Test
  void completeHavocDataAnswersTheStoredHavoc() throws Exception {
    String id = configure("default");
    JSONObject res = (JSONObject) post("/data/getCompleteHavocData", TOKEN, "{\"id\":\"" + id + "\"}");
    assertEquals(id, res.get("id"));
    // json-simple parses whole numbers as Long, so cores is compared with 2L.
    assertEquals(2L, ((JSONObject) res.get("attributes")).get("cores"));
  }

  @Test
  void configurationIsStoredEncryptedAndBlankFieldsKeepTheStoredValues() throws Exception {
    // The format slots are, in order: ssh password, ssh user, proxy password, proxy port and
    // connTimeout.
    String config = "{\"sshDetails\":{\"connType\":0,\"password\":\"%s\",\"port\":22,\"privatekey\":\"\",\"publickey\":\"\",\"user\":\"%s\","
        + "\"proxy\":{\"ip\":\"10.0.0.1\",\"password\":\"%s\",\"port\":%d,\"user\":\"px\"}},\"sshHavocAppliedUser\":{\"name\":\"root\",\"password\":\"\"},"
        + "\"developer\":{\"debugMode\":1},\"connTimeout\":%d,\"socketTimeout\":32000,\"netHavocKubernetesMode\":0,\"enableCopyScript\":0}";
    // The first save fills every slot: secret, admin, ppw, 3128 and 5000.
    assertEquals("SUCCESS", postCctx("/data/havocConfigurations", String.format(config, "secret", "admin", "ppw", 3128, 5000)).get("resultStatus"));
    JSONObject doc = (JSONObject) stored(NethavocConstant.DB_HAVOC_CONFIGURATION_COLLECTION, "type", "nethavocConfiguration").get(0);
    assertEquals(NethavocUtil.encryptPassword("secret"), ((JSONObject) doc.get("sshDetails")).get("password"));
    // a second save with blank password, proxy port and timeout changes the user only
    assertEquals("SUCCESS", postCctx("/data/havocConfigurations", String.format(config, "", "ops", "", 0, 0)).get("resultStatus"));
    JSONObject res = postCctx("/data/getHavocConfiguration", "{}");
    // The read-back answers the decrypted password, and the proxy port as the text "3128".
    assertEquals("secret", res.get("password"));
    assertEquals("ppw", res.get("proxyPass"));
    assertEquals("3128", res.get("proxyPort"));
    assertEquals("ops", res.get("user"));
    // A connTimeout of 0 on the second save left the stored 5000 unchanged.
    assertEquals(5000L, ((JSONObject) stored(NethavocConstant.DB_HAVOC_CONFIGURATION_COLLECTION, "type", "nethavocConfiguration").get(0)).get("connTimeout"));
  }

  @Test
  void badCredentialsAreRefused() throws Exception {
    // A wrong token and a cctx naming an unknown user must both get this same message.
    String refused = "Error in authenticate the request, Please check the token/cctx in request header and try again.";
    assertEquals(refused, ((JSONObject) post("/data/configureHavoc", "nobody-token", havoc("default", ""))).get("message"));
    assertEquals(refused, ((JSONObject) parse(call("/data/stopHavoc", null).header("cctx", "-:mallory:prod:-:-:-").post(Entity.json("{}")))).get("message"));
  }
}
